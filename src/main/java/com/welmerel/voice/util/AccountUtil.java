/*
 * Lazily created singleton for account state. It answers whether login is needed from the cookie
 * count kept in shared preferences, and writes account data into a DataManager. configAccount
 * copies profile, unread counts and push settings in independent groups. configLogOut resets
 * profile fields to blank defaults and stores an empty cookie set.
 */
package com.welmerel.voice.util;

import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.UnReadEntity;
import com.welmerel.voice.model.entity.UserPushInfo;

import java.util.HashSet;

/**
 * Affect：用户信息管理工具类
 */
public class AccountUtil {
    private static AccountUtil instance = null;

    /**
     * The outer null check avoids locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating one.
     */
    public static AccountUtil getInstance() {
        if (instance == null) {
            synchronized (AccountUtil.class) {
                if (instance == null) {
                    instance = new AccountUtil();
                }
            }
        }
        return instance;
    }

    public boolean userNeedLogin() {
        // The double negative reduces to "cookie set is empty": size 0 gives true, size 3 gives
        // false.
        return !(SharedPreferenceUtil.getInstance().getCookies().size() != 0);
    }

    /**
     * Each argument may be null on its own; a null group leaves the matching stored values as they
     * were.
     */
    public void configAccount(DataManager mDataManager, PersonEntity user, UnReadEntity unreadInfo, UserPushInfo pushInfo){
        if(user != null){
            mDataManager.setUserId(user.getId());
            mDataManager.setUserName(user.getName());
            mDataManager.setUserAvatar(user.getAvatar());
            mDataManager.setUserPhone(user.getPhone());
            mDataManager.setCountryCode(user.getCountry_code());
            mDataManager.setIsRead(user.getIs_read());
        }
        if(unreadInfo != null){
            mDataManager.setUnreadVoteCount(unreadInfo.getVote());
            mDataManager.setUnreadSystemCount(unreadInfo.getSystem());
            mDataManager.setUnreadCommentCount(unreadInfo.getComment());
            mDataManager.setUnreadFollowerCount(unreadInfo.getFollow());
            mDataManager.setUnreadLikeCount(unreadInfo.getLike());
        }
        if(pushInfo != null){
            mDataManager.setPushComment(pushInfo.getComment());
            mDataManager.setPushLike(pushInfo.getLike());
            mDataManager.setPushVote(pushInfo.getVote());
        }
    }
    public void configLogOut(DataManager mDataManager){
        mDataManager.setUserId("");
        mDataManager.setUserName("");
        mDataManager.setUserAvatar("");
        mDataManager.setJointCount(0);
        mDataManager.setUserPhone("");
        // The country code resets to 86, not 0 like the other numeric fields.
        mDataManager.setCountryCode(86);
        mDataManager.setIsRead(0);
        // Logging out stores a fresh empty cookie set rather than removing entries one by one.
        HashSet<String> temp_cookies = new HashSet<>();
        mDataManager.setCookies(temp_cookies);
    }
}
