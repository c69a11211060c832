/*
 * Drives the comment-details screen. Each method reads ids, the cursor, the text or the image path
 * from the attached view, starts a DataManager request, registers it with addSubscribe and hands
 * the result back to the view from a CommonSubscriber. The two reads pass through handleResult
 * before reaching onNext. The writes (publish, like, unlike, delete) check the returned status
 * themselves and notify the view only when it is 0. An image reply runs as a chain: getQiniuAuth
 * fetches an upload token, uploadImg sends the file with the Qiniu UploadManager, and its
 * completion handler calls publishComment with the base image URL plus the stored key.
 */
package com.welmerel.voice.ui.main.commentdetails;

import android.text.TextUtils;

import com.welmerel.voice.Constants;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.QiniuAuthEntity;
import com.welmerel.voice.model.entity.VoiceCommentEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import javax.inject.Inject;

import org.json.JSONObject;

public class CommentDerailsPresenter extends RxPresenter<ICommentDetailsContract.View> implements ICommentDetailsContract.Presenter {
    private DataManager mDataManager;

    /**
     * Built by the Dagger factory, which passes in the shared DataManager used for every request
     * and for the current user id.
     */
    @Inject
    public CommentDerailsPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * Loads the head comment for the id in the launch intent. The activity builds its header from
     * this result and only then asks for the first page of replies, so the reply list waits on
     * this call.
     */
    @Override
    public void getCommentDetail() {
        addSubscribe(mDataManager.getCommentDetail(mView.getVoiceCommentId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<VoiceCommentEntity>(mView) {
                    @Override
                    public void onNext(VoiceCommentEntity data) {
                        mView.endLoading();
                        LogUtil.d("data:" + data.toString());
                        mView.setCommentDetail(data);
                    }
                })
        );
    }

    /**
     * isFirst separates a refresh from a load-more. When it is true, the view's rows are cleared
     * inside onNext just before the page is appended, so a refresh replaces the rows instead of
     * duplicating them. The cursor comes from the view: null for the first page, otherwise the
     * cursor of the last non-empty page.
     */
    @Override
    public void getCommentList(final boolean isFirst) {
        addSubscribe(mDataManager.getCommentCommentList(mView.getVoiceCommentId(), mView.getCursor())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<VoiceCommentEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<VoiceCommentEntity> data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (isFirst) {
                            mView.clearAllComment();
                        }
                        mView.setVoiceCommentList(data);
                    }
                })
        );
    }

    /**
     * key is the full image URL built in uploadImg, or null for a text-only reply. The branch
     * depends on the view's image path, not on key: with no image path, null is sent whatever key
     * holds. getReplied gives null for a plain reply, or the id of the reply being answered.
     */
    @Override
    public void publishComment(String key) {
        // Counted before the request is made, so every attempt is recorded whether or not it
        // succeeds.
        StatsManager.getInstance().statsApi("comment/reply", mView.getVoiceCommentId());
        if (TextUtils.isEmpty(mView.getImgPath())) {
            addSubscribe(mDataManager.publishCommentComment(mView.getVoiceCommentId(), mView.getContent(), null, mView.getReplied())
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                        @Override
                        public void onNext(NoDataEntity data) {
                            LogUtil.d("data:" + data.toString());
                            mView.endLoading();
                            // Only status 0 reaches successComment, which clears the input and
                            // refreshes. Any other status only ends loading and leaves the typed
                            // text, reply target and image in place.
                            if (data.getStatus() == 0) {
                                mView.successComment();
                            }
                        }
                    })
            );
        } else {
            addSubscribe(mDataManager.publishCommentComment(mView.getVoiceCommentId(), mView.getContent(), key, mView.getReplied())
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                        @Override
                        public void onNext(NoDataEntity data) {
                            LogUtil.d("data:" + data.toString());
                            mView.endLoading();
                            if (data.getStatus() == 0) {
                                mView.successComment();
                            }
                        }
                    })
            );
        }


    }

    /**
     * The activity has already raised the shown count and pressed the icon before calling this.
     * successDing runs only on status 0, and the header keeps the local change either way.
     */
    @Override
    public void commentLike(String id) {
        addSubscribe(mDataManager.commentLike(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.successDing();
                        }
                    }
                })
        );
    }

    /**
     * Mirrors commentLike. The activity lowers the shown count before calling, and successCai runs
     * only on status 0.
     */
    @Override
    public void commentUnLike(String id) {
        addSubscribe(mDataManager.commentUnLike(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.successCai();
                        }
                    }
                })
        );
    }

    @Override
    public void getQiniuAuth() {
        // First of three steps for an image comment: fetch an upload token, upload the file, then
        // publish with the link. Loading is ended by the publish subscriber, or when the upload fails.
        addSubscribe(mDataManager.getQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity entity) {
                        LogUtil.d("entity:" + entity.getUpToken());
                        // Only the token is taken from the response. The upload starts immediately
                        // on the subscriber's thread.
                        uploadImg(entity.getUpToken());
                    }
                }));
    }

    /**
     * A new UploadManager is created for each upload. The file is read from the view's image path
     * at the moment the token arrives, and the object key comes from Util.getUploadImgKey. The
     * final null passes no extra upload options.
     */
    private void uploadImg(String token) {
        UploadManager uploadManager = new UploadManager();
        String imgPath = mView.getImgPath();
        uploadManager.put(imgPath, Util.getUploadImgKey(), token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        //info.error中包含了错误信息，可打印调试
                        //上传成功后将key值上传到自己的服务器
                        if (info.isOK()) {
                            LogUtil.d(key);
                            // Example: a returned key of abc.jpg is published as BASE_IMG_URL
                            // followed by abc.jpg. publishComment takes its image branch because
                            // the view's image path is still set.
                            publishComment(Constants.BASE_IMG_URL + key);
                        } else {
                            LogUtil.d("upload error:" + info.error);
                            // The view is null-checked before loading is ended. The status code
                            // and error text go to the shared error handler.
                            if (mView != null) {
                                mView.endLoading();
                                ErrorMessageHandleUtil.handleErrorMessage(info.statusCode, info.error);
                            }
                        }
                    }
                }, null);
    }

    /**
     * Sends the parent comment id from the intent together with the chosen reply id. The activity
     * removes the row only when the status is 0.
     */
    @Override
    public void deleteCommentComment(String commentId) {
        addSubscribe(mDataManager.deleteCommentComment(mView.getVoiceCommentId(), commentId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.deleteCommentSuccess();
                        }
                    }
                })
        );
    }

    /**
     * The activity compares this with a reply's commenter id to decide between offering deletion
     * and starting a reply.
     */
    @Override
    public String getCurrentUserId() {
        return mDataManager.getUserId();
    }
}
