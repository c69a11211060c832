/*
 * Defines how the voice search screen and its presenter talk to each other. The presenter reads
 * the keyword and paging cursor from the view, and pushes loaded pages and action results back to
 * it.
 */
package com.welmerel.voice.ui.searchvoice;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.FeedEntity;

public interface ISearchVoiceContract {
  interface View extends IView {
    String getKeyword();
    Long getCursor();
    void clearAllVoice();
    boolean isMine();
    void followSuccess(boolean isCare);
    void deleteSuccess();
    /**
     * isFirst tells the view whether data starts a new result set or continues the current one.
     */
    void setVoiceList(boolean isFirst, CommonListEntity<FeedEntity> data);
    void success(String message);
  }

  interface Presenter extends IPresenter<View> {
    void requestDatas(boolean isFirst);
    void follow(String userId);
    void unfollow(String userId);
    void deleteVoice(String voiceId);
    String getUserId();
    void btLike(String btid);
    void btUNnLike(String btid);
    void btJoin(String btid,String joinid);

  }
}
