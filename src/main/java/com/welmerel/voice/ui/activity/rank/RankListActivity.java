/*
 * Shows a ranking parsed from the JSON "params" extra in a scrolling list whose header carries the
 * title, the time span and the user's own row. A second list holds another header plus the top
 * three, and most share buttons capture that list as an image. Bar widths come from
 * getFirstValueWidthScale, which spreads the first entry's value across the free row width.
 * getMyRank is requested last, and the user's row depends on setMyRank storing rank and value
 * before setPlayerEntity reads them.
 */
package com.welmerel.voice.ui.activity.rank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.model.entity.RankEntity;
import com.welmerel.voice.ui.adapter.RankAdapter;
import com.welmerel.voice.ui.adapter.RankShareAdapter;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.PixelUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.popupwindow.SharePopupWindow;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity<RankListPresenter> implements IRankListContract.View, View.OnClickListener, BtBaseAdapter.OnItemClickListener, BtRefreshView.OnRvScrollListener {

    @BindView(R.id.rv_rank)
    BtRefreshView rvRank;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.lv_share_rank)
    ListView lvShareRank;

    /**
     * Built in code rather than bound; its side buttons send clicks to onClick, and its background
     * alpha follows scrolling.
     */
    private BtTitleBar titleBar;

    /**
     * Backs the ranking adapter; its first entry sets the bar scale, so it must not be empty when
     * getFirstValueWidthScale runs.
     */
    private List<PlayerEntity> mDatas = new ArrayList<>();
    private RankAdapter mAdapter;
    private RankShareAdapter mShareAdapter;
    private TextView tvName;
    private TextView tvTime;
    private LinearLayout layoutRank;
    private LinearLayout layoutValue;
    private TextView tvRank;
    private TextView tvUserName;
    private TextView tvValue;
    private ImageView ivAvatar;
    private View viewLine;
    /**
     * Rank and value cached by setMyRank so that setPlayerEntity can fill the user's row with
     * them.
     */
    private int mValue;
    private int mRank;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_list;
    }

    @Override
    protected void initEventAndData() {
        initTitlebar();
        // 用于获取statusbar的高度设置间距
        View headerView = View.inflate(this, R.layout.layout_rank_list_header, null);
        ImageView ivImg = (ImageView) headerView.findViewById(R.id.iv_rank_top);
        StatusBarUtil.setTranslucentForImageView(this, ivImg);
        // The title bar is moved below the status bar because the header image is drawn into the
        // translucent status area.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutTitle.getLayoutParams();
        params.topMargin = ScreenUtil.getStatusBarHeight(this);
        layoutTitle.setLayoutParams(params);

        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        tvName.setPadding(0, ScreenUtil.getStatusBarHeight(this) * 2, 0, 0);
        tvTime = (TextView) headerView.findViewById(R.id.tv_time);
        layoutRank = (LinearLayout) headerView.findViewById(R.id.layout_rank);
        layoutValue = (LinearLayout) headerView.findViewById(R.id.layout_value);
        tvRank = (TextView) headerView.findViewById(R.id.tv_rank);
        tvUserName = (TextView) headerView.findViewById(R.id.tv_user_name);
        tvValue = (TextView) headerView.findViewById(R.id.tv_value);
        ivAvatar = (ImageView) headerView.findViewById(R.id.iv_avatar);
        viewLine = headerView.findViewById(R.id.view_line);

        tvName.setText(String.format(getString(R.string.bt_rank_name), getIntent().getStringExtra("name")));
        // Titles longer than 13 characters after trimming, such as a 14-character one, switch to
        // the lg_sp_px72 size converted from pixels to sp.
        if (tvName.getText().toString().trim().length() > 13) {
            tvName.setTextSize(PixelUtil.px2sp(getResources().getDimension(R.dimen.lg_sp_px72)));
        }
        // The endTime extra is multiplied by 1000, so it is read as seconds; a missing one
        // defaults to 0.
        tvTime.setText(String.format(getString(R.string.bt_rank_time_underway), Util.Date2StringNoTimePoint(System.currentTimeMillis()),
                Util.Date2StringNoTimePoint(getIntent().getLongExtra("endTime", 0) * 1000)));
        // 数据
        List<PlayerEntity> datas
                = new Gson().fromJson(getIntent().getStringExtra("params"), new TypeToken<List<PlayerEntity>>() {
        }.getType());
        // The parsed list must be present and non-empty, because addAll needs a list and both
        // adapters measure mDatas' first entry.
        mDatas.addAll(datas);
        // The scale measures mDatas' first entry, so the list must be filled before this line; the
        // share layout set up next also copies from it.
        mAdapter = new RankAdapter(mDatas, getFirstValueWidthScale());
        // 分享布局初始化
        initShareLayout();

        rvRank.setAdapter(mAdapter);
        rvRank.addHeaderView(headerView);
        rvRank.addFooterView(View.inflate(this, R.layout.layout_rank_list_footer, null));
        // Refresh and load listeners are set to null; the whole ranking comes from the intent.
        rvRank.setOnRefreshListener(null);
        rvRank.setOnLoadListener(null);
        rvRank.setOnItemClickListener(this);
        rvRank.setOnScrollListener(this);

        // Requested last, once the header views that its callbacks fill have been found.
        mPresenter.getMyRank();
    }

    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, R.drawable.bt_icon_common_share_black);
        titleBar.setOnClickLeftListener(this);
        titleBar.setOnClickRightListener(this);
    }

    /**
     * 分享布局初始化
     */
    private void initShareLayout() {
        // A second header is inflated because the first one already belongs to rvRank, and a view
        // can have only one parent.
        View headerView = View.inflate(this, R.layout.layout_rank_list_header, null);
        TextView tvName = (TextView) headerView.findViewById(R.id.tv_name);
        TextView tvTime = (TextView) headerView.findViewById(R.id.tv_time);
        tvName.setText(String.format(getString(R.string.bt_rank_name), getIntent().getStringExtra("name")));
        if (tvName.getText().toString().trim().length() > 13) {
            tvName.setTextSize(PixelUtil.px2sp(getResources().getDimension(R.dimen.lg_sp_px72)));
        }
        tvTime.setText(String.format(getString(R.string.bt_rank_time_underway), Util.Date2StringNoTimePoint(System.currentTimeMillis()),
                Util.Date2StringNoTimePoint(getIntent().getLongExtra("endTime", 0) * 1000)));

        List<PlayerEntity> datas = new ArrayList<>();
        // Only the top three go into the share list: five entries keep the first three, and two
        // entries keep both.
        if (mDatas.size() > 3) {
            datas.addAll(mDatas.subList(0, 3));
        } else {
            datas.addAll(mDatas);
        }
        mShareAdapter = new RankShareAdapter(this, datas, getFirstValueWidthScale());

        lvShareRank.addHeaderView(headerView);
        lvShareRank.addFooterView(View.inflate(this, R.layout.layout_rank_list_share_footer, null));
        lvShareRank.setAdapter(mShareAdapter);
    }

    /**
     * 计算第一名长度占总长度scale
     * @return scale
     */
    private float getFirstValueWidthScale() {
        // An item row is inflated and filled with the first entry so that its left part can be
        // measured without a parent.
        View view = View.inflate(this, R.layout.item_rank_list, null);

        TextView tvRank = (TextView) view.findViewById(R.id.tv_rank);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        LinearLayout layoutLeft = (LinearLayout) view.findViewById(R.id.layout_left);

        tvName.setText(mDatas.get(0).getName());
        tvValue.setText(String.valueOf(mDatas.get(0).getValue()));
        tvRank.setText(String.valueOf(1));

        // UNSPECIFIED specs let the left part take its natural width.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layoutLeft.measure(width, height);
        // The free width for the bar is the screen width minus two lg_dp_px45 margins and the left
        // part; for example, 1080 - 2 x 45 - 300 = 690.
        int w1 = ScreenUtil.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.lg_dp_px45)*2 - layoutLeft.getMeasuredWidth();
        LogUtil.d("w1:" + w1 + ",w2:" + layoutLeft.getMeasuredWidth());

        // The scale is value per pixel: a first value of 1380 over 690 px gives 2.0, so the top
        // bar fills the free width and a value of 690 maps to 345 px.
        float mScale = (float) (mDatas.get(0).getValue()) / w1;

        return mScale;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_moments:
                // Moments and WeChat both screenshot lvShareRank and differ only in the boolean
                // passed to shareWeChatImage.
                shareWeChatImage(Util.getRecyclerViewScreenshot(lvShareRank), true);
                break;
            case R.id.btn_more:
                // The more option renders layoutShare to a bitmap and saves it as a timestamped
                // PNG before opening the share activity.
                IntentUtil.getInstance().gotoShareActivity(this, Util.bitmapToFile(Util.view2Bitmap(layoutShare), "qq" + System.currentTimeMillis() + ".png"));
                break;
            case R.id.btn_qq:
                // QQ and Qzone both save the same kind of screenshot and differ only in the
                // boolean passed to shareQQImage.
                shareQQImage(Util.bitmapToFile(Util.getRecyclerViewScreenshot(lvShareRank), "qq" + System.currentTimeMillis() + ".png").getPath(), true);
                break;
            case R.id.btn_qzone:
                shareQQImage(Util.bitmapToFile(Util.getRecyclerViewScreenshot(lvShareRank), "qq" + System.currentTimeMillis() + ".png").getPath(), false);
                break;
            case R.id.btn_right:
                // A new popup is built on each press and anchored to the ranking list.
                SharePopupWindow popupWindow = new SharePopupWindow(this);
                popupWindow.show(rvRank);
                break;
            case R.id.btn_sina:
                shareWbImage(Util.getRecyclerViewScreenshot(lvShareRank));
                break;
            case R.id.btn_wechat:
                shareWeChatImage(Util.getRecyclerViewScreenshot(lvShareRank), false);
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
    public void setMyRank(RankEntity entity) {
        // Rank and value are only cached here; setPlayerEntity displays them, so it has to be
        // called after this.
        mValue = entity.getValue();
        mRank = entity.getRank();
        changeRankColorAndSize(mRank);
    }

    @Override
    public void setPlayerEntity(PlayerEntity entity) {
        // The minimum bar width fits three digits plus two lg_dp_px45 margins, so a short value
        // still has room for its digits.
        int minWidth = (int) (tvValue.getPaint().measureText("123") + getResources().getDimension(R.dimen.lg_dp_px45) * 2);

        tvRank.setText(String.valueOf(mRank));
        tvValue.setText(String.valueOf(mValue));
        tvUserName.setText(entity.getName());
        // The avatar is the first image, so the entity's image list must not be empty.
        BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), entity.getImages().get(0), ivAvatar);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutValue.getLayoutParams();
        // The width reuses the top entry's scale, measured again: with a scale of 2.0, a value of
        // 100 gives 50 px, which is then raised to minWidth if it is smaller.
        layoutParams.width = (int) (mValue / getFirstValueWidthScale());
        if (layoutParams.width < minWidth) {
            layoutParams.width = minWidth;
        }
        layoutValue.setLayoutParams(layoutParams);
        // The line and the rank layout are shown only once the row has been filled.
        viewLine.setVisibility(View.VISIBLE);
        layoutRank.setVisibility(View.VISIBLE);
    }

    /**
     * 在部分条件下，改变排名颜色和大小
     */
    private void changeRankColorAndSize(int rank) {
        // 排名颜色改变
        if (rank == 1) {
            // Ranks 1 to 3 get their own colors; any other rank, including 0 or a negative one,
            // uses the shared color.
            tvRank.setTextColor(mContext.getResources().getColor(R.color.bt_rank_one));
        } else if (rank == 2) {
            tvRank.setTextColor(mContext.getResources().getColor(R.color.bt_rank_two));
        } else if (rank == 3) {
            tvRank.setTextColor(mContext.getResources().getColor(R.color.bt_rank_three));
        } else {
            tvRank.setTextColor(mContext.getResources().getColor(R.color.bt_rank_other));
        }

        // Ranks with fewer digits get larger text: rank 7 uses lg_dp_px160, rank 42 uses
        // lg_dp_px100 and rank 150 uses lg_dp_px60.
        if (rank < 10) {
            tvRank.setTextSize(PixelUtil.px2sp(mContext.getResources().getDimension(R.dimen.lg_dp_px160)));
        } else if (rank < 100) {
            tvRank.setTextSize(PixelUtil.px2sp(mContext.getResources().getDimension(R.dimen.lg_dp_px100)));
        } else {
            tvRank.setTextSize(PixelUtil.px2sp(mContext.getResources().getDimension(R.dimen.lg_dp_px60)));
        }
    }

    @Override
    public void onItemClick(int viewId, View view, int position) {
        // 跳转详情页
        IntentUtil.getInstance().gotoPlayerProfileActivity(this, getActivityId(), mDatas.get(position).getId(), getIntent().getStringExtra("name"));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The vertical delta of this scroll step is what sets the title bar alpha.
        titleBar.setBgAlpha(dy);
    }
}
