/*
 * Declares three GET endpoints: a liveness check, an upload-token request for Qiniu, and a fetch
 * from path p.
 */
package com.welmerel.voice.http.api;

import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.entity.AliveEntity;
import com.welmerel.voice.model.entity.CollocationEntity;
import com.welmerel.voice.model.entity.QiniuAuthEntity;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface CommonApis {

    /**
     * Only alive wraps its payload in CommonResponse; the other two responses are parsed straight
     * into their entity types.
     */
    @GET("v1/alive")
    Flowable<CommonResponse<AliveEntity>> alive();

    /**
     * 请求七牛上传向服务器需要的token
     *
     * @return 七牛token
     */
    @GET("v1/qiniu/auth")
    Flowable<QiniuAuthEntity> getQiniuAuth();

    /**
     * 获取搭配信息
     * @return
     */
    @GET("p")
    Flowable<CollocationEntity> getCollocationInfo();
}
