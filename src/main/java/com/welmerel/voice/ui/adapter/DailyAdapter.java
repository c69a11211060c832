/*
 * Binds a ranked list of two-sided votes into item_daily rows. Each row shows the question, the
 * two option labels, each side's share of all votes as a one-decimal percentage, and a numbered
 * badge picked by row position. The base adapter calls fillData once per row with its position and
 * entity.
 */
package com.welmerel.voice.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.List;

public class DailyAdapter extends BtBaseAdapter<VoteEntity> {
    //数字图片
    private int[] numRes = new int[]{R.drawable.bt_icon_daily_num_one, R.drawable.bt_icon_daily_num_two, R.drawable.bt_icon_daily_num_three,
            R.drawable.bt_icon_daily_num_four, R.drawable.bt_icon_daily_num_five, R.drawable.bt_icon_daily_num_six, R.drawable.bt_icon_daily_num_seven,
            R.drawable.bt_icon_daily_num_eight};

    public DailyAdapter(List<VoteEntity> data) {
        super(R.layout.item_daily, data);
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int position, VoteEntity model) {
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvNumLeft = baseViewHolder.getView(R.id.tv_left_num);
        TextView tvNumRight = baseViewHolder.getView(R.id.tv_right_num);
        TextView tvNameLeft = baseViewHolder.getView(R.id.tv_name_left);
        TextView tvNameRight = baseViewHolder.getView(R.id.tv_name_right);
        ImageView ivNum = baseViewHolder.getView(R.id.iv_num);

        if (model != null) {
            float total = (model.getLCount() + model.getRCount());
            DecimalFormat format = new DecimalFormat("0.0");
            // The count is cast to float before dividing so the share isn't cut to a whole number;
            // the zero check avoids dividing 0 by 0, which would give NaN.
            String numLeft = format.format(total == 0 ? 0 : (float) model.getLCount() / total * 100);
            // The right share is 100 minus the rounded left share, so the two shown values always
            // add up to 100.0. For example, 1 left vote and 2 right votes give "33.3" and "66.7".
            // With no votes at all, both shares show "0.0".
            String numRight = format.format(total == 0 ? 0 : 100 - format.parse(numLeft, new ParsePosition(0)).doubleValue());

            tvTitle.setText(model.getText());
            tvNumLeft.setText(numLeft);
            tvNumRight.setText(numRight);
            tvNameLeft.setText(model.getLText());
            tvNameRight.setText(model.getRText());
            // Row position indexes the eight badge drawables directly, so the first row gets the
            // first badge and position must stay below 8.
            ivNum.setImageResource(numRes[position]);
        }
    }
}
