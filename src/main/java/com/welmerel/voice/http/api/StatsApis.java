/*
 * Sends a GET to whatever URL each caller passes, adding uid and value queries; Response<Void>
 * keeps only the status and headers.
 */
package com.welmerel.voice.http.api;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface StatsApis {

    @GET
    Observable<Response<Void>> statsApi(@Url String url, @Query("uid") String uid, @Query("value") String value);
}
