/*
 * Handles server work for the edit screen: saving profile fields and uploading a new avatar to
 * Qiniu storage. getQiniuAuth fetches an upload token, and uploadImg puts the view's file under a
 * new key with it. On success, the full image URL goes to the view and then to editUserInfo.
 * editUserInfo reads every other field from the view at the moment it is called, so it always
 * sends what is currently shown.
 */
package com.welmerel.voice.ui.mine.edit;

import com.welmerel.voice.Constants;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.QiniuAuthEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import javax.inject.Inject;

import org.json.JSONObject;

public class EditUserPresenter extends RxPresenter<IEditUserContract.View> implements IEditUserContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public EditUserPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getQiniuAuth() {
        addSubscribe(mDataManager.getQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity entity) {
                        LogUtil.d("entity:" + entity.getUpToken());
                        // The upload needs the token, so it starts only after this response
                        // arrives.
                        uploadImg(entity.getUpToken());
                    }
                }));
    }

    @Override
    public void editUserInfo(String imgUrl) {
        // Nickname, gender, age, province and city are read now, so the save holds the view's
        // values at this moment.
        addSubscribe(mDataManager.editUserInfo(mView.getNickname(), imgUrl, mView.getGender(), mView.getAge(), mView.getProvince(), mView.getCity())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        // Only status 0 calls editDone; other statuses never reach the view from
                        // this method.
                        if (entity.getStatus() == 0) {
                            mView.editDone();
                        }
                    }
                }));
    }

    private void uploadImg(String token) {
        // A new UploadManager is created for each upload.
        UploadManager uploadManager = new UploadManager();
        // Uploads the path of getFile(), which must not be null here. The final URL is
        // BASE_IMG_URL followed by the key that complete receives.
        uploadManager.put(mView.getFile().getPath(), Util.getUploadImgKey(), token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // A failed upload reports the error and does not save the profile.
                if (info.isOK()) {
                    // The view gets the URL first, so later popup saves also send the new avatar.
                    mView.successUploadImg(Constants.BASE_IMG_URL + key);
                    editUserInfo(Constants.BASE_IMG_URL + key);
                } else {
                    ErrorMessageHandleUtil.handleErrorMessage(info.statusCode, info.error);
                }
            }
        }, null);
    }
}
