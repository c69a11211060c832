/*
 * Renders vote entries as list rows showing the title, join and comment counts, a thumbnail and
 * two status badges. The badges depend on a map from vote id to an integer status, which grows
 * across pages. The fragment feeds this map through addVotedMap after each page, and fillData
 * reads it for each row.
 */
package com.welmerel.voice.ui.main.home.me.tab;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabAdapter extends BtBaseAdapter<VoteEntity> {

    /**
     * Keyed by vote id; new maps are merged in with putAll and nothing here removes entries, so an
     * id keeps its latest status across pages.
     */
    private Map<String, Integer> mMyVotedMap;

    public TabAdapter(List<VoteEntity> list) {
        super(R.layout.item_me_vote, list);
        mMyVotedMap = new HashMap<>();
    }

    public void addVotedMap(Map<String, Integer> map) {
        this.mMyVotedMap.putAll(map);
    }

    /**
     * Returns the live map rather than a copy; TabFragment reads it to decide whether a tapped row
     * may open.
     */
    public Map<String, Integer> getVotedMap() {
        return mMyVotedMap;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int i, VoteEntity voteEntity) {
        ImageView rightImage = baseViewHolder.getView(R.id.item_right_image);
        ImageView leaveImage = baseViewHolder.getView(R.id.item_vote_leave);
        TextView title = baseViewHolder.getView(R.id.title_view);
        TextView jointCount = baseViewHolder.getView(R.id.item_joint_count);
        ImageView noneVote = baseViewHolder.getView(R.id.item_vote_none);
        TextView commentCount = baseViewHolder.getView(R.id.comment_count);
        RelativeLayout tmpRightLayout = baseViewHolder.getView(R.id.tmp_right);
        // Both badges are reset before the status check because row views are recycled; without
        // this, a reused view would keep the previous vote's badge.
        leaveImage.setVisibility(View.GONE);
        noneVote.setVisibility(View.VISIBLE);
        if (voteEntity != null) {
            if (mMyVotedMap.containsKey(voteEntity.getId())) {
                // Status 0 shows the leave badge, and 1 or 2 hide the none badge; any other value,
                // or an id missing from the map, keeps the default of leave hidden and none shown.
                switch (mMyVotedMap.get(voteEntity.getId())) {
//                        大于零 已投票
                    case 0:
                        leaveImage.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                        noneVote.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
            title.setText(voteEntity.getText());
            jointCount.setText(voteEntity.getJoinCount() + " 表态");
            commentCount.setText(voteEntity.getCommentCount() + " 评论");
            // The vote's own image wins; otherwise, if a left image exists, the side with the
            // strictly higher count is shown, so a tie of 5 to 5 shows the right image; with
            // neither, the image area is hidden.
            if (!TextUtils.isEmpty(voteEntity.getImage())) {
                tmpRightLayout.setVisibility(View.VISIBLE);
                BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), voteEntity.getImage(),
                        R.drawable.icon_item_vote_list_holder, rightImage);
            } else if (!TextUtils.isEmpty(voteEntity.getLImage())) {
                tmpRightLayout.setVisibility(View.VISIBLE);
                if (voteEntity.getLCount() > voteEntity.getRCount()) {
                    BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), voteEntity.getLImage(),
                            R.drawable.icon_item_vote_list_holder, rightImage);
                } else {
                    BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), voteEntity.getRImage(),
                            R.drawable.icon_item_vote_list_holder, rightImage);
                }
            } else {
                tmpRightLayout.setVisibility(View.GONE);
            }
        }
    }
}
