/*
 * Shows a list of people with avatar, name and a follow button. One click listener supplied from
 * outside serves every row's button, and each button carries its row position as its tag.
 */
package com.welmerel.voice.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class FollowAdapter extends BtBaseAdapter<PersonEntity> {

    private View.OnClickListener mListener;

    private boolean isHide;

    public FollowAdapter(List<PersonEntity> data) {
        super(R.layout.item_follow, data);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Only stores the flag; rows read it when next bound, so rows already on screen change only
     * after the list is rebound.
     */
    public void setVisibleFollowBtn(boolean isHide) {
        this.isHide = isHide;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int position, PersonEntity model) {
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView btnFollow = baseViewHolder.getView(R.id.btn_follow);

        if (model != null) {
            tvName.setText(model.getName());
            // The position tag is how the shared listener tells which person's button was tapped.
            btnFollow.setTag(position);
            btnFollow.setOnClickListener(mListener);
            btnFollow.setVisibility(isHide ? View.GONE : View.VISIBLE);

            BtImageLoaderUtil.getInstance().load(model.getAvatar(), R.drawable.bt_icon_head_default, ivAvatar);

        }
    }
}
