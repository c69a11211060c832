/*
 * Shows only the avatar of each person who voted, one per row, loaded through the shared image
 * loader with the default head drawable passed alongside. A null entry leaves the row's previous
 * image in place.
 */
package com.welmerel.voice.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class CommonVotePersonAdapter extends BtBaseAdapter<PersonEntity> {
  public CommonVotePersonAdapter(List<PersonEntity> datas) {
    super(R.layout.item_common_vote_person, datas);
  }

  @Override
  protected void fillData(BaseViewHolder baseViewHolder, int position, PersonEntity model) {
    ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
    if (model != null) {
      BtImageLoaderUtil.getInstance()
          .load(model.getAvatar(), R.drawable.bt_icon_head_default, ivAvatar);
    }
  }
}
