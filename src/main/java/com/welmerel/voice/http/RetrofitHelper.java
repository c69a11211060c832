/*
 * Implements IHttpHelper by forwarding each call to one of eight injected API interfaces, grouped
 * by area: login, activity contests, user profile, common config, votes and voice posts, messages,
 * relations and topics. No method changes its arguments or its result; each hands back the API's
 * Flowable as is. Retries, threading, error mapping and unwrapping of CommonResponse are therefore
 * left to the caller's subscriber chain. The helper holds no state beyond the eight references set
 * once in the constructor, so its methods have no required call order. Most reads wrap their data
 * in CommonResponse, most writes yield NoDataEntity, and a few config calls return their entity
 * bare.
 */
package com.welmerel.voice.http;

import com.luck.picture.lib.entity.EventEntity;
import com.welmerel.voice.http.api.ActivityApis;
import com.welmerel.voice.http.api.CommonApis;
import com.welmerel.voice.http.api.LoginApis;
import com.welmerel.voice.http.api.MessageApis;
import com.welmerel.voice.http.api.RelationApis;
import com.welmerel.voice.http.api.TopicApis;
import com.welmerel.voice.http.api.UserApis;
import com.welmerel.voice.http.api.VoiceApis;
import com.welmerel.voice.http.response.CommonResponse;
import com.welmerel.voice.model.entity.ActivityEntity;
import com.welmerel.voice.model.entity.ActivityListEntity;
import com.welmerel.voice.model.entity.AliveEntity;
import com.welmerel.voice.model.entity.CollocationEntity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.DailyEntity;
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

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : 数据处理Helper，用于网络请求的数据返回
 * </pre>
 */
public class RetrofitHelper implements IHttpHelper {

    /**
     * Each field is set only in the constructor and only read afterwards; a method fails with a
     * NullPointerException if the matching API was injected as null, since nothing here checks.
     */
    private LoginApis mLoginApis;
    private ActivityApis mActivityApis;
    private UserApis mUserApis;
    private CommonApis mCommonApis;
    private VoiceApis mVoiceApis;
    private MessageApis mMessageApis;
    private RelationApis mRelationApis;
    private TopicApis mTopicApis;

    /**
     * Receives one instance per API area by injection; the parameter named followApis is the
     * RelationApis instance and backs every follow, follower, shield and relation call below.
     */
    @Inject
    public RetrofitHelper(LoginApis loginApis,
                          ActivityApis activityApis,
                          UserApis userApis,
                          CommonApis commonApis,
                          VoiceApis voiceApis,
                          MessageApis messageApis,
                          RelationApis followApis,
                          TopicApis topicApis) {
        this.mLoginApis = loginApis;
        this.mActivityApis = activityApis;
        this.mUserApis = userApis;
        this.mCommonApis = commonApis;
        this.mVoiceApis = voiceApis;
        this.mMessageApis = messageApis;
        this.mRelationApis = followApis;
        this.mTopicApis = topicApis;
    }

    /**
     * Third-party login: the platform token, uid, display name, avatar and gender are passed
     * straight to LoginApis.login, and the LoginEntity comes back inside a CommonResponse.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> login(String access_token, int platform, String uid, String name, String avatar, int gender) {
        return mLoginApis.login(access_token, platform, uid, name, avatar, gender);
    }

    /**
     * The method name here differs from the API method phoneLogin it calls; the argument order
     * (phone, code, countryCode) must match that API signature exactly.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> loginPhone(String phone, String code, String countryCode) {
        return mLoginApis.phoneLogin(phone, code, countryCode);
    }

    /**
     * Logout is served by UserApis, not LoginApis, so moving session endpoints means editing both
     * interfaces.
     */
    @Override
    public Flowable<NoDataEntity> logout() {
        return mUserApis.logout();
    }

    @Override
    public Flowable<CommonResponse<ActivityListEntity>> getActivityList() {
        return mActivityApis.getActivityList();
    }

    @Override
    public Flowable<CommonResponse<ActivityEntity>> getActivityDetail(String id) {
        return mActivityApis.getActivityDetail(id);
    }

    /**
     * The joined activities come back as a plain list of strings, not entities; callers have to
     * match them against the ids from getActivityList themselves.
     */
    @Override
    public Flowable<CommonResponse<List<String>>> getUserJoinedActivityList() {
        return mActivityApis.getUserJoinedActivityList();
    }

    /**
     * The images list and all text fields reach ActivityApis unchanged; any limit on image count
     * or empty fields is applied by the API layer or the server, not here.
     */
    @Override
    public Flowable<NoDataEntity> joinActivity(String id, String group, String descrition, String hobby, List<String> images, String name) {
        return mActivityApis.joinActivity(id, group, descrition, hobby, images, name);
    }

    @Override
    public Flowable<CommonResponse<PlayerEntity>> getPlayerProfileMine(String id) {
        return mActivityApis.getPlayerProfileMine(id);
    }

    @Override
    public Flowable<CommonResponse<PlayerEntity>> getPlayerProfile(String id, String userId) {
        return mActivityApis.getPlayerProfile(id, userId);
    }

    @Override
    public Flowable<CommonResponse<List<PlayerEntity>>> getActivityRankList(String id) {
        return mActivityApis.getActivityRankList(id);
    }

    /**
     * leftIds, rightIds and values are three parallel lists passed through untouched; nothing here
     * checks that their lengths agree, so the caller must keep entry i of each list describing the
     * same pairing.
     */
    @Override
    public Flowable<NoDataEntity> voteActivity(String id, List<String> leftIds, List<String> rightIds, List<Integer> values) {
        return mActivityApis.voteActivity(id, leftIds, rightIds, values);
    }

    @Override
    public Flowable<CommonResponse<RankEntity>> getMyRank(String id) {
        return mActivityApis.getMyRank(id);
    }

    /**
     * The element type EventEntity comes from the image picker library rather than this app's
     * model package; changing that library's class changes how this response is parsed.
     */
    @Override
    public Flowable<CommonResponse<List<EventEntity>>> getVotedActivityList() {
        return mActivityApis.getVotedActivityList();
    }

    /**
     * Returns a map from id to an integer result, unlike getVotedActivityList, which returns full
     * entities.
     */
    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getUserVotedActivityList() {
        return mActivityApis.getUserVotedActivityList();
    }

    /**
     * batchNo is forwarded as given and selects which batch of PK players the activity returns; no
     * bounds are applied here.
     */
    @Override
    public Flowable<CommonResponse<List<PlayerEntity>>> getPkUserList(String id, int batchNo) {
        return mActivityApis.getPkUserList(id, batchNo);
    }

    @Override
    public Flowable<CommonResponse<PersonEntity>> getMineInfo() {
        return mUserApis.getMineInfo();
    }

    @Override
    public Flowable<CommonResponse<PersonEntity>> getUserInfo(String id) {
        return mUserApis.getUserInfo(id);
    }

    /**
     * User ids are Integer here while single-user calls such as getUserInfo take a String id;
     * callers must convert between the two forms.
     */
    @Override
    public Flowable<CommonResponse<List<PersonEntity>>> getUsersInfo(List<Integer> ids) {
        return mUserApis.getUsersInfo(ids);
    }

    @Override
    public Flowable<NoDataEntity> editUserInfo(String name, String avatar, int gender, String age, String province, String city) {
        return mUserApis.editUserInfo(name, avatar, gender, age, province, city);
    }

    /**
     * The upload auth entity is returned bare, not wrapped in CommonResponse, so the caller reads
     * its fields directly with no envelope check.
     */
    @Override
    public Flowable<QiniuAuthEntity> getQiniuAuth() {
        return mCommonApis.getQiniuAuth();
    }

    /**
     * Paged feeds take a boxed Long cursor that is passed on unchanged, null included; the page
     * data and the cursor for the next request both come back in CommonListEntity.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getHomeVoteList(Long cursor) {
        return mVoiceApis.getHomeVoteList(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getFollowVoteList(Long cursor) {
        return mVoiceApis.getFollowVoteList(cursor);
    }

    /**
     * Unlike the other vote feeds this one takes no cursor and returns VoteListEntity rather than
     * CommonListEntity, so it has no paging handled by this method.
     */
    @Override
    public Flowable<CommonResponse<VoteListEntity>> getRecommendVoteList() {
        return mVoiceApis.getRecommendVoteList();
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getDisCoverVoteList(Long cursor) {
        return mVoiceApis.getDisCoverVoteList(cursor);
    }

    @Override
    public Flowable<NoDataEntity> reportVote(String id) {
        return mVoiceApis.reportVote(id);
    }

    @Override
    public Flowable<NoDataEntity> deleteVote(String id) {
        return mVoiceApis.deleteVote(id);
    }

    @Override
    public Flowable<NoDataEntity> deleteVoice(String id) {
        return mVoiceApis.deleteVoice(id);
    }

    @Override
    public Flowable<NoDataEntity> deleteVoiceComment(String id) {
        return mVoiceApis.deleteVoiceComment(id);
    }

    /**
     * Eight strings in a fixed order go to VoiceApis.publishVote; since all share the String type,
     * swapping two arguments still compiles and silently sends wrong fields.
     */
    @Override
    public Flowable<NoDataEntity> publishVote(String text, String wiki, String wikiTitle, String lImage, String rImage, String lText, String rText, String image) {
        return mVoiceApis.publishVote(text, wiki, wikiTitle, lImage, rImage, lText, rText, image);
    }

    /**
     * Same fields as publishVote plus the id and an int target, all forwarded in this exact order.
     */
    @Override
    public Flowable<NoDataEntity> askVote(String id, int target, String text, String wiki, String wikiTitle, String lImage, String rImage, String lText, String rText, String image) {
        return mVoiceApis.askVote(id, target, text, wiki, wikiTitle, lImage, rImage, lText, rText, image);
    }

    @Override
    public Flowable<CommonResponse<VoteEntity>> getVoteDetail(String id) {
        return mVoiceApis.getVoteDetail(id);
    }

    /**
     * Text-only variant that sends just the question and the two option labels.
     */
    @Override
    public Flowable<NoDataEntity> publishTextVote(String text, String lText, String rText) {
        return mVoiceApis.publishTextVote(text, lText, rText);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getMyCreateVoteList(Long cursor) {
        return mVoiceApis.getMyCreateVoteList(cursor);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getMyJoinVoteList(Long cursor) {
        return mVoiceApis.getMyJoinVoteList(cursor);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getPersonCreateVoteList(String id, Long cursor) {
        return mVoiceApis.getPersonCreateVoteList(id, cursor);
    }

    @Override
    public Flowable<CommonResponse<VoteListEntity>> getPersonJoinVoteList(String id, Long cursor) {
        return mVoiceApis.getPersonJoinVoteList(id, cursor);
    }

    /**
     * Ids are sent as a Set, so duplicates collapse before the request; the result maps each id to
     * an integer value.
     */
    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getMyVotedList(Set<String> ids) {
        return mVoiceApis.getMyVotedList(ids);
    }

    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getPersonVotedList(String id, Set<String> ids) {
        return mVoiceApis.getPersonVotedList(id, ids);
    }

    @Override
    public Flowable<NoDataEntity> vote(String id, int value) {
        return mVoiceApis.vote(id, value);
    }

    /**
     * Batch vote: the map of id to value is passed whole, so an empty map still produces a
     * request.
     */
    @Override
    public Flowable<NoDataEntity> voteList(Map<String, Integer> values) {
        return mVoiceApis.voteList(values);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<MessageSystemEntity>>> getSystemMessageList(Long cursor) {
        return mMessageApis.getSystemMessageList(cursor);
    }

    /**
     * The message type is a free string forwarded unchanged; accepted values are defined by the
     * server, not checked here.
     */
    @Override
    public Flowable<NoDataEntity> readMessages(String type) {
        return mMessageApis.readMessages(type);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> searchVote(Long cursor, String keyword) {
        return mVoiceApis.searchVote(cursor, keyword);
    }

    @Override
    public Flowable<NoDataEntity> feedback(String content) {
        return mUserApis.feedback(content);
    }

    @Override
    public Flowable<NoDataEntity> reportUser(String id) {
        return mUserApis.reportUser(id);
    }

    /**
     * Sends the id together with an integer isread flag to UserApis.convention; no range check is
     * applied here.
     */
    @Override
    public Flowable<NoDataEntity> convention(String id, int isread) {
        return mUserApis.convention(id,isread);
    }

    /**
     * Returns an AliveEntity inside CommonResponse, and like every method here it issues only the
     * single call it forwards.
     */
    @Override
    public Flowable<CommonResponse<AliveEntity>> alive() {
        return mCommonApis.alive();
    }

    /**
     * Collocation info is returned bare like getQiniuAuth, without the CommonResponse envelope.
     */
    @Override
    public Flowable<CollocationEntity> getCollocationInfo() {
        return mCommonApis.getCollocationInfo();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyFollowingList(Long cursor) {
        return mRelationApis.getMyFollowingList(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyFollowerList(Long cursor) {
        return mRelationApis.getMyFollowerList(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyShieldList(Long cursor) {
        return mRelationApis.getMyShieldList(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowingList(String id, Long cursor) {
        return mRelationApis.getPersonFollowingList(id, cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowerList(String id, Long cursor) {
        return mRelationApis.getPersonFollowerList(id, cursor);
    }

    /**
     * The relation is a single Integer code for one user; getRelations below returns the same kind
     * of code for many users, keyed by id.
     */
    @Override
    public Flowable<CommonResponse<Integer>> getRelation(String id) {
        return mRelationApis.getRelation(id);
    }

    /**
     * Takes Integer ids, matching getUsersInfo, and returns a map from id to relation code.
     */
    @Override
    public Flowable<CommonResponse<Map<String, Integer>>> getRelations(List<Integer> ids) {
        return mRelationApis.getRelations(ids);
    }

    @Override
    public Flowable<NoDataEntity> follow(String id) {
        return mRelationApis.follow(id);
    }

    @Override
    public Flowable<NoDataEntity> unfollow(String id) {
        return mRelationApis.unfollow(id);
    }

    @Override
    public Flowable<NoDataEntity> unblack(String id) {
        return mRelationApis.unblack(id);
    }

    /**
     * Argument order is cursor then keyword, the same as searchVote but the reverse of getSearch;
     * keep each call site in line with its own method.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<PersonEntity>>> searchPerson(Long cursor, String keyword) {
        return mRelationApis.searchPerson(cursor, keyword);
    }

    /**
     * Looks up, for the given vote ids, which persons voted, returned as a list of
     * VotedPersonEntity.
     */
    @Override
    public Flowable<CommonResponse<List<VotedPersonEntity>>> getVotedPersonIdList(List<String> ids) {
        return mVoiceApis.getVotedPersonIdList(ids);
    }

    @Override
    public Flowable<CommonResponse<DailyEntity>> getVotedDaily() {
        return mVoiceApis.getVotedDaily();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteCommentEntity>>> getVoteCommentList(String id, Long cursor) {
        return mVoiceApis.getVoteCommentList(id, cursor);
    }

    /**
     * replied is forwarded as given alongside the vote id and content.
     */
    @Override
    public Flowable<NoDataEntity> publishComment(String id, String content, String replied) {
        return mVoiceApis.publishComment(id, content, replied);
    }

    /**
     * Replies to a comment with text, an optional image string and answerId, all forwarded in this
     * order.
     */
    @Override
    public Flowable<NoDataEntity> publishCommentComment(String id, String text, String image, String answerId) {
        return mVoiceApis.publishCommentComment(id, text, image, answerId);
    }

    @Override
    public Flowable<NoDataEntity> publishVoiceComment(String id, String text, String image) {
        return mVoiceApis.publishVoiceComment(id, text, image);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getSquare(Long cursor) {
        return mVoiceApis.getSquare(cursor);
    }

    /**
     * Keyword comes before cursor here, unlike searchVote and searchPerson.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getSearch(String keyword, Long cursor) {
        return mVoiceApis.getSearch(keyword, cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getMyVoiceList(Long cursor) {
        return mVoiceApis.getMyVoiceList(cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getUserVoiceList(String id, Long cursor) {
        return mVoiceApis.getUserVoiceList(id, cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<Topic>>> getTopics() {
        return mTopicApis.getTopics();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getTopicVoteList(String id, Long cursor) {
        return mTopicApis.getTopicVoteList(id, cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<PrivateMessageEntity>>> getPrivateMessageList(Long cursor) {
        return mMessageApis.getPrivateMessageList(cursor);
    }

    @Override
    public Flowable<CommonResponse<PersonEntity>> registerUser(String name, String avatar, int gender, String token, String countryCode) {
        return mUserApis.registerUser(name, avatar, gender, token, countryCode);
    }

    @Override
    public Flowable<NoDataEntity> requestCode(String countryCode, String phone) {
        return mUserApis.requestCode(countryCode, phone);
    }

    /**
     * Shielding a user goes through VoiceApis, not RelationApis, even though unblack and the
     * shield list live in RelationApis.
     */
    @Override
    public Flowable<NoDataEntity> shieldUser(String id, int value) {
        return mVoiceApis.shieldUser(id, value);
    }

    /**
     * The report family splits by target and by whether a description is sent: with or without
     * desc, for the target identified by btid, for a comment, or for a user with no btid at all.
     * All of them go to VoiceApis with type and id as ints.
     */
    @Override
    public Flowable<NoDataEntity> reoport(String btid, int type, int id, String desc, List<String> images) {
        return mVoiceApis.reoport(btid, type, id, desc, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportUser(int type, int id, String desc, List<String> images) {
        return mVoiceApis.reoportUser(type, id, desc, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportNoDesc(String btid, int type, int id, List<String> images) {
        return mVoiceApis.reoportNoDesc(btid, type, id, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportComment(String btid, int type, int id, String desc, List<String> images) {
        return mVoiceApis.reoportComment(btid, type, id, desc, images);
    }

    @Override
    public Flowable<NoDataEntity> reoportCommentNoDesc(String btid, int type, int id, List<String> images) {
        return mVoiceApis.reoportCommentNoDesc(btid, type, id, images);
    }

    /**
     * Like and unlike are separate endpoints rather than one toggle, so the caller must know the
     * current state to pick the right call.
     */
    @Override
    public Flowable<NoDataEntity> btLike(String id) {
        return mVoiceApis.btLike(id);
    }

    @Override
    public Flowable<NoDataEntity> btUnLike(String id) {
        return mVoiceApis.btUnLike(id);
    }

    @Override
    public Flowable<NoDataEntity> commentLike(String id) {
        return mVoiceApis.commentLike(id);
    }

    @Override
    public Flowable<NoDataEntity> commentUnLike(String id) {
        return mVoiceApis.commentUnLike(id);
    }

    /**
     * Passes two string ids, btid and joinid, in that order.
     */
    @Override
    public Flowable<NoDataEntity> btJoin(String btid, String joinid) {
        return mVoiceApis.btJoin(btid, joinid);
    }

    /**
     * Deletes a nested comment identified by two ids, louid and cengid, in that order.
     */
    @Override
    public Flowable<NoDataEntity> deleteCommentComment(String louid, String cengid) {
        return mVoiceApis.deleteCommentComment(louid, cengid);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicEnitiy>>> getHotTopics() {
        return mTopicApis.getHotTopics();
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<TopicEnitiy>>> getSearchTopics(String keyword) {
        return mTopicApis.getSearchTopics(keyword);
    }

    /**
     * Takes a topic text and returns a list typed as NoDataEntity, so callers get no usable data
     * items from it beyond the envelope.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<NoDataEntity>>> getCreateTopics(String text) {
        return mTopicApis.getCreateTopics(text);
    }

    /**
     * Unlike the other publish calls, the whole PublishVoiceEntity object is handed to the API,
     * which decides how it is serialised.
     */
    @Override
    public Flowable<NoDataEntity> publishvoicess(PublishVoiceEntity entity) {
        return mVoiceApis.publishvoicess(entity);
    }

    @Override
    public Flowable<CommonResponse<SquareEntity>> getVoiceDetail(String id) {
        return mVoiceApis.getVoiceDetail(id);
    }

    @Override
    public Flowable<CommonResponse<VoiceCommentEntity>> getCommentDetail(String id) {
        return mVoiceApis.getCommentDetail(id);
    }

    /**
     * Sends the new phone and code together with sign, oldMobile, countryCode and ts; the sign and
     * ts values must be produced by the caller, since nothing here computes them.
     */
    @Override
    public Flowable<CommonResponse<LoginEntity>> changePhone(String phone, String code, String sign, String oldMobile, String countryCode, String ts) {
        return mUserApis.changePhone(phone, code, sign, oldMobile, countryCode, ts);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getVoiceCommentList(String id, Long cursor) {
        return mVoiceApis.getVoiceCommentList(id, cursor);
    }

    @Override
    public Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getCommentCommentList(String id, Long cursor) {
        return mVoiceApis.getCommentCommentList(id, cursor);
    }

    /**
     * Three int flags for comment, like and vote pushes are forwarded unchanged; nothing here
     * restricts their values.
     */
    @Override
    public Flowable<NoDataEntity> changePushSettings(int comment, int like, int vote) {
        return mMessageApis.changePushSettings(comment, like, vote);
    }

    /**
     * Generic message list keyed by a type string and paged by cursor, unlike getSystemMessageList
     * and getPrivateMessageList, which each serve one fixed kind.
     */
    @Override
    public Flowable<CommonResponse<CommonListEntity<Message>>> getMessageList(String type, Long cursor) {
        return mMessageApis.getMessageList(type, cursor);
    }


}
