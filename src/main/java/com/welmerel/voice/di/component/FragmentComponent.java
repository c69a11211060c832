/*
 * Declares the fragment-scoped injector that depends on AppComponent for shared objects and on
 * FragmentModule for the Activity. Its methods expose that Activity and fill the presenter of each
 * of eight fragment types.
 */
package com.welmerel.voice.di.component;

import android.app.Activity;

import com.welmerel.voice.di.module.FragmentModule;
import com.welmerel.voice.di.scope.FragmentScope;
import com.welmerel.voice.ui.main.home.care.CareFragment;
import com.welmerel.voice.ui.main.home.me.tab.TabFragment;
import com.welmerel.voice.ui.main.home.message.MessageFragment;
import com.welmerel.voice.ui.main.home.newsquare.NewSquareFragment;
import com.welmerel.voice.ui.main.release.doubleTab.DoublePicFragment;
import com.welmerel.voice.ui.main.release.singleTab.SinglePicFragment;
import com.welmerel.voice.ui.main.release.txtTab.TxtFragment;
import com.welmerel.voice.ui.mine.person.NewPersonFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Within one fragment-scoped component this yields the same Activity on each call.
     */
    Activity getActivity();

    /**
     * Overloads are matched by static type, so a new fragment class needs its own method here
     * before it can be injected.
     */
    void inject(NewSquareFragment instance);

    void inject(MessageFragment instance);

    void inject(TabFragment instance);

    void inject(DoublePicFragment instance);

    void inject(SinglePicFragment instance);

    void inject(TxtFragment instance);

    void inject(CareFragment instance);

    void inject(NewPersonFragment instance);

}
