/*
 * Loads a topic's votes page by page and drops any vote the view already holds. For the votes that
 * remain, it fetches who voted on them and then those people's profiles, with each step handing
 * its result to the view. It also uploads votes stored locally, reports a vote, records which
 * votes were reported and bumps a stored join count. Every callback goes through mView, so a view
 * must be attached before any request starts.
 */
package com.welmerel.voice.ui.main.topic;

import com.welmerel.voice.R;
import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.model.entity.VotedPersonEntity;
import com.welmerel.voice.util.ErrorMessageHandleUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class TopicPresenter extends RxPresenter<ITopicContract.View> implements ITopicContract.Presenter {
  private DataManager mDataManager;
  /**
   * Person ids gathered from every voted-person response, across pages; the set collapses repeats,
   * and this class never removes from it.
   */
  private Set<Integer> mIds = new HashSet<>();

  @Inject
  public TopicPresenter(DataManager dataManager) {
    mDataManager = dataManager;
  }

  @Override
  public void showReportConfirmDialog(String id) {
    // The first call ever shows the dialog for any id and sets the flag. After that, an id already
    // in the reported list gets a toast instead of the dialog.
    if (!mDataManager.isVoteEggShowed()) {
      mDataManager.setVoteEggShowed(true);
      mView.showReportConfirmDialog();
    } else {
      if (mDataManager.getSpEggVoteList().contains(id)) {
        ToastUtil.show(R.string.bt_ignore_repeat);
      } else {
        mView.showReportConfirmDialog();
      }
    }
  }

  @Override
  public void checkPermissions(RxPermissions rxPermissions) {
    rxPermissions.request("android.permission.READ_PHONE_STATE").subscribe(new Consumer<Boolean>() {
      @Override
      public void accept(Boolean aBoolean) {
        // getTopicVotes runs only when the permission is granted; a denial does nothing.
        if (aBoolean) {
          getTopicVotes();
        }
      }
    });
  }

  @Override
  public void getTopicVotes() {
    // The page is chosen by the topic id and cursor the view reports at the moment of the call.
    addSubscribe(mDataManager.getTopicVoteList(mView.getTopicId(), mView.getCursor())
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleResult())
        .subscribeWith(new CommonSubscriber<CommonListEntity<VoteEntity>>(mView) {
          @Override
          public void onNext(CommonListEntity<VoteEntity> voteListEntity) {
            mView.endLoading();
            LogUtil.d("home list:" + voteListEntity.toString());

            // filterRepeatVote edits voteListEntity in place, so the list passed on below is
            // already the filtered one. An empty filtered page is still shown when the cursor is
            // 0; otherwise it moves the cursor on and the next page is requested.
            if (!Util.listIsEmpty(filterRepeatVote(voteListEntity).getList())
                || voteListEntity.getCursor() == 0) {
              LogUtil.d("111:" + voteListEntity.getList().toString());
              // The voted-person lookup uses the ids of the filtered list. Filtering again on the
              // next line keeps the same items as long as the view's vote list has not changed in
              // between.
              getVotedPersonList(voteListEntity.getList());
              mView.setHomeVoteList(filterRepeatVote(voteListEntity));

            } else {
              mView.setHomeVoteList(voteListEntity);
              // Each repeat request reads the cursor from the view again. The loop stops once a
              // response has votes left after filtering or carries cursor 0.
              getTopicVotes();
            }

          }

          // errors end loading and are passed on to the common handling
          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        }));
  }

  /**
   * Collects the ids of the given votes and sends no request when there are none. Each response
   * entry has left and right lists of person ids, and these are merged into one set so each person
   * is fetched once. For example, entries with left [1,2] right [3] and left [2] right [4] give
   * the ids {1,2,3,4}.
   */
  private void getVotedPersonList(List<VoteEntity> datas) {
    List<String> list = new ArrayList<>();

    for (VoteEntity item : datas) {
      list.add(item.getId());
    }

    if (!Util.listIsEmpty(list)) {
      addSubscribe(mDataManager.getVotedPersonIdList(list)
          .compose(RxUtil.rxSchedulerHelper())
          .compose(RxUtil.handleResult())
          .subscribeWith(new CommonSubscriber<List<VotedPersonEntity>>(mView) {
            @Override
            public void onNext(List<VotedPersonEntity> datas) {
              mView.endLoading();
              mView.setVotePersonList(datas);
              Set<Integer> ids = new HashSet<>();
              for (VotedPersonEntity item : datas) {
                ids.addAll(item.getLeft());
                ids.addAll(item.getRight());
              }
              getPersonList(new ArrayList<>(ids));
              mIds.addAll(ids);
            }
          }));
    }
  }

  /**
   * Asks for the profiles of the given person ids and sends no request for an empty list; the
   * result goes straight to the view.
   */
  public void getPersonList(List<Integer> ids) {
    if (!Util.listIsEmpty(ids)) {

      if (!Util.listIsEmpty(ids)) {
        addSubscribe(mDataManager.getUsersInfo(ids)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleResult())
            .subscribeWith(new CommonSubscriber<List<PersonEntity>>(mView) {
              @Override
              public void onNext(List<PersonEntity> datas) {
                mView.endLoading();
                mView.setPersonList(datas);
              }
            }));
      }

    }
  }

  @Override
  public void uploadVoteList() {
    // Locally stored votes are cleared only after the upload succeeds; on error or a refusal they
    // stay stored.
    if (!mView.getUploadVoteList().isEmpty()) {
      // The view's upload list is read twice, once for the emptiness check and once as the request
      // body.
      addSubscribe(mDataManager.voteList(mView.getUploadVoteList())
          .compose(RxUtil.rxSchedulerHelper())
          .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
            @Override
            public void onNext(NoDataEntity data) {
              LogUtil.d("data:" + data.toString());
              // A nonzero status counts as a refusal: the message goes to the shared handler, and
              // the stored votes stay for a later upload.
              if (data.getStatus() != 0) {
                ErrorMessageHandleUtil.handleErrorMessage(data.getStatus(), data.getMessage());
                return;
              }
              mDataManager.cleanSpVoteList();
              mView.successVote();
            }

            // errors are ignored
            @Override
            public void onError(Throwable e) {
            }
          }));
    }
  }

  @Override
  public Map<String, Integer> getUploadVoteList() {
    // Returns the locally stored map from vote id to vote value, which is what uploadVoteList
    // sends through the view.
    return mDataManager.getSpVotedList();
  }

  @Override
  public void addSpVoteList(String id, int value) {
    // The vote is kept locally until a later successful uploadVoteList clears the stored list.
    mDataManager.addSpVotedList(id, value);
  }

  @Override
  public void reportVote(final String id) {
    // Only when the status is 0 is the id added to the reported list. showReportConfirmDialog
    // later checks that list and toasts instead of showing the dialog.
    addSubscribe(mDataManager.reportVote(id)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
          @Override
          public void onNext(NoDataEntity data) {
            LogUtil.d("data:" + data.toString());
            if (data.getStatus() != 0) {
              ErrorMessageHandleUtil.handleErrorMessage(data.getStatus(), data.getMessage());
              return;
            }
            mDataManager.addSpEggVoteList(id);
            mView.successReport();
          }

        }));
  }

  /**
   * Builds a new list, in the original order, of the votes whose id is not in the view's vote
   * list, then puts it into the same entity and returns it. For example, ids [a, b, c] with b
   * already in the view give [a, c].
   */
  private CommonListEntity<VoteEntity> filterRepeatVote(CommonListEntity<VoteEntity> voteListEntity) {
    List<VoteEntity> list = new ArrayList<>();

    for (int i = 0; i < voteListEntity.getList().size(); i++) {
      if (!mView.getVoteList().contains(voteListEntity.getList().get(i).getId())) {
        list.add(voteListEntity.getList().get(i));
      }
    }
    voteListEntity.setList(list);

    return voteListEntity;

  }

  @Override
  public String getUserId() {
    return mDataManager.getUserId();
  }

  @Override
  public String getShareDomain() {
    return mDataManager.getShareDomain();
  }

  @Override
  public String getUserName() {
    return mDataManager.getUserName();
  }

  @Override
  public void updateJointCount() {
    // Reads the stored count and writes it back plus one.
    int jointCcount = mDataManager.getJoinCount();
    mDataManager.setJointCount(jointCcount + 1);
  }
}
