/*
 * Splash screen that switches to full screen, has the injected presenter start its countdown once
 * set up, and then reacts to the presenter's callback. When called back, it opens the welcome
 * screen or the home screen depending on login state, then closes itself.
 */
package com.welmerel.voice.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.IntentUtil;

/**
 * 类描述：Splash
 */

public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashContract.View
{


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_splash;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The window flags are applied before the base class's onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initEventAndData()
    {
        mPresenter.startCountDown();
    }

    @Override
    protected void initInject()
    {
        // Injection must fill mPresenter before initEventAndData calls startCountDown on it.
        getActivityComponent().inject(this);
    }

    @Override
    public void goToMainActivity() {
        if(!mPresenter.isLogin()) {
            IntentUtil.getInstance().gotoWelcomeActivity(this);
        } else {
            IntentUtil.getInstance().gotoHomeActivity(this);
        }
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
