/*
 * Sends the phone-change requests for the view. loadTestCode asks DataManager for a verification
 * code for the view's country code and number. change sends the new number, code, sign, stored old
 * number, country code and timestamp. On a response it writes the returned user, unread counts and
 * push settings into DataManager, then calls changeSuccess. Each subscription goes through
 * addSubscribe, and both methods read the view's getters at call time, so the view must already
 * hold its values.
 */
package com.welmerel.voice.ui.mine.setting.account.changeNewPhone;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.LoginEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;

import javax.inject.Inject;

public class ChangePhonePresenter extends RxPresenter<IChangePhoneContract.View> implements IChangePhoneContract.Presenter{
    private DataManager mDataManager;

    @Inject
    public ChangePhonePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    /**
     * Unlike change, this does not call startLoading first, though its onNext still calls
     * endLoading.
     */
    @Override
    public void loadTestCode() {
        addSubscribe(
                mDataManager.requestCode(mView.getCountryCode(), mView.getPhoneNum())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                            @Override
                            public void onNext(NoDataEntity data) {
                                LogUtil.d("data:" + data.toString());
                                mView.endLoading();
                                if (data.getStatus() == 0) {
                                }
                            }
                        })
        );
    }

    @Override
    public String getOldPhone() {
        // prepareDatas puts this value under old_mobile in the signed JSON, and change also sends
        // the stored number as a separate argument.
        return mDataManager.getUserPhone();
    }

    @Override
    public void change() {
        // Shows loading before the request starts; onNext hides it again.
        mView.startLoading();
        addSubscribe(
                mDataManager.changePhone(mView.getPhoneNum(), mView.getCode(), mView.getSign(), mDataManager.getUserPhone(), mView.getCountryCode(), mView.getTs())
                        .compose(RxUtil.<LoginEntity>rxSchedulerHelper())
                        .compose(RxUtil.<LoginEntity>handleResult())
                        .subscribeWith(new CommonSubscriber<LoginEntity>(mView) {
                            @Override
                            public void onNext(LoginEntity loginEntity) {
                                mView.endLoading();
                                LogUtil.d("data:"+loginEntity.toString());
                                if (loginEntity != null) {
                                    if(loginEntity.getToken() != null && loginEntity.getToken().length() != 0) {
                                        return;
                                    }
                                    mDataManager.setUserId(loginEntity.getUser().getId());
                                    mDataManager.setUserName(loginEntity.getUser().getName());
                                    mDataManager.setUserAvatar(loginEntity.getUser().getAvatar());
                                    mDataManager.setUserPhone(loginEntity.getUser().getPhone());
                                    mDataManager.setCountryCode(loginEntity.getUser().getCountry_code());
                                    // Unread counts and push flags are optional in the response;
                                    // when a section is absent, the stored values are left as they
                                    // were.
                                    if (loginEntity.getUnread() != null) {
                                        mDataManager.setUnreadVoteCount(loginEntity.getUnread().getVote());
                                        mDataManager.setUnreadSystemCount(loginEntity.getUnread().getSystem());
                                        mDataManager.setUnreadCommentCount(loginEntity.getUnread().getComment());
                                        mDataManager.setUnreadFollowerCount(loginEntity.getUnread().getFollow());
                                        mDataManager.setUnreadLikeCount(loginEntity.getUnread().getLike());
                                    }
                                    if (loginEntity.getPush() != null) {
                                        mDataManager.setPushComment(loginEntity.getPush().getComment());
                                        mDataManager.setPushLike(loginEntity.getPush().getLike());
                                        mDataManager.setPushVote(loginEntity.getPush().getVote());
                                    }
                                    // Runs only after all the stores above, so the view can rely
                                    // on DataManager holding the returned data.
                                    mView.changeSuccess();
                                }
                            }
                        })
        );

    }
}
