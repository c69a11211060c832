/*
 * Declares topic endpoints: the current voting topics, the paged votes under one topic, hot and
 * searched topics, and tag generation from text. Each method returns a cold Flowable whose payload
 * is a CommonListEntity inside a CommonResponse.
 */
package com.welmerel.voice.http.api;

import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.Topic;
import com.welmerel.voice.model.entity.TopicEnitiy;
import com.welmerel.voice.model.entity.VoteEntity;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TopicApis {

    /**
     * 获取当前投票的话题列表
     * @return
     */
    @GET("v4/topics")
    Flowable<CommonResponse<CommonListEntity<Topic>>> getTopics();

    /**
     * 获取话题下投票列表
     * @param topicId
     * @param date
     * @return
     */
    @GET("v4/topics/{id}")
    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getTopicVoteList(@Path("id")String topicId , @Query("cursor")Long date);

    /**
     * 获取热门话题列表
     *
     * @return
     */
    @GET("v1/topics/hot")
    Flowable<CommonResponse<CommonListEntity<TopicEnitiy>>> getHotTopics();

    /**
     * 搜索话题列表
     *
     * @param key
     * @return
     */
    @GET("v1/topics/search")
    Flowable<CommonResponse<CommonListEntity<TopicEnitiy>>> getSearchTopics(@Query("keyword") String key);

    /**
     * 智能生成标签
     *
     * @param text
     * @return
     */
    @POST("v1/topic")
    Flowable<CommonResponse<CommonListEntity<NoDataEntity>>> getCreateTopics(@Query("text") String text);
}
