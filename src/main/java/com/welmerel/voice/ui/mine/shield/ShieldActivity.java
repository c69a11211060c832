/*
 * Screen that lists blocked users and can block the user named by the "userId" intent extra. On
 * start it binds the adapter and asks the presenter for the first page. If "showPop" is set, it
 * also shows a reason popup. Submitting the popup stores the chosen reasons as a bitmask in
 * selectType, and the presenter reads it back through getValue when it calls the block API. On
 * success the cursor is cleared and the list reloads from the start.
 */
package com.welmerel.voice.ui.mine.shield;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.ui.adapter.ShieldAdapter;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ShieldActivity extends BaseActivity<ShieldPresenter> implements IShieldContract.View, View.OnClickListener, BtBaseAdapter.OnItemClickListener {
    @BindView(R.id.rv_list)
    BtRefreshView rvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * This list instance is shared with the adapter, so it is refilled in place and never
     * replaced.
     */
    private List<PersonEntity> mDatas;
    private ShieldAdapter mAdapter;
    /**
     * Stays null until a page arrives. The presenter treats a null cursor as the first load when
     * deciding whether to show the no-data state.
     */
    private Long mCursor;
    private BtTitleBar titleBar;
    private TextView tvTitle;
    @BindView(R.id.pop_because)
    RelativeLayout popBecause;//选择屏蔽的原因弹窗
    @BindView(R.id.pop_shield_cancle)
    TextView popShieldCancle; //弹窗屏蔽的取消
    @BindView(R.id.pop_shield_submit)
    TextView popShieldSubmit; //弹窗屏蔽的确定
    @BindView(R.id.check_kanta)
    CheckBox checkKanta;
    @BindView(R.id.check_kanwo)
    CheckBox checkKanwo;
    @BindView(R.id.check_sixin)
    CheckBox checkSixin;
    /**
     * Holds the reasons chosen in the popup: 1, 2 and 4 for the three check boxes.
     */
    private int selectType;

    public ShieldActivity() {
        mDatas = new ArrayList<>();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shield;
    }

    @Override
    protected void initEventAndData() {

        initTitlebar();
        mAdapter = new ShieldAdapter(mDatas);
        mAdapter.setOnClickListener(this);
        rvList.setAdapter(mAdapter);
        rvList.setOnRefreshListener(null);
        rvList.setOnItemClickListener(this);
        popShieldCancle.setOnClickListener(this);
        popShieldSubmit.setOnClickListener(this);
        // The reason popup is hidden unless the intent carries showPop=true.
        popBecause.setVisibility(getIntent().getBooleanExtra("showPop", false) ? View.VISIBLE : View.GONE);
        // Initial load, which runs with a null cursor.
        mPresenter.requestApi(true);
    }

    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.pop_shield_cancle:
                popBecause.setVisibility(View.GONE);
                break;
            case R.id.pop_shield_submit:
                popBecause.setVisibility(View.GONE);

                // Each box contributes its own bit. For example, checking kanta and sixin gives 1
                // | 0 | 4 = 5. With nothing checked the value is 0.
                int kanta = 0;
                int kanwo = 0;
                int sixin = 0;
                if (checkKanta.isChecked()) {
                    kanta = 1;
                }
                if (checkKanwo.isChecked()) {
                    kanwo = 2;
                }
                if (checkSixin.isChecked()) {
                    sixin = 4;
                }
                selectType = kanta | kanwo | sixin;

                // The stats label carries only the kanta and kanwo values, for example "id-1-0".
                // The sixin bit is not included.
                StatsManager.getInstance().statsApi("user/black/confirm", getUserIdExtra() + "-" + kanta + "-" + kanwo);
                // The presenter reads selectType through getValue, so it must be set before this
                // call.
                mPresenter.shieldUser();
                break;
        }
    }

    @Override
    public void showNoDataLayout() {
        // INVISIBLE hides the list but keeps its layout space.
        rvList.setVisibility(View.INVISIBLE);
    }


    @Override
    public Long getCursor() {
        return mCursor;
    }

    @Override
    public String getUserIdExtra() {
        return getIntent().getStringExtra("userId");
    }

    @Override
    public void setShieldList(CommonListEntity<PersonEntity> data) {
        tvEmpty.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);

        // Clearing and then adding keeps the adapter's list reference valid before
        // notifyDataSetChanged.
        mDatas.clear();
        mDatas.addAll(data.getList());

        mAdapter.notifyDataSetChanged();
        // The cursor is saved only after the list is shown, so the next request continues from
        // this page.
        mCursor = data.getCursor();
        setEndList();
    }

    @Override
    public void setEndList() {
        rvList.refreshComplete();
        rvList.loadEnd();
    }

    @Override
    public int getValue() {
        return selectType;
    }

    @Override
    public void successShield() {
        ToastUtil.show("拉黑成功");
        // Reloads from the first page so the list reflects the new shield.
        mCursor = null;
        mPresenter.requestApi(true);
    }

    @Override
    public void onItemClick(int viewId, View view, int position) {
        // Position indexes straight into mDatas, the same list the adapter displays.
        StatsManager.getInstance().statsApi("blacklist/user", mDatas.get(position).getId());
        IntentUtil.getInstance().gotoMineActivity(this, mDatas.get(position).getId());

    }
}
