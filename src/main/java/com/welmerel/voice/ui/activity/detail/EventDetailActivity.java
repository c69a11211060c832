/*
 * Shows one event's detail screen. Event data comes either as JSON in the intent's "params" extra
 * or from the presenter, and setActivityDetail uses it to fill the header, description, award list
 * and two hidden share cards. When the event's state is 4 it also asks the presenter for the rank
 * list and the PK player list. These return through setActivityRankList and getPlayerList and are
 * later passed as JSON to the rank and PK screens. All clicks go through onClick, and share-target
 * clicks render the plain or PK share card to a bitmap in selsectShare. The activity registers
 * with EventBus in initEventAndData and unregisters in onDestroy.
 */
package com.welmerel.voice.ui.activity.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.ActivityEntity;
import com.welmerel.voice.model.entity.AwardEntity;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.model.event.PkShareEvent;
import com.welmerel.voice.ui.adapter.AwardAdapter;
import com.welmerel.voice.ui.adapter.RankAvatarAdapter;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.ObservableScrollView;
import com.welmerel.voice.weight.popupwindow.SharePopupWindow;
import com.welmerel.voice.weight.recycleview.NoScrollGridLayoutManager;
import com.welmerel.voice.weight.recycleview.NoScrollLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the presenter's view, as the click listener for its own buttons and title bar, and as
 * the scroll listener that drives the title bar's background alpha.
 */
public class EventDetailActivity extends BaseActivity<EventDetailPresenter>
        implements IEventDetailContract.View, View.OnClickListener, ObservableScrollView.ScrollViewListener {
    @BindView(R.id.sv_layout)
    ObservableScrollView svLayout;
    @BindView(R.id.layout_img)
    CardView layoutImg;
    @BindView(R.id.iv_event_img)
    ImageView ivEventImg;
    @BindView(R.id.tv_event_name)
    TextView tvEventName;
    @BindView(R.id.tv_event_address)
    TextView tvEventAddress;
    @BindView(R.id.tv_event_des)
    TextView tvEventDes;
    @BindView(R.id.tv_event_status)
    TextView tvEventStatus;
    @BindView(R.id.tv_event_join_num)
    TextView tvEventJoinNum;
    @BindView(R.id.rv_award)
    RecyclerView rvAward;
    @BindView(R.id.tv_event_time)
    TextView tvEventTime;
    @BindView(R.id.btn_join_vote)
    Button btnJoin;
    @BindView(R.id.btn_vote)
    Button btnVote;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_rank_right)
    LinearLayout layoutRankRight;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.iv_rank_more)
    ImageView ivRankMore;
    @BindView(R.id.layout_rank)
    LinearLayout layoutRank;
    @BindView(R.id.btn_rank)
    View btnRank;

    /**
     * Views of the plain share card, which is rendered to a bitmap for shares outside a PK.
     */
    @BindView(R.id.iv_share_img)
    ImageView ivShareImg;
    @BindView(R.id.tv_share_name)
    TextView tvShareName;
    @BindView(R.id.tv_share_group)
    TextView tvShareGroup;
    @BindView(R.id.layout_share_head)
    FrameLayout layoutShareHead;
    @BindView(R.id.tv_share_event_name)
    TextView tvShareEventName;
    @BindView(R.id.tv_share_hint)
    TextView tvShareHint;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;

    /**
     * Views of the PK share card, filled per player by initPkShareLayout before it is rendered.
     */
    @BindView(R.id.iv_share_img_pk)
    ImageView ivShareImgPk;
    @BindView(R.id.tv_share_event_name_top_pk)
    TextView tvShareEventNameTopPk;
    @BindView(R.id.tv_share_name_pk)
    TextView tvShareNamePk;
    @BindView(R.id.tv_share_group_pk)
    TextView tvShareGroupPk;
    @BindView(R.id.layout_share_head_pk)
    FrameLayout layoutShareHeadPk;
    @BindView(R.id.tv_share_hint_pk)
    TextView tvShareHintPk;
    @BindView(R.id.layout_share_pk)
    LinearLayout layoutSharePk;
    /**
     * Built by hand in initTitlebar rather than bound from the layout, so it is null until
     * initEventAndData runs.
     */
    private BtTitleBar titleBar;

    private AwardAdapter mAdapter;
    /**
     * Award rows; this same list object is handed to AwardAdapter and is cleared and refilled in
     * place, never reassigned.
     */
    private List<AwardEntity> mDatas = new ArrayList<>();
    private RankAvatarAdapter mRankAdapter;
    /**
     * Ranked players shown as avatars; also serialized to JSON when the rank button opens the full
     * list.
     */
    private List<PlayerEntity> mRankDatas = new ArrayList<>();
    /**
     * Players for the PK screen, sent there as JSON and reshuffled after each returned vote.
     */
    private List<PlayerEntity> mPkDatas = new ArrayList<>();
    /**
     * Number of avatar columns that fit in the rank row, computed once in initRankLayout.
     */
    private int mCount;
    /**
     * Event state from the last setActivityDetail; voting is allowed only when it equals 4.
     */
    private int mStatus;
    private long mEndTime;
    private String mName;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void initEventAndData() {
        // Must be paired with the unregister in onDestroy so EventBus does not keep delivering
        // PkShareEvent to a finished activity.
        EventBus.getDefault().register(this);
        initTitlebar();
        initRankLayout();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutImg.getLayoutParams();
        // Makes the image card square: width and height are both the screen width minus twice the
        // px45 dimension.
        params.height = ScreenUtil.getScreenWidth(this) - this.getResources().getDimensionPixelSize(R.dimen.lg_dp_px45) * 2;
        params.width = ScreenUtil.getScreenWidth(this) - this.getResources().getDimensionPixelSize(R.dimen.lg_dp_px45) * 2;
        layoutImg.setLayoutParams(params);

        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this);
        // The award list sits inside the outer scroll view, so its own scrolling is turned off.
        layoutManager.setScrollEnabled(false);
        rvAward.setLayoutManager(layoutManager);
        mAdapter = new AwardAdapter(mDatas);
        rvAward.setAdapter(mAdapter);
        svLayout.setScrollViewListener(this);
        btnJoin.setOnClickListener(this);
        btnVote.setOnClickListener(this);
        btnRank.setOnClickListener(this);
        // The join label comes from the presenter's stored list of joined event ids, so it is
        // correct before any network data arrives.
        btnJoin.setText(mPresenter.getSpUserJoinedActivityList().contains(getActivityId())
                ? getString(R.string.bt_event_joined) : getString(R.string.bt_event_join));
        // With no "params" JSON the detail is fetched through the presenter; otherwise it is
        // parsed and shown at once without a request.
        if (TextUtils.isEmpty(getIntent().getStringExtra("params"))) {
            mPresenter.getActivityDetail();
        } else {
            ActivityEntity entity = new Gson().fromJson(getIntent().getStringExtra("params"), ActivityEntity.class);
            setActivityDetail(entity);
        }
    }

    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, R.drawable.bt_icon_common_share_black);
        titleBar.setOnClickLeftListener(this);
        titleBar.setOnClickRightListener(this);
    }

    private void initRankLayout() {
        // Both icons are decoded only to read their pixel widths, which take up space in the rank
        // row beside the avatars.
        Bitmap bitmap1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bt_icon_rank_more);
        Bitmap bitmap2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bt_icon_rank_arrow);
        // Free width divided by one avatar slot, rounded down by integer division; e.g. width
        // 1080, margins 90, icons 30 and 20, px50 50, px40 40 leaves 850, and 850/110 gives 7
        // columns.
        mCount = (ScreenUtil.getScreenWidth(this)
                - this.getResources().getDimensionPixelSize(R.dimen.lg_dp_px45) * 2
                - bitmap1.getWidth() - bitmap2.getWidth()
                - this.getResources().getDimensionPixelSize(R.dimen.lg_dp_px50)
                - this.getResources().getDimensionPixelSize(R.dimen.lg_dp_px40))
                / this.getResources().getDimensionPixelSize(R.dimen.lg_dp_px110);
        // The bitmaps are used only for measuring, so their memory is released right away.
        bitmap1.recycle();
        bitmap2.recycle();
        // The grid's span count is mCount, so the avatars fill exactly one row of that many
        // columns.
        rvRank.setLayoutManager(new NoScrollGridLayoutManager(this, mCount));
        mRankAdapter = new RankAvatarAdapter(mRankDatas);
        rvRank.setAdapter(mRankAdapter);
    }

    @Override
    public void onClick(View v) {
        // Cases that return early (vote not allowed) skip the share handling at the end of this
        // method.
        switch (v.getId()) {
            case R.id.btn_left:
                supportFinishAfterTransition();
                break;
            case R.id.btn_right:
                SharePopupWindow popupWindow = new SharePopupWindow(this);
                popupWindow.show(layoutBottom);
                break;
            // Passes the current rank list, event name and end time so the rank screen can show
            // them without loading again.
            case R.id.btn_rank:
                IntentUtil.getInstance().gotoRankListActivity(this, getActivityId(),
                        new Gson().toJson(mRankDatas), mName, mEndTime);
                break;
            case R.id.btn_join_vote:
                // A user who has already joined goes to the player profile with an empty second
                // id; anyone else goes to the join form.
                if (mPresenter.getSpUserJoinedActivityList().contains(getActivityId())) {
                    IntentUtil.getInstance().gotoPlayerProfileActivity(this, getActivityId(), "", mName);
                } else {
                    IntentUtil.getInstance().gotoJoinEventActivity(this, getActivityId());
                }
                break;
            case R.id.btn_vote:
                // Any state other than 4 only shows a toast and returns.
                if (mStatus != 4) {
                    ToastUtil.show(getString(R.string.bt_event_cannot_vote));
                    return;
                }
                // Blocks voting only when this event has a stored count of zero or less; an event
                // with no entry at all goes on to the PK screen.
                if (mPresenter.getSpUserVotedActivityList().containsKey(getActivityId())
                  && mPresenter.getSpUserVotedActivityList().get(getActivityId()) <= 0) {
                    showAlert();
                    return;
                }
                IntentUtil.getInstance().gotoEventPkActivity(this, getActivityId(),
                        new Gson().toJson(mPkDatas), mName);
                break;
        }
        // Runs for every id that reaches here; only the share-target ids below do anything, so the
        // buttons above fall through harmlessly.
        selsectShare(v.getId(), false);
    }

    private void selsectShare(int id, boolean isPk) {
        // isPk picks which card to render: the PK card for a player share, the plain card
        // otherwise; each case renders the view again at click time.
        switch (id) {
            case R.id.btn_wechat: //微信好友
                shareWeChatImage(Util.view2Bitmap(isPk ? layoutSharePk : layoutShare), false);
                break;
            case R.id.btn_moments: //微信朋友圈
                shareWeChatImage(Util.view2Bitmap(isPk ? layoutSharePk : layoutShare), true);
                break;
            case R.id.btn_sina: //新浪微博
                shareWbImage(Util.view2Bitmap(isPk ? layoutSharePk : layoutShare));
                break;
            case R.id.btn_qq: //QQ
                // QQ and QQ Zone get a PNG file path instead of a bitmap; the timestamp in the
                // name gives each share its own file, and the flag is true for QQ and false for QQ
                // Zone.
                shareQQImage(Util.bitmapToFile(Util.view2Bitmap(isPk ? layoutSharePk : layoutShare),
                        "qq" + System.currentTimeMillis() + ".png").getPath(), true);
                break;
            case R.id.btn_qzone: //QQ空间
                shareQQImage(Util.bitmapToFile(Util.view2Bitmap(isPk ? layoutSharePk : layoutShare),
                        "qq" + System.currentTimeMillis() + ".png").getPath(), false);
                break;
            case R.id.btn_more: //更多
                // The "more" target hands the written file itself to the generic share screen.
                IntentUtil.getInstance().gotoShareActivity(this,
                        Util.bitmapToFile(Util.view2Bitmap(isPk ? layoutSharePk : layoutShare),
                                "qq" + System.currentTimeMillis() + ".png"));
                break;
            default:
                break;
        }
    }

    @Override
    public String getActivityId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    public void setActivityDetail(ActivityEntity entity) {
        // The plain share card is filled from the entity before any fields are stored.
        initShareLayout(entity);
        // Rank and PK lists are requested only in state 4; in other states the rank row keeps its
        // layout visibility and mPkDatas stays empty.
        if (entity.getState() == 4) {
            mPresenter.getActivityRankList();
            mPresenter.getPkUserList();
        }
        // mName must be set before initPkShareLayout below, which reads it for the PK card title.
        mName = entity.getName();
        mStatus = entity.getState();
        mEndTime = entity.getEndTime();
        // The empty player only refreshes the PK card's title; id 0 matches no share button, so
        // even if an image load finished no share would start.
        initPkShareLayout(0, new PlayerEntity());
        tvEventName.setText(String.format(getString(R.string.bt_rank_name), entity.getName()));
        tvEventStatus.setText(entity.getEventStatus());
        tvEventAddress.setText(entity.getAddress());
        BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), entity.getBanner(), ivEventImg);
        tvEventDes.setText(entity.getDescription());
        tvEventJoinNum.setText(String.format(getString(R.string.bt_event_join_num), entity.getJoinCount()));
        // Multiplying by 1000L treats the entity times as seconds, turns them into milliseconds as
        // a long, and joins the two dates with a dash.
        tvEventTime.setText(Util.Date2StringNoTimeChinese(entity.getStartTime() * 1000L)
                + "-" + Util.Date2StringNoTimeChinese(entity.getEndTime() * 1000L));
        // Clearing and refilling keeps the list object the adapter was built with, then notifies
        // it to redraw.
        mDatas.clear();
        mDatas.addAll(entity.getRewards());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setActivityRankList(List<PlayerEntity> datas) {
        // An empty result leaves the previous avatars and the rank row's visibility unchanged.
        if (!Util.listIsEmpty(datas)) {
            mRankDatas.clear();
            layoutRank.setVisibility(View.VISIBLE);
            // The "more" icon shows only when players overflow one row; e.g. with mCount 7, 5
            // players hide it and 9 show it.
            ivRankMore.setVisibility(datas.size() <= mCount ? View.INVISIBLE : View.VISIBLE);
            mRankDatas.addAll(datas);
            mRankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getPlayerList(List<PlayerEntity> datas) {
        // Replaces the PK players in place; they are read later when the vote button opens the PK
        // screen.
        mPkDatas.clear();
        mPkDatas.addAll(datas);
    }

    private void initShareLayout(ActivityEntity entity) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutShareHead.getLayoutParams();
        // The share header height is the screen width minus twice the px30 dimension.
        params.height = ScreenUtil.getScreenWidth(this) - this.getResources().getDimensionPixelSize(R.dimen.lg_dp_px30) * 2;
        layoutShareHead.setLayoutParams(params);
        // The plain event card shows no player, so the player name and group are hidden.
        tvShareGroup.setVisibility(View.GONE);
        tvShareName.setVisibility(View.GONE);
        tvShareEventName.setText(String.format(getString(R.string.bt_rank_name), entity.getName()));
        BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), entity.getBanner(), ivShareImg);
    }

    private void initPkShareLayout(final int id, PlayerEntity entity) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutShareHeadPk.getLayoutParams();
        params.height = ScreenUtil.getScreenWidth(this) - this.getResources().getDimensionPixelSize(R.dimen.lg_dp_px30) * 2;
        layoutShareHeadPk.setLayoutParams(layoutShareHeadPk.getLayoutParams());
        // The title uses mName, so it reflects the last setActivityDetail and not the passed
        // player.
        tvShareEventNameTopPk.setText(String.format(getString(R.string.bt_rank_name), mName));
        // Player fields and the image load happen only for a named player; an unnamed one leaves
        // the previous player's details on the card.
        if (!TextUtils.isEmpty(entity.getName())) {
            tvShareNamePk.setText(entity.getName());
            tvShareGroupPk.setText(entity.getGroup());
            tvShareHintPk.setText(getString(R.string.bt_share_player_hint));
            // Loads the player's first image into a callback target rather than straight into the
            // view, so the next step can wait for it; the images list must hold at least one
            // entry.
            BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(),
                    entity.getImages().get(0), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            ivShareImgPk.setImageBitmap(bitmap);
                            // The card is rendered and shared only after the avatar bitmap is set,
                            // so the shared image includes it.
                            selsectShare(id, true);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing; request 1001 refreshes the join label and 1002 handles
        // a PK vote.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                btnJoin.setText(mPresenter.getSpUserJoinedActivityList().contains(getActivityId())
                        ? getString(R.string.bt_event_joined) : getString(R.string.bt_event_join));
            } else if (requestCode == 1002) {
                // Shuffles before voting, so the next PK session starts from a new player order.
                Collections.shuffle(mPkDatas);
                // A vote is sent only when the returned values list is not empty, passing the left
                // ids, right ids and values as three parallel lists.
                if (!Util.listIsEmpty(data.getIntegerArrayListExtra("values"))) {
                    mPresenter.voteActivity(data.getStringArrayListExtra("leftIds"),
                            data.getStringArrayListExtra("rightIds"),
                            data.getIntegerArrayListExtra("values"));
                }
            }
        }
    }

    /**
     * Called by EventBus for each posted PkShareEvent; the event's id is the share button that was
     * pressed and is used once the player's image has loaded.
     */
    public void onEvent(PkShareEvent event) {
        initPkShareLayout(event.getId(), event.getPlayerEntity());
    }

    private void showAlert() {
        // Not cancelable, so the only way to close it is the confirm button, whose null listener
        // just dismisses it.
        new AlertDialog.Builder(this)
                .setMessage(R.string.bt_vote_end_tomorrow)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.bt_confirm), null)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The vertical scroll offset is passed straight through, so the title bar's background
        // follows how far the page has scrolled.
        titleBar.setBgAlpha(y);
    }
}
