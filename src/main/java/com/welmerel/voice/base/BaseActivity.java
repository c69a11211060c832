/*
 * Base for presenter-backed screens. onViewCreated calls the subclass's initInject, which is
 * expected to inject this activity through a fresh ActivityComponent, and then attaches the view.
 * onDestroy detaches it before the activity goes down.
 */
package com.welmerel.voice.base;

import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.di.component.ActivityComponent;
import com.welmerel.voice.di.component.DaggerActivityComponent;
import com.welmerel.voice.di.module.ActivityModule;

import javax.inject.Inject;

/**
 * MVP activity: the presenter is injected and attached before initEventAndData runs.
 */
public abstract class BaseActivity<T extends IPresenter> extends SimpleActivity implements IView {

    @Inject
    protected T mPresenter;

    /**
     * Each call builds a new component with its own ActivityScope, so call it once per injection.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(VoiceApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initInject();
        // If initInject leaves mPresenter null, this throws NullPointerException.
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    protected abstract void initInject();
}
