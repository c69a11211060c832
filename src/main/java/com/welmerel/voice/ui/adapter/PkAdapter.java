/*
 * Lists the players of one side of a match. Each row's name and group are aligned to the left or
 * right edge according to the side given at construction, and the player's first image is shown as
 * the avatar.
 */
package com.welmerel.voice.ui.adapter;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class PkAdapter extends BtBaseAdapter<PlayerEntity> {
    public boolean isLeft;

    public PkAdapter(List<PlayerEntity> data, boolean isLeft) {
        super(R.layout.item_pk, data);
        this.isLeft = isLeft;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int position, PlayerEntity model) {
        ImageView view = baseViewHolder.getView(R.id.iv_praise_small);
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvGroup = baseViewHolder.getView(R.id.tv_group);
        LinearLayout layoutInfo = baseViewHolder.getView(R.id.layout_info);

        // Left lists keep the info at the bottom left; right lists add RIGHT so it mirrors to the
        // bottom right.
        layoutInfo.setGravity(isLeft ? Gravity.BOTTOM : Gravity.BOTTOM | Gravity.RIGHT);

        if (model != null) {
            tvName.setText(model.getName());
            tvGroup.setText(model.getGroup());
            // Only the first image is used, so every player needs at least one image in the list.
            BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), model.getImages().get(0), R.drawable.bt_icon_default, ivAvatar);
        }
    }
}
