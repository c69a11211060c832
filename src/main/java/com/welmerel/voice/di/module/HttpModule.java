/*
 * Dagger module that builds the single Retrofit client and the eight API services made from it.
 * The client's interceptor keeps the server session in the PreferencesHelper as cookie strings.
 * Before each request it sends the stored name=value pairs in one Cookie header. After each reply
 * it merges any Set-Cookie values into the store. Replies are parsed with Gson, and calls are
 * exposed as RxJava 2 types.
 */
package com.welmerel.voice.di.module;

import com.welmerel.voice.Constants;
import com.welmerel.voice.di.qualifier.HttpUrl;
import com.welmerel.voice.http.api.ActivityApis;
import com.welmerel.voice.http.api.CommonApis;
import com.welmerel.voice.http.api.LoginApis;
import com.welmerel.voice.http.api.MessageApis;
import com.welmerel.voice.http.api.RelationApis;
import com.welmerel.voice.http.api.TopicApis;
import com.welmerel.voice.http.api.UserApis;
import com.welmerel.voice.http.api.VoiceApis;
import com.welmerel.voice.model.prefs.PreferencesHelper;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    /**
     * The session lives in cookies: every Set-Cookie of a reply replaces the stored cookie of the
     * same name, and the stored cookies go out with each request.
     */
    @Singleton
    @Provides
    @HttpUrl
    Retrofit provideRetrofit(final PreferencesHelper preferencesHelper) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        StringBuilder cookie = new StringBuilder();
                        // Stored strings may be whole Set-Cookie values. Only their name=value
                        // parts are joined with "; ", so stored "a=1; Path=/" and "b=2" give the
                        // header "a=1; b=2".
                        for (String value : preferencesHelper.getCookies()) {
                            if (cookie.length() > 0) {
                                cookie.append("; ");
                            }
                            // Only name=value goes back; attributes such as Path stay behind.
                            cookie.append(value.split(";")[0].trim());
                        }
                        // With nothing stored, no Cookie header is added.
                        if (cookie.length() > 0) {
                            builder.header("Cookie", cookie.toString());
                        }
                        // The store is updated only after the reply arrives, so this request
                        // carries the cookies stored before it.
                        Response response = chain.proceed(builder.build());
                        List<String> setCookies = response.headers("Set-Cookie");
                        // Replies without Set-Cookie leave the store untouched.
                        if (!setCookies.isEmpty()) {
                            // merged starts with the new values and keeps each stored cookie whose
                            // name the reply did not set. For example, stored {"a=1; Path=/",
                            // "b=2"} plus reply "a=3" gives names {a} and merged {"a=3", "b=2"}.
                            HashSet<String> merged = new HashSet<>(setCookies);
                            HashSet<String> names = new HashSet<>();
                            for (String value : setCookies) {
                                names.add(cookieName(value));
                            }
                            for (String stored : preferencesHelper.getCookies()) {
                                if (!names.contains(cookieName(stored))) {
                                    merged.add(stored);
                                }
                            }
                            // The whole set is written back, replacing what was stored.
                            preferencesHelper.setCookies(merged);
                        }
                        return response;
                    }
                })
                .build();
        // Constants.BASE_URL is read once, when this singleton is first built. Later setBaseUrl
        // calls do not change this client.
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Takes the part before the first "=" in the first segment: "a=3; Path=/" gives "a", and a
     * value with no "=" is its own name.
     */
    private static String cookieName(String value) {
        return value.split(";")[0].split("=", 2)[0].trim();
    }

    @Singleton
    @Provides
    LoginApis provideLoginApis(@HttpUrl Retrofit retrofit) {
        return retrofit.create(LoginApis.class);
    }

    @Singleton
    @Provides
    ActivityApis provideActivityApis(@HttpUrl Retrofit retrofit) {
        return retrofit.create(ActivityApis.class);
    }

    @Singleton
    @Provides
    UserApis provideUserApis(@HttpUrl Retrofit retrofit) {
        return retrofit.create(UserApis.class);
    }

    @Singleton
    @Provides
    CommonApis provideCommonApis(@HttpUrl Retrofit retrofit) {
        return retrofit.create(CommonApis.class);
    }

    @Singleton
    @Provides
    VoiceApis provideVoiceApis(@HttpUrl Retrofit retrofit) {
        return retrofit.create(VoiceApis.class);
    }

    @Singleton
    @Provides
    MessageApis provideMessageApis(@HttpUrl Retrofit retrofit) {
        return retrofit.create(MessageApis.class);
    }

    @Singleton
    @Provides
    RelationApis provideRelationApis(@HttpUrl Retrofit retrofit) {
        return retrofit.create(RelationApis.class);
    }

    @Singleton
    @Provides
    TopicApis provideTopicApis(@HttpUrl Retrofit retrofit) {
        return retrofit.create(TopicApis.class);
    }
}
