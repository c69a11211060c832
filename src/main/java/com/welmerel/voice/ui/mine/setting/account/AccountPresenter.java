/*
 * Presenter for the account screen, backed by DataManager. getPhone returns the stored user phone.
 * logout shows loading and sends the logout request. When the server answers with status 0 it
 * passes DataManager to AccountUtil's configLogOut and sends the user to the welcome screen.
 */
package com.welmerel.voice.ui.mine.setting.account;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.util.AccountUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;

import javax.inject.Inject;

/**
 * 我的账号P层
 */
public class AccountPresenter extends RxPresenter<IAccountContract.View> implements IAccountContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public AccountPresenter(DataManager tDataManager) {
        mDataManager = tDataManager;
    }

    @Override
    public void logout() {
        mView.startLoading();

        addSubscribe(mDataManager.logout().compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            // configLogOut runs before navigation, so the welcome screen opens
                            // only after it returns; any other status only ends loading.
                            AccountUtil.getInstance().configLogOut(mDataManager);
                            mView.gotoWelcomeActivity();
                        }
                    }
                }));
    }

    @Override
    public String getPhone() {
        return mDataManager.getUserPhone();
    }

}
