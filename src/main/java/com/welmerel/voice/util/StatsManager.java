/*
 * Sends statistics requests and ignores their responses. The only instance is created lazily by
 * getInstance, and its private constructor builds the Retrofit service once. Each statsApi call
 * builds the full endpoint, reads the current user id, and subscribes on the io scheduler.
 */
package com.welmerel.voice.util;

import com.welmerel.voice.Constants;
import com.welmerel.voice.http.StatsCommonSubscriber;
import com.welmerel.voice.http.api.StatsApis;
import com.welmerel.voice.model.prefs.ImplPreferencesHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Reports user actions: GET BASE_URL + "stats/" + path with the user id and a value. Failures are
 * ignored.
 */
public class StatsManager {

    private static StatsManager instance = null;

    private StatsApis mStatsApis;

    /**
     * The user id is read at each call, so a change of user shows up in later reports.
     */
    private ImplPreferencesHelper mPreferencesHelper = new ImplPreferencesHelper();

    public static StatsManager getInstance() {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager();
                }
            }
        }
        return instance;
    }

    private StatsManager() {
        // Every call passes a full url, so the base url here only satisfies the builder.
        mStatsApis = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(StatsApis.class);
    }

    public void statsApi(String path, String value) {
        // There is no observeOn, so the subscriber's callbacks run off the main thread.
        mStatsApis.statsApi(Constants.BASE_URL + "stats/" + path, mPreferencesHelper.getUserId(), value)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .subscribe(new StatsCommonSubscriber<Response<Void>>() {
                    // Left empty: the response is discarded and its HTTP status is never checked.
                    @Override
                    public void onNext(Response<Void> response) {
                    }
                });
    }
}
