/*
 * Holds the fields of the WeChat token reply under their snake_case reply names.
 */
package com.welmerel.voice.model.entity;

/**
 * The WeChat OAuth access token reply.
 */
public class WxTokenEntity extends BaseEntity {

    private String access_token;

    /**
     * Has no getter, so this class never exposes or uses the lifetime.
     */
    private int expires_in;

    private String refresh_token;

    private String openid;

    private String scope;

    private String unionid;

    /**
     * Of these fields, only access_token and openid have getters.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    @Override
    public String toString() {
        // Prints every field, the access and refresh tokens included.
        return "WxTokenEntity{" +
                "access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
