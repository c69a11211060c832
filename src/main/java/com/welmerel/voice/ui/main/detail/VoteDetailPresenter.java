/*
 * Presenter for the vote-detail screen. Each action reads its inputs from the view, builds a
 * request through DataManager and threads it with RxUtil.rxSchedulerHelper. It registers the
 * request with addSubscribe and reports the outcome back to the view from a CommonSubscriber.
 * Several results are checked by a numeric status, where 0 means success. getVotedPersonList
 * chains into getPersonList, so loading the people who voted takes two requests in a row. A few
 * methods only read or update locally stored user values through DataManager.
 */
package com.welmerel.voice.ui.main.detail;

import android.text.TextUtils;

import com.welmerel.voice.R;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteCommentEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.model.entity.VotedPersonEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class VoteDetailPresenter extends RxPresenter<IVoteDetailContract.View> implements IVoteDetailContract.Presenter {

    /**
     * Single source for both network calls and locally kept values, such as the vote-egg flag, the
     * reported-vote list and the join count.
     */
    private DataManager mDataManager;

    @Inject
    public VoteDetailPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getVoteDetail() {
        // The vote id comes from the view at call time, so the view must already hold it.
        addSubscribe(mDataManager.getVoteDetail(mView.getId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<VoteEntity>handleResult()).subscribeWith(new CommonSubscriber<VoteEntity>(mView) {
                    @Override
                    public void onNext(VoteEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.setVoteDetail(data);
                    }
        }));
    }

    @Override
    public void getCommentList() {
        // Paging is driven by the view's cursor.
        addSubscribe(mDataManager.getVoteCommentList(mView.getId(),mView.getCursor())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListEntity<VoteCommentEntity>>handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<VoteCommentEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<VoteCommentEntity> data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        // Three outcomes. A first page (null cursor) with no items shows the
                        // no-data layout. A reply whose own cursor is 0 with no items ends the
                        // list. Anything else, including an empty later page with a non-zero
                        // cursor, is appended through setVoteCommentList.
                        if (mView.getCursor()==null&& Util.listIsEmpty(data.getList())){
                            mView.showNoDataLayout();
                        }else if (data.getCursor()==0&&Util.listIsEmpty(data.getList())){
                            mView.setEndList();
                        }else {
                            mView.setVoteCommentList(data);
                        }
                    }
                }));
    }

    @Override
    public void vote() {
        // The chosen side comes from view.getVote.
        addSubscribe(mDataManager.vote(mView.getId(),mView.getVote())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    // The response is only logged. Success is reported from onComplete, after the
                    // stream finishes.
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.successVote();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view may be detached by the time an error arrives, so failVote is
                        // only called when it is still present.
                        if (mView != null) {
                            mView.failVote();
                        }
                    }
                }));
    }

    @Override
    public void showEggConfirmDialog(String id) {
        // The very first call sets the stored flag before showing the popup, so the popup appears
        // once per stored state, whatever the id. Later calls show a toast for an id already
        // recorded by reportVote, and a confirm dialog otherwise.
        if(!mDataManager.isVoteEggShowed()){
            mDataManager.setVoteEggShowed(true);
            mView.showEggPopupWindow();
        }else if(mDataManager.getSpEggVoteList().contains(id)){
            ToastUtil.show(R.string.bt_ignore_repeat);
        }else{
            mView.showEggConfirmDialog();
        }
    }

    @Override
    public void reportVote(String id) {
        addSubscribe(
                mDataManager.reportVote(id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        // A non-zero status goes to the shared error handler, and the id is not
                        // recorded.
                        if (data.getStatus() != 0) {
                            ErrorMessageHandleUtil.handleErrorMessage(data.getStatus(), data.getMessage());
                            return;
                        }
                        // Recording the id is what makes later showEggConfirmDialog calls for it
                        // show the repeat toast instead of the dialog.
                        mDataManager.addSpEggVoteList(id);
                        mView.successReport();
                    }
                }));
    }

    @Override
    public void deleteVote() {
        // Loading starts before the request. endLoading is called in onNext before the status
        // check, so the indicator is cleared on both success and status failure.
        mView.startLoading();
        addSubscribe(
                mDataManager.deleteVote(mView.getId())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                            @Override
                            public void onNext(NoDataEntity data) {
                                LogUtil.d("data:" + data.toString());
                                mView.endLoading();
                                if (data.getStatus() != 0) {
                                    ErrorMessageHandleUtil.handleErrorMessage(data.getStatus(), data.getMessage());
                                    return;
                                }
                                mView.successDelete();
                            }
                        }));
    }

    @Override
    public void getMyVoted() {
        // TextUtils.isEmpty also catches a null id, so no request is made until the view has an
        // id.
        if (!TextUtils.isEmpty(mView.getId())){
            Set<String> list = new HashSet<>();
            list.add(mView.getId());
            addSubscribe(
                    mDataManager.getMyVotedList(list)
                            .compose(RxUtil.rxSchedulerHelper())
                            .compose(RxUtil.<Map<String,Integer>>handleResult())
                            .subscribeWith(new CommonSubscriber<Map<String,Integer>>(mView) {
                                @Override
                                public void onNext(Map<String,Integer> datas) {
                                    LogUtil.d("datas:" + datas.toString());
                                    mView.endLoading();
                                    // The reply maps vote id to the user's vote, and a missing key
                                    // counts as 0. For example, with id "42" the reply {"42":1}
                                    // gives 1 and {} gives 0.
                                    int voted = datas.get(mView.getId())==null?0:datas.get(mView.getId());
                                    mView.setVotedValue(voted);
                                }
                            }));
        }
    }

    @Override
    public void getUserVotesValue() {
        // Same lookup as getMyVoted, but for the user whose page is shown. There is no empty-id
        // check here, and getPageUser must not return null.
        Set<String> list = new HashSet<>();
        list.add(mView.getId());
        addSubscribe(
                mDataManager.getPersonVotedList(mView.getPageUser().getId(),list)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<Map<String,Integer>>handleResult())
                        .subscribeWith(new CommonSubscriber<Map<String,Integer>>(mView) {
                            @Override
                            public void onNext(Map<String,Integer> datas) {
                                LogUtil.d("datas:" + datas.toString());
                                mView.endLoading();
                                int voted = datas.get(mView.getId())==null?0:datas.get(mView.getId());
                                mView.setPageUserVotedValue(voted);
                            }
                        }));
    }

    @Override
    public void getVotedPersonList(final String id) {
        // Only one id is sent, so only the first returned entry is read.
        addSubscribe(
                mDataManager.getVotedPersonIdList(Arrays.asList(id))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<List<VotedPersonEntity>>handleResult())
                        .subscribeWith(new CommonSubscriber<List<VotedPersonEntity>>(mView) {
                            @Override
                            public void onNext(List<VotedPersonEntity> datas) {
                                mView.endLoading();
                                if (Util.listIsEmpty(datas)){
                                    mView.setEndRequestCommonPerson();
                                }else {
                                    mView.setVotedPersonIds(datas.get(0).getLeft(),datas.get(0).getRight());
                                    // Left and right voter ids are merged into a set so a person
                                    // on both lists is fetched once. For example, left [1,2] and
                                    // right [2,3] give three ids; the HashSet does not keep their
                                    // order.
                                    Set<Integer> ids = new HashSet<>();
                                    ids.addAll(datas.get(0).getLeft());
                                    ids.addAll(datas.get(0).getRight());
                                    getPersonList(new ArrayList<>(ids));
                                }
                            }
                        }));
    }

    @Override
    public void publishComment() {
        // Comment text and reply target are read from the view when the call starts.
        mView.startLoading();
        addSubscribe(
                mDataManager.publishComment(mView.getId(),mView.getContent(),mView.getReplied())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                            @Override
                            public void onNext(NoDataEntity data) {
                                LogUtil.d("data:" + data.toString());
                                mView.endLoading();
                                // Only status 0 reports success. Any other status just ends
                                // loading, with no message from this method.
                                if (data.getStatus() == 0) {
                                    mView.successComment();
                                }
                            }
                        }));
    }


    /**
     * 获取常见人列表
     */
    public void getPersonList(List<Integer> ids){
        // An empty id list ends the person request at once. Otherwise the users' details are
        // fetched, and setPersonList runs before setEndRequestCommonPerson, so the view has the
        // list when it sees the end signal.
        if (Util.listIsEmpty(ids)){
            mView.setEndRequestCommonPerson();
        }else if (Util.listIsEmpty(ids)){
            mView.setEndRequestCommonPerson();
        }else {
            addSubscribe(
                    mDataManager.getUsersInfo(ids)
                            .compose(RxUtil.rxSchedulerHelper())
                            .compose(RxUtil.<List<PersonEntity>>handleResult())
                            .subscribeWith(new CommonSubscriber<List<PersonEntity>>(mView) {
                                @Override
                                public void onNext(List<PersonEntity> datas) {
                                    mView.endLoading();
                                    mView.setPersonList(datas);
                                    mView.setEndRequestCommonPerson();
                                }
                            }));
        }
    }

    @Override
    public String getUserId() {
        return mDataManager.getUserId();
    }

    @Override
    public String getAvatar() {
        return mDataManager.getUserAvatar();
    }

    @Override
    public void updateJointCount() {
        // Read-increment-write of the stored count, so a stored 4 becomes 5.
        int jointCcount = mDataManager.getJoinCount();
        mDataManager.setJointCount(jointCcount+1);
    }

    @Override
    public String getShareDomain() {
        return mDataManager.getShareDomain();
    }

    @Override
    public String getUserName() {
        return mDataManager.getUserName();
    }

}
