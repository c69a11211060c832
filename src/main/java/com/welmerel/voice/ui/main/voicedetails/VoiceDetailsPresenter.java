/*
 * Presents the voice details screen. Each action asks DataManager for an observable, applies
 * RxUtil's scheduler transformer, and registers the subscription through addSubscribe. Results are
 * pushed back into the view, and the view also supplies the inputs (voice id, cursor, reply
 * target, text, image path), which are read at the moment each call runs. Posting a comment with a
 * picture is a chain: getQiniuAuth fetches an upload token, uploadImg sends the file to Qiniu, and
 * its completion calls publishVioceComment or publishCommentComment depending on whether a reply
 * target is set. Write actions treat status 0 as success and otherwise only end loading.
 */
package com.welmerel.voice.ui.main.voicedetails;

import android.text.TextUtils;

import com.welmerel.voice.Constants;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.QiniuAuthEntity;
import com.welmerel.voice.model.entity.SquareEntity;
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

public class VoiceDetailsPresenter extends RxPresenter<IVoiceDetailsContract.View>
        implements IVoiceDetailsContract.Presenter {

    /**
     * Set once by the injected constructor, and every request in this presenter goes through it.
     */
    private DataManager mDataManager;

    @Inject
    public VoiceDetailsPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void getVoiceDetail() {
        // Only the detail and comment-list requests also pass through RxUtil.handleResult, so
        // their subscribers are typed on the payload itself and check no status code, unlike the
        // write actions below.
        addSubscribe(mDataManager.getVoiceDetail(mView.getId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<SquareEntity>(mView) {
                    @Override
                    public void onNext(SquareEntity data) {
                        mView.endLoading();
                        LogUtil.d("data:" + data.toString());
                        mView.setVoiceDetail(data);
                    }
                })
        );
    }

    @Override
    public void commentLike(String commentId) {
        addSubscribe(mDataManager.commentLike(commentId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        // The view gets a success call only for status 0; any other status just
                        // ends loading.
                        if (data.getStatus() == 0)
                            mView.successCommentLike();
                    }
                })
        );
    }

    @Override
    public void commentUnLike(String commentId) {
        addSubscribe(mDataManager.commentUnLike(commentId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0)
                            mView.successCommentUnLike();
                    }
                })
        );
    }

    @Override
    public void getCommentList(final boolean isFirst) {
        // The view's cursor picks the page, so the presenter holds no paging state of its own.
        addSubscribe(mDataManager.getVoiceCommentList(mView.getId(), mView.getCursor())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<VoiceCommentEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<VoiceCommentEntity> data) {
                        mView.endLoading();
                        // On the first page the old comments are cleared, and the empty layout is
                        // shown only when this page's list is empty; later pages are handed to the
                        // view without clearing first.
                        if (isFirst) {
                            mView.clearAllComment();
                            mView.showEmptyLayout(Util.listIsEmpty(data.getList()));
                        }
                        mView.setVoiceCommentList(data);
                    }
                })
        );
    }

    /**
     * 对语音进行评论
     */
    @Override
    public void publishVioceComment(String imgUrl) {
        // The branch depends on the view's image path, not on imgUrl. With no path, the request
        // sends null for the image even when imgUrl is non-null. With a path, the given imgUrl is
        // sent, which in the upload chain is Constants.BASE_IMG_URL plus the uploaded key.
        if (TextUtils.isEmpty(mView.getImgPath())) {
            addSubscribe(mDataManager.publishVoiceComment(mView.getId(), mView.getContent(), null)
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
        } else {
            addSubscribe(mDataManager.publishVoiceComment(mView.getId(), mView.getContent(), imgUrl)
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

    @Override
    public void publishCommentComment(String imgUrl) {
        // Uses the same split on the image path as publishVioceComment, but the target is the
        // comment id from mView.getReplied(), and the fourth argument is null in both branches.
        if (TextUtils.isEmpty(mView.getImgPath())) {
            addSubscribe(mDataManager.publishCommentComment(mView.getReplied(), mView.getContent(), null, null)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                        @Override
                        public void onNext(NoDataEntity data) {
                            LogUtil.d("data:" + data.toString());
                            mView.endLoading();
                            if (data.getStatus() == 0) {
                                // Only this text-only reply branch records a stats event, keyed by
                                // the replied comment id; the reply with an image succeeds without
                                // one.
                                StatsManager.getInstance().statsApi("voice/comment/reply", mView.getReplied());
                                mView.successComment();
                            }
                        }
                    })
            );
        } else {
            addSubscribe(mDataManager.publishCommentComment(mView.getReplied(), mView.getContent(), imgUrl, null)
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

    @Override
    public void getQiniuAuth() {
        addSubscribe(mDataManager.getQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity entity) {
                        // Loading is not ended here: it stays on through the upload and ends in
                        // the publish call's onNext or in the upload failure branch.
                        LogUtil.d("entity:" + entity.getUpToken());
                        uploadImg(entity.getUpToken());
                    }
                })
        );
    }

    /**
     * Uploads the view's current image and then publishes. The content, reply target and path are
     * read from the view when each step runs, so changes made during the upload are what gets
     * sent. If info is not OK, nothing is published and loading is ended.
     */
    private void uploadImg(String upToken) {
        // A new UploadManager is created for each upload, and the null last argument to put passes
        // no upload options.
        UploadManager uploadManager = new UploadManager();
        String filePath = mView.getImgPath();
        // Util.getUploadImgKey() names the stored object; the key reported back to complete is
        // turned into the image URL, so a key k is published as Constants.BASE_IMG_URL + k.
        uploadManager.put(filePath, Util.getUploadImgKey(), upToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            LogUtil.d(key);
                            // An empty reply target means the image goes with a comment on the
                            // voice itself; otherwise it goes with a reply to that comment. Either
                            // publish method re-reads getImgPath, which is non-empty on this path,
                            // so the built URL is sent.
                            if (TextUtils.isEmpty(mView.getReplied())) {
                                publishVioceComment(Constants.BASE_IMG_URL + key);
                            } else {
                                publishCommentComment(Constants.BASE_IMG_URL + key);
                            }

                        } else if (mView != null) {
                            LogUtil.d("upload failed:" + info.toString());
                            mView.endLoading();
                            // The Qiniu status code and error text are handed to
                            // ErrorMessageHandleUtil, and nothing is published.
                            ErrorMessageHandleUtil.handleErrorMessage(info.statusCode, info.error);
                        }
                    }
                }, null);
    }

    @Override
    public String getCurrentUserId() {
        // Returns the same value as getUserId, since both read mDataManager.getUserId().
        return mDataManager.getUserId();
    }

    @Override
    public void btLike(String voiceId) {
        addSubscribe(mDataManager.btLike(voiceId)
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

    @Override
    public void btUnLike(String voiceId) {
        addSubscribe(mDataManager.btUnLike(voiceId)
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
    public void btJoin(String voiceId, String joinVoiceId) {
        // Sends both ids in one request; on status 0 the view is told through successVote.
        addSubscribe(mDataManager.btJoin(voiceId, joinVoiceId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();

                        if (data.getStatus() == 0) {
                            mView.successVote();
                        }
                    }
                })
        );
    }

    @Override
    public void follow(String userId) {
        addSubscribe(mDataManager.follow(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();

                        if (data.getStatus() == 0) {
                            // follow and unfollow share followSuccess, passing true after a follow
                            // and false after an unfollow.
                            mView.followSuccess(true);
                        }
                    }
                })
        );
    }

    @Override
    public void unfollow(String userId) {
        addSubscribe(mDataManager.unfollow(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();

                        if (data.getStatus() == 0) {
                            mView.followSuccess(false);
                        }
                    }
                })
        );
    }

    @Override
    public void deleteVoice(String voiceId) {
        addSubscribe(mDataManager.deleteVoice(voiceId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();

                        if (data.getStatus() == 0) {
                            mView.deleteVoiceSuccess();
                        }
                    }
                })
        );
    }

    @Override
    public void deleteVoiceComment(final String commentId) {
        addSubscribe(mDataManager.deleteVoiceComment(commentId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();

                        if (data.getStatus() == 0) {
                            mView.deleteCommentSuccess();
                            // The stats event is recorded only after the view has been told, using
                            // the comment id captured as final for the callback.
                            StatsManager.getInstance().statsApi("voice/comment/delete", commentId);
                        }
                    }
                })
        );
    }

    @Override
    public void reportComment(String commentId, String uid) {
        // Makes no request and just hands both ids to the view.
        mView.informComment(commentId, uid);
    }

    @Override
    public String getUserId() {
        return mDataManager.getUserId();
    }
}
