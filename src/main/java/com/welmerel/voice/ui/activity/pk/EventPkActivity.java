/*
 * Full-screen comparison screen that gets its players from a JSON "params" extra or, when that
 * list is empty, from the presenter's getPkUserList request, which calls back into getPlayerList.
 * Both paths apply the same rule: with fewer than two players it shows a toast and closes,
 * otherwise it shows the one-time guide and hands the players to the PkLayout. Share buttons post
 * a PkShareEvent on the default EventBus, and layout moves restyle the two corner buttons. Leaving
 * through back returns the layout's left ids, right ids and values as RESULT_OK.
 */
package com.welmerel.voice.ui.activity.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.model.event.PkShareEvent;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.PkLayout;
import com.welmerel.voice.weight.popupwindow.SharePopupWindow;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EventPkActivity extends BaseActivity<EventPkPresenter> implements IEventPkContract.View, View.OnClickListener, PkLayout.OnCloseListener, PkLayout.OnMoveListener {


    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.btn_right)
    ImageView btnRight;
    @BindView(R.id.layout_pk)
    PkLayout layoutPk;
    @BindView(R.id.layout_pk_guide)
    RelativeLayout layoutPkGuide;
    @BindView(R.id.btn_complete)
    ImageView btnComplete;

    private SharePopupWindow mPopupWindow;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The full-screen flags are applied before the base class's onCreate runs its setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pk;
    }

    @Override
    protected void initEventAndData() {

        mPopupWindow = new SharePopupWindow(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        layoutPkGuide.setOnClickListener(this);
        btnComplete.setOnClickListener(this);

        // Gson builds the list from the "params" JSON extra; an empty result means the players
        // must be fetched, and that path continues in getPlayerList.
        List<PlayerEntity> datas = new Gson().fromJson(getIntent().getStringExtra("params"), new TypeToken<List<PlayerEntity>>(){}.getType());
        if (Util.listIsEmpty(datas)) {
            mPresenter.getPkUserList();
        } else if (datas.size() < 2) {
            ToastUtil.show(getString(R.string.bt_player_lack));
            finish();
        } else {
            showGuide();
            layoutPk.setPlayerDatas(datas);
        }
        layoutPk.setOnCloseListener(this);
        layoutPk.setOnMoveListener(this);

    }

    private void showGuide() {
        // The guide appears at most once, because the shown flag is stored through the presenter
        // as soon as the guide becomes visible.
        if (!mPresenter.isPkGuideShowed()) {
            layoutPkGuide.setVisibility(View.VISIBLE);
            mPresenter.setPkGuideShowed(true);
        }
    }

    @Override
    public String getActivityId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    public void getPlayerList(List<PlayerEntity> datas) {
        // Same rule as the intent path in initEventAndData: fewer than two players closes the
        // screen, otherwise the guide and layout are set up.
        if (datas.size() < 2) {
            ToastUtil.show(getString(R.string.bt_player_lack));
            finish();
        } else {
            showGuide();
            layoutPk.setPlayerDatas(datas);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                layoutPkGuide.setVisibility(View.GONE);
                break;
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btn_moments:
                // Each share button posts its own view id with the layout's current player info,
                // so subscribers can tell the targets apart.
                EventBus.getDefault().post(new PkShareEvent(R.id.btn_moments, layoutPk.getPlayerInfo()));
                break;
            case R.id.btn_more:
                EventBus.getDefault().post(new PkShareEvent(R.id.btn_more, layoutPk.getPlayerInfo()));
                break;
            case R.id.btn_qq:
                EventBus.getDefault().post(new PkShareEvent(R.id.btn_qq, layoutPk.getPlayerInfo()));
                break;
            case R.id.btn_qzone:
                EventBus.getDefault().post(new PkShareEvent(R.id.btn_qzone, layoutPk.getPlayerInfo()));
                break;
            case R.id.btn_right:
                mPopupWindow.show(layoutPk);
                break;
            case R.id.btn_sina:
                EventBus.getDefault().post(new PkShareEvent(R.id.btn_sina, layoutPk.getPlayerInfo()));
                break;
            case R.id.btn_wechat:
                EventBus.getDefault().post(new PkShareEvent(R.id.btn_wechat, layoutPk.getPlayerInfo()));
                break;
            default:
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing on stop keeps the popup from staying attached to a window that is no longer
        // visible.
        mPopupWindow.dismiss();
    }

    @Override
    public void onLayoutClose() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The left button, the layout close callback and the back key all pass through here, so
        // each of these exits hands the caller the layout's current left ids, right ids and
        // values.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("leftIds", layoutPk.getLeftIds());
        intent.putStringArrayListExtra("rightIds", layoutPk.getRightIds());
        intent.putIntegerArrayListExtra("values", layoutPk.getValues());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onLayoutMove(float scale, boolean isLeft) {
        if (isLeft) {
            // Example: on a left move, scale 0.05 leaves the left button unselected at alpha 0.95,
            // while 0.6 selects it at alpha 0.6.
            if (scale < 0.1) {
                btnLeft.setSelected(false);
                btnLeft.setAlpha(1 - scale);
            } else {
                btnLeft.setSelected(true);
                btnLeft.setAlpha(scale);
            }
            // The right button is hidden while scale is 0.01 or less, such as 0.005, and otherwise
            // fades with the scale.
            btnRight.setVisibility(scale > 0.01 ? View.VISIBLE : View.INVISIBLE);
            btnRight.setSelected(true);
            btnRight.setAlpha(scale);
        } else {
            // A right move leaves the left button as it is and only unselects and fades the right
            // one.
            btnRight.setVisibility(scale > 0.01 ? View.VISIBLE : View.INVISIBLE);
            btnRight.setSelected(false);
            btnRight.setAlpha(scale);
        }

    }

}
