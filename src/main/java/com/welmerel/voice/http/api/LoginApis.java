package com.welmerel.voice.http.api;

import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.entity.LoginEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * <pre>
 *     desc   : 登录相关接口
 * </pre>
 */
public interface LoginApis {
    /**
     * 登录
     * @param accessToken   用户认证token
     * @param platform      用户注册平台, 1:微信 2:微博 3:qq
     * @param openId        验证平台id
     * @param name          名字
     * @param avatar        头像
     * @return  用户的基本信息
     */
    @POST("v4/user/verify")
    @FormUrlEncoded
    Flowable<CommonResponse<LoginEntity>> login(@Field("accessToken") String accessToken, @Field("platform") int platform,
                                               @Field("uid") String openId, @Field("name") String name,
                                               @Field("avatar") String avatar , @Field("gender")int gender);

    /**
     * 手机验证登陆
     * @param mobile        手机号
     * @param code          验证码
     * @param countryCode   国家编码
     * @return 用户信息
     */
    @POST("v1/user/verify_phone")
    @FormUrlEncoded
    Flowable<CommonResponse<LoginEntity>> phoneLogin(@Field("phone") String mobile, @Field("code") String code,
                                                    @Field("country_code") String countryCode);
}
