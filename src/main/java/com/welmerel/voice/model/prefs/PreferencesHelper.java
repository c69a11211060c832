/*
 * Contract for the device-stored values. Callers read and write them through matching set and get
 * or is pairs, and the add methods change one entry of a stored collection.
 */
package com.welmerel.voice.model.prefs;

import com.welmerel.voice.model.entity.DailyRemindEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The values the app keeps on the device between runs.
 */
public interface PreferencesHelper {

    /**
     * Replaces the whole stored cookie set rather than merging with it.
     */
    void setCookies(HashSet<String> cookies);

    HashSet<String> getCookies();

    void setUserId(String userId);

    String getUserId();

    void setShareDomain(String tmpDomain);

    String getShareDomain();

    /**
     * The joined list and the voted-activity map are replaced whole by their setters.
     */
    void setSpJoinedActivityList(List<String> list);

    List<String> getSpJoinedActivityList();

    void setSpVotedActivityList(Map<String, Integer> map);

    Map<String, Integer> getSpVotedActivityList();

    /**
     * Adds or replaces one entry, keyed by id, without touching the other entries.
     */
    void addSpVotedList(String id, int value);

    Map<String, Integer> getSpVotedList();

    /**
     * Clears only the map that addSpVotedList builds.
     */
    void cleanSpVoteList();

    /**
     * Records one id in the egg-vote set; repeating an id changes nothing.
     */
    void addSpEggVoteList(String id);

    Set<String> getSpEggVoteList();

    void setPkGuideShowed(boolean isShowed);

    boolean isPkGuideShowed();

    void setVoteEggShowed(boolean isShowed);

    boolean isVoteEggShowed();

    void setVoteIgnoreShowed(boolean isShowed);

    boolean isVoteIgnoreShowed();

    void setUnreadVoteCount(int count);

    int getUnreadVoteCount();

    void setUnreadSystemCount(int count);

    int getUnreadSystemCount();

    /**
     * Writes the value that getJoinCount reads back.
     */
    void setJointCount(int count);

    int getJoinCount();

    void setUnreadCommentCount(int count);

    int getUnreadCommentCount();

    void setUnreadFollowerCount(int count);

    int getUnreadFollowerCount();

    void setUnreadLikeCount(int count);

    int getUnreadLikeCount();

    void setPushVote(int state);

    int getPushVoteState();

    void setPushLike(int state);

    int getPushLikeState();

    void setPushComment(int state);

    int getPushCommentState();

    void setDefualtPerson(List<Integer> datas);

    List<Integer> getDefualtPerson();

    void setPersonFollowing(List<Integer> datas);

    List<Integer> getPersonFollowing();

    /**
     * Gives a usable entity even when nothing has been stored.
     */
    DailyRemindEntity getDailyRemind();

    void setDailyRemind(DailyRemindEntity data);

    void setMatureShowed(boolean isShowed);

    boolean isMatureShowed();

    void setUserAvatar(String avatar);

    String getUserAvatar();

    void setUserName(String name);

    String getUserName();

    void setUserPhone(String phone);

    String getUserPhone();

    void setCountryCode(int code);

    int getCountryCode();

    void setIsRead(int code);

    int getIsRead();
}
