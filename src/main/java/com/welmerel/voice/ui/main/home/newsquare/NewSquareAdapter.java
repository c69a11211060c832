/*
 * Binds one feed entry into a list row. The row shows the avatar, name and time, the text with a
 * "check all" prompt when it is cut off, either one image or an image grid, a link card, a vote
 * block of up to six options, a top comment, and share, comment, like and unlike controls. The
 * base adapter calls fillData for each row with its position and entity. fillData first resets the
 * views it reuses, because each holder keeps whatever state an earlier row left on it. Clicks on
 * the more button and on vote options go to one shared listener, with the row position stored as
 * each view's tag. Like and unlike update the model locally and then pass the feed id to the
 * OnBottomClickListener, while most taps also send a stats event whose path starts with the page
 * name.
 */
package com.welmerel.voice.ui.main.home.newsquare;

import android.support.v7.widget.CardView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.Images;
import com.welmerel.voice.model.entity.LinkEntity;
import com.welmerel.voice.model.entity.Options;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.model.entity.Vote;
import com.welmerel.voice.ui.activity.ImageDtActivity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.PixelUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.NineGridTestLayout;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewSquareAdapter extends BtBaseAdapter<FeedEntity> {
    /**
     * Shared handler for the more button and the vote option cards; it can tell rows apart only by
     * the Integer position stored in each clicked view's tag.
     */
    private View.OnClickListener mListener;
    /**
     * Told about a like or unlike only after the model and the row's views have already been
     * updated; if it is null, the local change still happens.
     */
    private OnBottomClickListener bottomClickListener;
    /**
     * Prefix for every stats path sent from this adapter; for example "home" turns the like event
     * into "home/voice/like".
     */
    private String mCurrentPage;

    public NewSquareAdapter(List<FeedEntity> data, String currPage) {
        super(R.layout.item_newsquare_item, data);
        mCurrentPage = currPage;
    }

    /**
     * Rows pick up this listener while fillData runs, so rows already bound keep whatever listener
     * was set when they were filled.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public void setOnBottomClickListener(OnBottomClickListener listener) {
        bottomClickListener = listener;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int i, FeedEntity feedEntity) {
        final SquareEntity model = feedEntity.getFeed();

        ImageView imgAvatar = baseViewHolder.getView(R.id.item_img_avatar);
        BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), model.getPublisher().getAvatar(), R.drawable.icon_item_discover_holder, imgAvatar);
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publisher ids "-1" and "0" skip both the stats call and the profile screen, so
                // tapping these avatars does nothing.
                if (model.getPublisher().getId().equals("-1") || model.getPublisher().getId().equals("0")) {
                    return;
                } else {
                    //统计接口
                    StatsManager.getInstance().statsApi(mCurrentPage + "/voice/avatar", model.getId());
                    IntentUtil.getInstance().gotoMineActivity(mContext, model.getPublisher().getId());
                }
            }
        });

        TextView tvName = baseViewHolder.getView(R.id.item_tv_name);
        tvName.setText(model.getPublisher().getName());

        TextView tvTime = baseViewHolder.getView(R.id.item_tv_time);
        tvTime.setText(Util.convertToFeedTimeStr(model.getTime()));

        final ImageView imgMore = baseViewHolder.getView(R.id.item_img_more);
        imgMore.setTag(i);
        imgMore.setOnClickListener(mListener);

        TextView itemCentent = baseViewHolder.getView(R.id.item_tv_centent);
        final TextView checkAll = baseViewHolder.getView(R.id.tv_check_all);
        // Clears the text and hides "check all" first, because showCheckAll can only make it
        // visible; without this, a reused row that once showed it would keep it for short text.
        itemCentent.setText("");
        checkAll.setVisibility(View.GONE);
        // trim is called on the text, so getText must not return null; text that is only
        // whitespace hides the text view.
        if (Util.strIsEmpty(model.getText().trim())) {
            itemCentent.setVisibility(View.GONE);
        } else {
            itemCentent.setVisibility(View.VISIBLE);
            itemCentent.setText(model.getText());
            showCheckAll(itemCentent, checkAll, model);
        }

        final ImageView oneImg = baseViewHolder.getView(R.id.img_one_image);
        final NineGridTestLayout nineGrid = baseViewHolder.getView(R.id.main_ninegrid);
        // Clears any running animation and hides both image containers before branching, so at
        // most one of them ends up visible for this entry.
        oneImg.setAnimation(null);
        nineGrid.setAnimation(null);
        oneImg.setVisibility(View.GONE);
        nineGrid.setVisibility(View.GONE);
        if (model.getImages() != null && model.getImages().size() != 0) {
            // Exactly one image uses the single view, sized by Util.countShowSize; two or more use
            // the grid, which gets every link in list order.
            if (model.getImages().size() == 1) {
                //单图布局
                oneImg.setVisibility(View.VISIBLE);
                nineGrid.setVisibility(View.GONE);
                // image is final because the click handler below captures it, opening the viewer
                // at index 0 and logging an id like "abc-0".
                final Images image = Util.countShowSize(mContext, model.getImages().get(0));
                BtImageLoaderUtil.getInstance().loadSizeImg(mContext, image.getLink(), image.getW(), image.getH(), oneImg);
                oneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> urlList = new ArrayList<>();
                        urlList.add(image.getLink());
                        StatsManager.getInstance().statsApi(mCurrentPage + "/voice/image", model.getId() + "-" + 0);
                        ImageDtActivity.actionStart(mContext, model.getId(), mCurrentPage, urlList, 0);
                    }
                });
            } else {
                //多图布局
                oneImg.setVisibility(View.GONE);
                nineGrid.setVisibility(View.VISIBLE);
                List<String> imgList = new ArrayList<>();
                for (Images images : model.getImages()) {
                    imgList.add(images.getLink());
                }
                nineGrid.setUrlList(model.getId(), mCurrentPage, imgList);
            }
        } else {
            oneImg.setVisibility(View.GONE);
            nineGrid.setVisibility(View.GONE);
        }

        LinearLayout itemLink = (LinearLayout) baseViewHolder.getView(R.id.item_link);
        if (model.getLink() != null) {
            final LinkEntity linkEntity = model.getLink();
            ImageView itemLinkImg = (ImageView) baseViewHolder.getView(R.id.item_link_img);
            TextView itemLinkTv = (TextView) baseViewHolder.getView(R.id.item_link_tv);
            // Resets the icon to the default before the async load, so the row starts from the
            // link icon and not the previous row's picture.
            itemLinkImg.setImageResource(R.drawable.n_icon_link);
            itemLink.setVisibility(View.VISIBLE);
            BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), linkEntity.getImage(), R.drawable.n_icon_link, itemLinkImg);
            // An empty link text falls back to showing the raw link itself.
            itemLinkTv.setText(TextUtils.isEmpty(linkEntity.getText()) ? linkEntity.getLink() : linkEntity.getText());
            itemLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计接口
                    StatsManager.getInstance().statsApi(mCurrentPage + "/voice/link", model.getId());
                    IntentUtil.getInstance().gotoNewWebActivity(mContext, linkEntity.getLink());
                }
            });

        } else {
            itemLink.setVisibility(View.GONE);
        }

        LinearLayout itemVote = (LinearLayout) baseViewHolder.getView(R.id.item_vote);
        if (model.getVote() == null) {
            itemVote.setVisibility(View.GONE);
        } else {
            itemVote.setVisibility(View.VISIBLE);
            Vote vote = model.getVote();
            // Options map by index onto the six fixed slots below, so the loops indexed by j <
            // voteNum rely on there being at most six options.
            ArrayList<Options> voteItems = vote.getOptions();
            int voteNum = voteItems.size();

            ArrayList<CardView> itemList = new ArrayList<>();
            itemList.add((CardView) baseViewHolder.getView(R.id.item_vote1));
            itemList.add((CardView) baseViewHolder.getView(R.id.item_vote2));
            itemList.add((CardView) baseViewHolder.getView(R.id.item_vote3));
            itemList.add((CardView) baseViewHolder.getView(R.id.item_vote4));
            itemList.add((CardView) baseViewHolder.getView(R.id.item_vote5));
            itemList.add((CardView) baseViewHolder.getView(R.id.item_vote6));

            ArrayList<TextView> voteBgList = new ArrayList<>();
            voteBgList.add((TextView) baseViewHolder.getView(R.id.vote1_bg_yellow));
            voteBgList.add((TextView) baseViewHolder.getView(R.id.vote2_bg_yellow));
            voteBgList.add((TextView) baseViewHolder.getView(R.id.vote3_bg_yellow));
            voteBgList.add((TextView) baseViewHolder.getView(R.id.vote4_bg_yellow));
            voteBgList.add((TextView) baseViewHolder.getView(R.id.vote5_bg_yellow));
            voteBgList.add((TextView) baseViewHolder.getView(R.id.vote6_bg_yellow));

            ArrayList<TextView> voteTitleList = new ArrayList<>();
            voteTitleList.add((TextView) baseViewHolder.getView(R.id.vote1_tv_title));
            voteTitleList.add((TextView) baseViewHolder.getView(R.id.vote2_tv_title));
            voteTitleList.add((TextView) baseViewHolder.getView(R.id.vote3_tv_title));
            voteTitleList.add((TextView) baseViewHolder.getView(R.id.vote4_tv_title));
            voteTitleList.add((TextView) baseViewHolder.getView(R.id.vote5_tv_title));
            voteTitleList.add((TextView) baseViewHolder.getView(R.id.vote6_tv_title));

            ArrayList<TextView> voteNumList = new ArrayList<>();
            voteNumList.add((TextView) baseViewHolder.getView(R.id.vote1_tv_num));
            voteNumList.add((TextView) baseViewHolder.getView(R.id.vote2_tv_num));
            voteNumList.add((TextView) baseViewHolder.getView(R.id.vote3_tv_num));
            voteNumList.add((TextView) baseViewHolder.getView(R.id.vote4_tv_num));
            voteNumList.add((TextView) baseViewHolder.getView(R.id.vote5_tv_num));
            voteNumList.add((TextView) baseViewHolder.getView(R.id.vote6_tv_num));

            //清空
            for (int j = 0; j < 6; j++) {
                itemList.get(j).setVisibility(View.GONE);
                voteBgList.get(j).setVisibility(View.INVISIBLE);
                voteNumList.get(j).setVisibility(View.INVISIBLE);
                TextView tvBg = voteBgList.get(j);
                ViewGroup.LayoutParams layoutParams = tvBg.getLayoutParams();
                layoutParams.width = 0;
                tvBg.setLayoutParams(layoutParams);
                voteTitleList.get(j).setText("");
            }

            // The sum of all option counts; it is the divisor for each bar's share of the width.
            int countVote = 0;
            for (int k = 0; k < voteNum; k++) {
                countVote += voteItems.get(k).getCount();
            }

            for (int j = 0; j < voteNum; j++) {
                itemList.get(j).setVisibility(View.VISIBLE);
                voteTitleList.get(j).setText(voteItems.get(j).getText());
                // An empty getMyValue means the user has not voted yet, so only titles show and
                // the bars and counts stay hidden.
                if (Util.strIsEmpty(vote.getMyValue())) {
                    voteBgList.get(j).setVisibility(View.INVISIBLE);
                    voteNumList.get(j).setVisibility(View.INVISIBLE);
                } else {

                    // A total of zero skips the width step, so there is no division by zero; the
                    // bars then keep the zero width set during the reset.
                    if (countVote != 0) {

                        TextView tvBg = voteBgList.get(j);

                        //设置bg的宽度
                        ViewGroup.LayoutParams layoutParams = tvBg.getLayoutParams();
                        // Full bar width is the screen width minus 32dp. For example, a 1080 px
                        // screen at density 3 gives 1080 - 96 = 984, and an option with 30 of 120
                        // votes gets 0.25 * 984 = 246 px.
                        double allScreenW = ScreenUtil.getScreenWidth(mContext) - PixelUtil.dp2px(32);
                        layoutParams.width = (int) ((Integer.valueOf(voteItems.get(j).getCount()).doubleValue() / Integer.valueOf(countVote).doubleValue()) * allScreenW);
                        tvBg.setLayoutParams(layoutParams);
                    }

                    voteBgList.get(j).setVisibility(View.VISIBLE);
                    voteNumList.get(j).setVisibility(View.VISIBLE);
                    // Shows the count followed by the "票" suffix, e.g. "30票".
                    voteNumList.get(j).setText(voteItems.get(j).getCount() + "票");

                    // Option ids are compared as strings with getMyValue; the option the user
                    // chose gets the yellow bar and the others get gray.
                    if (voteItems.get(j).getId().equals(vote.getMyValue())) {
                        voteBgList.get(j).setBackgroundResource(R.drawable.bg_main_item_vote_yello);
                    } else {
                        voteBgList.get(j).setBackgroundResource(R.drawable.bg_main_item_vote_gray);
                    }
                }
            }

            // Only a row with no vote gets clickable cards, sent to mListener with the position
            // tag; once the user has voted, the cards are disabled instead.
            if (Util.strIsEmpty(vote.getMyValue())) {
                for (int j = 0; j < voteNum; j++) {
                    itemList.get(j).setEnabled(true);
                    itemList.get(j).setTag(i);
                    itemList.get(j).setOnClickListener(mListener);
                }
            } else {
                for (int j = 0; j < voteNum; j++) {
                    itemList.get(j).setEnabled(false);
                }
            }
        }

        LinearLayout itemZqy = (LinearLayout) baseViewHolder.getView(R.id.item_zqy);
        // Shown only when a top comment exists; its like count appears as a space, the number, and
        // a trailing apostrophe, e.g. " 12'".
        if (model.getTopComment() == null) {
            itemZqy.setVisibility(View.GONE);
        } else {
            itemZqy.setVisibility(View.VISIBLE);
            TextView tvZqyNum = (TextView) baseViewHolder.getView(R.id.item_tv_zqy_num);
            tvZqyNum.setText(" " + model.getTopComment().getLikeCount() + "'");
            TextView tvZqyContent = (TextView) baseViewHolder.getView(R.id.item_tv_zqy_content);
            tvZqyContent.setText(model.getTopComment().getText());
            itemZqy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计接口
                    StatsManager.getInstance().statsApi(mCurrentPage + "/voice/topcomment", model.getId());
                    IntentUtil.getInstance().gotoVoiceDetailsActivity(mContext, model.getId());
                }
            });
        }


        TextView tvShare = baseViewHolder.getView(R.id.item_tv_share);
        // The share control is given empty text; only its icon and click remain.
        tvShare.setText("");
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计接口
                StatsManager.getInstance().statsApi(mCurrentPage + "/voice/share", model.getId());
                IntentUtil.getInstance().gotoShareSquareActivity(mContext, model, mCurrentPage);
            }
        });
        TextView tvComment = baseViewHolder.getView(R.id.item_tv_comment);
        tvComment.setText("" + model.getCommentCount());
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计接口
                StatsManager.getInstance().statsApi(mCurrentPage + "/voice/comment", model.getId());
                IntentUtil.getInstance().gotoVoiceDetailsActivity(mContext, model.getId());
            }
        });
        TextView tvDingNum = baseViewHolder.getView(R.id.item_tv_num_ding);
        tvDingNum.setText(model.getLikeCount() + "");
        // Sets the default color before the branch below, since a reused row may still carry the
        // yellow or blue from an earlier entry.
        tvDingNum.setTextColor(Util.getColor(R.color.bt_a2_30));
        final ImageView imgDing = baseViewHolder.getView(R.id.item_img_ding);
        final ImageView imgCai = baseViewHolder.getView(R.id.item_img_cai);
        imgDing.setImageResource(R.drawable.n_icon_ding0);
        imgDing.setTag(i);
        imgCai.setImageResource(R.drawable.n_icon_cai0);
        imgCai.setTag(i);

        // Both icons start disabled and are enabled again only when myValue is neither 1 nor 2, so
        // an entry can be rated only once.
        imgDing.setEnabled(false);
        imgCai.setEnabled(false);

        // 1 marks a like and 2 an unlike, the same values the click handlers below store with
        // setMyValue.
        if (model.getMyValue() == 1) {
            imgDing.setImageResource(R.drawable.n_icon_ding_press);
            tvDingNum.setTextColor(Util.getColor(R.color.yellow_text));
        } else if (model.getMyValue() == 2) {
            imgCai.setImageResource(R.drawable.n_icon_cai_press);
            tvDingNum.setTextColor(Util.getColor(R.color.blue_text2));
        } else {
            imgDing.setEnabled(true);
            imgCai.setEnabled(true);
            // Listeners are attached only in this branch; rows already rated keep any earlier
            // listener, but the icons are disabled so it cannot fire.
            imgDing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计接口
                    StatsManager.getInstance().statsApi(mCurrentPage + "/voice/like", model.getId());

                    imgDing.setImageResource(R.drawable.n_icon_ding_press);
                    // The count changes locally before the listener is told, so the row updates at
                    // once whatever the listener does next.
                    model.setLikeCount(model.getLikeCount() + 1);
                    tvDingNum.setText(model.getLikeCount() + "");
                    tvDingNum.setTextColor(Util.getColor(R.color.yellow_text));

                    // Storing the choice on the model means a later rebind of this row shows the
                    // pressed state and disabled icons without reloading.
                    model.setMyValue(1);
                    imgDing.setEnabled(false);
                    imgCai.setEnabled(false);

                    if (bottomClickListener != null) {
                        bottomClickListener.onDingListener(model.getId());
                    }
                }
            });
            imgCai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计接口
                    StatsManager.getInstance().statsApi(mCurrentPage + "/voice/unlike", model.getId());

                    imgCai.setImageResource(R.drawable.n_icon_cai_press);
                    // Unlike lowers the count but never below zero: 5 becomes 4, and 0 stays 0.
                    model.setLikeCount(model.getLikeCount() > 0 ? (model.getLikeCount() - 1) : 0);
                    tvDingNum.setText(model.getLikeCount() + "");
                    tvDingNum.setTextColor(Util.getColor(R.color.blue_text2));

                    model.setMyValue(2);
                    imgDing.setEnabled(false);
                    imgCai.setEnabled(false);

                    if (bottomClickListener != null) {
                        bottomClickListener.onCaiListener(model.getId());
                    }

                }
            });
        }
    }

    /**
     * Callbacks receive the feed id after the local state has already switched to liked or
     * unliked.
     */
    public interface OnBottomClickListener {
        void onDingListener(String id);

        void onCaiListener(String id);
    }

    /**
     * Posts to the view's queue so the check runs after setText has been laid out; it then tests
     * whether the last visible line was ellipsized, which can only happen if the layout limits the
     * text's lines.
     */
    private void showCheckAll(final TextView textView, final TextView checkAll, final SquareEntity model) {
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout l = textView.getLayout();
                // With no layout yet, or with no ellipsis on the last line, "check all" stays
                // hidden as set in fillData.
                if (l != null) {
                    int lines = l.getLineCount();
                    if (lines > 0) {
                        if (l.getEllipsisCount(lines - 1) > 0) {
                            checkAll.setVisibility(View.VISIBLE);
                            // Tapping "check all" sends a stats event to the "/voice/text/all"
                            // path with the feed id.
                            checkAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //统计接口
                                    StatsManager.getInstance().statsApi(mCurrentPage + "/voice/text/all", model.getId());
                                }
                            });
                        }
                    }
                }
            }
        });
    }
}
