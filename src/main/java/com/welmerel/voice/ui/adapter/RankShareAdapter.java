/*
 * Plain ListView adapter over PlayerEntity that fills the same item_rank_list rows as RankAdapter.
 * It sets a bar width scaled by mScale with a minimum, the name, the value, the position-based
 * rank and the avatar. It applies no rank colors, sizes or icons. getView reuses convertView when
 * given and looks its child views up again on every call.
 */
package com.welmerel.voice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class RankShareAdapter extends BaseAdapter {

    private List<PlayerEntity> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Divisor that turns a player's value into a bar width in pixels, as in RankAdapter.
     */
    private float mScale;

    public RankShareAdapter(Context context, List<PlayerEntity> data, float scale) {
        mContext = context;
        mDatas = data;
        mScale = scale;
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
        // The row position doubles as the item id.
        return position ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A row view is inflated only when the ListView has none to recycle. With a null parent,
        // the root's layout_ attributes from the XML are not applied.
        if( convertView == null ){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rank_list, null, false);
        }

        PlayerEntity model = mDatas.get(position);

        TextView tvRank = (TextView) convertView.findViewById(R.id.tv_rank);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvValue = (TextView) convertView.findViewById(R.id.tv_value);
        ImageView ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
        LinearLayout layoutValue = (LinearLayout) convertView.findViewById(R.id.layout_value);

        if (model != null) {
            //因为是根据第一满屏的进度条长度进行缩放的 所以 分数越小总长度反而越短，这里控制一个最短长度
            int voteMinWidth = (int) (tvValue.getPaint().measureText("1234") + mContext.getResources().getDimension(R.dimen.lg_dp_px45) *2);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutValue.getLayoutParams();
            // Example: value 900 with scale 3 gives 300 px. Anything below the width of four
            // digits plus twice lg_dp_px45 is raised to that floor.
            lp.width = (int)(model.getValue() / mScale);
            if (lp.width < voteMinWidth) {
                lp.width = voteMinWidth;
            }
            layoutValue.setLayoutParams(lp);

            tvName.setText(model.getName());
            tvValue.setText(String.valueOf(model.getValue()));
            // Zero-based position shown as a one-based rank, so the first row reads 1.
            tvRank.setText(String.valueOf(position+1));
            // Loads the first image without a placeholder, unlike RankAdapter; the image list must
            // hold at least one entry.
            BtImageLoaderUtil.getInstance().load( VoiceApplication.getInstance(), model.getImages().get(0), ivAvatar);
        }

        return convertView;
    }

}
