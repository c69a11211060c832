/*
 * Fills each message row with the sender's avatar and name, the message text, a relative time
 * string, and a preview of the item the message refers to, with its image, name and text. Avatar
 * taps go to one listener supplied through addListener, with the row position stored as the
 * container's tag.
 */
package com.welmerel.voice.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.entity.Message;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

/*
* 功能描述：消息详情下的RecylverView的适配器
*/
public class MessageDetailAdapter extends BtBaseAdapter<Message> {

    private View.OnClickListener mlistener;

    public MessageDetailAdapter(List<Message> list) {
        super(R.layout.item_message_detail, list);
    }

    public void addListener(View.OnClickListener tmp) {
        mlistener = tmp;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int position, Message model) {
        ImageView avatar = baseViewHolder.getView(R.id.iv_avatar);
        RelativeLayout relativeLayout = baseViewHolder.getView(R.id.iv_avatar_container);
        // The tag and listener are set on every bind, so a listener added later applies to the
        // rows bound after that.
        relativeLayout.setTag(position);
        relativeLayout.setOnClickListener(mlistener);
        TextView userName = baseViewHolder.getView(R.id.iv_user_name);
        TextView time = baseViewHolder.getView(R.id.iv_message_time);
        TextView content = baseViewHolder.getView(R.id.tv_message_content);
        ImageView subView = baseViewHolder.getView(R.id.iv_sub_view);
        TextView subTitle = baseViewHolder.getView(R.id.tv_msg_sub_title);
        TextView subDesc = baseViewHolder.getView(R.id.tv_msg_sub_desc);
        // Unlike the other adapters there is no null check here: the message, its user and its
        // target must all be non-null.
        BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), model.getUser().getAvatar(), R.drawable.bt_icon_head_default, avatar);
        // The target image also falls back to the default head drawable.
        BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), model.getTarget().getImage(), R.drawable.bt_icon_head_default, subView);
        userName.setText(model.getUser().getName());
        content.setText(model.getText());
        subTitle.setText(model.getTarget().getName());
        subDesc.setText(model.getTarget().getText());
        time.setText(Util.convertToFeedTimeStr(model.getTime()));
    }
}
