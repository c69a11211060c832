package com.welmerel.voice.http.api;

import com.welmerel.voice.model.entity.WeiboEntity;
import com.welmerel.voice.model.entity.WxTokenEntity;
import com.welmerel.voice.model.entity.WxUserInfoEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <pre>
 *     desc   : 第三方服务器接口
 * </pre>
 */
public interface OpenApi {

    /**
     * 获取微信用户信息
     *
     * @param token  access_token
     * @param openId 用户唯一标识
     * @return
     */
    @GET("userinfo")
    Call<WxUserInfoEntity> getWXUserInfo(@Query("access_token") String token, @Query("openid") String openId);

    /**
     * 通过code换取网页授权access_token
     * @param appId
     * @param secret
     * @param code
     * @param grantType
     * @return
     */
    @GET("oauth2/access_token")
    Call<WxTokenEntity> getAccessToken(@Query("appid")String appId, @Query("secret")String secret, @Query("code")String code
                    ,@Query("grant_type")String grantType);

    /**
     * 获取微博用户信息
     * @param access_token
     * @param uid
     * @return
     */
    @GET("users/show.json")
    Call<WeiboEntity> getWBUserInfo(@Query("access_token") String access_token, @Query("uid") String uid);
}
