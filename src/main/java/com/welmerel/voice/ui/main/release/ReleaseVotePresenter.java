/*
 * Publishes a vote from the release screen, first uploading any vote images to Qiniu storage and
 * then sending the vote text, link and image URLs through the DataManager. The two image variants
 * request an upload token, upload each local image path in turn with uploadImg, and write the
 * resulting URLs back into the VoteEntity. Only after that do they call publishVote; the text
 * variant calls publishVote directly. publishVote reads the view's asked type and asked vote to
 * choose between posting a new vote and posting a reply to another vote. Results and failures are
 * reported back through the view's loading, success and failure methods.
 */
package com.welmerel.voice.ui.main.release;

import com.welmerel.voice.Constants;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.QiniuAuthEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * <p>
 * 描  述：发起投票的 presenter
 */
public class ReleaseVotePresenter extends RxPresenter<IReleaseVoteContract.View> implements IReleaseVoteContract.Presenter {

    /**
     * Source of the token, publish and reply requests; set once by the injected constructor.
     */
    private DataManager mDataManager;

    @Inject
    public ReleaseVotePresenter(DataManager mDataManager)
    {
        this.mDataManager = mDataManager;
    }

    /**
     * Both images are uploaded first, and publishVote runs only after both uploads succeed; it
     * receives the two uploaded URLs while the text option fields stay null.
     */
    @Override
    public void publishDoublePicVote(VoteEntity voteEntity) {
        uploadDobleVoteImage(voteEntity, new UploadVoteImageCallFunction() {
            @Override
            public void handleVote(Boolean isSuccess, String flag) {

            }

            // Only the whole-vote callback is used here; the per-image handleVote is driven inside
            // the upload helpers.
            @Override
            public void handleVoteImage(Boolean isSuccess, VoteEntity voteEntity) {
                if (isSuccess){
                    publishVote(voteEntity.getText(), voteEntity.getWiki(), voteEntity.getWikiTitle(), voteEntity.getLImage(), voteEntity.getRImage(), null, null, null);
                }
            }
        });
    }

    /**
     * Uploads the single image, then publishes with the left and right text options plus the
     * uploaded image URL and no left or right image.
     */
    @Override
    public void publishSinglePicVote(VoteEntity voteEntity) {
        uploadSingleImage(voteEntity, new UploadVoteImageCallFunction() {
            @Override
            public void handleVote(Boolean isSuccess, String flg) {

            }

            @Override
            public void handleVoteImage(Boolean isSuccess, VoteEntity voteEntity) {
                if (isSuccess){
                    publishVote(voteEntity.getText(),voteEntity.getWiki(),voteEntity.getWikiTitle(), null, null, voteEntity.getLText(), voteEntity.getRText(), voteEntity.getImage());
                }
            }
        });
    }

    /**
     * No upload is needed, so the vote is published at once with only the text options.
     */
    @Override
    public void publishTextVote(VoteEntity voteEntity) {
        publishVote(voteEntity.getText(),voteEntity.getWiki(),voteEntity.getWikiTitle(), null, null, voteEntity.getLText(), voteEntity.getRText(), null);
    }

    /**
     * 发布投票
     * @param voteText
     * @param lImge
     * @param rImg
     * @param lText
     * @param rText
     * @param img
     */
    private void publishVote(final String voteText, String wiki, String wikiTitle, final String lImge, final String rImg, final String lText, final String rText, final String img){
        // A new vote is posted only when the asked type is 0 and there is no asked vote; every
        // other combination goes to the reply branch.
        if (mView.loadAskedType() == 0 && mView.getAskedVote() == null){
            // 发布投票
            addSubscribe(mDataManager.publishVote(voteText, wiki, wikiTitle, lImge, rImg, lText, rText, img)
                    .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                        @Override
                        public void onNext(NoDataEntity noDataEntity) {
                            LogUtil.d("entity:"+noDataEntity.toString());
                            // endLoading runs before the status check, so the loading state ends
                            // on both the success path and the error-status path.
                            mView.endLoading();
                            // Status 0 is treated as success; any other status passes its code and
                            // message to ErrorMessageHandleUtil and publishSuccess is skipped.
                            if (noDataEntity.getStatus() != 0) {
                                ErrorMessageHandleUtil.handleErrorMessage(noDataEntity.getStatus(), noDataEntity.getMessage());
                                return;
                            }
                            mView.publishSuccess();
                        }
                    }));
        } else {
            // Maps the view's asked type to the value sent to askVote: 1 stays 1, 2 stays 2 and 3
            // becomes 0. Any other value leaves -1, and then no request is sent; for example,
            // asked type 3 posts a reply with type 0.
            int askedType = -1;
            if (mView.loadAskedType() == 1) askedType = 1;
            if (mView.loadAskedType() == 2) askedType = 2;
            if (mView.loadAskedType() == 3) askedType = 0;
            // 怼别人的投票
            if (askedType != -1){
                // Replies to the asked vote by its id, passing the same text, link and image
                // fields that a new vote would use.
                addSubscribe(mDataManager.askVote(mView.getAskedVote().getId(),askedType,voteText,wiki,wikiTitle,lImge, rImg,lText,rText,img)
                        .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                            @Override
                            public void onNext(NoDataEntity noDataEntity) {
                                LogUtil.d("entity:"+noDataEntity.toString());
                                mView.endLoading();
                                if (noDataEntity.getStatus() != 0) {
                                    ErrorMessageHandleUtil.handleErrorMessage(noDataEntity.getStatus(), noDataEntity.getMessage());
                                    return;
                                }
                                mView.publishSuccess();
                            }
                        }));
            }
        }
    }

    /**
     * 上传单张图片
     *
     * @param voteEntity
     */
    private void uploadSingleImage(final VoteEntity voteEntity, final UploadVoteImageCallFunction callback){
        // Loading starts before the token request; it is ended either by publishVote's result
        // handler or by an upload failure branch below.
        mView.startLoading();
        // An upload token is requested first; the file upload starts only in onNext, once the
        // token has arrived.
        addSubscribe(mDataManager.getQiniuAuth()
                .compose(RxUtil.<QiniuAuthEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(final QiniuAuthEntity entity) {
                        LogUtil.d("entity:"+entity.getUpToken());
                        // Uploads the picked local file; on success the returned URL replaces the
                        // entity's image field before the caller's handleVoteImage runs.
                        uploadImg(entity.getUpToken(), voteEntity.getTmpImagePath(), new UploadVoteImageCallFunction() {
                            @Override
                            public void handleVote(Boolean isSuccess, String flg) {
                                if (isSuccess){
                                    voteEntity.setImage(flg);
                                    callback.handleVoteImage(true, voteEntity);
                                } else {
                                    // On failure the loading state is ended here and the view is
                                    // told the image upload failed, so publishVote is never
                                    // reached.
                                    mView.endLoading();
                                    mView.publishFailed("上传图片失败");
                                }
                            }

                            @Override
                            public void handleVoteImage(Boolean isSuccess, VoteEntity voteEntity) {

                            }
                        });
                    }
                }));
    }

    /**
     * 上传双张图片
     *
     * @param voteEntity
     */
    private void uploadDobleVoteImage(final VoteEntity voteEntity, final UploadVoteImageCallFunction callback){
        // Same flow as uploadSingleImage, but with two uploads chained one after the other.
        mView.startLoading();
        addSubscribe(mDataManager.getQiniuAuth()
                .compose(RxUtil.<QiniuAuthEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(final QiniuAuthEntity entity) {
                        LogUtil.d("entity:"+entity.getUpToken());
                        // The left image is uploaded first, and the right upload starts only from
                        // inside its success callback, so the two run in sequence and share the
                        // same token.
                        uploadImg(entity.getUpToken(), voteEntity.getTmpLImagePath(), new UploadVoteImageCallFunction() {
                            @Override
                            public void handleVote(Boolean isSuccess, String tmpImagePath) {
                                if (isSuccess){
                                    // Despite its name, the parameter holds the uploaded URL
                                    // returned by uploadImg, and that URL becomes the left image.
                                    voteEntity.setLImage(tmpImagePath);
                                    uploadImg(entity.getUpToken(), voteEntity.getTmpRImagePath(), new UploadVoteImageCallFunction() {
                                        @Override
                                        public void handleVote(Boolean isSuccess, String tmpImagePath) {
                                            if (isSuccess){
                                                voteEntity.setRImage(tmpImagePath);
                                                // Both URLs are set at this point, so the caller can
                                                // publish.
                                                callback.handleVoteImage(true, voteEntity);
                                            } else {
                                                mView.endLoading();
                                                mView.publishFailed("上传图片失败");
                                            }
                                        }

                                        @Override
                                        public void handleVoteImage(Boolean isSuccess, VoteEntity voteEntity) {

                                        }
                                    });
                                } else {
                                    // A left-image failure stops here, without trying the right
                                    // image.
                                    mView.endLoading();
                                    mView.publishFailed("上传图片失败");
                                }
                            }

                            @Override
                            public void handleVoteImage(Boolean isSuccess, VoteEntity voteEntity) {

                            }
                        });
                    }
                }));
    }

    /**
     * 上传图片到七牛
     * @param token
     * @param imgPath
     */
    private void uploadImg(String token, String imgPath, final UploadVoteImageCallFunction callback){
        UploadManager uploadManager = new UploadManager();

        // Uploads the file at imgPath under the key from Util.getUploadImgKey with the given token
        // and no upload options; the result arrives asynchronously in complete.
        uploadManager.put(imgPath, Util.getUploadImgKey(), token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置。
                        if(info.isOK()) {
                            // The image URL is BASE_IMG_URL followed by the stored key; on failure
                            // the callback gets false and null instead.
                            callback.handleVote(true, Constants.BASE_IMG_URL + key);
                        } else {
                            callback.handleVote(false, null);
                        }
                    }
                }, null);
    }

}
