package com.welmerel.voice.di.component;

import com.welmerel.voice.di.module.AppModule;
import com.welmerel.voice.di.module.HttpModule;
import com.welmerel.voice.model.DataManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application-wide graph. Activity and fragment components take their DataManager from here.
 */
@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    DataManager getDataManager();

}
