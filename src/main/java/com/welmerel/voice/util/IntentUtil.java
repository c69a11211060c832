/*
 * Centralises screen navigation: each method builds an explicit Intent for one activity, attaches
 * the extras that activity reads, and starts it from the caller's Context, or hands off to
 * PictureSelector or the system share chooser. Beyond its lazily created singleton the class holds
 * no state, so each call stands alone and calls can come in any order. Methods that call
 * startActivityForResult use a fixed request code, and the answer returns to the caller's
 * onActivityResult, which must test that same code. Extra keys such as "id", "params", "flag" and
 * "userId" are plain strings shared with the receiving activities, so renaming one side breaks the
 * hand-off.
 */
package com.welmerel.voice.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.model.entity.Topic;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.ui.activity.NewEventActivity;
import com.welmerel.voice.ui.activity.detail.EventDetailActivity;
import com.welmerel.voice.ui.activity.detail.profile.PlayerProfileActivity;
import com.welmerel.voice.ui.activity.join.JoinEventActivity;
import com.welmerel.voice.ui.activity.pk.EventPkActivity;
import com.welmerel.voice.ui.activity.rank.RankListActivity;
import com.welmerel.voice.ui.activity.share.ShareActivity;
import com.welmerel.voice.ui.login.LoginActivity;
import com.welmerel.voice.ui.login.countryCode.CountryCodeActivity;
import com.welmerel.voice.ui.login.register.RegisterActivity;
import com.welmerel.voice.ui.login.welcome.WelcomeActivity;
import com.welmerel.voice.ui.main.comment.VoteCommentActivity;
import com.welmerel.voice.ui.main.commentdetails.CommentDetailsActivity;
import com.welmerel.voice.ui.main.detail.VoteDetailActivity;
import com.welmerel.voice.ui.main.detail.at.AtSelectActivity;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.main.publish.VotePublishActivity;
import com.welmerel.voice.ui.main.release.ReleaseVoteActivity;
import com.welmerel.voice.ui.main.topic.TopicActivity;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsActivity;
import com.welmerel.voice.ui.mine.avatar.AvatarActivity;
import com.welmerel.voice.ui.mine.edit.EditUserActivity;
import com.welmerel.voice.ui.mine.follow.FollowActivity;
import com.welmerel.voice.ui.mine.inform.InformActivity;
import com.welmerel.voice.ui.mine.message.detail.MessageDetailActivity;
import com.welmerel.voice.ui.mine.message.system.SystemMessageActivity;
import com.welmerel.voice.ui.mine.person.NewPersonActivity;
import com.welmerel.voice.ui.mine.setting.MessageManager.MessageManagerActivity;
import com.welmerel.voice.ui.mine.setting.SettingActivity;
import com.welmerel.voice.ui.mine.setting.about.AboutActivity;
import com.welmerel.voice.ui.mine.setting.account.AccountActivity;
import com.welmerel.voice.ui.mine.setting.account.changeNewPhone.ChangePhoneActivity;
import com.welmerel.voice.ui.mine.setting.account.testOldPhone.TestOldPhoneActivity;
import com.welmerel.voice.ui.mine.setting.feedback.FeedbackActivity;
import com.welmerel.voice.ui.mine.shield.ShieldActivity;
import com.welmerel.voice.ui.publish.VoicePublishActivity;
import com.welmerel.voice.ui.publish.topic.ChooseTopicActivity;
import com.welmerel.voice.ui.publish.vote.VoteCreateActivity;
import com.welmerel.voice.ui.search.SearchActivity;
import com.welmerel.voice.ui.searchvoice.SearchVoiceActivity;
import com.welmerel.voice.ui.web.NewWebViewActivity;

import java.io.File;

public class IntentUtil {
    /**
     * Single shared instance, created on the first getInstance call; there are no other fields, so
     * sharing it carries no per-caller state.
     */
    private static IntentUtil instance;

    private IntentUtil() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each constructing
     * one.
     */
    public static IntentUtil getInstance() {
        if (instance == null) {
            synchronized (IntentUtil.class) {
                if (instance == null) {
                    instance = new IntentUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The type string is passed through unchanged under "type"; this method puts no constraint on
     * its value.
     */
    public void gotoMessageDetailActivity(Context context, String type) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void gotoMessageManagerActivity(Context context) {
        Intent intent = new Intent(context, MessageManagerActivity.class);
        context.startActivity(intent);
    }

    public void gotoChangeActivity(Context context) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }

    public void gotoTestOldActivity(Context context) {
        Intent intent = new Intent(context, TestOldPhoneActivity.class);
        context.startActivity(intent);
    }

    public void gotoAccountmanagerActivity(Context context){
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    public void gotoWelcomeActivity(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * setFlags replaces every flag on the intent rather than adding to them, so a caller passing
     * FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK gets exactly those two and nothing else.
     */
    public void gotoWelcomeActivity(Context context, int flag){
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    public void gotoTopicActivity(Context context, Topic topic) {
        Intent intent = new Intent(context, TopicActivity.class);
        // The topic goes into a Bundle as a Serializable under "topic", so Topic must implement
        // Serializable and TopicActivity reads it back with getSerializable and a cast.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("topic", topic);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    public void gotoHomeActivity(Context context){
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public void gotoMineActivity(Context context,String userId){
        Intent intent = new Intent(context, NewPersonActivity.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    public void gotoReleaseActivity(Context context){
        Intent intent=new Intent(context,ReleaseVoteActivity.class);
        context.startActivity(intent);
    }

    public void gotoPublisActivity(Context context){
        Intent intent=new Intent(context, VoicePublishActivity.class);
        context.startActivity(intent);
    }

    /**
     * Two extras reach ReleaseVoteActivity: the vote as a Serializable under "askedVote" and the
     * int under "askType". A null askVote is stored as a null value, so the receiver sees null for
     * that key.
     */
    public void gotoReleaseActivity(Context context,int type,VoteEntity askVote){
        Intent intent=new Intent(context,ReleaseVoteActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("askedVote", askVote);
        intent.putExtras(mBundle);
        intent.putExtra("askType",type);
        context.startActivity(intent);
    }

    public void gotoVotePublishActivity(Context context){
        Intent intent=new Intent(context, VotePublishActivity.class);
        context.startActivity(intent);
    }

    public void gotoSearchActivity(Context context){
        Intent intent=new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Request code 100 identifies this launch; the calling Activity gets the outcome in
     * onActivityResult and must compare against 100.
     */
    public void gotoAtSelectActivity(Activity context){
        Intent intent = new Intent(context,AtSelectActivity.class);
        context.startActivityForResult(intent,100);
    }

    /**
     * Started for result with code 1005, so the caller is called back in onActivityResult when the
     * comment screen finishes.
     */
    public void gotoVoteCommentActivity(Activity context,String id){
        Intent intent = new Intent(context, VoteCommentActivity.class);
        intent.putExtra("id", id);
        context.startActivityForResult(intent,1005);
    }

    public void gotoVoteDetailActivity(Activity context,String id){
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * The two entity arguments are Strings, not objects, stored under "params" and "voteParams",
     * so the receiver must parse them in whatever format the caller produced. selectStatus travels
     * under "flag" as an int.
     */
    public void gotoVoteDetailActivity(Activity context,String id,String personEntity,String voteEntity,int selectStatus){
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("params",personEntity);
        intent.putExtra("voteParams",voteEntity);
        intent.putExtra("flag",selectStatus);
        context.startActivity(intent);
    }

    /**
     * Unlike the other overloads, this one also sends the list position under "position" and
     * starts for result with code 1004.
     */
    public void gotoVoteDetailActivity(Activity context,int position,String id,String personEntity,String voteEntity,int selectStatus, PersonEntity otherPerson){
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("id",id);
        intent.putExtra("params",personEntity);
        intent.putExtra("voteParams",voteEntity);
        intent.putExtra("flag",selectStatus);
        // With a null otherPerson the "pageHost" key is left out entirely, so getSerializableExtra
        // on the receiving side returns null.
        if (otherPerson!=null){
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("pageHost", otherPerson);
            intent.putExtras(mBundle);
        }
        context.startActivityForResult(intent,1004);
    }

    public void gotoNewEventActivity(Context context){
        Intent intent = new Intent(context, NewEventActivity.class);
        context.startActivity(intent);
    }

    public void gotoAvatarActivity(Context context,String avatar){
        Intent intent = new Intent(context,AvatarActivity.class);
        intent.putExtra("userAvatar",avatar);
        context.startActivity(intent);
    }

    public void gotoLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * This overload stores "id" as an int, while the Activity overload below stores it as a String
     * under the same key; EventDetailActivity must read it with the accessor matching the type,
     * since getStringExtra on an int extra returns null.
     */
    public void gotoEventDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public void gotoEventDetailActivity(Activity context, String id, String entity) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("params", entity);
        context.startActivity(intent);
    }

    /**
     * Request code 1001; the caller's onActivityResult must check it.
     */
    public void gotoJoinEventActivity(Activity context, String id) {
        Intent intent = new Intent(context, JoinEventActivity.class);
        intent.putExtra("id", id);
        context.startActivityForResult(intent, 1001);
    }

    /**
     * Request code 1002; list is an already serialised String under "params", not a collection.
     */
    public void gotoEventPkActivity(Activity context, String id, String list, String name) {
        Intent intent = new Intent(context, EventPkActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("params", list);
        intent.putExtra("name", name);
        context.startActivityForResult(intent, 1002);
    }

    /**
     * endTime is a long extra, so RankListActivity must use getLongExtra; getIntExtra would not
     * find it and would return its default.
     */
    public void gotoRankListActivity(Context context, String id, String list, String name, long endTime) {
        Intent intent = new Intent(context, RankListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("params", list);
        intent.putExtra("name", name);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    public void gotoPlayerProfileActivity(Activity context, String id, String userId, String name) {
        Intent intent = new Intent(context, PlayerProfileActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * token and countryCode travel as Strings; a null argument is stored as a null value rather
     * than omitted.
     */
    public void gotoRegisterActivity(Context context, String token, String countryCode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("countryCode", countryCode);
        context.startActivity(intent);
    }

    /**
     * Current profile values go under separate keys, with gender the only int and age a String;
     * the edit screen returns with request code 1003.
     */
    public void gotoEditUserActivity(Activity context, String avatar, String name, int gender, String age, String province, String area) {
        Intent intent = new Intent(context, EditUserActivity.class);
        intent.putExtra("userAvatar", avatar);
        intent.putExtra("name", name);
        intent.putExtra("gender", gender);
        intent.putExtra("age", age);
        intent.putExtra("province", province);
        intent.putExtra("area", area);
        context.startActivityForResult(intent, 1003);
    }

    public void gotoSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public void gotoFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public void gotoAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public void gotoCommentDetailsActivity(Context context,String commentId){
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        intent.putExtra("commentId",commentId);
        context.startActivity(intent);
    }

    /**
     * Builds exactly the same intent as gotoNewWebActivity: both open NewWebViewActivity with the
     * URL under "url".
     */
    public void gotoWebActivity(Context context,String url) {
        Intent intent = new Intent(context, NewWebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public void gotoNewWebActivity(Context context,String url) {
        Intent intent = new Intent(context, NewWebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public void gotoSearchVoiceActivity(Context context){
        Intent intent = new Intent(context, SearchVoiceActivity.class);
        context.startActivity(intent);
    }


    public void gotoShareActivity(Context context, File file) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("image/*");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "分享到");
        // createChooser wraps the send intent so the system always shows its app picker with the
        // given title, even if the user has set a default app.
        context.startActivity(share_intent);
    }

    public void gotoNewShareActivity(Context context,String msg) {
        // Same chooser flow as gotoShareActivity, but the payload is plain text in EXTRA_TEXT
        // instead of a stream.
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_TEXT, msg);
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "分享到");
        context.startActivity(share_intent);
    }

    /**
     * 消息->系统消息
     * @param context
     */
    public void gotoMessageSystemActivity(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我关注的人/关注我的人 的跳转
     * @param context
     * @param userId 当前用户id
     * @param isFollowing 关注flag true:我关注的人 false:关注我的人
     */
    public void gotoFollowActivity(Context context, String userId, boolean isFollowing) {
        // The boolean goes under "flag", so FollowActivity must read it with getBooleanExtra; the
        // other overload sends "params" and no "flag", leaving the receiver with its default value
        // there.
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("flag", isFollowing);
        context.startActivity(intent);
    }

    /**
     * 关注设置中的屏蔽以及他屏蔽的用户的跳转
     *
     * @param context
     * @param userId  当前用户id
     * @param showPop 屏蔽flag true：屏蔽此人弹窗 false：关注设置中的他被屏蔽用户
     */
    public void gotoShieldActivity(Context context, String userId, boolean showPop) {
        // showPop is a boolean extra and must be read with getBooleanExtra; userId is a String.
        Intent intent = new Intent(context, ShieldActivity.class);
        intent.putExtra("showPop", showPop);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * 对应userId用户下的一个voiceId投诉页面
     * @param context
     * @param btId
     * @param userId
     */
    public void gotoInformActivity(Context context,String btId,String userId){
        // The three inform methods all open InformActivity and differ only in which keys are set:
        // "btId" here, "commentId" in gotoInformCommentActivity, or just "userId" in the overload
        // below.
        Intent intent = new Intent(context, InformActivity.class);
        intent.putExtra("btId",btId);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    /**
     * 对应userId用户想投诉页面
     * @param context
     * @param userId
     */
    public void gotoInformActivity(Context context,String userId){
        Intent intent = new Intent(context, InformActivity.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    /**
     * 对应userId用户下的一条评论的投诉页面
     * @param context
     * @param commentId
     * @param userId
     */
    public void gotoInformCommentActivity(Context context,String commentId,String userId){
        Intent intent = new Intent(context, InformActivity.class);
        intent.putExtra("commentId",commentId);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    /**
     * 带用户列表的关注页面
     * @param context
     * @param personList
     */
    public void gotoFollowActivity(Context context,String personList){
        // personList is a String under "params"; unlike the other overload, neither "userId" nor
        // "flag" is sent.
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("params",personList);
        context.startActivity(intent);
    }

    /**
     * 选择话题页面
     * @param context
     */
    public void gotoChooseTopicActivity(Context context) {
        // context must really be an Activity: the next line casts it, and any other Context throws
        // ClassCastException. The result comes back with request code 1009.
        Intent intent=new Intent(context, ChooseTopicActivity.class);
        ((Activity) context).startActivityForResult(intent, 1009);
    }
    /**
     * 问卷调查页面
     * @param context
     */
    public void gotoVoteCreateActivity(Context context) {
        Intent intent=new Intent(context, VoteCreateActivity.class);
        context.startActivity(intent);
    }

    /**
     * 广场页面分享
     * @param context
     * @param model
     * @param currentPage
     */
    public void gotoShareSquareActivity(Context context, SquareEntity model,String currentPage) {
        // The key "shareSquaer" must match what ShareActivity reads, letter for letter; this
        // putExtra overload only accepts the model because SquareEntity is Serializable or
        // Parcelable.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("shareSquaer",model);
        intent.putExtra("currentPage",currentPage);
        context.startActivity(intent);
    }

    /**
     * 获取手机国别码
     * @param context
     */
    public void gotoCountryCodeActivity(Activity context) {
        // Request code 1006; the outcome arrives in the calling Activity's onActivityResult.
        Intent intent = new Intent(context, CountryCodeActivity.class);
        context.startActivityForResult(intent,1006);
    }

    /**
     * 单一voiceId页面
     * @param context
     * @param btId
     */
    public void gotoVoiceDetailsActivity(Context context,String btId) {
        // btId is passed under "btId", the same key the inform screen uses.
        Intent intent = new Intent(context, VoiceDetailsActivity.class);
        intent.putExtra("btId",btId);
        context.startActivity(intent);
    }
    /**
     * 选择图片
     * @param context
     */
    public void gotoSelectPicActivity(Activity context) {
        // Single-image picker with cropping: one image, a camera entry, a fixed square 1:1 crop
        // frame, compression on, GIFs excluded, camera shots written under "/voteApp/pic". Every
        // picker method in this class uses request code 188, so a caller cannot tell them apart by
        // code alone.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .compressGrade(3)
                .isCamera(true)
                .setOutputCameraPath("/voteApp/pic")
                .enableCrop(true)
                .compress(true)
                .compressMode(1)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(188);
    }

    /**
     * 选择图片
     * @param context
     */
    public void gotoSelectNumPicActivity(Activity context,int num) {
        // Multi-select variant: num sets the limit and selection mode is 2 instead of 1; cropping,
        // compression, the crop frame and scaling are all switched off.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(false)
                .compressGrade(3)
                .isCamera(true)
                .setOutputCameraPath("/voteApp/pic")
                .enableCrop(false)
                .compress(false)
                .compressMode(1)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(188);
    }

    /**
     * 选择图片
     * @param context
     */
    public void gotoSelectSinglePicActivity(Activity context) {
        // Same settings as the cropping single-image picker except enableCrop is false, so the
        // chosen image comes back compressed but not cropped.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .compressGrade(3)
                .isCamera(true)
                .setOutputCameraPath("/voteApp/pic")
                .enableCrop(false)
                .compress(true)
                .compressMode(1)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(188);
    }

    /**
     * 选择图片
     * @param context
     */
    public void gotoSelectPicActivity(Activity context,int width,int height) {
        // Crop ratio comes from the arguments; for example width 16 and height 9 gives a 16:9
        // frame instead of a square, and freeStyleCropEnabled(false) keeps the user to that ratio.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .compressGrade(3)
                .isCamera(true)
                .setOutputCameraPath("/voteApp/pic")
                .enableCrop(true)
                .compress(true)
                .compressMode(1)
                .withAspectRatio(width, height)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(188);
    }
    /**
     * 选择图片
     * @param fragment
     */
    public void gotoSelectPicFragment(Fragment fragment,int width,int height) {
        // Same options as the Activity version that takes width and height, but the picker is
        // launched from a support Fragment rather than an Activity.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .compressGrade(3)
                .isCamera(true)
                .setOutputCameraPath("/voteApp/pic")
                .enableCrop(true)
                .compress(true)
                .compressMode(1)
                .withAspectRatio(width, height)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(188);
    }
}
