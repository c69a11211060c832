/*
 * Base for presenter-backed fragments built on SimpleFragment. Unlike BaseActivity, it injects and
 * attaches before calling super.onViewCreated, and it detaches in onDestroyView. initInject
 * therefore runs again whenever the view is recreated, pairing each view with its own attach and
 * detach.
 */
package com.welmerel.voice.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.di.component.DaggerFragmentComponent;
import com.welmerel.voice.di.component.FragmentComponent;
import com.welmerel.voice.di.module.FragmentModule;

import javax.inject.Inject;

/**
 * MVP fragment: the presenter is injected and attached before SimpleFragment binds the views and
 * runs initEventAndData, and detached with the view.
 */
public abstract class BaseFragment<T extends IPresenter> extends SimpleFragment implements IView {

    @Inject
    protected T mPresenter;

    /**
     * Each call builds a new component. Its Activity binding comes from FragmentModule, which
     * needs the fragment to be attached.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(VoiceApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initInject();
        // If initInject leaves mPresenter null, this throws NullPointerException.
        mPresenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Detaching with the view clears the presenter's subscriptions before the views go away.
        mPresenter.detachView();
        super.onDestroyView();
    }

    protected abstract void initInject();
}
