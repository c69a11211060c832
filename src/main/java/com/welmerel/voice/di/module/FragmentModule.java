package com.welmerel.voice.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.welmerel.voice.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * The host activity, so the fragment must be attached when this is first asked for.
     */
    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return mFragment.getActivity();
    }
}
