/*
 * Renders a grid of one person's votes as fixed-height cards and compares my choices with theirs.
 * Both sets of choices are kept in maps keyed by vote id, merged in from outside through
 * addVotedMap and addPersonVotedMap, with 0 meaning ignored, 1 left and 2 right. Each bind first
 * forces the card height, then picks one of three looks: a bare delete card for state 1 or 2, an
 * answered card showing my chosen side as image or text, or an unanswered card with the no-vote
 * badge.
 */
package com.welmerel.voice.ui.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonVoteAdapter extends BtBaseAdapter<VoteEntity> {
    /**
     * Supplies the fallback avatar when a vote has no publisher.
     */
    private PersonEntity mPersonEntity;
    //cardView的高度
    private int mHeight;
    //用来存储我选的选项
    private Map<String, Integer> mMyVotedMap = new HashMap<>();
    //用来存储人选的选项
    private Map<String, Integer> mPersonVotedMap = new HashMap<>();

    public PersonVoteAdapter(List<VoteEntity> data, int height, PersonEntity personEntity) {
        super(R.layout.item_person_vote, data);
        mHeight = height;
        mPersonEntity = personEntity;
    }

    public void addVotedMap(Map<String, Integer> votedMap) {
        // Entries are merged, so a repeated vote id takes the newer choice and other ids stay as
        // they were.
        mMyVotedMap.putAll(votedMap);
    }

    public Map<String, Integer> getVotedMap() {
        // Returns the live map, so callers see the adapter's own state and can change it.
        return mMyVotedMap;
    }

    public void addPersonVotedMap(Map<String, Integer> votedMap){
        mPersonVotedMap.putAll(votedMap);

    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int position, VoteEntity model) {
        CardView cvInfo = baseViewHolder.getView(R.id.cv_info);
        TextView tvInfo = baseViewHolder.getView(R.id.tv_info);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        TextView tvNum = baseViewHolder.getView(R.id.tv_num);
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        ImageView ivIgnore = baseViewHolder.getView(R.id.iv_ignore);
        ImageView ivNoVote = baseViewHolder.getView(R.id.iv_no_vote);
        ImageView ivVoteCommon = baseViewHolder.getView(R.id.iv_vote_common);
        ImageView ivVoteDifficult = baseViewHolder.getView(R.id.iv_vote_difficult);
        LinearLayout layoutDelete = baseViewHolder.getView(R.id.layout_delete);


        // The cast needs the card's layout params to be GridLayoutManager's. The height is set on
        // every bind so each card takes the height passed to the constructor, whatever the layout
        // file says.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) cvInfo.getLayoutParams();
        int itemLp = mHeight;
        params.height = itemLp;
        cvInfo.setLayoutParams(params);

        if (model != null) {
            // State 1 or 2 hides every other view and shows only the delete layout on an lg_b5
            // card.
            if (model.getState() == 1 || model.getState() == 2) {
                layoutDelete.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.INVISIBLE);
                tvContent.setVisibility(View.INVISIBLE);
                tvNum.setVisibility(View.INVISIBLE);
                ivAvatar.setVisibility(View.INVISIBLE);
                ivImg.setVisibility(View.INVISIBLE);
                ivIgnore.setVisibility(View.INVISIBLE);
                ivNoVote.setVisibility(View.INVISIBLE);
                ivVoteCommon.setVisibility(View.INVISIBLE);
                ivVoteDifficult.setVisibility(View.INVISIBLE);
                cvInfo.setCardBackgroundColor(mContext.getResources().getColor(R.color.lg_b5));

            } else {
                // My own choice, not the person's, decides whether the card counts as answered.
                if (mMyVotedMap.containsKey(model.getId())) {
                    switch (mMyVotedMap.get(model.getId())) {//我的选择 0：忽略 1：左 2：右
                        // An ignored vote shows the ignore mark on an lg_b5 card, with neither the
                        // option text nor the image.
                        case 0:
                            ivIgnore.setVisibility(View.VISIBLE);
                            ivVoteCommon.setVisibility(View.INVISIBLE);
                            ivVoteDifficult.setVisibility(View.INVISIBLE);
                            cvInfo.setCardBackgroundColor(mContext.getResources().getColor(R.color.lg_b5));
                            tvInfo.setVisibility(View.INVISIBLE);
                            ivImg.setVisibility(View.INVISIBLE);
                            tvContent.setVisibility(View.VISIBLE);
                            tvNum.setVisibility(View.VISIBLE);
                            ivAvatar.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                        case 2:
                            //对方也投过时，选项相同显示相同图标，不同显示分歧图标
                            if (mPersonVotedMap.containsKey(model.getId())){
                                ivVoteCommon.setVisibility(mPersonVotedMap.get(model.getId()) == mMyVotedMap.get(model.getId()) ? View.VISIBLE : View.INVISIBLE);
                                ivVoteDifficult.setVisibility(mPersonVotedMap.get(model.getId()) != mMyVotedMap.get(model.getId()) ? View.VISIBLE : View.INVISIBLE);
                            }else {
                                ivVoteCommon.setVisibility(View.INVISIBLE);
                                // If the person hasn't voted on it, neither agreement icon shows.
                                ivVoteDifficult.setVisibility(View.INVISIBLE);
                            }
                            ivIgnore.setVisibility(View.INVISIBLE);
                            cvInfo.setCardBackgroundColor(mContext.getResources().getColor(R.color.bt_a5));
                            // Whether the left option has an image decides image mode or text mode
                            // for the whole card. The side shown follows my choice, so a choice of
                            // 2 on an image vote loads the right image.
                            if (!TextUtils.isEmpty(model.getLImage())) {
                                BtImageLoaderUtil.getInstance().load(mMyVotedMap.get(model.getId()) == 1 ? model.getLImage() : model.getRImage(), ivImg);
                            } else {
                                tvInfo.setText(mMyVotedMap.get(model.getId()) == 1 ? model.getLText() : model.getRText());
                            }
                            tvInfo.setVisibility(TextUtils.isEmpty(model.getLImage()) ? View.VISIBLE : View.INVISIBLE);
                            // In image mode the question and count turn white over the picture; in
                            // text mode they use bt_a2_60.
                            tvContent.setTextColor(TextUtils.isEmpty(model.getLImage()) ? mContext.getResources().getColor(R.color.bt_a2_60) : mContext.getResources().getColor(R.color.white));
                            ivImg.setVisibility(TextUtils.isEmpty(model.getLImage()) ? View.INVISIBLE : View.VISIBLE);

                            //如果没有图片
                            tvNum.setTextColor(TextUtils.isEmpty(model.getLImage()) ? mContext.getResources().getColor(R.color.bt_a2_60) : mContext.getResources().getColor(R.color.white));
                            break;
                    }
                } else {
                    // With no choice of mine recorded, every answer view is reset and the card
                    // takes its default colours, so nothing carries over from a recycled answered
                    // card.
                    ivIgnore.setVisibility(View.INVISIBLE);
                    tvInfo.setVisibility(View.INVISIBLE);
                    ivImg.setVisibility(View.INVISIBLE);
                    ivVoteCommon.setVisibility(View.INVISIBLE);
                    ivVoteDifficult.setVisibility(View.INVISIBLE);
                    cvInfo.setCardBackgroundColor(mContext.getResources().getColor(R.color.bt_a5));
                    tvContent.setTextColor(mContext.getResources().getColor(R.color.bt_a2_60));
                    tvNum.setTextColor(mContext.getResources().getColor(R.color.bt_a2_60));
                }
                // a card that last showed a deleted vote hid these
                tvContent.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                ivAvatar.setVisibility(View.VISIBLE);
                // The no-vote badge is the only mark of an unanswered card.
                ivNoVote.setVisibility(mMyVotedMap.containsKey(model.getId()) ? View.INVISIBLE : View.VISIBLE);
                tvContent.setText(model.getText());
                // The join count fills the bt_vote_num format string.
                tvNum.setText(String.format(mContext.getString(R.string.bt_vote_num), model.getJoinCount()));
                // Votes without a publisher fall back to the avatar of the person passed to the
                // constructor.
                BtImageLoaderUtil.getInstance().load(model.getPublisher() == null ? mPersonEntity.getAvatar() : model.getPublisher().getAvatar(), R.drawable.bt_icon_head_default, ivAvatar);
                // This step comes after the shared steps so a card that last showed state 1 or 2
                // loses its delete layout.
                layoutDelete.setVisibility(View.INVISIBLE);
            }
        }
    }
}
