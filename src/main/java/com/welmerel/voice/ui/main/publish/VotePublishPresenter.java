/*
 * Runs the publishing side of the vote screen. For each image it fetches an upload token through
 * DataManager, uploads the file to the storage service with a new key, and stores the resulting
 * URL in mImgMap by position. Once both positions are present, it pushes the URLs into the view in
 * order and calls publishVote. Upload failures end loading and report the status through
 * ErrorMessageHandleUtil.
 */
package com.welmerel.voice.ui.main.publish;

import com.welmerel.voice.Constants;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.QiniuAuthEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class VotePublishPresenter extends RxPresenter<IVotePublishContract.View> implements IVotePublishContract.Presenter {

    private DataManager mDataManager;

    /**
     * Collects uploaded URLs keyed by option position (0 or 1) across separate upload callbacks;
     * it is cleared after each complete pair.
     */
    private Map<Integer, String> mImgMap = new HashMap<>();

    @Inject
    public VotePublishPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void getQiniuAuth(String imgPath, int position) {
        // Loading starts once per image, so two images start it twice.
        mView.startLoading();
        addSubscribe(mDataManager.getQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity entity) {
                        LogUtil.d("entity: upload token received");
                        // imgPath and position are captured by the callback, so each token
                        // response uploads the image it was requested for.
                        uploadImg(entity.getUpToken(), imgPath, position);
                    }
                }));
    }

    @Override
    public void publishVote() {
    }

    private void uploadImg(String token, String imgPath, int position) {
        // A new UploadManager is created per upload; the generated key becomes the stored file
        // name that uploadSuccess turns into a URL.
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(imgPath,
                Util.getUploadImgKey(),
                token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A failed upload never reaches mImgMap, so the size check below is not
                        // met and publishing does not continue; loading ends and the error shows.
                        if (info.isOK()) {
                            uploadSuccess(position, key);
                        } else if (mView != null) {
                            mView.endLoading();
                            ErrorMessageHandleUtil.handleErrorMessage(info.statusCode, info.error);
                        }
                    }
                },
                null);
    }

    private void uploadSuccess(int position, String imgUrl) {
        // The URL is the base image URL followed by the key returned in the completion callback.
        mImgMap.put(position, Constants.BASE_IMG_URL + imgUrl);
        // Publishing waits for both sides; for example, if the left upload finishes first the map
        // holds only key 0, and it is the right upload's arrival that makes the size 2.
        if (mImgMap.size() == 2) {
            getPaths();
        }
    }

    private void getPaths() {
        // Reading by index works because the only keys are 0 and 1, matching the view's slot
        // order.
        for (int i = 0; i < mImgMap.size(); i++) {
            mView.setImgUrl(mImgMap.get(i), i);
        }
        // Clearing before publishVote means a later attempt starts with an empty map.
        mImgMap.clear();
        publishVote();
    }
}
