package com.welmerel.voice.http.api;

import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.Message;
import com.welmerel.voice.model.entity.MessageSystemEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PrivateMessageEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * cursor is a boxed Long, and Retrofit leaves out a null query value. So null sends no cursor,
 * while 0 sends cursor=0, the first-page value named above; later pages pass the cursor from the
 * previous response. The type string becomes a URL-encoded path segment. changePushSettings binds
 * by argument position, so callers pass comment, then like, then vote.
 */
public interface MessageApis {

    /**
     * 获取消息列表
     *
     * @param type 类型: "like", "comment"
     * @param date 分页，上拉获取消息请求首次携带为0，之后返回的消息体内携带该数据
     * @return
     */
    @GET("v1/messages/{type}")
    Flowable<CommonResponse<CommonListEntity<Message>>> getMessageList(@Path("type") String type, @Query("cursor") Long date);

    /**
     * 获取系统消息列表
     * @param date
     * @return
     */
    @GET("v1/messages/system")
    Flowable<CommonResponse<CommonListEntity<MessageSystemEntity>>> getSystemMessageList(@Query("cursor") Long date);

    /**
     * 获取私信列表
     * @param date
     * @return
     */
    @GET("v4/messages/private")
    Flowable<CommonResponse<CommonListEntity<PrivateMessageEntity>>> getPrivateMessageList(@Query("cursor") Long date);

    /**
     * 修改通知设置
     *
     * @param like    赞
     * @param comment 评论
     * @param vote    投票通知
     * @return
     */
    @POST("v1/user/setting/push")
    @FormUrlEncoded
    Flowable<NoDataEntity> changePushSettings(@Field("comment") int comment, @Field("like") int like, @Field("vote") int vote);

    /**
     * 置消息已读
     *
     * @param type 类型: "like", "comment"
     * @return
     */
    @POST("v1/messages/{type}/read")
    Flowable<NoDataEntity> readMessages(@Path("type") String type);

}
