/*
 * Carries out the two login network calls for the view: requesting a verification code, and
 * logging in with phone, code and country code. Each call reads its inputs from the view, runs
 * through RxUtil's scheduler transform and registers its subscription through addSubscribe.
 * Results go back to the view through CommonSubscriber callbacks.
 */
package com.welmerel.voice.ui.login;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.LoginEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.util.AccountUtil;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.ToastUtil;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<ILoginContract.View> implements ILoginContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public LoginPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void loadTestCode() {

        addSubscribe(mDataManager.requestCode(mView.getCountryCode(),mView.getPhoneNum())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView){
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:"+data.toString());
                        mView.endLoading();
                        // Status 0 counts as success and needs no further action. Status 401 gets
                        // its own ban message, and any other nonzero status goes to
                        // ErrorMessageHandleUtil with the server message.
                        if(data.getStatus()!=0){
                            if(data.getStatus()==401){
                                ToastUtil.show("由于违反表态公约，您已被封号");
                            }else {
                                ErrorMessageHandleUtil.handleErrorMessage(data.getStatus(), data.getMessage());
                            }
                        }
                    }
                }));


    }

    @Override
    public void login() {
        mView.startLoading();
        // The argument order here is phone, code, country, unlike requestCode, which takes
        // country, then phone.
        addSubscribe(mDataManager.loginPhone(mView.getPhoneNum(),mView.getCode(),mView.getCountryCode())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<LoginEntity>handleResult())
                .subscribeWith(new CommonSubscriber<LoginEntity>(mView){
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        mView.endLoading();
                        LogUtil.d("data:"+loginEntity.toString());
                        if(loginEntity!=null){
                            // A null or empty token means an existing account: it is configured
                            // locally and the view goes home. A non-empty token is handed on for
                            // registration.
                            if(loginEntity.getToken()==null || loginEntity.getToken().length()==0){
                                AccountUtil.getInstance().configAccount(mDataManager,loginEntity.getUser(),loginEntity.getUnread(),loginEntity.getPush());
                                mView.loginSuccess(false,null);
                            }else{
                                mView.loginSuccess(true,loginEntity.getToken());
                            }
                        }
                    }
                }));

    }
}
