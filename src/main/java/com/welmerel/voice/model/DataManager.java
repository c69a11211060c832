/*
 * DataManager gives callers one object that covers both the server API and the local preference
 * store, by implementing IHttpHelper and PreferencesHelper together. Every method forwards to one
 * of the two injected helpers with its arguments unchanged and returns that helper's result
 * unchanged. Network methods hand back an RxJava Flowable, so subscribing, threading and error
 * handling stay with the caller. Preference methods run synchronously. No method here connects the
 * two sides: a server call never writes a preference and a preference write never triggers a
 * request, so callers must keep local state in step themselves.
 */
package com.welmerel.voice.model;

import com.luck.picture.lib.entity.EventEntity;
import com.welmerel.voice.http.IHttpHelper;
import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.entity.ActivityEntity;
import com.welmerel.voice.model.entity.ActivityListEntity;
import com.welmerel.voice.model.entity.AliveEntity;
import com.welmerel.voice.model.entity.CollocationEntity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.DailyEntity;
import com.welmerel.voice.model.entity.DailyRemindEntity;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.LoginEntity;
import com.welmerel.voice.model.entity.Message;
import com.welmerel.voice.model.entity.MessageSystemEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.model.entity.PrivateMessageEntity;
import com.welmerel.voice.model.entity.PublishVoiceEntity;
import com.welmerel.voice.model.entity.QiniuAuthEntity;
import com.welmerel.voice.model.entity.RankEntity;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.model.entity.Topic;
import com.welmerel.voice.model.entity.TopicEnitiy;
import com.welmerel.voice.model.entity.VoiceCommentEntity;
import com.welmerel.voice.model.entity.VoteCommentEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.model.entity.VoteListEntity;
import com.welmerel.voice.model.entity.VotedPersonEntity;
import com.welmerel.voice.model.prefs.PreferencesHelper;

import io.reactivex.Flowable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * 数据管理类
 */
public class DataManager implements IHttpHelper, PreferencesHelper {

    /**
     * Receives every IHttpHelper call. The field is package-private and not final, so code in the
     * same package could replace it after construction, and every later network call would then
     * reach the new object.
     */
    IHttpHelper mHttpHelper;
    /**
     * Receives every PreferencesHelper call. Values read back are exactly what this helper
     * returns, because DataManager adds no default, cache or conversion of its own.
     */
    PreferencesHelper mPreferencesHelper;

    /**
     * Both references are stored without a null check. A null helper therefore does not fail here.
     * It fails with a NullPointerException on the first method that uses it. The constructor does
     * no other work, so constructing the object sends no request and reads no preference.
     */
    @Inject
    public DataManager(final IHttpHelper httpHelper,
                       final PreferencesHelper preferencesHelper) {
        this.mHttpHelper = httpHelper;
        this.mPreferencesHelper = preferencesHelper;
    }

    /**
     * Nothing from the returned LoginEntity is written to preferences here. After a successful
     * login the caller must store the user id, name, avatar and cookies through the setters below,
     * otherwise getUserId and the other getters still return whatever was stored before.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> login(String access_token, int platform, String uid, String name, String avatar, int gender) {
        return mHttpHelper.login(access_token, platform, uid, name, avatar, gender);
    }

    /**
     * The countryCode parameter is a String here, while setCountryCode and getCountryCode store an
     * int. DataManager converts neither way, so the caller has to parse or format the value when
     * moving it between the two.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> loginPhone(String phone, String code, String countryCode) {
        return mHttpHelper.loginPhone(phone, code, countryCode);
    }

    /**
     * The int value is passed through as is, and its meaning is decided by mHttpHelper. Undoing
     * the effect of this call goes through unblack, which is a separate request.
     */
    @Override
    public Flowable<NoDataEntity> shieldUser(String id, int value) {
        return mHttpHelper.shieldUser(id, value);
    }

    /**
     * The reoport variants differ only in which parameters they carry. The caller picks one, and
     * no variant here falls back to another. For example, a null desc given to reoport is still
     * sent through reoport and is not rerouted to reoportNoDesc.
     */
    @Override
    public Flowable<NoDataEntity> reoport(String btid, int type, int id, String desc, List<String> images) {
        return mHttpHelper.reoport(btid, type, id, desc, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportUser(int type, int id, String desc, List<String> images) {
        return mHttpHelper.reoportUser(type, id, desc, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportComment(String btid, int type, int id, String desc, List<String> images) {
        return mHttpHelper.reoportComment(btid, type, id, desc, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportNoDesc(String btid, int type, int id, List<String> images) {
        return mHttpHelper.reoportNoDesc(btid, type, id, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportCommentNoDesc(String btid, int type, int id, List<String> images) {
        return mHttpHelper.reoportCommentNoDesc(btid, type, id, images);
    }

    /**
     * Liking and unliking are two independent requests, and no like state is kept locally. Calling
     * btLike twice sends two requests, and the caller has to track which of btLike or btUnLike
     * applies.
     */
    @Override
    public Flowable<NoDataEntity> btLike(String id) {
        return mHttpHelper.btLike(id);
    }

    @Override
    public Flowable<NoDataEntity> btUnLike(String id) {
        return mHttpHelper.btUnLike(id);
    }

    @Override
    public Flowable<NoDataEntity> commentLike(String id) {
        return mHttpHelper.commentLike(id);
    }

    @Override
    public Flowable<NoDataEntity> commentUnLike(String id) {
        return mHttpHelper.commentUnLike(id);
    }

    @Override
    public Flowable<NoDataEntity> btJoin(String btid, String joinid) {
        return mHttpHelper.btJoin(btid, joinid);
    }

    @Override
    public Flowable<NoDataEntity> deleteCommentComment(String louid, String cengid) {
        return mHttpHelper.deleteCommentComment(louid, cengid);
    }

    /**
     * Only the server is told. Cookies, user id, name, avatar and phone held by the preferences
     * helper are left in place. A sign-out flow must clear them through the setters, or getUserId
     * and getCookies keep returning the previous user's values.
     */
    @Override
    public Flowable<NoDataEntity> logout() {
        return mHttpHelper.logout();
    }

    @Override
    public Flowable<CommonResponse<ActivityListEntity>> getActivityList() {
        return mHttpHelper.getActivityList();
    }

    @Override
    public Flowable<CommonResponse<ActivityEntity>> getActivityDetail(String id) {
        return mHttpHelper.getActivityDetail(id);
    }

    /**
     * This server list and the local list behind getSpJoinedActivityList share the type
     * List<String>. The server result can be stored with setSpJoinedActivityList, but nothing here
     * does that automatically.
     */
    @Override
    public Flowable<CommonResponse<List<String>>> getUserJoinedActivityList() {
        return mHttpHelper.getUserJoinedActivityList();
    }

    /**
     * A successful join is not added to the local joined-activity list, so getSpJoinedActivityList
     * will not contain this id until the caller stores it.
     */
    @Override
    public Flowable<NoDataEntity> joinActivity(String id, String group, String descrition, String hobby, List<String> images, String name) {
        return mHttpHelper.joinActivity(id, group, descrition, hobby, images, name);
    }

    @Override
    public Flowable<CommonResponse<PlayerEntity>> getPlayerProfileMine(String id) {
        return mHttpHelper.getPlayerProfileMine(id);
    }

    @Override
    public Flowable<CommonResponse<PlayerEntity>> getPlayerProfile(String id, String userId) {
        return mHttpHelper.getPlayerProfile(id, userId);
    }

    @Override
    public Flowable<CommonResponse<List<PlayerEntity>>> getActivityRankList(String id) {
        return mHttpHelper.getActivityRankList(id);
    }

    /**
     * The ids and values travel as three separate lists, and DataManager does not compare their
     * sizes. Any pairing by position is left to mHttpHelper. The vote is not recorded through
     * setSpVotedActivityList either.
     */
    @Override
    public Flowable<NoDataEntity> voteActivity(String id, List<String> leftIds, List<String> rightIds, List<Integer> values) {
        return mHttpHelper.voteActivity(id, leftIds, rightIds, values);
    }

    @Override
    public Flowable<CommonResponse<RankEntity>> getMyRank(String id) {
        return mHttpHelper.getMyRank(id);
    }

    @Override
    public Flowable<CommonResponse<List<EventEntity>>> getVotedActivityList() {
        return mHttpHelper.getVotedActivityList();
    }

    /**
     * The result has the same Map<String, Integer> shape that setSpVotedActivityList stores, so
     * its body can be saved locally as is if the caller chooses to.
     */
    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getUserVotedActivityList() {
        return mHttpHelper.getUserVotedActivityList();
    }

    @Override
    public Flowable<CommonResponse<List<PlayerEntity>>> getPkUserList(String id, int batchNo) {
        return mHttpHelper.getPkUserList(id, batchNo);
    }

    @Override
    public Flowable<CommonResponse<PersonEntity>> getMineInfo() {
        return mHttpHelper.getMineInfo();
    }

    @Override
    public Flowable<CommonResponse<PersonEntity>> getUserInfo(String id) {
        return mHttpHelper.getUserInfo(id);
    }

    /**
     * The ids are Integers here, while single-user calls such as getUserInfo take a String id. The
     * list kept by setDefualtPerson or setPersonFollowing is List<Integer> and can be passed
     * straight in.
     */
    @Override
    public Flowable<CommonResponse<List<PersonEntity>>> getUsersInfo(List<Integer> ids) {
        return mHttpHelper.getUsersInfo(ids);
    }

    /**
     * The profile is changed on the server only. The name and avatar cached through setUserName
     * and setUserAvatar keep their old values until the caller updates them.
     */
    @Override
    public Flowable<NoDataEntity> editUserInfo(String name, String avatar, int gender, String age, String province, String city) {
        return mHttpHelper.editUserInfo(name, avatar, gender, age, province, city);
    }

    @Override
    public Flowable<QiniuAuthEntity> getQiniuAuth() {
        return mHttpHelper.getQiniuAuth();
    }

    /**
     * The cursor is a boxed Long and may be null. It is forwarded untouched, so whatever null
     * means for paging is decided by mHttpHelper. The same holds for every cursor-taking method
     * below.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getHomeVoteList(Long cursor) {
        return mHttpHelper.getHomeVoteList(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getFollowVoteList(Long cursor) {
        return mHttpHelper.getFollowVoteList(cursor);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getRecommendVoteList() {
        return mHttpHelper.getRecommendVoteList();
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getDisCoverVoteList(Long cursor) {
        return mHttpHelper.getDisCoverVoteList(cursor);
    }

    @Override
    public Flowable<NoDataEntity> reportVote(String id) {
        return mHttpHelper.reportVote(id);
    }

    @Override
    public Flowable<NoDataEntity> deleteVote(String id) {
        return mHttpHelper.deleteVote(id);
    }

    @Override
    public Flowable<NoDataEntity> deleteVoice(String id) {
        return mHttpHelper.deleteVoice(id);
    }

    @Override
    public Flowable<NoDataEntity> deleteVoiceComment(String id) {
        return mHttpHelper.deleteVoiceComment(id);
    }

    @Override
    public Flowable<NoDataEntity> publishVote(String text, String wiki, String wikiTitle, String lImage, String rImage, String lText, String rText, String image) {
        return mHttpHelper.publishVote(text, wiki, wikiTitle, lImage, rImage, lText, rText, image);
    }

    @Override
    public Flowable<NoDataEntity> askVote(String id, int target, String text, String wiki, String wikiTitle, String lImage, String rImage, String lText, String rText, String image) {
        return mHttpHelper.askVote(id, target, text, wiki, wikiTitle, lImage, rImage, lText, rText, image);
    }

    @Override
    public Flowable<CommonResponse<VoteEntity>> getVoteDetail(String id) {
        return mHttpHelper.getVoteDetail(id);
    }

    @Override
    public Flowable<NoDataEntity> publishTextVote(String text, String lText, String rText) {
        return mHttpHelper.publishTextVote(text, lText, rText);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getMyCreateVoteList(Long cursor) {
        return mHttpHelper.getMyCreateVoteList(cursor);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getMyJoinVoteList(Long cursor) {
        return mHttpHelper.getMyJoinVoteList(cursor);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getPersonCreateVoteList(String id, Long cursor) {
        return mHttpHelper.getPersonCreateVoteList(id, cursor);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getPersonJoinVoteList(String id, Long cursor) {
        return mHttpHelper.getPersonJoinVoteList(id, cursor);
    }

    /**
     * A set of ids goes out and a map keyed by String comes back. Because the parameter is a Set,
     * duplicate ids cannot be sent.
     */
    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getMyVotedList(Set<String> ids) {
        return mHttpHelper.getMyVotedList(ids);
    }

    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getPersonVotedList(String id, Set<String> ids) {
        return mHttpHelper.getPersonVotedList(id, ids);
    }

    /**
     * A successful vote is not written to the local vote map. For example, after vote("42", 1)
     * succeeds, getSpVotedList contains "42" only if the caller also ran addSpVotedList("42", 1).
     */
    @Override
    public Flowable<NoDataEntity> vote(String id, int value) {
        return mHttpHelper.vote(id, value);
    }

    /**
     * This sends a whole map in one request, the same shape returned by getSpVotedList, so the
     * local map can be passed directly. This call never runs cleanSpVoteList, so uploaded entries
     * stay stored until the caller clears them.
     */
    @Override
    public Flowable<NoDataEntity> voteList(Map<String, Integer> value) {
        return mHttpHelper.voteList(value);
    }

    /**
     * The parameter is the concrete HashSet type rather than Set, and getCookies returns a HashSet
     * too, so a value read back can be passed back in unchanged.
     */
    @Override
    public void setCookies(HashSet<String> cookies) {
        mPreferencesHelper.setCookies(cookies);
    }

    @Override
    public HashSet<String> getCookies() {
        return mPreferencesHelper.getCookies();
    }

    @Override
    public void setUserId(String userId) {
        mPreferencesHelper.setUserId(userId);
    }

    @Override
    public String getUserId() {
        return mPreferencesHelper.getUserId();
    }

    @Override
    public void setShareDomain(String tmpDomain) {
        mPreferencesHelper.setShareDomain(tmpDomain);
    }

    @Override
    public String getShareDomain() {
        return mPreferencesHelper.getShareDomain();
    }

    @Override
    public void setSpJoinedActivityList(List<String> list) {
        mPreferencesHelper.setSpJoinedActivityList(list);
    }

    @Override
    public List<String> getSpJoinedActivityList() {
        return mPreferencesHelper.getSpJoinedActivityList();
    }

    @Override
    public void setSpVotedActivityList(Map<String, Integer> map) {
        mPreferencesHelper.setSpVotedActivityList(map);
    }

    @Override
    public Map<String, Integer> getSpVotedActivityList() {
        return mPreferencesHelper.getSpVotedActivityList();
    }

    /**
     * addSpVotedList, getSpVotedList and cleanSpVoteList form a local buffer. Entries are added
     * one at a time, the map is read as a whole, and everything is removed in one step. No method
     * here removes a single entry.
     */
    @Override
    public void addSpVotedList(String id, int value) {
        mPreferencesHelper.addSpVotedList(id, value);
    }

    @Override
    public Map<String, Integer> getSpVotedList() {
        return mPreferencesHelper.getSpVotedList();
    }

    @Override
    public void cleanSpVoteList() {
        mPreferencesHelper.cleanSpVoteList();
    }

    /**
     * Ids can be added to this local set but not removed, since no removal method for it exists in
     * this class.
     */
    @Override
    public void addSpEggVoteList(String id) {
        mPreferencesHelper.addSpEggVoteList(id);
    }

    @Override
    public Set<String> getSpEggVoteList() {
        return mPreferencesHelper.getSpEggVoteList();
    }

    /**
     * The flags set by this and the other showed-setters are read back only through their matching
     * is-getters. What a flag defaults to before its first write is up to the preferences helper.
     */
    @Override
    public void setPkGuideShowed(boolean isShowed) {
        mPreferencesHelper.setPkGuideShowed(isShowed);
    }

    @Override
    public boolean isPkGuideShowed() {
        return mPreferencesHelper.isPkGuideShowed();
    }

    @Override
    public void setVoteEggShowed(boolean isShowed) {
        mPreferencesHelper.setVoteEggShowed(isShowed);
    }

    @Override
    public boolean isVoteEggShowed() {
        return mPreferencesHelper.isVoteEggShowed();
    }

    @Override
    public void setVoteIgnoreShowed(boolean isShowed) {
        mPreferencesHelper.setVoteIgnoreShowed(isShowed);
    }

    @Override
    public boolean isVoteIgnoreShowed() {
        return mPreferencesHelper.isVoteIgnoreShowed();
    }

    /**
     * The unread counters are plain int setters with no increment method. To add one, read the
     * count with the getter and write count + 1, so 3 becomes 4. DataManager adds no locking
     * around that read and write.
     */
    @Override
    public void setUnreadVoteCount(int count) {
        mPreferencesHelper.setUnreadVoteCount(count);
    }

    @Override
    public int getUnreadVoteCount() {
        return mPreferencesHelper.getUnreadVoteCount();
    }

    @Override
    public void setUnreadSystemCount(int count) {
        mPreferencesHelper.setUnreadSystemCount(count);
    }

    @Override
    public int getUnreadSystemCount() {
        return mPreferencesHelper.getUnreadSystemCount();
    }

    @Override
    public void setJointCount(int count) {
        mPreferencesHelper.setJointCount(count);
    }

    @Override
    public int getJoinCount() {
        return mPreferencesHelper.getJoinCount();
    }

    @Override
    public void setUnreadCommentCount(int count) {
        mPreferencesHelper.setUnreadCommentCount(count);
    }

    @Override
    public int getUnreadCommentCount() {
        return mPreferencesHelper.getUnreadCommentCount();
    }

    @Override
    public void setUnreadFollowerCount(int count) {
        mPreferencesHelper.setUnreadFollowerCount(count);
    }

    @Override
    public int getUnreadFollowerCount() {
        return mPreferencesHelper.getUnreadFollowerCount();
    }

    @Override
    public void setUnreadLikeCount(int count) {
        mPreferencesHelper.setUnreadLikeCount(count);
    }

    @Override
    public int getUnreadLikeCount() {
        return mPreferencesHelper.getUnreadLikeCount();
    }

    /**
     * The push states are kept locally only. changePushSettings sends them to the server in the
     * order comment, like, vote, and neither side updates the other, so the caller must keep both
     * in step.
     */
    @Override
    public void setPushVote(int state) {
        mPreferencesHelper.setPushVote(state);
    }

    @Override
    public int getPushVoteState() {
        return mPreferencesHelper.getPushVoteState();
    }

    @Override
    public void setPushLike(int state) {
        mPreferencesHelper.setPushLike(state);
    }

    @Override
    public int getPushLikeState() {
        return mPreferencesHelper.getPushLikeState();
    }

    @Override
    public void setPushComment(int state) {
        mPreferencesHelper.setPushComment(state);
    }

    @Override
    public int getPushCommentState() {
        return mPreferencesHelper.getPushCommentState();
    }

    /**
     * The stored ids are Integers, the type getUsersInfo and getRelations accept, so
     * getDefualtPerson's result can be passed to them directly.
     */
    @Override
    public void setDefualtPerson(List<Integer> datas) {
        mPreferencesHelper.setDefualtPerson(datas);
    }

    @Override
    public List<Integer> getDefualtPerson() {
        return mPreferencesHelper.getDefualtPerson();
    }

    /**
     * follow and unfollow do not touch this list, so getPersonFollowing reflects only what the
     * caller last stored here.
     */
    @Override
    public void setPersonFollowing(List<Integer> datas) {
        mPreferencesHelper.setPersonFollowing(datas);
    }

    @Override
    public List<Integer> getPersonFollowing() {
        return mPreferencesHelper.getPersonFollowing();
    }

    /**
     * The remind entry is read and written as one whole entity, and no single field of it can be
     * updated here.
     */
    @Override
    public DailyRemindEntity getDailyRemind() {
        return mPreferencesHelper.getDailyRemind();
    }

    @Override
    public void setDailyRemind(DailyRemindEntity data) {
        mPreferencesHelper.setDailyRemind(data);
    }

    @Override
    public void setMatureShowed(boolean isShowed) {
        mPreferencesHelper.setMatureShowed(isShowed);
    }

    @Override
    public boolean isMatureShowed() {
        return mPreferencesHelper.isMatureShowed();
    }

    @Override
    public void setUserAvatar(String avatar) {
        mPreferencesHelper.setUserAvatar(avatar);
    }

    @Override
    public String getUserAvatar() {
        return mPreferencesHelper.getUserAvatar();
    }

    @Override
    public void setUserName(String name) {
        mPreferencesHelper.setUserName(name);
    }

    @Override
    public String getUserName() {
        return mPreferencesHelper.getUserName();
    }

    /**
     * changePhone does not update this value, so after a number change the caller must call
     * setUserPhone, or getUserPhone keeps returning the old number.
     */
    @Override
    public void setUserPhone(String phone) {
        mPreferencesHelper.setUserPhone(phone);
    }

    @Override
    public String getUserPhone() {
        return mPreferencesHelper.getUserPhone();
    }

    /**
     * The code is stored as an int, while loginPhone, registerUser, requestCode and changePhone
     * take a String country code. Conversion is the caller's job.
     */
    @Override
    public void setCountryCode(int code) {
        mPreferencesHelper.setCountryCode(code);
    }

    @Override
    public int getCountryCode() {
        return mPreferencesHelper.getCountryCode();
    }

    /**
     * The int is stored and returned as is. convention also takes an int isread, but this class
     * does not link the two.
     */
    @Override
    public void setIsRead(int code) {
        mPreferencesHelper.setIsRead(code);
    }

    @Override
    public int getIsRead() {
        return mPreferencesHelper.getIsRead();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<MessageSystemEntity>>> getSystemMessageList(Long cursor) {
        return mHttpHelper.getSystemMessageList(cursor);
    }

    /**
     * Marking messages read on the server does not reset any local unread counter. The caller has
     * to zero the matching count through its setter.
     */
    @Override
    public Flowable<NoDataEntity> readMessages(String type) {
        return mHttpHelper.readMessages(type);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> searchVote(Long cursor, String keyword) {
        return mHttpHelper.searchVote(cursor, keyword);
    }

    @Override
    public Flowable<NoDataEntity> feedback(String content) {
        return mHttpHelper.feedback(content);
    }

    @Override
    public Flowable<NoDataEntity> reportUser(String id) {
        return mHttpHelper.reportUser(id);
    }

    /**
     * The id and the isread int are forwarded together in one request.
     */
    @Override
    public Flowable<NoDataEntity> convention(String id, int isread) {
        return mHttpHelper.convention(id, isread);
    }

    @Override
    public Flowable<CommonResponse<AliveEntity>> alive() {
        return mHttpHelper.alive();
    }

    @Override
    public Flowable<CollocationEntity> getCollocationInfo() {
        return mHttpHelper.getCollocationInfo();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyFollowingList(Long cursor) {
        return mHttpHelper.getMyFollowingList(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyFollowerList(Long cursor) {
        return mHttpHelper.getMyFollowerList(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyShieldList(Long cursor) {
        return mHttpHelper.getMyShieldList(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowingList(String id, Long cursor) {
        return mHttpHelper.getPersonFollowingList(id, cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowerList(String id, Long cursor) {
        return mHttpHelper.getPersonFollowerList(id, cursor);
    }

    /**
     * The single-user form takes a String id and returns one Integer. getRelations takes Integer
     * ids and returns a map keyed by String, so a caller looking up results must use the String
     * form of each id.
     */
    @Override
    public Flowable<CommonResponse<Integer>> getRelation(String id) {
        return mHttpHelper.getRelation(id);
    }

    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getRelations(List<Integer> ids) {
        return mHttpHelper.getRelations(ids);
    }

    /**
     * Following and unfollowing change only the server. The local list behind getPersonFollowing
     * is not updated.
     */
    @Override
    public Flowable<NoDataEntity> follow(String id) {
        return mHttpHelper.follow(id);
    }

    @Override
    public Flowable<NoDataEntity> unfollow(String id) {
        return mHttpHelper.unfollow(id);
    }

    @Override
    public Flowable<NoDataEntity> unblack(String id) {
        return mHttpHelper.unblack(id);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> searchPerson(Long cursor, String keyword) {
        return mHttpHelper.searchPerson(cursor, keyword);
    }

    @Override
    public Flowable<CommonResponse<List<VotedPersonEntity>>> getVotedPersonIdList(List<String> ids) {
        return mHttpHelper.getVotedPersonIdList(ids);
    }

    @Override
    public Flowable<CommonResponse<DailyEntity>> getVotedDaily() {
        return mHttpHelper.getVotedDaily();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteCommentEntity>>> getVoteCommentList(String id, Long cursor) {
        return mHttpHelper.getVoteCommentList(id, cursor);
    }

    /**
     * Each publish variant carries a different parameter set, and the caller chooses which one
     * fits. None of them refreshes a comment list afterwards, so a list already shown must be
     * reloaded with the matching get call.
     */
    @Override
    public Flowable<NoDataEntity> publishComment(String id, String content, String replied) {
        return mHttpHelper.publishComment(id, content, replied);
    }

    @Override
    public Flowable<NoDataEntity> publishCommentComment(String id, String text, String image, String answerId) {
        return mHttpHelper.publishCommentComment(id, text, image, answerId);
    }

    @Override
    public Flowable<NoDataEntity> publishVoiceComment(String id, String text, String image) {
        return mHttpHelper.publishVoiceComment(id, text, image);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<Topic>>> getTopics() {
        return mHttpHelper.getTopics();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getSquare(Long cursor) {
        return mHttpHelper.getSquare(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getSearch(String keyword, Long cursor) {
        return mHttpHelper.getSearch(keyword, cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getMyVoiceList(Long cursor) {
        return mHttpHelper.getMyVoiceList(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getUserVoiceList(String id, Long cursor) {
        return mHttpHelper.getUserVoiceList(id, cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getTopicVoteList(String id, Long cursor) {
        return mHttpHelper.getTopicVoteList(id, cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PrivateMessageEntity>>> getPrivateMessageList(Long cursor) {
        return mHttpHelper.getPrivateMessageList(cursor);
    }

    /**
     * The returned PersonEntity is not stored anywhere here. The caller must save the user id,
     * name and avatar through the preference setters.
     */
    @Override
    public Flowable<CommonResponse<PersonEntity>> registerUser(String name, String avatar, int gender, String token, String countryCode) {
        return mHttpHelper.registerUser(name, avatar, gender, token, countryCode);
    }

    /**
     * The order here is countryCode then phone, the reverse of loginPhone's phone then
     * countryCode. Both are Strings, so swapping them still compiles.
     */
    @Override
    public Flowable<NoDataEntity> requestCode(String countryCode, String phone) {
        return mHttpHelper.requestCode(countryCode, phone);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicEnitiy>>> getHotTopics() {
        return mHttpHelper.getHotTopics();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicEnitiy>>> getSearchTopics(String keyword) {
        return mHttpHelper.getSearchTopics(keyword);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<NoDataEntity>>> getCreateTopics(String text) {
        return mHttpHelper.getCreateTopics(text);
    }

    /**
     * The whole PublishVoiceEntity is handed over in one piece, and building its fields is left to
     * the caller.
     */
    @Override
    public Flowable<NoDataEntity> publishvoicess(PublishVoiceEntity entity) {
        return mHttpHelper.publishvoicess(entity);
    }

    /**
     * A successful change returns a LoginEntity, but neither the new phone nor any session data is
     * stored here. The caller must update setUserPhone and any other stored values.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> changePhone(String phone, String code, String sign, String oldMobile, String countryCode, String ts) {
        return mHttpHelper.changePhone(phone, code, sign, oldMobile, countryCode, ts);
    }

    @Override
    public Flowable<CommonResponse<SquareEntity>> getVoiceDetail(String id) {
        return mHttpHelper.getVoiceDetail(id);
    }

    @Override
    public Flowable<CommonResponse<VoiceCommentEntity>> getCommentDetail(String id) {
        return mHttpHelper.getCommentDetail(id);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getVoiceCommentList(String id, Long cursor) {
        return mHttpHelper.getVoiceCommentList(id, cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getCommentCommentList(String id, Long cursor) {
        return mHttpHelper.getCommentCommentList(id, cursor);
    }

    /**
     * The three states go in the order comment, like, vote. They are not written to
     * setPushComment, setPushLike or setPushVote.
     */
    @Override
    public Flowable<NoDataEntity> changePushSettings(int comment, int like, int vote) {
        return mHttpHelper.changePushSettings(comment, like, vote);
    }

    /**
     * The type String is forwarded without checking. Which message kinds it selects is decided by
     * mHttpHelper.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<Message>>> getMessageList(String type, Long cursor) {
        return mHttpHelper.getMessageList(type, cursor);
    }
}
