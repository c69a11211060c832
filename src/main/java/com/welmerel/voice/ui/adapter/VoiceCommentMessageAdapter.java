/*
 * Binds each comment entity to a row of the comment list, showing the commenter's name, the
 * creation time formatted by Util, the content text and the avatar image. The avatar container
 * gets the row position as its tag and the listener given to setOnClickListener, so one shared
 * listener can find which row's avatar was tapped by reading the tag back.
 */
package com.welmerel.voice.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.VoteCommentEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.AlxUrlTextView;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class VoiceCommentMessageAdapter extends BtBaseAdapter<VoteCommentEntity> {

    /**
     * Shared avatar click listener; it is read in fillData, so a listener set later reaches only
     * rows bound after that.
     */
    private View.OnClickListener mListener;

    public VoiceCommentMessageAdapter(List<VoteCommentEntity> data) {
        super(R.layout.item_vote_comment, data);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mListener = onClickListener;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, final int position, VoteCommentEntity entity) {

        RelativeLayout avatar = baseViewHolder.getView(R.id.btn_avatar);
        ImageView iconHead = baseViewHolder.getView(R.id.iv_avatar);
        TextView name = baseViewHolder.getView(R.id.tv_name);
        TextView time = baseViewHolder.getView(R.id.tv_time);
        AlxUrlTextView contenText = baseViewHolder.getView(R.id.tv_content);

        // Rows whose entity or commenter is null are cleared so no previous row's data remains.
        if (entity != null && entity.getCommenter() != null) {
            name.setText(entity.getCommenter().getName());
            time.setText(Util.Date2StringVoteHome(entity.getCreatedAt()));
            contenText.setText(entity.getContent());

            // The position tag is how the shared listener maps a clicked avatar back to its
            // entity; the else branch sets it to null so a cleared row carries no stale position.
            avatar.setTag(position);
            avatar.setOnClickListener(mListener);

            // The default head drawable is passed as the placeholder for when the avatar URL does
            // not load.
            BtImageLoaderUtil.getInstance().load(entity.getCommenter().getAvatar(), R.drawable.bt_icon_head_default, iconHead);

        } else {
            name.setText("");
            time.setText("");
            contenText.setText("");
            avatar.setTag(null);
            avatar.setOnClickListener(null);
            iconHead.setImageResource(R.drawable.bt_icon_head_default);
        }


    }
}
