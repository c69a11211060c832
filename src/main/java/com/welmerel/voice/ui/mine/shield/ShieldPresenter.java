/*
 * Presenter for the blocked-users screen. It fetches pages through DataManager and routes each
 * page to the view, and it sends block requests. Requests run on the schedulers set by RxUtil and
 * are tracked with addSubscribe. A successful block calls the view's successShield, which reloads
 * the list.
 */
package com.welmerel.voice.ui.mine.shield;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.Util;

import javax.inject.Inject;

public class ShieldPresenter extends RxPresenter<IShieldContract.View> implements IShieldContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public ShieldPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    /**
     * Routes one page. No stored cursor plus an empty list shows the no-data state. A zero cursor
     * or an empty page ends loading, after first showing the page's entries if it has any.
     * Anything else replaces the list.
     */
    private void setPersonList(CommonListEntity<PersonEntity> data) {
        // 结束刷新和加载
        mView.endLoading();

        // 当前是无数据的状态
        if ((mView.getCursor() == null) && Util.listIsEmpty(data.getList())) {
            // For example, a first load that returns no entries shows the no-data state.
            mView.showNoDataLayout();
        } else {
            // The view's stored cursor is checked above, and the page's own cursor here. A page
            // with cursor 0 and three entries shows those entries and then ends loading.
            if (data.getCursor() == 0L || Util.listIsEmpty(data.getList())) {
                if (!Util.listIsEmpty(data.getList())) {
                    mView.setShieldList(data);
                }
                mView.setEndList();
            } else {

                mView.setShieldList(data);
            }
        }
    }

    private void getMyShieldList() {
        // The view's current cursor is passed as-is, so null asks for the first page.
        addSubscribe(mDataManager.getMyShieldList(mView.getCursor())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<PersonEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<PersonEntity> data) {
                        // handleResult has already been applied, so only the unwrapped list
                        // arrives here.
                        setPersonList(data);
                    }
                }));
    }

    @Override
    public void requestApi(boolean refresh) {
        // The refresh flag is not consulted; the view's cursor alone selects the page.
        getMyShieldList();
    }

    @Override
    public String getUserId() {
        return mDataManager.getUserId();
    }

    @Override
    public void shieldUser() {//屏蔽用户

        // The loading state is started here and ended in onNext.
        mView.startLoading();
        // Sends the target id from the intent extra and the reason bitmask the view stored before
        // this call.
        addSubscribe(mDataManager.shieldUser(mView.getUserIdExtra(),mView.getValue())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:"+data.toString());
                        mView.endLoading();
                        // Only status 0 triggers successShield. Any other status just ends loading
                        // and leaves the list unchanged.
                        if(data.getStatus() == 0){
                            mView.successShield();
                        }
                    }
                }));

    }

}
