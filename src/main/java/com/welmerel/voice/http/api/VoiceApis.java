package com.welmerel.voice.http.api;

import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.DailyEntity;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PublishVoiceEntity;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.model.entity.VoiceCommentEntity;
import com.welmerel.voice.model.entity.VoteCommentEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.model.entity.VoteListEntity;
import com.welmerel.voice.model.entity.VotedPersonEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VoiceApis {


    /**
     * 获取广场列表
     *
     * @param date
     * @return
     */
    @GET("v1/feeds/home")
    Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getSquare(@Query("cursor") Long date);

    /**
     * 获取用户
     *
     * @param id
     * @return
     */
    @GET("v1/users/{id}/voices/published")
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getUserVoiceList(@Path("id") String id, @Query("cursor") Long date);

    /**
     * 获取我的说
     *
     * @return
     */
    @GET("v1/user/voices/published")
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getMyVoiceList(@Query("cursor") Long date);

    /**
     * 获取首页投票列表
     *
     * @param cursor
     * @return
     */
    @GET("v3/votes/home")
    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getHomeVoteList(@Query("cursor") Long cursor);

    /**
     * 获取关注用户的投票列表
     * @param cursor
     * @return
     */
    @GET("v4/user/votes/followed")
    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getFollowVoteList(@Query("cursor") Long cursor);

    /**
     * 获取推荐投票列表
     * @param cursor
     * @return
     */
    @GET("v4/votes/discover")
    Flowable<CommonResponse<VoteListEntity>> getDisCoverVoteList(@Query("cursor") Long cursor);

    /**
     * 获取推荐投票
     * @return
     */
    @GET("v4/votes/recommend")
    Flowable<CommonResponse<VoteListEntity>> getRecommendVoteList();

    /**
     * 获取我发布的投票列表
     * @param cursor
     * @return
     */
    @GET("v4/user/votes/published")
    Flowable<CommonResponse<VoteListEntity>> getMyCreateVoteList(@Query("cursor") Long cursor);

    /**
     * 获取我参与的投票列表
     * @param cursor
     * @return
     */
    @GET("v4/user/votes/joined")
    Flowable<CommonResponse<VoteListEntity>> getMyJoinVoteList(@Query("cursor") Long cursor);

    /**
     * 获取用户发布的投票列表
     * @param id
     * @param cursor
     * @return
     */
    @GET("v4/users/{id}/votes/published")
    Flowable<CommonResponse<VoteListEntity>> getPersonCreateVoteList(@Path("id") String id, @Query("cursor") Long cursor);

    /**
     * 获取用户参与的投票列表
     * @param id
     * @param cursor
     * @return
     */
    @GET("v4/users/{id}/votes/joined")
    Flowable<CommonResponse<VoteListEntity>> getPersonJoinVoteList(@Path("id") String id, @Query("cursor") Long cursor);

    /**
     * 获取当前用户已投票数据
     * @param keys
     * @return
     */
    @GET("v4/user/votes/value")
    Flowable<CommonResponse<Map<String , Integer>>> getMyVotedList(@Query("ids[]")Set<String> keys);

    /**
     * 获取用户已投票数据
     * @param id
     * @param keys
     * @return
     */
    @GET("v4/users/{id}/votes/value")
    Flowable<CommonResponse<Map<String , Integer>>> getPersonVotedList(@Path("id") String id, @Query("ids[]")Set<String> keys);

    /**
     * 获取投票详情
     * @param id
     * @return
     */
    @GET("v4/votes/{id}")
    Flowable<CommonResponse<VoteEntity>> getVoteDetail(@Path("id") String id);

    /**
     * 搜索投票
     * @param cursor
     * @param key
     * @return
     */
    @GET("v4/votes/search")
    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> searchVote(@Query("cursor") Long cursor, @Query("keyword") String key);

    /**
     * 获取动态详情
     *
     * @param id
     * @return
     */
    @GET("v1/voices/{id}")
    Flowable<CommonResponse<SquareEntity>> getVoiceDetail(@Path("id") String id);

    /**
     * 获取搜索列表
     *
     * @param key
     * @return
     */
    @GET("v1/voices/search")
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getSearch(@Query("keyword") String key, @Query("cursor") Long date);

    /**
     * 新建投票
     *
     * @param text    题目描述
     * @param title   搜索标题
     * @param wiki    维基百科url
     * @param lUrl    左选项图片url
     * @param rUrl    右选项图片url
     * @param lText   左选项描述
     * @param rText   右选项描述
     * @param imgUrls 图片url
     * @return
     */
    @POST("v4/vote")
    @FormUrlEncoded
    Flowable<NoDataEntity> publishVote(@Field("text") String text, @Field("wiki") String wiki, @Field("wikiTitle") String title,
                                       @Field("lImage") String lUrl, @Field("rImage") String rUrl, @Field("lText") String lText,
                                       @Field("rText") String rText, @Field("image") String imgUrls);

    /**
     * 纯文本新建投票
     *
     * @param text  题目描述
     * @param lText 左选项描述
     * @param rText 右选项描述
     * @return
     */
    @POST("v4/vote")
    @FormUrlEncoded
    Flowable<NoDataEntity> publishTextVote(@Field("text") String text, @Field("lText") String lText
            , @Field("rText") String rText);

    /**
     * 投票
     *
     * @param voteId  投票id
     * @param type    左1，右2
     * @return
     */
    @POST("v4/votes/{id}/join")
    @FormUrlEncoded
    Flowable<NoDataEntity> vote(@Path("id") String voteId, @Field("value") int type);

    /**
     * 批量投票
     * @param keys  key为voteId value为type（左1，右2）
     * @return
     */
    @POST("v4/votes/join")
    @FormUrlEncoded
    Flowable<NoDataEntity> voteList(@FieldMap Map<String , Integer> keys);

    /**
     * 根据创建图片链接和文字创建bt
     *
     * @param bean
     * @return
     */
    @POST("v1/voice")
    Flowable<NoDataEntity> publishvoicess(@Body PublishVoiceEntity bean);

    /**
     * 通过bt查询投票评论信息
     *
     * @param id
     * @return
     */
    @GET("v1/voices/{id}/comments")
    Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getVoiceCommentList(@Path("id") String id, @Query("cursor") Long date);

    /**
     * 评论动态
     *
     * @param id
     * @param text    文本
     * @param imgUrls 图片
     * @return
     */
    @POST("v1/voices/{id}/comment")
    Flowable<NoDataEntity> publishVoiceComment(@Path("id") String id, @Query("text") String text, @Query("image") String imgUrls);

    /**
     * 评论投投票
     *
     * @param id
     * @param content
     * @param replied 谁的评论id
     * @return
     */
    @POST("v4/votes/{id}/comment")
    Flowable<NoDataEntity> publishComment(@Path("id") String id, @Query("content") String content, @Query("replied") String replied);


    /**
     * 获取选中投票的评论列表
     * @param id
     * @param date
     * @return
     */
    @GET("v4/votes/{id}/comments")
    Flowable<CommonResponse<CommonListEntity<VoteCommentEntity>>> getVoteCommentList(@Path("id") String id, @Query("cursor") Long date);


    /**
     * 评论投票评论
     *
     * @param id       评论id
     * @param text     文本
     * @param imgUrls  图片
     * @param answerId 回复对象id
     * @return
     */
    @POST("v1/comments/{id}/comment")
    Flowable<NoDataEntity> publishCommentComment(@Path("id") String id, @Query("text") String text, @Query("image") String imgUrls, @Query("answerId") String answerId);

    /**
     * 评论评论的评论
     *
     * @param id
     * @return
     */
    @GET("v1/comments/{id}/comments")
    Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getCommentCommentList(@Path("id") String id, @Query("cursor") Long date);

    /**
     * 获取评论详情
     *
     * @param id
     * @return
     */
    @GET("v1/comments/{id}")
    Flowable<CommonResponse<VoiceCommentEntity>> getCommentDetail(@Path("id") String id);

    /**
     * 动态点赞
     *
     * @param id
     * @return
     */
    @POST("v1/voices/{id}/like")
    Flowable<NoDataEntity> btLike(@Path("id") String id);

    /**
     * 动态取消点赞
     *
     * @param id
     * @return
     */
    @POST("v1/voices/{id}/unlike")
    Flowable<NoDataEntity> btUnLike(@Path("id") String id);

    /**
     * 删除动态
     *
     * @param id
     * @return
     */
    @POST("v1/voices/{id}/delete")
    Flowable<NoDataEntity> deleteVoice(@Path("id") String id);

    /**
     * 删除投票
     * @param id
     * @return
     */
    @POST("v4/votes/{id}/delete")
    Flowable<NoDataEntity> deleteVote(@Path("id")String id);

    /**
     * 评论点赞
     *
     * @param id
     * @return
     */
    @POST("v1/comments/{id}/like")
    Flowable<NoDataEntity> commentLike(@Path("id") String id);

    /**
     * 评论取消点赞
     *
     * @param id
     * @return
     */
    @POST("v1/comments/{id}/unlike")
    Flowable<NoDataEntity> commentUnLike(@Path("id") String id);

    /**
     * 删除评论评论
     *
     * @param louid
     * @param cengid
     * @return
     */
    @POST("v1/comments/{louid}/comments/{cengid}/delete")
    Flowable<NoDataEntity> deleteCommentComment(@Path("louid") String louid, @Path("cengid") String cengid);

    /**
     * 删除评论
     *
     * @param id
     * @return
     */
    @POST("v1/comments/{id}/delete")
    Flowable<NoDataEntity> deleteVoiceComment(@Path("id") String id);

    /**
     * 获取每日推荐分享
     * @return
     */
    @GET("v4/votes/recommend/share")
    Flowable<CommonResponse<DailyEntity>> getVotedDaily();

    /**
     * 举报
     *
     * @param id        举报bt id
     * @param type      举报类型 1：低俗色情|；2：政治敏感 3：欺诈骗钱 4：恶意刷屏 5, 违反教义 6, 涉嫌违法犯罪 7,声称代插, 8, 其他
     * @param publisher 发布-非发布
     * @param desc      描述
     * @param imgUrls   图片
     * @return
     */
    @POST("v1/voices/{id}/reported")
    @FormUrlEncoded
    Flowable<NoDataEntity> reoport(@Path("id") String id, @Field("type") int type, @Field("publisher") int publisher,
                                   @Field("desc") String desc, @Field("images[]") List<String> imgUrls);

    /**
     * 不支持描述举报
     *
     * @param id        举报bt id
     * @param type      举报类型 1：低俗色情|；2：政治敏感 3：欺诈骗钱 4：恶意刷屏 5, 违反教义 6, 涉嫌违法犯罪 7,声称代插, 8, 其他
     * @param publisher 发布-非发布
     * @param imgUrls   图片
     * @return
     */
    @POST("v1/voices/{id}/reported")
    @FormUrlEncoded
    Flowable<NoDataEntity> reoportNoDesc(@Path("id") String id, @Field("type") int type, @Field("publisher") int publisher,
                                         @Field("images[]") List<String> imgUrls);


    /**
     * 举报评论
     *
     * @param id        评论id
     * @param type      举报类型
     * @param publisher 举报方身份
     * @param desc      描述
     * @param imgUrls   图片
     * @return
     */
    @POST("v1/comments/{id}/report")
    @FormUrlEncoded
    Flowable<NoDataEntity> reoportComment(@Path("id") String id, @Field("type") int type, @Field("publisher") int publisher,
                                          @Field("desc") String desc, @Field("images[]") List<String> imgUrls);

    /**
     * 不表示描述举报评论
     *
     * @param id        评论id
     * @param type      举报类型
     * @param publisher 举报方身份
     * @param imgUrls   图片
     * @return
     */
    @POST("v1/comments/{id}/report")
    @FormUrlEncoded
    Flowable<NoDataEntity> reoportCommentNoDesc(@Path("id") String id, @Field("type") int type, @Field("publisher") int publisher,
                                                @Field("images[]") List<String> imgUrls);

    /**
     * 举报用户
     *
     * @param toUid     被举报用户id
     * @param type      举报类型 1：低俗色情|；2：政治敏感 3：欺诈骗钱 4：恶意刷屏 5, 违反教义 6, 涉嫌违法犯罪 7,声称代插, 8, 其他
     * @param desc      描述
     * @param imgUrls   图片
     * @return
     */
    @POST("v1/users/{id}/reported")
    @FormUrlEncoded
    Flowable<NoDataEntity> reoportUser(@Field("type") int type, @Path("id") int toUid,
                                       @Field("desc") String desc, @Field("images[]") List<String> imgUrls);

    /**
     * 举报投票
     * @param id
     * @return
     */
    @POST("v4/votes/{id}/report")
    Flowable<NoDataEntity> reportVote(@Path("id")String id);


    /**
     * 加入黑名单
     *
     * @param id
     * @return
     */
    @POST("v1/users/{id}/black")
    Flowable<NoDataEntity> shieldUser(@Path("id") String id, @Query("value") int value);

    /**
     * 发起投票
     * @param topicId
     * @param left      目标
     * @param wiki      百科内容
     * @param wikiTitle 百科title
     * @param title     问题填写
     * @param lUrl      左图片
     * @param rUrl      右图片
     * @param lText     左选项描述
     * @param rText     右选项描述
     * @param appendImages 追加图片
     * @return
     */
    @POST("v4/votes/{id}/again")
    @FormUrlEncoded
    Flowable<NoDataEntity> askVote(@Path("id") String topicId, @Field("target") int left ,
                                   @Field("text") String title ,
                                   @Field("wiki") String wiki,
                                   @Field("wikiTitle") String wikiTitle,
                                   @Field("lImage") String lUrl,
                                   @Field("rImage") String rUrl,
                                   @Field("lText") String lText,
                                   @Field("rText") String rText,
                                   @Field("image") String appendImages);

    /**
     * 获取关注用户的投票选项
     * @param ids
     * @return
     */
    @GET("v4/votes/value/followings")
    Flowable<CommonResponse<List<VotedPersonEntity>>> getVotedPersonIdList(@Query("ids[]") List<String> ids);

    /**
     * 参与动态选项
     * @param voteId
     * @param join  选项id
     * @return
     */
    @POST("v1/voices/{btid}/options/{joinid}/join")
    Flowable<NoDataEntity> btJoin(@Path("btid")String voteId,@Path("joinid")String join);
}
