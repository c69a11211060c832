/*
 * Account screen that shows the user's phone number partly masked and offers log out and change
 * phone buttons. On start it registers itself with SettingsUtils, wires its click listeners and
 * formats the number from the presenter. Log out goes through a confirmation dialog before the
 * presenter calls the server. On success the presenter calls gotoWelcomeActivity, which restarts
 * the task at the welcome screen. onDestroy removes this screen from SettingsUtils.
 */
package com.welmerel.voice.ui.mine.setting.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.SettingsUtils;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.DINFontTextView;

/**
 * 我的账号页面
 */

public class AccountActivity extends BaseActivity<AccountPresenter> implements IAccountContract.View, View.OnClickListener {

    private BtTitleBar titleBar;

    @BindView(R.id.tv_account_phone)
    DINFontTextView tvPhone;
    @BindView(R.id.btn_account_logout)
    TextView btnLogout;
    @BindView(R.id.bt_change_phone)
    TextView btnChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // removeAllActivity runs before this screen is added, so it cannot remove this screen.
        SettingsUtils.getInstance().removeAllActivity();
        SettingsUtils.getInstance().addActivity(AccountActivity.this);

        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);

        btnLogout.setOnClickListener(this);
        btnChange.setOnClickListener(this);

        LogUtil.d(mPresenter.getPhone());
        String tmpPhone = mPresenter.getPhone();
        // Numbers of 11 or more characters have indexes 3 to 6 replaced, e.g. 13812345678 shows as
        // 138****5678; shorter values are shown unchanged.
        if (tmpPhone.length() >= 11) {
            StringBuilder sb = new StringBuilder(tmpPhone);
            sb.replace(3, 7, "****");
            tvPhone.setText(sb.toString());
        } else {
            tvPhone.setText(mPresenter.getPhone());
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            case R.id.btn_account_logout:
                showAlert();
                break;
            case R.id.bt_change_phone:
                IntentUtil.getInstance().gotoTestOldActivity(this);
                break;
            default:
                break;
        }
    }

    private void showAlert() {
        // Cancel has no listener and only dismisses; confirm records the setting/logout stat and
        // asks the presenter to log out.
        new AlertDialog.Builder(this).setMessage(R.string.bt_logout_hint)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.bt_cancel), null)
                .setPositiveButton(getString(R.string.bt_confirm), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatsManager.getInstance().statsApi("setting/logout", null);
                        mPresenter.logout();
                    }
                }).show();
    }

    @Override
    public void gotoWelcomeActivity() {
        // NEW_TASK with CLEAR_TASK clears the current task, so back cannot return to this screen
        // or to the screens below it.
        IntentUtil.getInstance().gotoWelcomeActivity(this, Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SettingsUtils.getInstance().removeActivity(AccountActivity.this);
    }
}
