/*
 * Reads the stored phone and country code from DataManager and sends two requests with them.
 * loadTestCode asks for a code to be sent. testOldPhone sends the phone, the code typed in the
 * view and the country code through loginPhone, then tells the view whether the status was 0. Both
 * subscriptions are handed to addSubscribe.
 */
package com.welmerel.voice.ui.mine.setting.account.testOldPhone;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.LoginEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;

import javax.inject.Inject;

public class TestOldPhonePresenter extends RxPresenter<ITestOldPhoneContract.View>
        implements ITestOldPhoneContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public TestOldPhonePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public String getPhone() {
        return mDataManager.getUserPhone();
    }

    @Override
    public String getCountryCode() {
        // Turns the stored country code into a string, so a stored 86 gives "86", the value the
        // activity compares against.
        return String.valueOf(mDataManager.getCountryCode());
    }

    @Override
    public void loadTestCode() {
        addSubscribe(mDataManager.requestCode(getCountryCode(), getPhone())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity noDataEntity) {
                        LogUtil.d("data:" + noDataEntity.toString());
                        mView.endLoading();
                        if (noDataEntity.getStatus() == 0) {
                        }
                    }
                })
        );
    }

    @Override
    public void testOldPhone() {
        // Loading starts before the request and ends in onNext; other outcomes are left to
        // CommonSubscriber.
        mView.startLoading();
        addSubscribe(mDataManager.loginPhone(getPhone(),
                mView.getTestCode(),
                getCountryCode())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<LoginEntity>(mView) {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        mView.endLoading();
                        LogUtil.d("data:" + loginEntity.toString());
                        // Status 0 means the code was accepted; any other status reports false.
                        if (loginEntity.getStatus() == 0) {
                            mView.testPhoneDone(true);
                        }else {
                            mView.testPhoneDone(false);
                        }
                    }
                })
        );
    }

}
