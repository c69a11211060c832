/*
 * Binds MessageSystemEntity items into item_system_message rows. A message with an image shows
 * only the image; a message without one shows its title and content. A link, when present, reveals
 * the tip and arrow views. Every row shows the formatted creation time. The image height is always
 * set from the width passed in, at a fixed 172:345 ratio.
 */
package com.welmerel.voice.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.MessageSystemEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class SystemMessageAdapter extends BtBaseAdapter<MessageSystemEntity> {

    /**
     * Width in pixels that the image height is derived from; the class only reads it, to size the
     * image.
     */
    private int mWidth;

    public SystemMessageAdapter(List<MessageSystemEntity> datas, int mWidth) {
        super(R.layout.item_system_message, datas);
        this.mWidth = mWidth;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int position, MessageSystemEntity model) {
        //imageView，title,content,time, tip, arrow
        ImageView centerImageView = (ImageView) baseViewHolder.getView(R.id.iv_img);
        // getImage() and getLink() must be non-null, since isEmpty() is called on both below.
        TextView titleView = (TextView) baseViewHolder.getView(R.id.tv_msg_sys_title);
        TextView contentView = (TextView) baseViewHolder.getView(R.id.tv_msg_sys_content);
        TextView timeView = (TextView) baseViewHolder.getView(R.id.tv_msg_sys_time);
        TextView tipView = (TextView) baseViewHolder.getView(R.id.tv_msg_sys_tip);
        ImageView arrowView = (ImageView) baseViewHolder.getView(R.id.ig_msg_sys_arrow);

        //判断图片是否为空，如果为空，则设置title和content为可见，否则为不可见,同时获取内容
        if(model.getImage().isEmpty()){
            centerImageView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            titleView.setText(model.getTitle());
            contentView.setText(model.getContent());
        } else {
            // With an image, the title and content are hidden, and the image loads with the
            // default drawable as placeholder.
            centerImageView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            BtImageLoaderUtil.getInstance().load(model.getImage(), R.drawable.bt_icon_default,centerImageView);
        }

        //判断link是否为空，如果为空，则tip和arrow都不可见
        if(model.getLink().isEmpty()){
            // Both branches set visibility, so a recycled row never keeps the tip or arrow of an
            // earlier message.
            tipView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
        }

        //获取时间
        timeView.setText(Util.Date2StringTimePoint(model.getCreatedAt()));

        //按宽度比例设置图片高度
        ViewGroup.LayoutParams params = centerImageView.getLayoutParams();
        // Multiplies before dividing so integer math keeps precision: a width of 690 gives 690 *
        // 172 / 345 = 344. The height is set even when the image is GONE.
        params.height = mWidth * 172 / 345;
        centerImageView.setLayoutParams(params);
    }
}
