/*
 * Binds ranked PlayerEntity rows into item_rank_list through fillData. Each row gets a value bar
 * whose width is the player's value divided by mScale, with a floor so low scores stay readable.
 * The rank number is the row position plus one. Ranks 1 to 3 get their own color, a rank icon and
 * a crown; later ranks get the shared color and no icons. Text size depends on whether the rank
 * has one digit or more.
 */
package com.welmerel.voice.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.PixelUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class RankAdapter extends BtBaseAdapter<PlayerEntity> {

    /**
     * Divisor that turns a player's value into a bar width in pixels; a larger scale gives shorter
     * bars for the same value.
     */
    private float mScale;

    public RankAdapter(List<PlayerEntity> data, float scale) {
        super(R.layout.item_rank_list, data);
        mScale = scale;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int position, PlayerEntity model) {

        TextView tvRank = (TextView) baseViewHolder.getView(R.id.tv_rank);
        TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
        TextView tvValue = (TextView) baseViewHolder.getView(R.id.tv_value);
        ImageView ivAvatar = (ImageView) baseViewHolder.getView(R.id.iv_avatar);
        ImageView ivRank = (ImageView) baseViewHolder.getView(R.id.iv_rank);
        ImageView ivCrown = (ImageView) baseViewHolder.getView(R.id.iv_crown);
        LinearLayout layoutValue = (LinearLayout) baseViewHolder.getView(R.id.layout_value);

        if (model != null) {
            //因为是根据第一满屏的进度条长度进行缩放的 所以 分数越小总长度反而越短，这里控制一个最短长度
            int voteMinWidth = (int) (tvValue.getPaint().measureText("1234") + mContext.getResources().getDimension(R.dimen.lg_dp_px45) *2);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutValue.getLayoutParams();
            // Worked case: value 900 with mScale 3 gives 300 px. A value of 30 gives only 10 px,
            // so the check below raises it to the floor.
            lp.width = (int)(model.getValue() / mScale);
            // The floor is the measured width of four digits plus twice lg_dp_px45, so a short bar
            // can still hold the number shown inside it.
            if (lp.width < voteMinWidth) {
                lp.width = voteMinWidth;
            }
            layoutValue.setLayoutParams(lp);

            tvName.setText(model.getName());
            tvValue.setText(String.valueOf(model.getValue()));
            // Position is zero-based, so the first row shows rank 1. Ranks 1, 2 and 3 get the
            // special color and icon.
            tvRank.setText(String.valueOf(position + 1));
            changeRankColorAndSize(position + 1,tvRank);
            changeRankTextAndIcon(position + 1, ivRank, ivCrown);
            // The model's image list must hold at least one entry; the first is used as the
            // avatar, with the default head drawable as placeholder.
            BtImageLoaderUtil.getInstance().load( VoiceApplication.getInstance(), model.getImages().get(0),
                    R.drawable.bt_icon_head_default, ivAvatar);
        }
    }

    /**
     * 根据名次改变字体颜色和大小
     *
     * @param rank      名次
     * @param textView  要改变的文本
     */
    private void changeRankColorAndSize(int rank, TextView textView) {
        // Every branch sets a color, so a recycled row never keeps the top-three color after it
        // moves to a lower rank.
        if (rank == 1) {
            textView.setTextColor(mContext.getResources().getColor(R.color.bt_rank_one));
        } else if (rank == 2) {
            textView.setTextColor(mContext.getResources().getColor(R.color.bt_rank_two));
        } else if (rank == 3) {
            textView.setTextColor(mContext.getResources().getColor(R.color.bt_rank_three));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.bt_rank_other));
        }

        // Ranks 1 to 9 use the larger lg_dp_px160 size and ranks 10 and up the smaller
        // lg_dp_px100. The dimension is in pixels and is converted with px2sp because
        // setTextSize(float) expects sp.
        if (rank < 10) {
            textView.setTextSize(PixelUtil.px2sp(mContext.getResources().getDimension(R.dimen.lg_dp_px160)));
        } else {
            textView.setTextSize(PixelUtil.px2sp(mContext.getResources().getDimension(R.dimen.lg_dp_px100)));
        }


    }

    /**
     * 根据名次改变排名图标，前三名显示图标和皇冠
     */
    private void changeRankTextAndIcon(int rank, ImageView ivRank, ImageView ivCrown) {

        // Ranks 1 to 3 each pick their own icon and show the crown. All other ranks hide both,
        // which also clears icons left on a recycled row.
        switch (rank) {
            case 1:
                ivRank.setImageResource(R.drawable.bt_icon_rank_one);
                ivRank.setVisibility(View.VISIBLE);
                ivCrown.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivRank.setImageResource(R.drawable.bt_icon_rank_two);
                ivRank.setVisibility(View.VISIBLE);
                ivCrown.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivRank.setImageResource(R.drawable.bt_icon_rank_three);
                ivRank.setVisibility(View.VISIBLE);
                ivCrown.setVisibility(View.VISIBLE);
                break;
            default:
                // INVISIBLE rather than GONE keeps the icons' space, so rows without icons keep
                // the same layout as the top three.
                ivRank.setVisibility(View.INVISIBLE);
                ivCrown.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
