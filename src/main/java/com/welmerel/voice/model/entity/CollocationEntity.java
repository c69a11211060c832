/*
 * Carries a list of splash entries, two Integer lists and a share domain string, with plain
 * accessors. Unlike most entities here it does not extend BaseEntity, so it has only these four
 * fields. Setters keep the caller's list itself rather than a copy, so later changes to that list
 * show here.
 */
package com.welmerel.voice.model.entity;

import java.util.List;

public class CollocationEntity {

    private List<SplashEntity> splash;

    private List<Integer> followings;

    private List<Integer> defaultFollowing;

    /**
     * This setter sits above the field it writes; member order has no effect on behavior.
     */
    public void setShareDomain(String shareDomain) {
        this.shareDomain = shareDomain;
    }

    private String shareDomain;

    public String getShareDomain() {
        return shareDomain;
    }

    public List<SplashEntity> getSplash() {
        return splash;
    }

    public void setSplash(List<SplashEntity> splash) {
        this.splash = splash;
    }

    public List<Integer> getFollowings() {
        return followings;
    }

    public void setFollowings(List<Integer> followings) {
        this.followings = followings;
    }

    public List<Integer> getDefaultFollowing() {
        return defaultFollowing;
    }

    public void setDefaultFollowing(List<Integer> defaultFollowing) {
        this.defaultFollowing = defaultFollowing;
    }

    @Override
    public String toString() {
        // shareDomain is printed inside quotes, so a null value appears as 'null'.
        return "CollocationEntity{" +
                "splash=" + splash +
                ", followings=" + followings +
                ", defaultFollowing=" + defaultFollowing +
                ", shareDomain='" + shareDomain + '\'' +
                '}';
    }
}
