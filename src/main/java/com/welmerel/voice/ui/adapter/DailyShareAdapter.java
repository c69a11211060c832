/*
 * Feeds a ListView-style list with the same vote rows as the recycler-based daily list. getView
 * inflates item_daily or reuses the recycled row, gives it a fixed background colour, and fills in
 * the question, option labels, percentage shares and rank badge for the entity at that position.
 * Count, item and id all come straight from the list passed to the constructor.
 */
package com.welmerel.voice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.VoteEntity;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;

/*
* 功能描述：分享热点列表的adapter
*/
public class DailyShareAdapter extends BaseAdapter {
    //上下文
    private Context mContext;
    //数字图片
    private int[] numRes = new int[]{R.drawable.bt_icon_daily_num_one, R.drawable.bt_icon_daily_num_two, R.drawable.bt_icon_daily_num_three,
            R.drawable.bt_icon_daily_num_four, R.drawable.bt_icon_daily_num_five, R.drawable.bt_icon_daily_num_six, R.drawable.bt_icon_daily_num_seven,
            R.drawable.bt_icon_daily_num_eight};

    /**
     * The constructor replaces this with the caller's own list, so changes the caller makes to
     * that list show up here once the adapter is refreshed.
     */
    private List<VoteEntity> mDatas = new ArrayList<>();

    public DailyShareAdapter(Context context, List<VoteEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow a row when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Only a fresh row is inflated; a recycled convertView keeps its inflated children and
            // is refilled below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_daily, null);
        }
        // The background is set on every call, so recycled rows and new rows look the same.
        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bt_a1));
        VoteEntity model = mDatas.get(position);

        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        TextView tvNumLeft = convertView.findViewById(R.id.tv_left_num);
        TextView tvNumRight = convertView.findViewById(R.id.tv_right_num);
        TextView tvNameLeft = convertView.findViewById(R.id.tv_name_left);
        TextView tvNameRight = convertView.findViewById(R.id.tv_name_right);
        ImageView ivNum = convertView.findViewById(R.id.iv_num);

        if (model != null) {
            float total = (model.getLCount() + model.getRCount());
            // The left share is computed in float. The right share is 100 minus the rounded left
            // share, so the pair adds up to 100.0. For example, counts 3 and 1 give "75.0" and
            // "25.0". With no votes at all, both shares show "0.0".
            DecimalFormat format = new DecimalFormat("0.0");
            String numLeft = format.format(total == 0 ? 0 : (float) model.getLCount() / total * 100);
            String numRight = format.format(total == 0 ? 0 : 100 - format.parse(numLeft, new ParsePosition(0)).doubleValue());

            tvTitle.setText(model.getText());
            tvNumLeft.setText(numLeft);
            tvNumRight.setText(numRight);
            tvNameLeft.setText(model.getLText());
            tvNameRight.setText(model.getRText());
            // As in the recycler version, position picks one of eight badges and must stay below
            // 8.
            ivNum.setImageResource(numRes[position]);
        }
        return convertView;
    }
}
