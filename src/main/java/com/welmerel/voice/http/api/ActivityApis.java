/*
 * Declares the Retrofit endpoints for activities: listing and detail, joining as a player with
 * images, submitting votes, player profiles, contest batches, rankings, and the current user's
 * joined, played and voted records. Retrofit builds the implementation at runtime. Every method
 * returns a cold RxJava Flowable, so no request is sent until something subscribes to it. Paths
 * are relative and resolve against the base URL the Retrofit instance is built with; each {id}
 * placeholder is filled from the matching @Path argument.
 */
package com.welmerel.voice.http.api;

import com.luck.picture.lib.entity.EventEntity;
import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.entity.ActivityEntity;
import com.welmerel.voice.model.entity.ActivityListEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.model.entity.RankEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivityApis {

    /**
     * 获取活动列表
     * @return
     */
    @GET("v4/activities")
    Flowable<CommonResponse<ActivityListEntity>> getActivityList();

    /**
     * 获取活动详情
     * @param id
     * @return
     */
    @GET("v4/activities/{id}")
    Flowable<CommonResponse<ActivityEntity>> getActivityDetail(@Path("id")String id);

    /**
     * 参加活动投票
     * @param id
     * @param left
     * @param right
     * @param values
     * @return
     */
    @FormUrlEncoded
    @POST("v4/activities/{id}/join")
    Flowable<NoDataEntity> voteActivity(@Path("id")String id , @Field("l[]") List<String> left, @Field("r[]") List<String> right,
                                        @Field("v[]")List<Integer> values);

    /**
     * 参加活动
     * @param id
     * @param group
     * @param description
     * @param hobby
     * @param appearance
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("v4/activities/{id}/player")
    Flowable<NoDataEntity> joinActivity(@Path("id")String id , @Field("group")String group, @Field("description")String description,
                                        @Field("hobby")String hobby, @Field("images[]")List<String> appearance, @Field("name")String name);

    /**
     * 获取用户某个活动主页个人信息
     * @param id
     * @return
     */
    @GET("v4/user/activities/{id}/player")
    Flowable<CommonResponse<PlayerEntity>> getPlayerProfileMine(@Path("id")String id);

    /**
     * 获取用户个人信息
     * @param id
     * @return
     */
    @GET("v4/activities/{id}/players/{userId}")
    Flowable<CommonResponse<PlayerEntity>> getPlayerProfile(@Path("id")String id , @Path("userId")String userId);

    /**
     * 获取参赛人员列表
     * @param id
     * @param batchNo
     * @return
     */
    @GET("v4/activities/{id}/players")
    Flowable<CommonResponse<List<PlayerEntity>>> getPkUserList(@Path("id")String id , @Query("batchNo")int batchNo);

    /**
     * 获取排行榜
     * @param id
     * @return
     */
    @GET("v4/activities/{id}/rank")
    Flowable<CommonResponse<List<PlayerEntity>>> getActivityRankList(@Path("id")String id);

    /**
     * 获取当前用户参加过的活动id列表
     * @return
     */
    @GET("v4/user/activities/values/played")
    Flowable<CommonResponse<List<String>>> getUserJoinedActivityList();

    /**
     * 获取当前用户排名
     * @param id
     * @return
     */
    @GET("v4/user/activities/{id}/player/rank")
    Flowable<CommonResponse<RankEntity>> getMyRank(@Path("id")String id);

    /**
     * 获取当前用户活动投票数据
     * @return
     */
    @GET("v4/user/activities/values/joined")
    Flowable<CommonResponse<Map<String, Integer>>> getUserVotedActivityList();

    /**
     * 获取当前用户参加活动过的列表
     * @return
     */
    @GET("v4/user/activities/joined")
    Flowable<CommonResponse<List<EventEntity>>> getVotedActivityList();
}
