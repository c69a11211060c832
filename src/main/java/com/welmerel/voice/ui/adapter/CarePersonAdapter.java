/*
 * Shows a list of people with their names and avatars, and passes taps on any row to one listener
 * supplied from outside. The row position is stored as the tag of the tap area so that the shared
 * listener can work out which person was tapped.
 */
package com.welmerel.voice.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CarePersonAdapter extends BtBaseAdapter<PersonEntity> {

  /**
   * One listener shared by every row; it is read in fillData at bind time, so it needs to be set
   * before rows are bound.
   */
  private View.OnClickListener mListener;

  public CarePersonAdapter(List<PersonEntity> tmpList) {
    super(R.layout.item_care_person, tmpList);
  }

  public void setOnClickListener(View.OnClickListener listener) {
    mListener = listener;
  }


  @Override protected void fillData(BaseViewHolder baseViewHolder, int position,
      PersonEntity model) {
    LinearLayout tap = baseViewHolder.getView(R.id.lt_tap_area);
    // The tag is the adapter position boxed as an Integer; the listener can read it back from the
    // clicked view.
    tap.setTag(position);
    tap.setOnClickListener(mListener);
    TextView tvName = baseViewHolder.getView(R.id.tv_care_user_name);
    CircleImageView ivImage = baseViewHolder.getView(R.id.iv_care_user_img);
    tvName.setText(model.getName());
    // The default head drawable is handed to the loader together with the avatar link.
    BtImageLoaderUtil.getInstance()
        .load(model.getAvatar(), R.drawable.bt_icon_head_default, ivImage);
  }
}
