/*
 * Fills item_shield rows with each PersonEntity's name and avatar through fillData. A null model
 * leaves the row's views as they were. The listener stored by setOnClickListener is held in
 * mListener; fillData attaches no click handler.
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

public class ShieldAdapter extends BtBaseAdapter<PersonEntity> {

    private View.OnClickListener mListener;

    public ShieldAdapter(List<PersonEntity> data) {
        super(R.layout.item_shield, data);
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.mListener = listener;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int position, PersonEntity model) {

        ImageView ivAvatar = (ImageView) baseViewHolder.getView(R.id.iv_avatar);
        TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
        if (model != null) {

            tvName.setText(model.getName());
            // The avatar URL is loaded with the default head drawable as placeholder.
            BtImageLoaderUtil.getInstance().load(model.getAvatar(), R.drawable.bt_icon_head_default,ivAvatar);
        }
    }
}
