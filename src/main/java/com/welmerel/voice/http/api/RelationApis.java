package com.welmerel.voice.http.api;

import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PersonEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * List endpoints page by cursor: null leaves the parameter out, 0 asks for the first page, and
 * later calls pass the cursor returned with the previous page. Paths under user/ act on the
 * signed-in user, and users/{id} on another user. getRelations repeats ids[] once per list
 * element, so an empty list sends no ids. Its response is keyed by id as a string, although the
 * ids go out as integers. follow, unfollow and unblack post no form fields; the id travels only in
 * the path.
 */
public interface RelationApis {

    /**
     * 获取关注列表
     *
     * @param date
     * @return
     */
    @GET("v1/user/followings")
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyFollowingList(@Query("cursor") Long date);

    /**
     * 获取Ta的关注列表
     *
     * @param date
     * @param id
     * @return
     */
    @GET("v4/users/{id}/followings")
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowingList(@Path("id") String id, @Query("cursor") Long date);

    /**
     * 获取黑名单列表
     *
     * @param date
     * @return
     */
    @GET("v1/user/blacks")
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyShieldList(@Query("cursor") Long date);

    /**
     * 获取我的粉丝列表
     *
     * @param date 分页，上拉获取消息请求首次携带为0，之后返回的消息体内携带该数据
     * @return
     */
    @GET("v4/user/followers")
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyFollowerList(@Query("cursor") Long date);

    /**
     * 获取用户粉丝列表
     * @param userId
     * @param date
     * @return
     */
    @GET("v4/users/{id}/followers")
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowerList(@Path("id") String userId, @Query("cursor") Long date);

    /**
     * 取消关注
     *
     * @param id
     * @return
     */
    @POST("v1/users/{id}/unfollow")
    Flowable<NoDataEntity> unfollow(@Path("id") String id);

    /**
     * 取消屏蔽
     *
     * @param id
     * @return
     */
    @POST("v1/users/{id}/unblack")
    Flowable<NoDataEntity> unblack(@Path("id") String id);

    /**
     * 搜索
     *
     * @param date
     * @param key
     * @return
     */
    @GET("v4/users/search")
    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> searchPerson(@Query("cursor") Long date, @Query("keyword") String key);

    /**
     * 关注
     *
     * @param id
     * @return
     */
    @POST("v1/users/{id}/follow")
    Flowable<NoDataEntity> follow(@Path("id") String id);

    /**
     * 获取与当前用户的关系
     * @param userId
     * @return
     */
    @GET("v4/user/relation/{id}")
    Flowable<CommonResponse<Integer>> getRelation(@Path("id")String userId);

    /**
     * 获取当前用户与列表用户是否相互关注
     * @param ids
     * @return
     */
    @GET("v4/user/relations")
    Flowable<CommonResponse<Map<String , Integer>>> getRelations(@Query("ids[]") List<Integer> ids);
}
