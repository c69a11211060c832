package com.welmerel.voice.model.event;

import com.welmerel.voice.model.entity.WxUserInfoEntity;

/**
 * Carries the WeChat user info after a WeChat sign-in.
 */
public class WxLoginEvent {

    private WxUserInfoEntity userInfo;

    public WxLoginEvent(WxUserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public WxUserInfoEntity getUserInfo() {
        return userInfo;
    }
}
