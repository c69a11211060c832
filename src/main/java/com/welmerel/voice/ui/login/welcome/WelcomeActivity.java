package com.welmerel.voice.ui.login.welcome;

import android.view.View;

import butterknife.OnClick;

import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.IntentUtil;

/**
 * Landing screen of a logged-out user; it leads to the phone login. It is kept in the
 * application's activity list, so a finished login or registration closes it too.
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements IWelcomeContract.View {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initEventAndData() {
        VoiceApplication.getInstance().addActivity(this);
    }

    @OnClick(R.id.btn_phone_login)
    public void onViewClicked(View view) {
        IntentUtil.getInstance().gotoLoginActivity(this);
    }
}
