/*
 * Shows one player's profile in an event: an image pager, a description, a hobby and a share card.
 * initEventAndData builds the title bar and pager, sizes the pager, then asks the presenter to
 * load. The presenter calls back setPlayerProfile, which fills the share card first and then the
 * rest of the page. The ids and the event name come from the launching intent's extras "id",
 * "userId" and "name". Share actions render layoutShare into a bitmap at click time, so they
 * capture whatever the card shows at that moment.
 */
package com.welmerel.voice.ui.activity.detail.profile;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.ui.adapter.PlayerProfileAdapter;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.ObservableScrollView;
import com.welmerel.voice.weight.popupwindow.SharePopupWindow;

/**
 * 选手资料页
 */

public class PlayerProfileActivity extends BaseActivity<PlayerProfilePresenter> implements IPlayerProfileContract.View,
        View.OnClickListener ,ObservableScrollView.ScrollViewListener{
    /**
     * Its scroll offset drives the title bar's background alpha through onScrollChanged.
     */
    @BindView(R.id.sv_layout)
    ObservableScrollView svLayout;

    @BindView(R.id.vp_imgs)
    ViewPager vpImgs;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.layout_hobby)
    LinearLayout layoutHobby;
    @BindView(R.id.tv_event_name)
    TextView tvEventName;

    @BindView(R.id.iv_share_img)
    ImageView ivShareImg;
    @BindView(R.id.tv_share_name)
    TextView tvShareName;
    @BindView(R.id.tv_share_group)
    TextView tvShareGroup;
    @BindView(R.id.iv_share_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.layout_share_head)
    FrameLayout layoutShareHead;
    @BindView(R.id.tv_share_event_name)
    TextView tvShareEventNameTop;
    @BindView(R.id.tv_share_hint)
    TextView tvShareHint;
    /**
     * The view that every share action renders into a bitmap.
     */
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;

    /**
     * Replaced by a new adapter each time setPlayerProfile runs.
     */
    private PlayerProfileAdapter mAdapter;

    /**
     * Created in initTitlebar. onScrollChanged uses it, so it must exist before the scroll
     * listener is registered.
     */
    private BtTitleBar titleBar;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player_profile;
    }

    /**
     * The title bar is built before the scroll listener is set, because onScrollChanged calls
     * titleBar. The load request starts only after the pager has been set up and sized.
     */
    @Override
    protected void initEventAndData() {
        initTitlebar();
        initViewPager();

        LinearLayout.LayoutParams layoutLp = (LinearLayout.LayoutParams) vpImgs.getLayoutParams();
        // The pager height is the screen width minus the lg_dp_px45 dimension on both sides. With
        // a 1080 px screen and a 60 px dimension it is 1080 - 120 = 960 px.
        layoutLp.height = ScreenUtil.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.lg_dp_px45) * 2;
        vpImgs.setLayoutParams(layoutLp);

        mPresenter.getPlayerProfile();
        svLayout.setScrollViewListener(this);
    }


    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, R.drawable.bt_icon_common_share_black);
        titleBar.setOnClickLeftListener(this);
        titleBar.setOnClickRightListener(this);

    }

    /**
     * setPadding takes pixels, so each side gets 40 px of padding. With clipToPadding off,
     * neighbouring pages draw into that padding. An offscreen limit of 2 keeps up to two pages on
     * each side of the current one alive.
     */
    private void initViewPager() {
        vpImgs.setClipToPadding(false);
        vpImgs.setPadding(40, 0, 40, 0);
        vpImgs.setOffscreenPageLimit(2);

    }

    /**
     * Handles the title bar's left and right buttons and the share targets. Each share case
     * renders layoutShare afresh instead of reusing an earlier bitmap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            case R.id.btn_right:
                // Opens the share popup anchored to the pager.
                SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
                sharePopupWindow.show(vpImgs);
                break;
            case R.id.btn_wechat:
                shareWeChatImage(Util.view2Bitmap(layoutShare), false);
                break;
            case R.id.btn_moments:
                shareWeChatImage(Util.view2Bitmap(layoutShare), true);
                break;
            case R.id.btn_qq:
                // The QQ, QQ zone and more cases first write the bitmap to a file. The name
                // includes the current time in milliseconds, so separate clicks produce distinct
                // file names. The two QQ cases differ only in the boolean passed.
                shareQQImage(Util.bitmapToFile(Util.view2Bitmap(layoutShare), "qq" + System.currentTimeMillis() + ".png").getPath(), true);
                break;
            case R.id.btn_qzone:
                shareQQImage(Util.bitmapToFile(Util.view2Bitmap(layoutShare), "qq" + System.currentTimeMillis() + ".png").getPath(), false);
                break;
            case R.id.btn_sina:
                shareWbImage(Util.view2Bitmap(layoutShare));
                break;
            case R.id.btn_more:
                IntentUtil.getInstance().gotoShareActivity(this,
                        Util.bitmapToFile(Util.view2Bitmap(layoutShare), "qq" + System.currentTimeMillis() + ".png"));
                break;
            default:
                break;
        }
    }

    @Override
    public String getActivityId() {
        // getStringExtra returns null when the extra is absent.
        return getIntent().getStringExtra("id");
    }

    @Override
    public String getUserId_2() {
        return getIntent().getStringExtra("userId");
    }

    @Override
    public void setPlayerProfile(PlayerEntity entity) {
        // The share layout is filled first. It loads getImages().get(0) when the list is not
        // empty.
        initShareLayout(entity);

        mAdapter = new PlayerProfileAdapter(this,
                entity.getName(),
                entity.getGroup(),
                entity.getImages());
        vpImgs.setAdapter(mAdapter);
        // The event name is the "name" extra formatted into bt_rank_name, the same text the share
        // card uses.
        tvEventName.setText(String.format(getString(R.string.bt_rank_name),
                getIntent().getStringExtra("name")));
        tvDes.setText(entity.getDescription());
        tvHobby.setText(entity.getHobby());
        // TextUtils.isEmpty treats null and "" alike, so the hobby row is hidden in both cases.
        layoutHobby.setVisibility(TextUtils.isEmpty(entity.getHobby()) ? View.GONE: View.VISIBLE);
    }


    /**
     * Sizes the share header the same way as the pager but with lg_dp_px30 margins, then fills in
     * the event name, player name, group, QR image and hint.
     */
    private void initShareLayout(PlayerEntity entity) {
        LinearLayout.LayoutParams shareLp = (LinearLayout.LayoutParams) layoutShareHead.getLayoutParams();
        shareLp.height = ScreenUtil.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.lg_dp_px30) * 2;
        layoutShareHead.setLayoutParams(shareLp);

        tvShareEventNameTop.setText(String.format(getString(R.string.bt_rank_name),
                getIntent().getStringExtra("name")));
        tvShareName.setText(entity.getName());
        tvShareGroup.setText(entity.getGroup());
        ivQrcode.setImageResource(R.drawable.bt_icon_qrcode_player_detail);
        tvShareHint.setText(getString(R.string.bt_share_player_hint));
        // getImages() must not be null here; an empty list leaves ivShareImg as it was.
        if (!entity.getImages().isEmpty()) {
            BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), entity.getImages().get(0), ivShareImg);
        }
    }

    /**
     * The vertical offset y goes to the title bar unchanged; BtTitleBar decides how it becomes an
     * alpha.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        titleBar.setBgAlpha(y);
    }
}
