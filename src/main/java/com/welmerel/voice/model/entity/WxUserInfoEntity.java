/*
 * Holds WeChat profile fields under their reply names. accessToken is not part of that reply and
 * is added afterwards through its setter.
 */
package com.welmerel.voice.model.entity;

import java.util.List;

/**
 * The WeChat user info reply, plus the access token it was fetched with.
 */
public class WxUserInfoEntity extends BaseEntity {

    private String openid;

    private String nickname;

    /**
     * Sex is kept as a raw int, and this class defines no meaning for its values.
     */
    private int sex;

    private String province;

    private String city;

    private String country;

    private String headimgurl;

    private List<String> privilege;

    private String unionid;

    private String accessToken;

    /**
     * The only mutator, used to attach the token used for the profile request after the profile is
     * loaded.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        // The only method that reads the fields, since none has a getter. It includes accessToken
        // in the output.
        return "WxUserInfoEntity{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", privilege=" + privilege +
                ", unionid='" + unionid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
