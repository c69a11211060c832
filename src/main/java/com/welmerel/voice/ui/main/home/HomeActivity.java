/*
 * Hosts the main tabbed screen: four tab buttons switch among four fragments held in one
 * container, and the publish button opens a separate screen instead. On setup it registers push
 * aliases from the user id, shows the unread red point, asks the presenter to load data and
 * selects the Square tab. Until onDestroy it listens on EventBus for red-point, foreground and
 * re-login events. The presenter calls back through the view methods to show the daily
 * recommendation popup, the user-terms panel and the unread state. The daily reminder flags are
 * read and saved through the presenter.
 */
package com.welmerel.voice.ui.main.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.DailyRemindEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.model.event.MessageEvent;
import com.welmerel.voice.model.event.NeedLoginEvent;
import com.welmerel.voice.model.event.RefreshUnreadEvent;
import com.welmerel.voice.ui.main.home.care.CareFragment;
import com.welmerel.voice.ui.main.home.message.MessageFragment;
import com.welmerel.voice.ui.main.home.newsquare.NewSquareFragment;
import com.welmerel.voice.ui.mine.person.NewPersonFragment;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.popupwindow.DailyPopupWindow;
import com.tencent.mm.opensdk.utils.Log;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;

public class HomeActivity extends BaseActivity<HomePresenter> implements IHomeContract.View, View.OnClickListener{

    @BindView(R.id.discover_tab_btn)
    TextView discoverBtn;
    @BindView(R.id.square_tab_btn)
    TextView squareBtn;
    @BindView(R.id.publish_tab_btn)
    TextView publishBtn;
    @BindView(R.id.message_tab_btn)
    TextView messageBtn;
    @BindView(R.id.me_tab_btn)
    TextView meBtn;
    @BindView(R.id.tv_tab_red_point)
    TextView tabRedPoint;
    //用户条款
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.popup_convention)
    RelativeLayout layoutConvention;
    private int currentFragment = 0;
    /**
     * Kept so that repeated NeedLoginEvents check the existing dialog instead of stacking new
     * ones.
     */
    private AlertDialog mDialog;
    /**
     * JSON of the last non-empty daily vote list passed to setVoteDaily.
     */
    private String mDailyVoteListStr;
    /**
     * Created in initEventAndData. It is used by setVoteDaily, checkDailyRemind and the
     * btn_complete click.
     */
    private DailyPopupWindow mDailyPopupWindow;
    /**
     * Set by the presenter through initUserFollowingCount; showRecommendPersonList compares it
     * with zero.
     */
    private int mUserFollowingCount;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.bt_a1));
        LogUtil.d(mPresenter.getUserId()+"voice");
        Log.d("dev","voice" + mPresenter.getUserId());
        // Both push services get the same alias, "voice" followed by the user id, so a push sent
        // to that alias reaches this user. For JPush, the 1 is the sequence number echoed back in
        // its callback.
        JPushInterface.setAlias(this,1,"voice" + mPresenter.getUserId());
        MiPushClient.setAlias(this,"voice" + mPresenter.getUserId(),null);
        tvSubmit.setOnClickListener(this);
        layoutConvention.setOnClickListener(this);

        // The red point reflects stored unread state before any data request is made.
        initUnread();
        mPresenter.requestApi();

        mDailyPopupWindow = new DailyPopupWindow(this);
        // configSubviews ends by selecting Square, which creates and shows the first fragment.
        configSubviews();
        // Registered last, and paired with the unregister in onDestroy so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // alive is called on every resume, and also when an ENTER_FORE_GROUND message arrives.
        mPresenter.alive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // btn_complete is not bound in this activity; when that click reaches this listener, it
        // closes the daily popup.
        switch (view.getId()){
            case R.id.discover_tab_btn:
                switchToTab(MainTabEnum.Discover);
                break;
            case R.id.square_tab_btn:
                switchToTab(MainTabEnum.Square);
                break;
            case R.id.publish_tab_btn:
                switchToTab(MainTabEnum.Publish);
                break;
            case R.id.message_tab_btn:
                switchToTab(MainTabEnum.Message);
                break;
            case R.id.me_tab_btn:
                switchToTab(MainTabEnum.Me);
                break;
            case R.id.tv_submit:
                // The panel is hidden at once, and the read state is recorded through the
                // presenter.
                layoutConvention.setVisibility(View.GONE);
                mPresenter.setConventionRead();
                break;
            case R.id.btn_complete:
                mDailyPopupWindow.dismiss();
                break;
        }
    }

    private void configSubviews() {
        discoverBtn.setOnClickListener(this);
        squareBtn.setOnClickListener(this);
        publishBtn.setOnClickListener(this);
        messageBtn.setOnClickListener(this);
        meBtn.setOnClickListener(this);
        switchToTab(MainTabEnum.Square);
    }

    /*
        首页切换TAB
     */
    private void switchToTab(MainTabEnum type) {
        switch (type) {
            case Square:
                // Tapping Square while it is already selected posts HOME_REFRESH. The check must
                // run before setSelected(true), or it would always be true.
                if(squareBtn.isSelected()) {
                    // 发送广播刷新
                    EventBus.getDefault().post(new MessageEvent("com.welmerel.voice.broadcast.HOME_REFRESH"));
                }
                // Each tab reports its own path to StatsManager before the switch.
                StatsManager.getInstance().statsApi("tab/home",null);

                squareBtn.setSelected(true);
                discoverBtn.setSelected(false);
                messageBtn.setSelected(false);
                meBtn.setSelected(false);
                showSquare();
                break;
            case Discover:
                StatsManager.getInstance().statsApi("tab/discover",null);

                squareBtn.setSelected(false);
                discoverBtn.setSelected(true);
                messageBtn.setSelected(false);
                meBtn.setSelected(false);
                showDiscover();
                break;
            case Publish:
                StatsManager.getInstance().statsApi("tab/publish",null);


                // Publish starts another activity and leaves the tab selection and the shown
                // fragment unchanged.
                IntentUtil.getInstance().gotoPublisActivity(this);
                break;
            case Message:
                StatsManager.getInstance().statsApi("tab/message", null);


                squareBtn.setSelected(false);
                discoverBtn.setSelected(false);
                messageBtn.setSelected(true);
                meBtn.setSelected(false);
                showMessage();
                break;
            case Me:
                StatsManager.getInstance().statsApi("tab/me", null);

                squareBtn.setSelected(false);
                discoverBtn.setSelected(false);
                messageBtn.setSelected(false);
                meBtn.setSelected(true);
                showMe();
                break;
            default:
                break;
        }
    }

    /*
        各TAB选中，显示不同的page
     */
    private Fragment createMainPageFragment(MainTabEnum index) {
        // Called only when no fragment carries the tab's tag yet. Publish and any other value fall
        // back to a new NewSquareFragment.
        Fragment fragment;
        switch (index) {
            case Square:
                fragment = new NewSquareFragment();
                break;
            case Discover:
                fragment = new CareFragment();
                break;
            case Message:
                fragment = new MessageFragment();
                break;
            case Me:
                fragment = new NewPersonFragment();
                break;
            default:
                fragment = new NewSquareFragment();
                break;
        }

        return fragment;
    }

    /**
     * Square Tab Selected
     */
    private void showSquare() {
        // All four tabs go through one transaction, so the show and the three hides commit
        // together and only the chosen fragment stays visible.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        show(supportFragmentManager, transaction, MainTabEnum.Square);
        dismiss(supportFragmentManager, transaction, MainTabEnum.Discover);
        dismiss(supportFragmentManager, transaction, MainTabEnum.Message);
        dismiss(supportFragmentManager, transaction, MainTabEnum.Me);
        transaction.commit();
    }

    /**
     * Discover Tab Selected
     */
    private void showDiscover() {
        handleSquare();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        dismiss(supportFragmentManager, transaction, MainTabEnum.Square);
        show(supportFragmentManager, transaction, MainTabEnum.Discover);
        dismiss(supportFragmentManager, transaction, MainTabEnum.Message);
        dismiss(supportFragmentManager, transaction, MainTabEnum.Me);
        transaction.commit();
    }

    /**
     * Message Tab Selected
     */
    private void showMessage() {
        handleSquare();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        dismiss(supportFragmentManager, transaction, MainTabEnum.Square);
        dismiss(supportFragmentManager, transaction, MainTabEnum.Discover);
        show(supportFragmentManager, transaction, MainTabEnum.Message);
        dismiss(supportFragmentManager, transaction, MainTabEnum.Me);
        transaction.commit();
    }

    /**
     * Me Tab Selected
     */
    private void showMe() {
        handleSquare();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        dismiss(supportFragmentManager, transaction, MainTabEnum.Square);
        dismiss(supportFragmentManager, transaction, MainTabEnum.Discover);
        dismiss(supportFragmentManager, transaction, MainTabEnum.Message);
        show(supportFragmentManager, transaction, MainTabEnum.Me);
        transaction.commit();
    }

    /**
     * show在不同的tab
     *
     * @param supportFragmentManager
     * @param transaction
     * @param mIndex
     */
    public void show(FragmentManager supportFragmentManager, FragmentTransaction transaction, MainTabEnum mIndex) {
        // The enum name is the fragment tag; for example, Square's fragment is tagged "Square". A
        // fragment found under that tag is reused, so each tab is added at most once.
        Fragment fragment = supportFragmentManager.findFragmentByTag(mIndex.name());
        if (null == fragment) {
            fragment = createMainPageFragment(mIndex);
            transaction.add(R.id.main_container, fragment, mIndex.name());
        }
        // Shown whether it was just added or found hidden from an earlier switch.
        transaction.show(fragment);
    }

    /**
     * dismiss在不同的tab跳转
     *
     * @param supportFragmentManager
     * @param transaction
     * @param mIndex
     */
    public void dismiss(FragmentManager supportFragmentManager, FragmentTransaction transaction, MainTabEnum mIndex) {
        Fragment fragment = supportFragmentManager.findFragmentByTag(mIndex.name());
        // A tab that was never opened has no fragment yet, so there is nothing to hide.
        if (null != fragment) {
            transaction.hide(fragment);
        }
    }

    /*
        广播接收
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        // REFRESH_RED_POINT rereads the unread state, and ENTER_FORE_GROUND calls alive as
        // onResume does. Any other message, including the HOME_REFRESH this class posts, is
        // ignored here.
        if (event.getMessage().equals("com.welmerel.voice.broadcast.REFRESH_RED_POINT")) {
            initUnread();
        } else if (event.getMessage().equals("com.welmerel.voice.broadcast.ENTER_FORE_GROUND")) {
            mPresenter.alive();
        }
    }

    private void handleSquare() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.findFragmentByTag(MainTabEnum.Square.name());
    }


    /*
        EventBus 广播接收
     */
    public void onEvent(RefreshUnreadEvent event) {
        // Another route to the same red-point refresh that REFRESH_RED_POINT triggers.
        initUnread();
    }

    /*
        需要重新登录
     */
    public void onEvent(NeedLoginEvent event) {
        // A new dialog is built only when none is showing, so a burst of NeedLoginEvents produces
        // a single non-cancelable prompt.
        if (mDialog == null || !mDialog.isShowing()){
            mDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.bt_need_login)
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //QQ注销
                            logoutQQ();
                            mPresenter.logout();
                            // NEW_TASK together with CLEAR_TASK empties the task, so Back cannot
                            // return to the logged-out home screen.
                            IntentUtil.getInstance().gotoWelcomeActivity(HomeActivity.this, Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    })
                    .show();
        }
    }

    /*
        PopupWindow 是否提示该每日推荐人
     */
    private boolean checkDailyRemind(){
        // Builds a date key by joining year, month and day without padding. When it differs from
        // the saved key, both half-day flags are reset, and the entity is always saved. It returns
        // the flag for the current half-day: hours 0–11 read showAM and hours 12–23 read showPM.
        // For example, at hour 15 it returns isShowPM, which is true only if setVoteDaily has
        // marked the afternoon since the key last changed.
        DailyRemindEntity entity = mPresenter.getDailyRemind();
        Calendar c = Calendar.getInstance();
        int year  = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1–12.
        int month = c.get(Calendar.MONTH) + 1;
        int day   = c.get(Calendar.DAY_OF_MONTH);
        int hour  = c.get(Calendar.HOUR_OF_DAY);

        mDailyPopupWindow.setTimeText(year, month, day);

        //如果日期发生了变化 重置上下午变化
        String date = String.valueOf(year + "" + month + "" + day);
        if (!date.equals(entity.getDate())){
            entity.setDate(date);
            entity.setShowAM(false);
            entity.setShowPM(false);
        }
        mPresenter.setDailyRemind(entity);
        return (hour < 12)?entity.isShowAM():entity.isShowPM();
    }

    /*
        刷新底部消息Red Point
     */
    @Override
    public void initUnread(){
        // GONE removes the dot from the layout rather than just hiding it.
        tabRedPoint.setVisibility(mPresenter.hasUnreadMessage() ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化用户关注信息
     */
    @Override
    public void initUserFollowingCount(int followingCount){
        mUserFollowingCount = followingCount;

    }

    /**
     * 设置每日推荐
     *
     * @param datas
     */
    @Override
    public void setVoteDaily(List<VoteEntity> datas) {
        // For an empty list, the popup is not shown and the reminder flags stay unchanged.
        if (!Util.listIsEmpty(datas)){
            mDailyVoteListStr = new Gson().toJson(datas);
            mDailyPopupWindow.show(squareBtn);
            DailyRemindEntity entity = mPresenter.getDailyRemind();
            int hour  = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // This uses the same hour < 12 split as checkDailyRemind, so the flag set here is the
            // one checkDailyRemind reads for the same half-day.
            if (hour < 12){
                entity.setShowAM(true);
            } else {
                entity.setShowPM(true);
            }
            mPresenter.setDailyRemind(entity);
        }
    }

    /**
     * 展示推荐人
     */
    @Override
    public void showRecommendPersonList() {
        if (mUserFollowingCount != 0 && !checkDailyRemind()){

        }
    }

    @Override
    public void showConvention() {
        // The panel stays visible until tv_submit is tapped.
        layoutConvention.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Instead of finishing, it launches the home screen, so the app moves to the background
        // and this activity and its fragments stay alive.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }
}
