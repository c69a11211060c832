/*
 * Submits reports for the report screen. With images, the token request runs first, then each
 * image is uploaded, then the collected addresses go to the report call; without images the
 * activity calls inform directly. inform reads the view's report kind and description to choose
 * among five DataManager calls. Each reply with status 0 ends in successInform, and any other
 * status ends in errorInform.
 */
package com.welmerel.voice.ui.mine.inform;

import android.text.TextUtils;

import com.welmerel.voice.Constants;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.QiniuAuthEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class InformPresenter extends RxPresenter<IInformContract.View> implements IInformContract.Presenter {
    /**
     * Source of the network calls; each returned stream is scheduled with rxSchedulerHelper and
     * registered with addSubscribe.
     */
    private DataManager mDataManager;

    @Inject
    public InformPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void inform(List<String> imgUrl) {
        mView.startLoading();
        if (mView.getInformType() == 1) {  //举报用户
            informUser(imgUrl);
        } else if (mView.getInformType() == 0) { //举报音频
            if (TextUtils.isEmpty(mView.getdesc())) {
                informNoDesc(imgUrl);
            } else {
                informVoice(imgUrl);
            }
        } else {//举报评论
            if (TextUtils.isEmpty(mView.getdesc())) {
                informCommentNoDesc(imgUrl);
            } else {
                informComment(imgUrl);
            }
        }
    }

    private void informVoice(List<String> imgUrl) {
        // Sends btId, the reason, the userId extra parsed as an int, the text and the image
        // addresses. parseInt throws NumberFormatException before any request if the extra is
        // missing or not a whole number.
        addSubscribe(mDataManager.reoport(mView.getBtid(),
                mView.getSelectType(), Integer.parseInt(mView.getId()), mView.getdesc(), imgUrl)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        // Status 0 is the only success; any other status shows the failure message
                        // and leaves the screen open.
                        if (data.getStatus() == 0) {
                            mView.successInform();
                        }else {
                            mView.errorInform();
                        }
                    }
                }));
    }

    private void informUser(List<String> imgUrl) {
        // A user report carries no btId or commentId; its target is the userId extra alone.
        addSubscribe(mDataManager.reoportUser(mView.getSelectType(), Integer.parseInt(mView.getId()), mView.getdesc(), imgUrl)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.successInform();
                        }else {
                            mView.errorInform();
                        }
                    }
                }));
    }

    private void informNoDesc(List<String> imgUrl) {
        mView.startLoading();
        // Like informVoice but without the description field; used when the trimmed text is empty.
        addSubscribe(mDataManager.reoportNoDesc(mView.getBtid(),
                mView.getSelectType(), Integer.parseInt(mView.getId()), imgUrl)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.successInform();
                        }else {
                            mView.errorInform();
                        }
                    }
                }));
    }

    private void informComment(List<String> imgUrl) {
        // Targets the commentId extra; the userId extra is still parsed and sent.
        addSubscribe(mDataManager.reoportComment(mView.getcommentid(),
                mView.getSelectType(), Integer.parseInt(mView.getId()), mView.getdesc(), imgUrl)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.successInform();
                        }else {
                            mView.errorInform();
                        }
                    }
                }));
    }

    private void informCommentNoDesc(List<String> imgUrl) {
        mView.startLoading();
        // Comment report without the description field, used when the trimmed text is empty.
        addSubscribe(mDataManager.reoportCommentNoDesc(mView.getcommentid(),
                mView.getSelectType(), Integer.parseInt(mView.getId()), imgUrl)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.successInform();
                        }else {
                            mView.errorInform();
                        }
                    }
                }));
    }

    @Override
    public void getQiniuAuth() {
        // Loading starts here and ends when a report response arrives in one of the inform
        // methods, or when an image upload fails.
        mView.startLoading();
        addSubscribe(mDataManager.getQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity entity) {
                        LogUtil.d("entity:" + entity.getUpToken());
                        // The returned token authorizes every upload in this round.
                        uploadImg(entity.getUpToken());
                    }
                }));
    }

    private void uploadImg(String token) {
        // Each image is uploaded separately under a fresh key from Util.getUploadImgKey(). Keys
        // (as full image addresses) are added in completion order, which need not match selection order.
        UploadManager uploadManager = new UploadManager();
        List<String> imgList = mView.getImages();
        List<String> keys = new ArrayList<>();
        // Starts every upload at once. Callbacks may arrive in any order, and the report is sent
        // only from the callback that brings keys up to the image count.
        for (int i = 0; i < imgList.size(); i++) {
            uploadManager.put(
                    imgList.get(i), Util.getUploadImgKey(), token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // A failed upload adds no key, so keys can no longer reach the image
                            // count and no report is sent. For example, three images with one
                            // failure leave two keys and no report. Each failure shows its own
                            // error, so two failures give two messages.
                            if (info.isOK()) {
                                LogUtil.d(key);
                                // The stored address is BASE_IMG_URL joined to the key reported in
                                // the completion callback.
                                keys.add(Constants.BASE_IMG_URL + key);
                                // submit once every image has been uploaded
                                if (keys.size() == imgList.size()) {
                                    inform(keys);
                                }
                            } else if (mView != null) {
                                mView.endLoading();
                                mView.errorInform();
                            }
                        }
                    }, null);
        }
    }
}
