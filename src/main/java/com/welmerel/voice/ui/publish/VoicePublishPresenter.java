/*
 * Publishes the activity's draft, first uploading any images through the Qiniu UploadManager. The
 * activity calls getQiniuAuth once per image with its index; each token starts one upload, and
 * each finished key is stored in mImgMap under that index with the base image URL in front. When
 * the map holds as many entries as the view has images, getPaths rebuilds the list in index order
 * and publishVoice sends the draft with those URLs. Without images, the activity calls
 * publishVoice directly with an empty list.
 */
package com.welmerel.voice.ui.publish;

import com.welmerel.voice.Constants;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PublishVoiceEntity;
import com.welmerel.voice.model.entity.QiniuAuthEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class VoicePublishPresenter extends RxPresenter<IVoicePublishContract.View> implements IVoicePublishContract.Presenter{

    private DataManager mDataManager;
    /**
     * Maps image index to full URL, so uploads may finish in any order yet come out in the
     * original order. For example, if image 1 finishes before image 0, the list is still [url0,
     * url1].
     */
    private Map<Integer, String> mImgMap = new HashMap<>();


    @Inject
    public VoicePublishPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void publishVoice(List<String> keys) {
        // An empty key list leaves the draft's images as they are, and a non-empty one must be an
        // ArrayList because of the cast below. Status 0 ends loading and reports success; any
        // other status goes to the shared error handler.
        mView.startLoading();
        PublishVoiceEntity entity = mView.getvoice();
        if (keys.size() > 0) {
            entity.setImages((ArrayList<String>) keys);
        }
        addSubscribe(
                mDataManager.publishvoicess(mView.getvoice())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                            @Override
                            public void onNext(NoDataEntity entity) {
                                LogUtil.d("entity:" + entity.toString());
                                if (entity.getStatus() == 0) {
                                    mView.endLoading();
                                    mView.publishSuccess();
                                } else {
                                    ErrorMessageHandleUtil.handleErrorMessage(entity.getStatus(),entity.getMessage());
                                }
                            }
                        })
        );
    }

    @Override
    public void getQiniuAuth(String imgPath , int pos) {
        // Each call fetches a new token and starts loading; the token is used only for the one
        // upload of this path and index.
        mView.startLoading();
        addSubscribe(
                mDataManager.getQiniuAuth()
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                            @Override
                            public void onNext(QiniuAuthEntity entity) {
                                LogUtil.d("entity:" + entity.getUpToken());
                                uploadImg(entity.getUpToken(),imgPath,pos);
                            }
                        })
        );
    }

    private void uploadImg(String token , String imgPath, int position) {
        UploadManager uploadManager = new UploadManager();
        // Each upload gets its key from Util.getUploadImgKey, and the key handed back to complete
        // is then joined to the base image URL.
        uploadManager.put(imgPath, Util.getUploadImgKey(), token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Only successful uploads are recorded; a failed upload ends loading and reports the error.
                if(info.isOK()){
                    uploadSuccess(position,key);
                } else if (mView != null) {
                    mView.endLoading();
                    ErrorMessageHandleUtil.handleErrorMessage(info.statusCode, info.error);
                }
            }
        }, null);
    }

    private void uploadSuccess(int position, String imgUrl) {
        mImgMap.put(position, Constants.BASE_IMG_URL + imgUrl);
        // Publishing starts only when every image has a URL, so one failed upload holds the post
        // back.
        if (mImgMap.size() == mView.getImages().size()) {
            //go to next
            getPaths();
        }
    }

    private void getPaths() {
        // Reads keys 0 to size-1 in order, which relies on the indices running from 0 to n-1 as
        // the activity passes them. It then clears the map so a later publish starts empty.
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < mImgMap.size(); i++) {
            imgList.add(mImgMap.get(i));
        }
        mImgMap.clear();

        //发起发布帖子请求
        publishVoice(imgList);

    }
}
