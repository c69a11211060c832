/*
 * Runs the registration requests for RegisterActivity in a fixed chain. getQiniuAuth fetches an
 * upload token, and uploadImg sends the avatar file with it through Qiniu's UploadManager. A
 * successful upload passes the returned key to editUserInfo, which registers the user and saves
 * id, name and avatar in DataManager. The loading state covers the whole chain. logout clears the
 * stored user fields and cookies when the server answers status 0.
 */
package com.welmerel.voice.ui.login.register;

import com.welmerel.voice.Constants;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.QiniuAuthEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.HashSet;

import javax.inject.Inject;

import org.json.JSONObject;

public class RegisterPresenter extends RxPresenter<IRegisterContract.View> implements IRegisterContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public RegisterPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void editUserInfo(String imgUrl) {

        // The avatar URL is Constants.BASE_IMG_URL followed by the upload key, so key "k1" becomes
        // BASE_IMG_URL+"k1". Nickname, gender, token and country code are read from the view at
        // call time.
        addSubscribe(mDataManager.registerUser(mView.getNickname(), Constants.BASE_IMG_URL+imgUrl, mView.getGender(), mView.getToken(), mView.getCountryCode())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<PersonEntity>handleResult())
                .subscribeWith(new CommonSubscriber<PersonEntity>(mView) {
                    @Override
                    public void onNext(PersonEntity loginEntity) {
                        mView.endLoading();
                        LogUtil.d("data:"+loginEntity.toString());
                        if (loginEntity != null){
                            // The user fields are saved before editSuccess moves away from the
                            // screen.
                            mDataManager.setUserId(loginEntity.getId());
                            mDataManager.setUserName(loginEntity.getName());
                            mDataManager.setUserAvatar(loginEntity.getAvatar());
                            mView.editSuccess();
                        }
                    }
                }));

    }

    @Override
    public void getQiniuAuth() {
        // The loading state started here is ended in editUserInfo's onNext, or when the upload fails.
        mView.startLoading();
        addSubscribe(mDataManager.getQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity entity) {
                        LogUtil.d("entity: upload token received");
                        // Only the upload token is taken from the response; it goes straight into
                        // the upload.
                        uploadImg(entity.getUpToken());
                    }
                }));
    }

    @Override
    public void logout() {

        // Kept out of the presenter's subscriptions: the screen finishes at once, and its teardown
        // must not cancel the logout.
        mDataManager.logout()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:"+data.toString());
                        // Only status 0 clears local data; any other status leaves id, name,
                        // avatar and cookies as they were.
                        if (data.getStatus() == 0){
                            mDataManager.setUserId("");
                            mDataManager.setUserName("");
                            mDataManager.setUserAvatar("");
                            // An empty set replaces the stored cookies.
                            mDataManager.setCookies(new HashSet<String>());
                        }
                    }
                });

    }

    private void uploadImg(String token){
        // A new UploadManager is made for each upload; the path comes from the view's file, which
        // checkInfo requires before enter can be used.
        UploadManager uploadManager = new UploadManager();
        // Util.getUploadImgKey supplies the object key and the last argument, the upload options,
        // is null. The key handed back to complete is what editUserInfo appends to BASE_IMG_URL.
        uploadManager.put(mView.getFile().getPath(), Util.getUploadImgKey(), token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()){
                            LogUtil.d(key);
                            editUserInfo(key);
                        } else if (mView != null) {
                            LogUtil.d("upload failed: " + info);
                            mView.endLoading();
                            ErrorMessageHandleUtil.handleErrorMessage(info.statusCode, info.error);
                        }
                    }
                }, null);
    }
}
