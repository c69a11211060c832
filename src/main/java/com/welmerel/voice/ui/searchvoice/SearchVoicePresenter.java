/*
 * Loads search results and performs row actions for the search screen through DataManager, each as
 * an Rx request whose subscriber reports back to the view. A search reads the keyword and cursor
 * from the view and keeps only the newest request alive through mSearchSubscriber. It wraps each
 * returned SquareEntity in a FeedEntity before handing the page to setVoiceList. Follow, unfollow
 * and delete show loading first and call their view callback only when the reply status is 0.
 * Like, dislike and vote only log the reply and end loading.
 */
package com.welmerel.voice.ui.searchvoice;

import android.text.TextUtils;

import com.welmerel.voice.base.RxPresenter;
import com.welmerel.voice.http.CommonSubscriber;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.NoDataEntity;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.RxUtil;
import com.welmerel.voice.util.StatsManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchVoicePresenter extends RxPresenter<ISearchVoiceContract.View>
    implements ISearchVoiceContract.Presenter{
  private DataManager mDataManager;
  /**
   * Subscriber of the latest search, kept so the next requestDatas can dispose it.
   */
  private CommonSubscriber<CommonListEntity<SquareEntity>> mSearchSubscriber;
  @Inject public SearchVoicePresenter(DataManager dataManager) {
    mDataManager = dataManager;
  }

  @Override public void requestDatas(boolean isFirst) {
    // A blank trimmed keyword makes this a no-op: no stats, no request, no view callback.
    if(!TextUtils.isEmpty(mView.getKeyword())){
      StatsManager.getInstance().statsApi("search/voice", mView.getKeyword());
    // The cursor comes from the view and is null for a first page. The previous search is
    // disposed, so a late reply for an older keyword can't replace the list.
    if (mSearchSubscriber != null) {
      mSearchSubscriber.dispose();
    }
    addSubscribe(mDataManager.getSearch(mView.getKeyword(),mView.getCursor())
        .compose(RxUtil.<CommonListEntity<SquareEntity>>rxSchedulerHelper())
        .compose(RxUtil.<CommonListEntity<SquareEntity>>handleResult())
        .subscribeWith(mSearchSubscriber = new CommonSubscriber<CommonListEntity<SquareEntity>>(mView) {
          @Override public void onNext(CommonListEntity<SquareEntity> topicCommonListEntity) {
            // Clearing happens here, when the reply arrives, so the old rows stay visible until a
            // replacement page exists.
            if(isFirst){
              mView.clearAllVoice();
            }
            // Each SquareEntity becomes the feed of a new FeedEntity, the type the view's list
            // holds. The server cursor is copied so the view can request the next page.
            List<FeedEntity> list = new ArrayList<>();
            for(SquareEntity entity:topicCommonListEntity.getList()){
              FeedEntity feedEntity = new FeedEntity();
              feedEntity.setFeed(entity);
              list.add(feedEntity);
            }

            CommonListEntity<FeedEntity> feedEntityCommonListEntity = new CommonListEntity<>();
            feedEntityCommonListEntity.setList(list);
            feedEntityCommonListEntity.setCursor(topicCommonListEntity.getCursor());
            mView.setVoiceList(isFirst, feedEntityCommonListEntity);
          }
        }));
    }
  }

  /**
   * The reply is only logged and ends loading; the view is not told the result.
   */
  @Override public void btLike(String btid) {
    addSubscribe(mDataManager.btLike(btid)
        .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
          @Override public void onNext(NoDataEntity data) {
            LogUtil.d("data:" + data.toString());
            mView.endLoading();
            if (data.getStatus() == 0) {
            }
          }
        }));
  }
  @Override public void btUNnLike(String btid) {
    addSubscribe(mDataManager.btUnLike(btid)
        .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
          @Override public void onNext(NoDataEntity data) {
            LogUtil.d("data:" + data.toString());
            mView.endLoading();
            if (data.getStatus() == 0) {
            }
          }
        }));
  }
  /**
   * Sends the chosen option id for the voice; the view has already updated its counts before this
   * call.
   */
  @Override public void btJoin(String btid,String joinid) {
    addSubscribe(mDataManager.btJoin(btid,joinid)
        .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
          @Override public void onNext(NoDataEntity data) {
            LogUtil.d("data:" + data.toString());
            mView.endLoading();
            if (data.getStatus() == 0) {
            }
          }
        }));
  }
  /**
   * Shows loading, then reports followSuccess(true) on a status-0 reply; unfollow below works the
   * same way with false.
   */
  @Override public void follow(String userId) {
    mView.startLoading();
    addSubscribe(mDataManager.follow(userId)
        .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
          @Override public void onNext(NoDataEntity data) {
            LogUtil.d("data:" + data.toString());
            mView.endLoading();
            if (data.getStatus() == 0) {
              mView.followSuccess(true);
            }
          }
        }));
  }



  @Override public void unfollow(String userId) {
    mView.startLoading();
    addSubscribe(mDataManager.unfollow(userId)
        .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
          @Override public void onNext(NoDataEntity data) {
            LogUtil.d("data:" + data.toString());
            mView.endLoading();
            if (data.getStatus() == 0) {
              mView.followSuccess(false);
            }
          }
        }));
  }

  /**
   * The view has already removed the row; deleteSuccess runs only for status 0.
   */
  @Override public void deleteVoice(String voiceId) {
    mView.startLoading();
    addSubscribe(mDataManager.deleteVoice(voiceId)
        .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
          @Override public void onNext(NoDataEntity data) {
            LogUtil.d("data:" + data.toString());
            mView.endLoading();
            if (data.getStatus() == 0) {
              mView.deleteSuccess();
            }
          }
        }));
  }

  /**
   * Current user's id from DataManager, which the view compares with a publisher id.
   */
  @Override public String getUserId() {
    return mDataManager.getUserId();
  }
}
