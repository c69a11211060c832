/*
 * Declares the app-wide bindings: the application instance, the HTTP and preferences helpers
 * behind their interfaces, and a DataManager built from those two. Each binding is @Singleton, so
 * one instance is shared per singleton-scoped component.
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.http.IHttpHelper;
import com.welmerel.voice.http.RetrofitHelper;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.prefs.ImplPreferencesHelper;
import com.welmerel.voice.model.prefs.PreferencesHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    /**
     * Supplied by the caller; the module only hands it back and does not create it.
     */
    private final VoiceApplication application;

    public AppModule(VoiceApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    VoiceApplication provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    IHttpHelper provideHttpHelper(RetrofitHelper helper) {
        return helper;
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(ImplPreferencesHelper helper) {
        return helper;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(IHttpHelper httpHelper, PreferencesHelper preferencesHelper) {
        // Built from the two singleton helpers above, so every DataManager user shares the same
        // HTTP and preferences instances.
        return new DataManager(httpHelper, preferencesHelper);
    }

}
