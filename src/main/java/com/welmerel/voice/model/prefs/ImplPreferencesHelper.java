/*
 * Stores the app's on-device state for PreferencesHelper callers: login identity, cookies, unread
 * and push counters, one-time hint flags, and bookkeeping of joined and voted activities. Each
 * method opens the preference file through sp() and holds no copy of its own, so the only shared
 * state is the file itself and the Gson instance. Plain values use typed entries. The cookies and
 * the egg-vote set are native string sets, and the other collections go through putJson and
 * getJson. The add methods read the stored collection, change that copy and write the whole value
 * back.
 */
package com.welmerel.voice.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.entity.DailyRemindEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Keeps everything in the "vote_app" preference file, the same file SharedPreferenceUtil reads the
 * cookies from. Lists, maps and the daily reminder are stored as Gson JSON. Every getter returns a
 * fresh mutable value, so callers may change what they get.
 */
public class ImplPreferencesHelper implements PreferencesHelper {

    private static final String SHAREDPREFERENCES_NAME = "vote_app";

    /**
     * These strings are the names on disk. Renaming one orphans the value saved under the old
     * name, and the getter then returns its default.
     */
    private static final String KEY_COOKIES = "cookieList";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_AVATAR = "userAvatar";
    private static final String KEY_USER_PHONE = "userPhone";
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static final String KEY_IS_READ = "isRead";
    private static final String KEY_SHARE_DOMAIN = "shareDomain";
    private static final String KEY_JOINED_ACTIVITY = "joinedActivityList";
    private static final String KEY_VOTED_ACTIVITY = "votedActivityList";
    private static final String KEY_VOTED = "votedList";
    private static final String KEY_EGG_VOTE = "eggVoteList";
    private static final String KEY_PK_GUIDE = "pkGuideShowed";
    private static final String KEY_VOTE_EGG = "voteEggShowed";
    private static final String KEY_VOTE_IGNORE = "voteIgnoreShowed";
    private static final String KEY_MATURE = "matureShowed";
    private static final String KEY_UNREAD_VOTE = "unreadVote";
    private static final String KEY_UNREAD_SYSTEM = "unreadSystem";
    private static final String KEY_UNREAD_COMMENT = "unreadComment";
    private static final String KEY_UNREAD_FOLLOWER = "unreadFollower";
    private static final String KEY_UNREAD_LIKE = "unreadLike";
    private static final String KEY_JOIN_COUNT = "joinCount";
    private static final String KEY_PUSH_VOTE = "pushVote";
    private static final String KEY_PUSH_LIKE = "pushLike";
    private static final String KEY_PUSH_COMMENT = "pushComment";
    private static final String KEY_DEFAULT_PERSON = "defaultPerson";
    private static final String KEY_PERSON_FOLLOWING = "personFollowing";
    private static final String KEY_DAILY_REMIND = "dailyRemind";

    /**
     * Gson keeps no per-call state, so one instance serves every read and write here.
     */
    private final Gson mGson = new Gson();

    @Inject
    public ImplPreferencesHelper() {
    }

    /**
     * Looked up on every call instead of cached in a field. Android hands back the same
     * SharedPreferences object for the same name, so this costs only a map lookup.
     */
    private SharedPreferences sp() {
        return VoiceApplication.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        // apply() changes the in-memory value at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * A null value is stored as the JSON text "null". getJson reads that back as null and returns
     * the default instead.
     */
    private void putJson(String key, Object value) {
        putString(key, mGson.toJson(value));
    }

    /**
     * Returns defValue when the key is absent or the stored JSON decodes to null. For example,
     * after setDailyRemind(null), getDailyRemind() gives a new DailyRemindEntity. Malformed JSON
     * is not caught here, so Gson's JsonSyntaxException reaches the caller.
     */
    private <T> T getJson(String key, Type type, T defValue) {
        String json = sp().getString(key, null);
        if (json == null) {
            return defValue;
        }
        T value = mGson.fromJson(json, type);
        return value == null ? defValue : value;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds an ArrayList
     * of String rather than a raw list. The default list is new on each call, so a caller that
     * changes it affects nothing stored.
     */
    private List<String> getStringList(String key) {
        return getJson(key, new TypeToken<ArrayList<String>>() {
        }.getType(), new ArrayList<String>());
    }

    /**
     * Same pattern with Integer elements. JSON numbers come back as Integer here, not as the
     * Double a raw list would hold.
     */
    private List<Integer> getIntList(String key) {
        return getJson(key, new TypeToken<ArrayList<Integer>>() {
        }.getType(), new ArrayList<Integer>());
    }

    /**
     * Values are decoded as Integer through the HashMap type. An absent key gives a new empty
     * HashMap.
     */
    private Map<String, Integer> getMap(String key) {
        return getJson(key, new TypeToken<HashMap<String, Integer>>() {
        }.getType(), new HashMap<String, Integer>());
    }

    @Override
    public void setCookies(HashSet<String> cookies) {
        // The set is copied before storing, so later changes to the caller's set do not reach the
        // saved value.
        sp().edit().putStringSet(KEY_COOKIES, new HashSet<>(cookies)).apply();
    }

    @Override
    public HashSet<String> getCookies() {
        // The stored set is copied, so callers can add or remove cookies without touching what the
        // preferences hold.
        return new HashSet<>(sp().getStringSet(KEY_COOKIES, new HashSet<String>()));
    }

    @Override
    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    @Override
    public String getUserId() {
        // Text values default to the empty string, never null, when nothing has been saved.
        return sp().getString(KEY_USER_ID, "");
    }

    @Override
    public void setShareDomain(String tmpDomain) {
        putString(KEY_SHARE_DOMAIN, tmpDomain);
    }

    @Override
    public String getShareDomain() {
        return sp().getString(KEY_SHARE_DOMAIN, "");
    }

    @Override
    public void setSpJoinedActivityList(List<String> list) {
        putJson(KEY_JOINED_ACTIVITY, list);
    }

    @Override
    public List<String> getSpJoinedActivityList() {
        return getStringList(KEY_JOINED_ACTIVITY);
    }

    @Override
    public void setSpVotedActivityList(Map<String, Integer> map) {
        putJson(KEY_VOTED_ACTIVITY, map);
    }

    @Override
    public Map<String, Integer> getSpVotedActivityList() {
        return getMap(KEY_VOTED_ACTIVITY);
    }

    /**
     * Read, change, write back. A stored {"a":1} followed by addSpVotedList("b", 2) becomes
     * {"a":1,"b":2}, and adding "a" again replaces its value.
     */
    @Override
    public void addSpVotedList(String id, int value) {
        Map<String, Integer> map = getMap(KEY_VOTED);
        map.put(id, value);
        putJson(KEY_VOTED, map);
    }

    @Override
    public Map<String, Integer> getSpVotedList() {
        return getMap(KEY_VOTED);
    }

    @Override
    public void cleanSpVoteList() {
        // Removes only the voted map. The voted-activity map under its own key is left as it is.
        sp().edit().remove(KEY_VOTED).apply();
    }

    @Override
    public void addSpEggVoteList(String id) {
        // getSpEggVoteList returns a copy, so the changed set must be written back for the id to
        // persist. An id already present leaves the set unchanged.
        Set<String> set = getSpEggVoteList();
        set.add(id);
        sp().edit().putStringSet(KEY_EGG_VOTE, set).apply();
    }

    @Override
    public Set<String> getSpEggVoteList() {
        return new HashSet<>(sp().getStringSet(KEY_EGG_VOTE, new HashSet<String>()));
    }

    @Override
    public void setPkGuideShowed(boolean isShowed) {
        putBoolean(KEY_PK_GUIDE, isShowed);
    }

    @Override
    public boolean isPkGuideShowed() {
        // Hint flags default to false until their setter stores true.
        return sp().getBoolean(KEY_PK_GUIDE, false);
    }

    @Override
    public void setVoteEggShowed(boolean isShowed) {
        putBoolean(KEY_VOTE_EGG, isShowed);
    }

    @Override
    public boolean isVoteEggShowed() {
        return sp().getBoolean(KEY_VOTE_EGG, false);
    }

    @Override
    public void setVoteIgnoreShowed(boolean isShowed) {
        putBoolean(KEY_VOTE_IGNORE, isShowed);
    }

    @Override
    public boolean isVoteIgnoreShowed() {
        return sp().getBoolean(KEY_VOTE_IGNORE, false);
    }

    @Override
    public void setUnreadVoteCount(int count) {
        putInt(KEY_UNREAD_VOTE, count);
    }

    @Override
    public int getUnreadVoteCount() {
        // Unread counters default to zero when never stored.
        return sp().getInt(KEY_UNREAD_VOTE, 0);
    }

    @Override
    public void setUnreadSystemCount(int count) {
        putInt(KEY_UNREAD_SYSTEM, count);
    }

    @Override
    public int getUnreadSystemCount() {
        return sp().getInt(KEY_UNREAD_SYSTEM, 0);
    }

    @Override
    public void setJointCount(int count) {
        // Shares storage with getJoinCount under the same key, despite the different method names.
        putInt(KEY_JOIN_COUNT, count);
    }

    @Override
    public int getJoinCount() {
        return sp().getInt(KEY_JOIN_COUNT, 0);
    }

    @Override
    public void setUnreadCommentCount(int count) {
        putInt(KEY_UNREAD_COMMENT, count);
    }

    @Override
    public int getUnreadCommentCount() {
        return sp().getInt(KEY_UNREAD_COMMENT, 0);
    }

    @Override
    public void setUnreadFollowerCount(int count) {
        putInt(KEY_UNREAD_FOLLOWER, count);
    }

    @Override
    public int getUnreadFollowerCount() {
        return sp().getInt(KEY_UNREAD_FOLLOWER, 0);
    }

    @Override
    public void setUnreadLikeCount(int count) {
        putInt(KEY_UNREAD_LIKE, count);
    }

    @Override
    public int getUnreadLikeCount() {
        return sp().getInt(KEY_UNREAD_LIKE, 0);
    }

    // Push switches are on (1) until the server's settings are stored.
    @Override
    public void setPushVote(int state) {
        putInt(KEY_PUSH_VOTE, state);
    }

    @Override
    public int getPushVoteState() {
        // The fallback 1 only applies while no value has been stored for the key.
        return sp().getInt(KEY_PUSH_VOTE, 1);
    }

    @Override
    public void setPushLike(int state) {
        putInt(KEY_PUSH_LIKE, state);
    }

    @Override
    public int getPushLikeState() {
        return sp().getInt(KEY_PUSH_LIKE, 1);
    }

    @Override
    public void setPushComment(int state) {
        putInt(KEY_PUSH_COMMENT, state);
    }

    @Override
    public int getPushCommentState() {
        return sp().getInt(KEY_PUSH_COMMENT, 1);
    }

    @Override
    public void setDefualtPerson(List<Integer> datas) {
        putJson(KEY_DEFAULT_PERSON, datas);
    }

    @Override
    public List<Integer> getDefualtPerson() {
        // Absent data gives a new empty list, so callers can iterate without a null check.
        return getIntList(KEY_DEFAULT_PERSON);
    }

    @Override
    public void setPersonFollowing(List<Integer> datas) {
        putJson(KEY_PERSON_FOLLOWING, datas);
    }

    @Override
    public List<Integer> getPersonFollowing() {
        return getIntList(KEY_PERSON_FOLLOWING);
    }

    @Override
    public DailyRemindEntity getDailyRemind() {
        // Decoded with the entity class directly, since it is not generic. An absent key yields a
        // new default entity.
        return getJson(KEY_DAILY_REMIND, DailyRemindEntity.class, new DailyRemindEntity());
    }

    @Override
    public void setDailyRemind(DailyRemindEntity data) {
        putJson(KEY_DAILY_REMIND, data);
    }

    @Override
    public void setMatureShowed(boolean isShowed) {
        putBoolean(KEY_MATURE, isShowed);
    }

    @Override
    public boolean isMatureShowed() {
        return sp().getBoolean(KEY_MATURE, false);
    }

    @Override
    public void setUserAvatar(String avatar) {
        putString(KEY_USER_AVATAR, avatar);
    }

    @Override
    public String getUserAvatar() {
        return sp().getString(KEY_USER_AVATAR, "");
    }

    @Override
    public void setUserName(String name) {
        putString(KEY_USER_NAME, name);
    }

    @Override
    public String getUserName() {
        return sp().getString(KEY_USER_NAME, "");
    }

    @Override
    public void setUserPhone(String phone) {
        putString(KEY_USER_PHONE, phone);
    }

    @Override
    public String getUserPhone() {
        return sp().getString(KEY_USER_PHONE, "");
    }

    @Override
    public void setCountryCode(int code) {
        putInt(KEY_COUNTRY_CODE, code);
    }

    @Override
    public int getCountryCode() {
        // Defaults to 86 until setCountryCode stores another value.
        return sp().getInt(KEY_COUNTRY_CODE, 86);
    }

    @Override
    public void setIsRead(int code) {
        putInt(KEY_IS_READ, code);
    }

    @Override
    public int getIsRead() {
        // Defaults to zero until setIsRead stores a value.
        return sp().getInt(KEY_IS_READ, 0);
    }
}
