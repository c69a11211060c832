package com.welmerel.voice.http.api;

import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.entity.LoginEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PersonEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Form and query values bind by position, not by name. requestCode takes countryCode before the
 * phone number, the reverse of phoneLogin, and registerUser takes name first with token fourth.
 * Retrofit leaves out a null form field, so editUserInfo sends only the non-null strings among
 * name, avatar, age, province and city; gender, an int, is always sent. getUsersInfo repeats ids[]
 * per element, so an empty list sends none. convention is a GET whose is_read is 0 or 1 as
 * documented. logout posts no form body.
 */
public interface UserApis {

    /**
     * 获取我的信息
     *
     * @return
     */
    @GET("v1/user")
    Flowable<CommonResponse<PersonEntity>> getMineInfo();

    /**
     * 获取他的信息
     *
     * @param id
     * @return
     */
    @GET("v1/users/{id}")
    Flowable<CommonResponse<PersonEntity>> getUserInfo(@Path("id") String id);

    /**
     * 获取用户列表信息
     * @param ids 用户ids
     * @return
     */
    @GET("v4/users")
    Flowable<CommonResponse<List<PersonEntity>>> getUsersInfo(@Query("ids[]")List<Integer> ids);

    /**
     * 同意协议
     *
     * @param id
     * @param read 是否签署协议:0:不同意;1:接受
     * @return
     */
    @GET("v1/user/{id}/promise")
    Flowable<NoDataEntity> convention(@Path("id") String id, @Query("is_read") int read);

    /**
     * 编辑用户信息
     *
     * @param name   用户昵称
     * @param avatar 用户头像
     * @param gender 性别1,男；0,女
     * @return
     */
    @POST("v1/user")
    @FormUrlEncoded
    Flowable<NoDataEntity> editUserInfo(@Field("name") String name, @Field("avatar") String avatar, @Field("gender") int gender,
                                        @Field("age") String age, @Field("province") String province, @Field("city") String city);

    /**
     * 注册用户
     *
     * @param token  注册token
     * @param avatar 头像链接
     * @param code   国家码
     * @param name   名称
     * @param gender 性别:1为男0为女
     * @return PersonEntity
     */
    @POST("v1/user/register")
    @FormUrlEncoded
    Flowable<CommonResponse<PersonEntity>> registerUser(@Field("name") String name, @Field("avatar") String avatar, @Field("gender") int gender
            , @Field("token") String token, @Field("country_code") String code);

    /**
     * 退出用户
     *
     * @return
     */
    @POST("v1/user/logout")
    Flowable<NoDataEntity> logout();

    /**
     * 举报用户
     * @param reportUserId
     * @return
     */
    @POST("v4/user/report/{id}")
    Flowable<NoDataEntity> reportUser(@Path("id")String reportUserId);

    /**
     * 请求发送验证码
     *
     * @param mobile
     * @param countryCode   国家编码
     * @return
     */
    @POST("v1/user/send_code")
    @FormUrlEncoded
    Flowable<NoDataEntity> requestCode(@Field("country_code") String countryCode, @Field("phone") String mobile);

    /**
     * 换绑手机
     *
     * @param mobile        手机号
     * @param code          验证码
     * @param sign          签名
     * @param oldMobile     原手机号
     * @param countryCode   国家代码
     * @param ts            时间戳
     * @return
     */
    @POST("v1/user/change_mobile")
    @FormUrlEncoded
    Flowable<CommonResponse<LoginEntity>> changePhone(@Field("phone") String mobile, @Field("code") String code, @Field("sign") String sign,
                                                      @Field("old_mobile") String oldMobile, @Field("country_code") String countryCode, @Field("ts") String ts);

    /**
     * 意见反馈
     *
     * @param content
     * @return
     */
    @POST("v1/user/feedback")
    @FormUrlEncoded
    Flowable<NoDataEntity> feedback(@Field("content") String content);

}
