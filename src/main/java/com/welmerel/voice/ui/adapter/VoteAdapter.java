/*
 * Binds vote cards and picks one of three layouts from the entity's images: a single background
 * image with left and right option text over it, two side-by-side images, or plain text options.
 * The bottom vote area is forced to the height given at construction on every bind. In exam mode
 * the card hides its info switcher, more button and result panels and shows a position label built
 * from allCount and the adapter's current data size. Every clickable area gets the one listener
 * from setOnVoteClickListener, and the entity's selected side and voted flag drive the ratio
 * views, the common-voter grids and the exam selection overlays.
 */
package com.welmerel.voice.ui.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.FullyGridLayoutManager;

import java.util.List;

/**
 * 投票列表适配器
 */
public class VoteAdapter extends BtBaseAdapter<VoteEntity> {

    /**
     * Height applied to the layout_vote area's layout params on every bind.
     */
    private int mHeight;

    /**
     * Total item count for the exam position label; the exam constructor seeds it from the initial
     * list size and loadAllCount replaces it.
     */
    private int allCount = 0;

    /**
     * Only the three-argument constructor sets this; otherwise it stays false and the exam-only
     * views stay hidden.
     */
    private boolean fromExam;

    /**
     * One listener shared by all clickable areas of every card; no tag or position is attached
     * here, so it only receives the clicked View.
     */
    private View.OnClickListener mClickListener;

    public VoteAdapter(List<VoteEntity> data, int height) {
        super(R.layout.item_vote, data);
        mHeight = height;
    }

    public VoteAdapter(List<VoteEntity> dataSource, int height, boolean fromExam) {
        super(R.layout.item_vote, dataSource);
        mHeight = height;
        this.fromExam = fromExam;
        // Taking the size here means dataSource must not be null, and allCount keeps this starting
        // size even as the list later shrinks.
        this.allCount = dataSource.size();
    }

    /**
     * Replaces the total used as the denominator and base of the exam position label; rows already
     * bound change only when they are bound again.
     */
    public void loadAllCount(int count) {
        this.allCount = count;
    }

    public void setOnVoteClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, final int position, final VoteEntity item) {

        ImageView avatar = baseViewHolder.getView(R.id.iv_avatar);
        TextView voteName = baseViewHolder.getView(R.id.tv_name);
        ImageView mCardCommentIcon = baseViewHolder.getView(R.id.image_card_comment);
        TextView mCardCommentCount = baseViewHolder.getView(R.id.card_comment_count);
        TextView count = baseViewHolder.getView(R.id.vote_count);
        ImageView moreBtn = baseViewHolder.getView(R.id.btn_more);
        ImageView singleImage = baseViewHolder.getView(R.id.iv_single_mode);
        ImageView leftImg = baseViewHolder.getView(R.id.iv_left);
        ImageView right = baseViewHolder.getView(R.id.iv_right);
        ImageView ratioLeft = baseViewHolder.getView(R.id.iv_ratio_left);
        ImageView ratioRight = baseViewHolder.getView(R.id.iv_ratio_right);

        TextView voteContent = baseViewHolder.getView(R.id.tv_content);
        TextView leftText = baseViewHolder.getView(R.id.tv_left);
        TextView rightText = baseViewHolder.getView(R.id.tv_right);
        TextView ratioLeftView = baseViewHolder.getView(R.id.tv_ratio_left);
        TextView ratioRightView = baseViewHolder.getView(R.id.tv_ratio_right);

        LinearLayout bottomArea = baseViewHolder.getView(R.id.layout_vote);

        LinearLayout personLeftHolder = baseViewHolder.getView(R.id.layout_person_left);
        RecyclerView personLeft = baseViewHolder.getView(R.id.rv_person_left);
        ImageView moreLeft = baseViewHolder.getView(R.id.iv_more_left);
        TextView commonNumLeft = baseViewHolder.getView(R.id.tv_common_num_left);
        View viewLeft = baseViewHolder.getView(R.id.view_left);

        LinearLayout personRightHolder = baseViewHolder.getView(R.id.layout_person_right);
        RecyclerView personRight = baseViewHolder.getView(R.id.rv_person_right);
        ImageView mRightMoreVoter = baseViewHolder.getView(R.id.iv_more_right);
        TextView commonNumRight = baseViewHolder.getView(R.id.tv_common_num_right);
        View viewRight = baseViewHolder.getView(R.id.view_right);

        RelativeLayout left = baseViewHolder.getView(R.id.layout_left);
        RelativeLayout right1 = baseViewHolder.getView(R.id.layout_right);

        final RelativeLayout textLeft = baseViewHolder.getView(R.id.layout_left_text);
        RelativeLayout textRight = baseViewHolder.getView(R.id.layout_right_text);

        RelativeLayout ratioLeftHolder = baseViewHolder.getView(R.id.layout_ratio_left);
        RelativeLayout ratioRightHolder = baseViewHolder.getView(R.id.layout_ratio_right);

        RelativeLayout singleTextHolder = baseViewHolder.getView(R.id.layout_single);

        final RelativeLayout voteInfoSwitcher = baseViewHolder.getView(R.id.layout_vote_current_info);
        final RelativeLayout indexIndicator = baseViewHolder.getView(R.id.layout_index);
        final TextView indexTextView = baseViewHolder.getView(R.id.index_indicator);

        final RelativeLayout leftSelectState = baseViewHolder.getView(R.id.left_selected_holder);
        final RelativeLayout rightSelectState = baseViewHolder.getView(R.id.right_selected_holder);
        RelativeLayout voteLeftResult = baseViewHolder.getView(R.id.layout_vote_left_result);
        RelativeLayout voteRightResult = baseViewHolder.getView(R.id.layout_vote_right_result);
        LinearLayout commentArea = baseViewHolder.getView(R.id.layout_comment_area);
        LinearLayout askLand = baseViewHolder.getView(R.id.layout_ask_area);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomArea.getLayoutParams();
        // Set on every bind because recycled rows reuse the same layout params.
        layoutParams.height = mHeight;
        bottomArea.setLayoutParams(layoutParams);

        // 相关链接
        LinearLayout linkLayout = baseViewHolder.getView(R.id.layout_link);
        TextView linkTitle = baseViewHolder.getView(R.id.link_detail);

        // exam mode
        if (fromExam) {
            voteInfoSwitcher.setVisibility(View.GONE);
            moreBtn.setVisibility(View.GONE);
            indexIndicator.setVisibility(View.VISIBLE);
            // The label is allCount minus the current list size plus one, over allCount, and does
            // not use position: with allCount 10 and 10 items it reads 1/10, and after three items
            // leave the list it reads 4/10.
            indexTextView.setText(String.format("%d/%d", allCount - getData().size() + 1, allCount));

            voteLeftResult.setVisibility(View.GONE);
            voteRightResult.setVisibility(View.GONE);
        } else {
            indexIndicator.setVisibility(View.GONE);
        }

        // Exam-mode visibility has already been applied above, so it holds even when binding stops
        // here for a null item.
        if (item == null) {
            return;
        }
        voteContent.setText(item.getText());
        count.setText(String.format(mContext.getString(R.string.bt_vote_num), item.getJoinCount()));

        // The count is followed by a literal suffix rather than a string resource.
        mCardCommentCount.setText(String.valueOf(item.getCommentCount()) + "评论");

        // With no publisher the name is cleared and the default head is shown, so a recycled row
        // does not keep another card's publisher.
        if (null != item.getPublisher()) {
            voteName.setText(item.getPublisher().getName());
            BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), item.getPublisher().getAvatar(), R.drawable.bt_icon_head_default, avatar);
        } else {
            voteName.setText("");
            avatar.setImageResource(R.drawable.bt_icon_head_default);
        }
        // A non-empty single image wins over left and right images; only when both are empty does
        // the card fall back to text mode.
        if (!TextUtils.isEmpty(item.getImage())) {
            // single
            BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), item.getImage(), singleImage);
            leftText.setText(item.getLText());
            rightText.setText(item.getRText());

            // A non-zero comment count switches to the highlighted icon and the accent colour;
            // zero uses the light icon and white text.
            if (item.getCommentCount() > 0) {
                mCardCommentIcon.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_card_comment_h));
                mCardCommentCount.setTextColor(Color.parseColor("#6027c3"));
            } else {
                mCardCommentIcon.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_card_comment_l));
                mCardCommentCount.setTextColor(Color.parseColor("#ffffff"));
            }

            textLeft.setVisibility(View.VISIBLE);
            textRight.setVisibility(View.VISIBLE);
            singleTextHolder.setVisibility(View.VISIBLE);
            leftImg.setVisibility(View.GONE);
            right.setVisibility(View.GONE);

            // White text with a black shadow keeps labels readable over the photo; the option text
            // gets a wider 20f radius.
            count.setTextColor(Color.parseColor("#ffffff"));
            voteName.setTextColor(Color.parseColor("#ffffff"));

            leftText.setTextColor(Color.parseColor("#ffffff"));
            rightText.setTextColor(Color.parseColor("#ffffff"));
            voteName.setShadowLayer(1f, 0, 0, Color.parseColor("#000000"));
            mCardCommentCount.setShadowLayer(1f, 0, 0, Color.parseColor("#000000"));
            count.setShadowLayer(1f, 0, 0, Color.parseColor("#000000"));
            leftText.setShadowLayer(20f, 0, 0, Color.parseColor("#000000"));
            rightText.setShadowLayer(20f, 0, 0, Color.parseColor("#000000"));
        } else if (!TextUtils.isEmpty(item.getLImage())) {
            // double
            BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), item.getLImage(), leftImg);
            BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), item.getRImage(), right);

            // Text holders are hidden because the two images fill the options area.
            textLeft.setVisibility(View.GONE);
            textRight.setVisibility(View.GONE);
            singleTextHolder.setVisibility(View.GONE);
            leftImg.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);

            count.setTextColor(Color.parseColor("#ffffff"));
            voteName.setTextColor(Color.parseColor("#ffffff"));
            voteName.setShadowLayer(1f, 0, 0, Color.parseColor("#000000"));
            mCardCommentCount.setShadowLayer(1f, 0, 0, Color.parseColor("#000000"));
            count.setShadowLayer(1f, 0, 0, Color.parseColor("#000000"));

            if (item.getCommentCount() > 0) {
                mCardCommentIcon.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_card_comment_h));
                mCardCommentCount.setTextColor(Color.parseColor("#6027c3"));
            } else {
                mCardCommentIcon.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_card_comment_l));
                mCardCommentCount.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            // text
            leftText.setText(item.getLText());
            rightText.setText(item.getRText());

            textLeft.setVisibility(View.VISIBLE);
            textRight.setVisibility(View.VISIBLE);
            singleTextHolder.setVisibility(View.GONE);
            leftImg.setVisibility(View.GONE);
            right.setVisibility(View.GONE);

            // Text mode uses dark grey text on the plain card.
            count.setTextColor(Color.parseColor("#565656"));
            voteName.setTextColor(Color.parseColor("#565656"));

            // ARGB value with an alpha byte, giving semi-transparent black for the option text.
            leftText.setTextColor(Color.parseColor("#AA000000"));
            rightText.setTextColor(Color.parseColor("#AA000000"));

            // A zero-radius transparent shadow removes shadows a recycled row may carry over from
            // an image mode.
            leftText.setShadowLayer(0f, 0, 0, Color.parseColor("#00000000"));
            rightText.setShadowLayer(0f, 0, 0, Color.parseColor("#00000000"));
            count.setShadowLayer(0f, 0, 0, Color.parseColor("#00000000"));
            voteName.setShadowLayer(0f, 0, 0, Color.parseColor("#00000000"));
            mCardCommentCount.setShadowLayer(0f, 0, 0, Color.parseColor("#00000000"));

            if (item.getCommentCount() > 0) {
                mCardCommentCount.setTextColor(Color.parseColor("#6027c3"));
                mCardCommentIcon.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_card_txt_comment_h));
            } else {
                mCardCommentIcon.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_card_txt_comment_l));
                mCardCommentCount.setTextColor(Color.parseColor("#565656"));
            }

        }

        // The link row is shown only when a wiki value exists, with the title as its label if
        // present and the raw wiki value otherwise.
        if (!TextUtils.isEmpty(item.getWiki())) {
            linkLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getWikiTitle())) {
                linkTitle.setText(item.getWiki());
            } else {
                linkTitle.setText(item.getWikiTitle());
            }
        } else {
            linkLayout.setVisibility(View.GONE);
        }

        // Listeners are attached again on every bind, so a listener set after binding reaches rows
        // only when they are bound again.
        linkLayout.setOnClickListener(mClickListener);
        moreBtn.setOnClickListener(mClickListener);
        avatar.setOnClickListener(mClickListener);
        commentArea.setOnClickListener(mClickListener);
        left.setOnClickListener(mClickListener);
        right1.setOnClickListener(mClickListener);
        personLeftHolder.setOnClickListener(mClickListener);
        personRightHolder.setOnClickListener(mClickListener);
        viewLeft.setOnClickListener(mClickListener);
        viewRight.setOnClickListener(mClickListener);
        askLand.setOnClickListener(mClickListener);

        // Selected state is set on both the ratio text and the ratio image of each side, for the
        // selected drawables and colours.
        ratioLeftView.setSelected(item.isLeftSelected());
        ratioRightView.setSelected(item.isRightSelected());
        ratioLeft.setSelected(item.isLeftSelected());
        ratioRight.setSelected(item.isRightSelected());

        // INVISIBLE rather than GONE keeps the ratio areas' space before voting, so the card
        // layout does not shift once the user has voted.
        ratioLeftHolder.setVisibility(item.isVoted() ? View.VISIBLE : View.INVISIBLE);
        ratioRightHolder.setVisibility(item.isVoted() ? View.VISIBLE : View.INVISIBLE);

        // The common-voter strip appears only on the side the user picked and only when that side
        // has common voters.
        if (item.isLeftSelected() && item.getLeftNum() > 0) {
            // A new five-column grid manager and adapter are built on every bind from the entity's
            // common-left list.
            personLeft.setLayoutManager(new FullyGridLayoutManager(mContext, 5));
            CommonVotePersonAdapter commentLeftpersonAdapter = new CommonVotePersonAdapter(item.getCommonLeft());
            personLeft.setAdapter(commentLeftpersonAdapter);
            // The more arrow appears only when the count exceeds the five grid columns: 7 shows
            // it, 5 hides it.
            moreLeft.setVisibility(
                    item.getLeftNum() > 5 ? View.VISIBLE : View.GONE
            );

            personLeftHolder.setVisibility(View.VISIBLE);
            // The count fills the bt_common_vote format string.
            commonNumLeft.setText(String.format(mContext.getString(R.string.bt_common_vote), item.getLeftNum()));
        } else {
            // Hidden when the left side is not picked or its count is zero or less, so a recycled
            // row shows no stale voters.
            personLeftHolder.setVisibility(View.GONE);
        }

        // Mirrors the left side, using the right selection, the right count and the common-right
        // list.
        if (item.isRightSelected() && item.getRightNum() > 0) {
            personRight.setLayoutManager(new FullyGridLayoutManager(mContext, 5));
            CommonVotePersonAdapter commentRightpersonAdapter = new CommonVotePersonAdapter(item.getCommonRight());
            personRight.setAdapter(commentRightpersonAdapter);

            // As on the left, more than five common voters shows the extra arrow.
            mRightMoreVoter.setVisibility(
                    item.getRightNum() > 5 ? View.VISIBLE : View.GONE
            );

            personRightHolder.setVisibility(View.VISIBLE);
            commonNumRight.setText(String.format(mContext.getString(R.string.bt_common_vote), item.getRightNum()));
        } else {
            // Hidden when the right side is not picked or has no common voters.
            personRightHolder.setVisibility(View.GONE);
        }

        // The selected-state overlays appear only in exam mode, on the picked side; a recycled row
        // hides them otherwise.
        leftSelectState.setVisibility(item.isLeftSelected() && fromExam ? View.VISIBLE : View.GONE);
        rightSelectState.setVisibility(item.isRightSelected() && fromExam ? View.VISIBLE : View.GONE);
    }
}
