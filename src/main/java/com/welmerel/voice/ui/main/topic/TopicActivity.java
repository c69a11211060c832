/*
 * Shows the votes of one topic as a swipeable card stack, the topic coming from the launching
 * intent. The presenter delivers pages of votes through setHomeVoteList into mHomeVoteDatas, one
 * list shared by the adapter and the swipe callback, and every click handler treats index 0 as the
 * top card. Tapping a side records a choice, animates the split and, after 1.5 s, flies the card
 * off the screen, which removes it and may fetch more. Swiping an unvoted card records it as
 * ignored. Choices are kept in mVoteList, mUploadVoteMap and the presenter's stored list, and
 * onPause uploads them.
 */
package com.welmerel.voice.ui.main.topic;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.Topic;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.model.entity.VotedPersonEntity;
import com.welmerel.voice.ui.adapter.VoteAdapter;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.ActionSheetDialog;
import com.welmerel.voice.weight.BtHomeEmptyLayout;
import com.welmerel.voice.weight.cardlayout.CardItemTouchHelperCallback;
import com.welmerel.voice.weight.cardlayout.CardLayoutManager;
import com.welmerel.voice.weight.cardlayout.OnSwipeListener;
import com.welmerel.voice.weight.popupwindow.ShareSingleWindow;
import com.welmerel.voice.weight.popupwindow.ShareWindow;
import com.welmerel.voice.weight.popupwindow.VotePopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class TopicActivity extends BaseActivity<TopicPresenter>
        implements ITopicContract.View, View.OnClickListener, OnSwipeListener {

    @BindView(R.id.topic_share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.topic_back)
    ImageView backImageView;
    @BindView(R.id.topic_title)
    TextView titleView;
    @BindView(R.id.view_intercept)
    View viewIntercept;
    @BindView(R.id.layout_empty)
    BtHomeEmptyLayout layoutEmpty;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;


    /**
     * The same list instance is handed to the adapter and to the swipe callback and is never
     * reassigned, so removals and edits here reach both.
     */
    private List<VoteEntity> mHomeVoteDatas = new ArrayList<>();
    /**
     * Paging position from the last page. It stays null until the first page arrives, and that
     * null makes setHomeVoteList clear the list. A value of 0 stops initMoreVoteList from asking
     * for more.
     */
    private Long mCursor;
    /**
     * Static, so it is shared by every instance of this activity. setPersonList only appends to
     * it. initCommonPersonVote resolves person ids against it.
     */
    public static List<PersonEntity> mPersonDatas = new ArrayList<>();
    private List<VotedPersonEntity> mVotedPersonDatas = new ArrayList<>();
    /**
     * Ids of every vote acted on here, whether chosen or ignored, handed to the presenter through
     * getVoteList.
     */
    private List<String> mVoteList = new ArrayList<>();
    /**
     * Maps a vote id to 1 (left), 2 (right) or 0 (ignored). It is replaced by the presenter's
     * stored map at start and cleared by successVote.
     */
    private Map<String, Integer> mUploadVoteMap = new HashMap<>();
    private VotePopupWindow mVoteIgnorePopupWindow;
    private VoteAdapter mHomeVoteAdapter;
    private ObjectAnimator mShowAnim;
    private ObjectAnimator mHideAnim;
    private int mHeight;
    private ActionSheetDialog mDialog;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * activity, and mAnimTask's run executes there.
     */
    private Handler mHandler = new Handler();
    private AnimTimerTask mAnimTask;

    private Topic currentTopic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The launching intent must carry a Topic under "topic"; without one, the next line
        // throws.
        currentTopic = (Topic) getIntent().getSerializableExtra("topic");
        titleView.setText(currentTopic.getTitle());

        backImageView.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        // Card height from the screen width, multiplied before dividing so integer math keeps
        // precision. For example, a 1080 px width and a 20 px bt_x2 give (1060 / 2 - 20) * 300 /
        // 177 = 510 * 300 / 177 = 864.
        mHeight = ((ScreenUtil.getScreenWidth(this) - 20) / 2 - getResources().getDimensionPixelSize(R.dimen.bt_x2)) * 300 / 177;


        mAnimTask = new AnimTimerTask();
        initRecommendRecyclerView();

        mUploadVoteMap = mPresenter.getUploadVoteList();
        mVoteIgnorePopupWindow = new VotePopupWindow(this, VotePopupWindow.ReplainType.TYPE_IGNORE);

        // The first page is requested only when online and READ_PHONE_STATE is granted; otherwise
        // the presenter is left to ask for the permission. Offline, the empty layout is shown at
        // once.
        if (Util.isNetworkConnected()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                mPresenter.getTopicVotes();
            } else {
                mPresenter.checkPermissions(rxPermissions);
            }
        } else {
            resetLayout();
        }

        layoutEmpty.setOnReloadClickListener(this);
        layoutEmpty.setOnAddClickListener(this);

        mHomeVoteAdapter.setOnVoteClickListener(this);
        // Buttons in the ask sheet report to onClick, which routes them to ask.
        mDialog = new ActionSheetDialog(this).builder(ActionSheetDialog.ShowView.VOTE_ASK);
        mDialog.loadClickListener(this);
    }

    /**
     * Picks one of three states: offline shows empty variant 1, online with no votes shows variant
     * 2, and otherwise the card list is shown.
     */
    private void resetLayout() {
        if (!Util.isNetworkConnected()) {
            layoutEmpty.show(1);
            layoutEmpty.setVisibility(View.VISIBLE);
            rvHome.setVisibility(View.GONE);
        } else if (Util.listIsEmpty(mHomeVoteDatas)) {
            layoutEmpty.show(2);
            layoutEmpty.setVisibility(View.VISIBLE);
            rvHome.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            rvHome.setVisibility(View.VISIBLE);
        }
    }

    private void initRecommendRecyclerView() {
        mHomeVoteAdapter = new VoteAdapter(mHomeVoteDatas, mHeight);

        rvHome.setAdapter(mHomeVoteAdapter);

        // The callback gets the same list and this activity as its OnSwipeListener. The touch
        // helper is both attached to the view and given to the layout manager.
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(
                rvHome.getAdapter(), mHomeVoteDatas, this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(rvHome, touchHelper);

        touchHelper.attachToRecyclerView(rvHome);
        rvHome.setLayoutManager(cardLayoutManager);
    }

    private void updateVoteCount() {
        mPresenter.updateJointCount();
    }

    @Override
    public void onPause() {
        // Uploads pending choices each time the activity leaves the foreground, before the
        // superclass pause runs.
        mPresenter.uploadVoteList();
        super.onPause();
    }

    @Override
    public void onShowExplain() {
        if (mVoteIgnorePopupWindow.isShowing()) {
        }
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
        // Only an unvoted top card fades in its ignore icon. abs turns a swipe in either direction
        // into an alpha from 0 to 1.
        if (!mHomeVoteDatas.get(0).isVoted()) {
            ImageView ivIgnore = viewHolder.itemView.findViewById(R.id.iv_ignore);
            ivIgnore.setAlpha(Math.abs(ratio));
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, Object entity, int direction) {
        VoteEntity item = (VoteEntity) entity;
        // Voted cards record nothing here and go straight to initMoreVoteList.
        if (!item.isVoted()) {
            ImageView ivIgnore = viewHolder.itemView.findViewById(R.id.iv_ignore);
            ivIgnore.setAlpha(0f);

            // When the list is empty at this point, the method only refreshes the layout and
            // returns, so nothing is recorded for this item.
            if (Util.listIsEmpty(mHomeVoteDatas)) {
                initMoreVoteList();
                return;
            }
            // a swiped card without a vote is recorded as ignored (0)
            mVoteList.add(item.getId());
            mUploadVoteMap.put(item.getId(), 0);
            mPresenter.addSpVoteList(item.getId(), 0);
        }
        initMoreVoteList();
    }

    /**
     * Refreshes the layout when no cards remain. It asks for the next page when fewer than 3 cards
     * are left and the cursor is not 0; for example, 2 cards left with a cursor of 57 triggers a
     * fetch.
     */
    private void initMoreVoteList() {
        if (Util.listIsEmpty(mHomeVoteDatas)) {
            resetLayout();
        } else if (mHomeVoteDatas.size() < 3 && mCursor != 0) {
            mPresenter.getTopicVotes();
        }
    }

    @Override
    public void onSwipedClear() {
    }

    /**
     * Cases other than back, the share window, the overlay and reload act on
     * mHomeVoteDatas.get(0), so they need at least one card. Vote shares link to /vote/ plus the
     * card id, while the s_ shares link to /topics/ plus the topic id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_back:
                finish();
                break;
            case R.id.layout_ask_area:
                mDialog.show();
                break;
            case R.id.btn_ask_all:
            case R.id.btn_ask_left:
            case R.id.btn_ask_right:
                ask(v.getId());
                break;
            case R.id.layout_left:
            case R.id.layout_right:
                // A side tap starts the result animation, which records the choice once, and then
                // asks the presenter to update the join count.
                startVoteValueAnim(v.getId());
                updateVoteCount();
                break;
            case R.id.topic_share_layout:
                ShareSingleWindow window = new ShareSingleWindow(this);
                window.show(rvHome);
                break;
            case R.id.btn_more:
                ShareWindow shareWindow = new ShareWindow(this);
                shareWindow.show(rvHome);
                break;
            case R.id.layout_link:
                IntentUtil.getInstance().gotoWebActivity(this, mHomeVoteDatas.get(0).getWiki());
                break;
            case R.id.iv_avatar:
                IntentUtil.getInstance().gotoMineActivity(this, mHomeVoteDatas.get(0).getPublisher().getId());
                break;
            case R.id.layout_person_left:
            case R.id.view_left:
                IntentUtil.getInstance().gotoFollowActivity(this, new Gson().toJson(mHomeVoteDatas.get(0).getCommonLeft(), new TypeToken<List<PersonEntity>>() {
                }.getType()));
                break;
            case R.id.layout_person_right:
            case R.id.view_right:
                IntentUtil.getInstance().gotoFollowActivity(this, new Gson().toJson(mHomeVoteDatas.get(0).getCommonRight(), new TypeToken<List<PersonEntity>>() {
                }.getType()));
                break;
            case R.id.layout_comment_area:
                IntentUtil.getInstance().gotoVoteCommentActivity(this, mHomeVoteDatas.get(0).getId());
                break;
            case R.id.share_to_q:
                VoteEntity voteEntity = mHomeVoteDatas.get(0);
                // Each share uses the vote text as its body, the user name with a fixed invitation
                // as its title, and a link built from the share domain.
                shareToQQ(voteEntity.getText(), mPresenter.getUserName() + " 邀请你来表态", mPresenter.getShareDomain() + "/vote/" + voteEntity.getId(), "https://cdn.example/icon_share_vote_image.png", true);
                break;
            case R.id.share_to_more:
                VoteEntity voteEntity1 = mHomeVoteDatas.get(0);
                IntentUtil.getInstance().gotoNewShareActivity(this, mPresenter.getUserName() + " 邀请你来表态 " + mPresenter.getShareDomain() + "/vote/" + voteEntity1.getId());
                break;
            case R.id.share_to_q_zone:
                VoteEntity voteEntity2 = mHomeVoteDatas.get(0);
                shareToQQ(voteEntity2.getText(), mPresenter.getUserName() + " 邀请你来表态", mPresenter.getShareDomain() + "/vote/" + voteEntity2.getId(), "https://cdn.example/icon_share_vote_image.png", false);
                break;
            case R.id.share_to_we_z:
                VoteEntity voteEntity3 = mHomeVoteDatas.get(0);
                shareWeChat(voteEntity3.getText(), mPresenter.getUserName() + " 邀请你来表态", mPresenter.getShareDomain() + "/vote/" + voteEntity3.getId(), BitmapFactory.decodeResource(getResources(), R.drawable.bt_bg_rank_top_logo), true);
                break;
            case R.id.share_to_we_f:
                VoteEntity voteEntity4 = mHomeVoteDatas.get(0);
                shareWeChat(voteEntity4.getText(), mPresenter.getUserName() + " 邀请你来表态", mPresenter.getShareDomain() + "/vote/" + voteEntity4.getId(), BitmapFactory.decodeResource(getResources(), R.drawable.bt_bg_rank_top_logo), false);
                break;
            case R.id.share_to_webo:
                VoteEntity voteEntity5 = mHomeVoteDatas.get(0);
                shareWb(voteEntity5.getText(), mPresenter.getUserName() + " 邀请你来表态", mPresenter.getShareDomain() + "/vote/" + voteEntity5.getId());
                break;
            case R.id.s_share_to_q:
                shareToQQ(currentTopic.getTitle(), mPresenter.getUserName() + " 邀请你来表态", mPresenter.getShareDomain() + "/topics/" + currentTopic.getId(), "https://cdn.example/icon_share_vote_image.png", true);
                break;
            case R.id.s_share_to_more:
                IntentUtil.getInstance().gotoNewShareActivity(this, mPresenter.getUserName() + " 邀请你来表态 " + mPresenter.getShareDomain() + "/topics/" + currentTopic.getId());
                break;
            case R.id.s_share_to_q_zone:
                shareToQQ(currentTopic.getTitle(), mPresenter.getUserName() + " 邀请你来表态", mPresenter.getShareDomain() + "/topics/" + currentTopic.getId(), "https://cdn.example/icon_share_vote_image.png", false);
                break;
            case R.id.s_share_to_we_z:
                shareWeChat(currentTopic.getTitle(), mPresenter.getUserName() + " 邀请你来表态", mPresenter.getShareDomain() + "/topics/" + currentTopic.getId(), BitmapFactory.decodeResource(getResources(), R.drawable.bt_bg_rank_top_logo), true);
                break;
            case R.id.s_share_to_we_f:
                shareWeChat(currentTopic.getTitle(), mPresenter.getUserName() + " 邀请你来表态", mPresenter.getShareDomain() + "/topics/" + currentTopic.getId(), BitmapFactory.decodeResource(getResources(), R.drawable.bt_bg_rank_top_logo), false);
                break;
            case R.id.s_share_to_webo:
                shareWb(currentTopic.getTitle(), mPresenter.getUserName() + " 邀请你来表态", mPresenter.getShareDomain() + "/topics/" + currentTopic.getId());
                break;
            case R.id.view_intercept:
                // Hiding the overlay and removing the pending task cancels the fly-off, so the
                // voted card stays in place showing its result.
                viewIntercept.setVisibility(View.GONE);
                mHandler.removeCallbacks(mAnimTask);
                break;
            case R.id.btn_reload:
                // Repeats the startup network and permission gate, but does nothing while offline.
                if (Util.isNetworkConnected()) {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                        mPresenter.getTopicVotes();
                    } else {
                        mPresenter.checkPermissions(rxPermissions);
                    }
                }
                break;
            case R.id.share_others:
                VoteEntity voteEntity6 = mHomeVoteDatas.get(0);
                // Already-reported cards only get a toast, and no dialog is shown.
                if (voteEntity6.isHasReported()) {
                    ToastUtil.show("投诉已收到，请勿重复提交");
                    return;
                }
                new AlertDialog.Builder(this)
                        .setMessage("确定要举报吗？（垃圾/污秽/广告等）")
                        .setCancelable(true)
                        .setNegativeButton(getString(R.string.bt_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                VoteEntity voteEntity = mHomeVoteDatas.get(0);
                                // The flag is set before the request is sent, so a second tap
                                // shows the toast at once, before any reply.
                                voteEntity.setHasReported(true);
                                mPresenter.reportVote(voteEntity.getId());
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the sheet, then maps the tapped button to 3 (all), 1 (left) or 2 (right), leaving 0
     * for any other id. It passes that value and the top card to the release screen.
     */
    private void ask(int index) {
        mDialog.dismiss();
        int index1 = 0;
        switch (index) {
            case R.id.btn_ask_all:
                index1 = 3;
                break;
            case R.id.btn_ask_left:
                index1 = 1;
                break;
            case R.id.btn_ask_right:
                index1 = 2;
                break;
        }
        VoteEntity askVote = mHomeVoteDatas.get(0);
        IntentUtil.getInstance().gotoReleaseActivity(this, index1, askVote);
    }

    @Override
    public Long getCursor() {
        // Null until the first page has been delivered.
        return mCursor;
    }

    @Override
    public String getTopicId() {
        return currentTopic.getId();
    }

    @Override
    public void successVote() {
        // Only the pending upload map is emptied; mVoteList keeps its ids.
        mUploadVoteMap.clear();
    }

    @Override
    public void setPersonList(List<PersonEntity> datas) {
        // Appends without clearing, so a list delivered twice leaves duplicate entries.
        mPersonDatas.addAll(datas);
    }

    @Override
    public void setVotePersonList(List<VotedPersonEntity> datas) {
        mVotedPersonDatas.addAll(datas);
    }

    @Override
    public void successReport() {
        mHomeVoteAdapter.notifyDataSetChanged();
        ToastUtil.show("举报成功");
    }

    @Override
    public void showReportConfirmDialog() {
        // Here the button labelled confirm sends the report and the one labelled cancel only
        // closes the dialog. This path does not set hasReported.
        new AlertDialog.Builder(this)
                .setMessage(R.string.bt_vote_egg_hint)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.reportVote(mHomeVoteDatas.get(0).getId());
                    }
                })
                .setPositiveButton(getString(R.string.bt_cancel), null).show();
    }

    @Override
    public List<String> getVoteList() {
        return mVoteList;
    }

    @Override
    public Map<String, Integer> getUploadVoteList() {
        // Returns what Util.buildFieldMap makes from the pending map, not the field itself.
        return Util.buildFieldMap(mUploadVoteMap);
    }

    @Override
    public void setHomeVoteList(CommonListEntity<VoteEntity> data) {
        // A null cursor marks the first load, so the page replaces any cards; later pages are
        // appended.
        if (null == mCursor) {
            mHomeVoteDatas.clear();
        }
        mCursor = data.getCursor();
        mHomeVoteDatas.addAll(data.getList());
        // The adapter shares this list, so a notify is enough to show the new cards before the
        // layout state is recomputed.
        mHomeVoteAdapter.notifyDataSetChanged();

        resetLayout();
    }

    /**
     * Acts only on an unvoted top card. The choice (1 for the left layout, 2 otherwise) is written
     * to the id list, the pending map and the presenter's stored list.
     */
    private void startVoteValueAnim(int id) {
        if (!mHomeVoteDatas.get(0).isVoted()) {
            viewIntercept.setVisibility(View.VISIBLE);
            mVoteList.add(mHomeVoteDatas.get(0).getId());
            mUploadVoteMap.put(mHomeVoteDatas.get(0).getId(), id == R.id.layout_left ? 1 : 2);
            mPresenter.addSpVoteList(mHomeVoteDatas.get(0).getId(), id == R.id.layout_left ? 1 : 2);

            float lCount = mHomeVoteDatas.get(0).getLCount();
            float rCount = mHomeVoteDatas.get(0).getRCount();
            // Zero counts are raised to 1 so the sum is never 0; two zero counts give 50 each. The
            // counts are those from before this vote.
            if (lCount == 0) {
                lCount++;
            }
            if (rCount == 0) {
                rCount++;
            }
            // Example: left 3, right 1. A left tap gives 3 / 4 * 100 = 75, so the left number runs
            // 0 to 75 and the right 0 to 25. A right tap gives 25, which becomes right 25 and left
            // 100 - 25 = 75.
            float ratioCount;
            if (id == R.id.layout_left) {
                ratioCount = (lCount / (lCount + rCount)) * 100;
            } else {
                ratioCount = (rCount / (lCount + rCount)) * 100;
            }
            ValueAnimator animatorLeft = ValueAnimator.ofInt(0, id == R.id.layout_left ? (int) ratioCount : 100 - (int) ratioCount);
            ValueAnimator animatorRight = ValueAnimator.ofInt(0, id == R.id.layout_left ? 100 - (int) ratioCount : (int) ratioCount);
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(animatorLeft).with(animatorRight);
            animSet.setDuration(300);
            animSet.start();
            // The card flies off once the result has shown, unless the overlay is tapped first.
            mHandler.postDelayed(mAnimTask, 1500);
            // Runs before the notify below so that the rebind shows the common persons and their
            // counts.
            initCommonPersonVote();

            mHomeVoteDatas.get(0).setLeftSelected(id == R.id.layout_left);
            mHomeVoteDatas.get(0).setRightSelected(id == R.id.layout_right);

            // Marks the card voted, so later taps and swipes on it skip recording. The join count
            // rises by one locally.
            mHomeVoteDatas.get(0).setVoted(true);
            mHomeVoteDatas.get(0).setJoinCount(mHomeVoteDatas.get(0).getJoinCount() + 1);
            mHomeVoteAdapter.notifyDataSetChanged();

            animatorLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame looks the text view up again through the adapter's getViewholder.
                    TextView tvValue = mHomeVoteAdapter.getViewholder().itemView.findViewById(R.id.tv_ratio_left);
                    tvValue.setText(String.valueOf(animation.getAnimatedValue()));
                }
            });

            animatorRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    TextView tvValue = mHomeVoteAdapter.getViewholder().itemView.findViewById(R.id.tv_ratio_right);
                    tvValue.setText(String.valueOf(animation.getAnimatedValue()));
                }
            });
        }
    }

    private void showPopupWindow(boolean isDiscover) {
    }

    /**
     * Finds the entry whose id matches the top card, or falls back to a new VotedPersonEntity.
     * When both of its sides are empty, the card is left unchanged.
     */
    private void initCommonPersonVote() {
        VotedPersonEntity commonItem = new VotedPersonEntity();
        for (VotedPersonEntity item : mVotedPersonDatas) {
            if (item.getId().equals(mHomeVoteDatas.get(0).getId())) {
                commonItem = item;
                break;
            }
        }
        if (Util.listIsEmpty(commonItem.getLeft()) && Util.listIsEmpty(commonItem.getRight())) {
            return;
        }

        // collect at most 5 known persons per side
        List<PersonEntity> leftPersonDatas = new ArrayList<>();
        List<PersonEntity> rightPersonDatas = new ArrayList<>();
        // Each id is matched against the numeric value of a person's id, and only the first match
        // is taken. Ids with no match are skipped, so the loop may keep fewer than five.
        for (int personId : commonItem.getLeft()) {
            for (PersonEntity item : mPersonDatas) {
                if (personId == Integer.valueOf(item.getId())) {
                    leftPersonDatas.add(item);
                    break;
                }
            }
            if (leftPersonDatas.size() == 5) {
                break;
            }
        }

        for (int personId : commonItem.getRight()) {
            for (PersonEntity item : mPersonDatas) {
                if (personId == Integer.valueOf(item.getId())) {
                    rightPersonDatas.add(item);
                    break;
                }
            }
            if (rightPersonDatas.size() == 5) {
                break;
            }
        }

        mHomeVoteDatas.get(0).setCommonLeft(leftPersonDatas);
        mHomeVoteDatas.get(0).setCommonRight(rightPersonDatas);

        // Counts come from the full id lists, not the kept persons. For example, 8 left ids give
        // at most 5 shown but a left number of 8.
        mHomeVoteDatas.get(0).setLeftNum(commonItem.getLeft().size());
        mHomeVoteDatas.get(0).setRightNum(commonItem.getRight().size());
    }

    /**
     * Slides the top card's view up by one screen height over 500 ms, then removes the card. It
     * needs a view holder at adapter position 0.
     */
    public void onStartAnim() {
        View view = rvHome.findViewHolderForAdapterPosition(0).itemView;
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", 0, -ScreenUtil.getScreenHeight(this));
        anim.setDuration(500);
        anim.start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removedCardDone();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void removedCardDone() {
        // Drops the top card from the shared list and sets the adapter again, which rebinds every
        // view. It then hides the overlay and tops up the list or shows the empty state.
        mHomeVoteDatas.remove(0);
        rvHome.setAdapter(mHomeVoteAdapter);
        viewIntercept.setVisibility(View.GONE);

        initMoreVoteList();
    }

    /**
     * Used only as a Runnable posted to mHandler with a 1500 ms delay, so onStartAnim runs on that
     * handler's thread.
     */
    private class AnimTimerTask extends TimerTask {
        @Override
        public void run() {
            onStartAnim();
        }
    }
}
