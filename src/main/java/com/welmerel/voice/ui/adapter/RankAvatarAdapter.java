/*
 * Shows one avatar per PlayerEntity in item_event_detail_rank rows through fillData; a null model
 * leaves the row's image as it was.
 */
package com.welmerel.voice.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class RankAvatarAdapter extends BtBaseAdapter<PlayerEntity> {


    public RankAvatarAdapter(List<PlayerEntity> data) {
        super(R.layout.item_event_detail_rank, data);
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int position, PlayerEntity model) {

        ImageView ivAvatar = (ImageView) baseViewHolder.getView(R.id.iv_avatar);
        if (model != null) {

            // The first entry of the model's image list is the avatar and must exist; the default
            // head drawable is the placeholder.
            BtImageLoaderUtil.getInstance().load(
                    VoiceApplication.getInstance(), model.getImages().get(0), R.drawable.bt_icon_head_default, ivAvatar);
        }
    }
}
