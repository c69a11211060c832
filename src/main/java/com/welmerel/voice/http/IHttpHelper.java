/*
 * Declares the app's server requests as methods that each return an RxJava Flowable, which a
 * caller can consume, for instance with a CommonSubscriber. Most calls yield either NoDataEntity
 * or a CommonResponse wrapping a payload. Paged feeds wrap that payload again in CommonListEntity
 * or use VoteListEntity, and they take a boxed Long cursor named lastId or lastPageId.
 * getQiniuAuth and getCollocationInfo return their entity without the CommonResponse wrapper.
 */
package com.welmerel.voice.http;

import com.luck.picture.lib.entity.EventEntity;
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

public interface IHttpHelper {

    Flowable<NoDataEntity> requestCode(String phone, String codeType);

    /**
     * Yields LoginEntity, the same payload as login and changePhone, while registerUser yields
     * PersonEntity.
     */
    Flowable<CommonResponse<LoginEntity>> loginPhone(String phone, String code, String inviteCode);

    Flowable<CommonResponse<PersonEntity>> registerUser(String nickName, String iconUrl, int sex, String description, String birthday);

    Flowable<NoDataEntity> joinActivity(String phone, String name, String desc, String leader, List<String> users, String aid);

    /**
     * Takes no phone or code, only openid, accessToken and profile fields, and yields the same
     * LoginEntity as loginPhone.
     */
    Flowable<CommonResponse<LoginEntity>> login(String openid, int type, String nickname, String photo, String accessToken, int sex);

    Flowable<QiniuAuthEntity> getQiniuAuth();

    /**
     * Sends one PublishVoiceEntity object rather than separate fields, unlike the other publish
     * methods.
     */
    Flowable<NoDataEntity> publishvoicess(PublishVoiceEntity url);

    /**
     * lastId is a boxed Long, so callers can pass null, which an int id could not hold.
     */
    Flowable<CommonResponse<CommonListEntity<VoteCommentEntity>>> getVoteCommentList(String voteId, Long lastId);

    Flowable<NoDataEntity> shieldUser(String id, int type);//0取消屏蔽 1可见屏蔽

    /**
     * Takes a Map of String to Integer rather than named parameters, so the caller chooses the key
     * names.
     */
    Flowable<NoDataEntity> voteList(Map<String, Integer> data);

    /**
     * There are two report shapes: the NoDesc forms take int residue and tag, while the other two
     * take int type and reason plus a String ids. All four send a List<String> of images.
     */
    Flowable<NoDataEntity> reoportCommentNoDesc(String commentId, int residue, int tag, List<String> image);

    Flowable<NoDataEntity> reoportNoDesc(String vid, int residue, int tag, List<String> image);

    Flowable<NoDataEntity> reoport(String voiceId, int type, int reason, String ids, List<String> img);

    Flowable<NoDataEntity> reoportComment(String commentId, int type, int reason, String ids, List<String> img);

    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getMyVoiceList(Long lastId);

    /**
     * Identifies the user by int uid, while most user calls here take a String userId.
     */
    Flowable<NoDataEntity> reoportUser(int uid, int type, String ids, List<String> img);

    Flowable<CommonResponse<AliveEntity>> alive();

    /**
     * Sends three lists, itemId and votes as Strings and optionIds as Integers, for one
     * activityId.
     */
    Flowable<NoDataEntity> voteActivity(String activityId, List<String> itemId, List<String> votes, List<Integer> optionIds);

    Flowable<CommonResponse<List<PlayerEntity>>> getActivityRankList(String activityId);

    Flowable<CommonResponse<RankEntity>> getMyRank(String activityId);

    Flowable<CommonResponse<ActivityListEntity>> getActivityList();

    Flowable<CommonResponse<ActivityEntity>> getActivityDetail(String activityId);

    Flowable<CommonResponse<List<String>>> getUserJoinedActivityList();

    Flowable<CommonResponse<PersonEntity>> getUserInfo(String userId);

    Flowable<NoDataEntity> readMessages(String data);

    /**
     * User ids go in as Integers, but the result Map has String keys with Integer values.
     * getRelation takes one String userId and yields one Integer.
     */
    Flowable<CommonResponse<Map<String, Integer>>> getRelations(List<Integer> users);

    Flowable<NoDataEntity> unblack(String userId);

    Flowable<NoDataEntity> logout();

    Flowable<NoDataEntity> follow(String userId);

    Flowable<NoDataEntity> unfollow(String userId);

    /**
     * Both comment lists page VoiceCommentEntity; this one is keyed by commentId, the next by
     * voiceId.
     */
    Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getCommentCommentList(String commentId, Long lastId);

    Flowable<CommonResponse<CommonListEntity<VoiceCommentEntity>>> getVoiceCommentList(String voiceId, Long lastId);

    Flowable<CommonResponse<SquareEntity>> getVoiceDetail(String voiceId);

    Flowable<CommonResponse<VoiceCommentEntity>> getCommentDetail(String commentId);

    /**
     * 分享投票
     *
     * @param id
     * @param title
     * @param content
     * @param image
     * @return
     */
    Flowable<NoDataEntity> publishVote(String id, String title, String content, String image, String op1, String op2, String remark, String topic);

    /**
     * 评论投票
     *
     * @param vid
     * @param content
     * @param replyId
     * @return
     */
    Flowable<NoDataEntity> publishComment(String vid, String content, String replyId);

    /**
     * 问问题
     *
     * @param id
     * @param img
     * @param title
     * @param content
     * @param city
     * @return
     */
    Flowable<NoDataEntity> askVote(String id, int img, String title, String content, String city, String topic, String activityId, String type, String gender, String extra);

    /**
     * opid is a single int, while voteActivity sends its option ids as a List<Integer>.
     */
    Flowable<NoDataEntity> vote(String vid, int opid);//投票

    /**
     * 点赞评论
     *
     * @param id
     * @return
     */
    Flowable<NoDataEntity> commentLike(String id);

    /**
     * 取消点赞评论
     *
     * @param id
     * @return
     */
    Flowable<NoDataEntity> commentUnLike(String id);

    /**
     * Needs both the voice id and the comment id, while deleteVoiceComment takes a single id.
     */
    Flowable<NoDataEntity> deleteCommentComment(String vocieId, String commentId);

    /**
     * Takes replyUserId as well as replyId, which publishComment does not.
     */
    Flowable<NoDataEntity> publishCommentComment(String voiceId, String content, String replyId, String replyUserId);

    /**
     * 删除语音
     *
     * @param voiceId
     * @return
     */
    Flowable<NoDataEntity> deleteVoice(String voiceId);

    /**
     * 获得自定义分页
     *
     * @param lastId
     * @return
     */
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getUserVoiceList(String userId, Long lastId);

    /**
     * 发语音
     *
     * @return
     */
    Flowable<NoDataEntity> publishVoiceComment(String url, String voiceId, String replyId);

    /**
     * The only paged call typed FeedEntity; the two vote feeds below use VoteEntity.
     */
    Flowable<CommonResponse<CommonListEntity<FeedEntity>>> getSquare(Long lastId);

    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getHomeVoteList(Long lastId);

    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getFollowVoteList(Long lastId);

    /**
     * Pages come as VoteListEntity rather than CommonListEntity<VoteEntity> like the two feeds
     * above.
     */
    Flowable<CommonResponse<VoteListEntity>> getDisCoverVoteList(Long lastId);

    /**
     * Search text comes first and the cursor last, the reverse of searchPerson and searchVote.
     */
    Flowable<CommonResponse<CommonListEntity<SquareEntity>>> getSearch(String text, Long lastId);

    Flowable<CollocationEntity> getCollocationInfo();

    Flowable<NoDataEntity> deleteVoiceComment(String voteId);

    /**
     * Takes only id, content and city, far fewer fields than publishVote.
     */
    Flowable<NoDataEntity> publishTextVote(String id, String content, String city);

    Flowable<NoDataEntity> deleteVote(String voteId);

    Flowable<CommonResponse<PersonEntity>> getMineInfo();

    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyFollowerList(Long lastId);

    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyFollowingList(Long lastId);

    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getMyShieldList(Long lastId);

    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowerList(String userId, Long lastId);

    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> getPersonFollowingList(String userId, Long lastId);

    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> getTopicVoteList(String topic, Long lastId);

    /**
     * Yields a Map from String to Integer, unlike getUserJoinedActivityList's plain List of
     * Strings.
     */
    Flowable<CommonResponse<Map<String, Integer>>> getUserVotedActivityList();

    Flowable<CommonResponse<PlayerEntity>> getPlayerProfile(String userId, String activityId);

    Flowable<CommonResponse<PlayerEntity>> getPlayerProfileMine(String activityId);

    /**
     * Takes no cursor, so each call yields one VoteListEntity.
     */
    Flowable<CommonResponse<VoteListEntity>> getRecommendVoteList();

    Flowable<CommonResponse<VoteEntity>> getVoteDetail(String voteId);

    Flowable<CommonResponse<VoteListEntity>> getMyCreateVoteList(Long lastId);

    Flowable<CommonResponse<VoteListEntity>> getMyJoinVoteList(Long lastId);

    Flowable<CommonResponse<VoteListEntity>> getPersonCreateVoteList(String userId, Long lastId);

    Flowable<CommonResponse<VoteListEntity>> getPersonJoinVoteList(String userId, Long lastId);

    /**
     * Vote ids travel as a Set, so duplicates cannot be sent. The reply maps String keys to
     * Integer values, and getMyVotedList has the same shape without userId.
     */
    Flowable<CommonResponse<Map<String, Integer>>> getPersonVotedList(String userId, Set<String> voteIds);

    Flowable<CommonResponse<DailyEntity>> getVotedDaily();

    /**
     * Ids go in as Integers, and results come back as a plain List of PersonEntity, not a paged
     * CommonListEntity.
     */
    Flowable<CommonResponse<List<PersonEntity>>> getUsersInfo(List<Integer> users);

    Flowable<CommonResponse<Map<String, Integer>>> getMyVotedList(Set<String> voteIds);

    /**
     * Pages are typed CommonListEntity<NoDataEntity>, while getSearchTopics and getHotTopics use
     * TopicEnitiy.
     */
    Flowable<CommonResponse<CommonListEntity<NoDataEntity>>> getCreateTopics(String words);

    Flowable<CommonResponse<CommonListEntity<TopicEnitiy>>> getSearchTopics(String words);

    Flowable<CommonResponse<CommonListEntity<TopicEnitiy>>> getHotTopics();

    /**
     * Uses Topic, a different element type from the TopicEnitiy of the two calls above.
     */
    Flowable<CommonResponse<CommonListEntity<Topic>>> getTopics();

    Flowable<CommonResponse<CommonListEntity<Message>>> getMessageList(String location, Long lastPageId);

    Flowable<CommonResponse<CommonListEntity<PrivateMessageEntity>>> getPrivateMessageList(Long lastPageId);

    Flowable<CommonResponse<CommonListEntity<MessageSystemEntity>>> getSystemMessageList(Long lastPageId);

    /**
     * All three int settings are passed on every call, so changing one means resending the other
     * two.
     */
    Flowable<NoDataEntity> changePushSettings(int followPush, int likePush, int commentPush);

    Flowable<CommonResponse<Integer>> getRelation(String userId);

    /**
     * Takes the current phone with its code and the new phone with its code, plus password and
     * codeType, and yields a LoginEntity.
     */
    Flowable<CommonResponse<LoginEntity>> changePhone(String password, String newPhone, String newCode, String phone, String code, String codeType);

    /**
     * sex is an int, while every other field, status included, is a String.
     */
    Flowable<NoDataEntity> editUserInfo(String nickname, String birthday, int sex, String location, String signature, String status);

    Flowable<NoDataEntity> feedback(String content);

    Flowable<CommonResponse<CommonListEntity<PersonEntity>>> searchPerson(Long lastPageId, String nick);

    Flowable<CommonResponse<CommonListEntity<VoteEntity>>> searchVote(Long lastPageId, String words);

    /**
     * Takes only one id, unlike the reoport methods, which also send a reason and images.
     */
    Flowable<NoDataEntity> reportUser(String fromUserId);

    Flowable<NoDataEntity> reportVote(String voteId);

    Flowable<NoDataEntity> convention(String updateId, int status);

    Flowable<NoDataEntity> btJoin(String userId, String activityId);

    Flowable<NoDataEntity> btLike(String talkId);

    Flowable<NoDataEntity> btUnLike(String talkId);


    /**
     * Its element type EventEntity comes from the com.luck.picture.lib package, not the app's
     * model.entity package.
     */
    Flowable<CommonResponse<List<EventEntity>>> getVotedActivityList();

    Flowable<CommonResponse<List<PlayerEntity>>> getPkUserList(String activityId, int type);

    /**
     * Takes ids as Strings, unlike getUsersInfo's Integers, and yields a List of
     * VotedPersonEntity.
     */
    Flowable<CommonResponse<List<VotedPersonEntity>>> getVotedPersonIdList(List<String> ids);
}
