/*
 * Sets out the contract between the voice-details screen and its presenter. The presenter loads
 * the voice and pages of its comments, follows users, likes, votes, reports, publishes, deletes
 * and fetches upload auth. The view supplies request input such as the voice id, the paging
 * cursor, comment text, the replied target and an image path. It also receives results through
 * setters and one success callback per action.
 */
package com.welmerel.voice.ui.main.voicedetails;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.model.entity.VoiceCommentEntity;

public interface IVoiceDetailsContract {
  interface Presenter extends IPresenter<View> {
    void getVoiceDetail();

    void getCommentList(boolean showDialog);

    void follow(String userId);

    void unfollow(String userId);

    void btJoin(String topicId, String topic);

    void btLike(String id);

    void btUnLike(String id);

    void reportComment(String commetnId, String reson);

    void commentLike(String commentId);

    void commentUnLike(String commentId);

    void publishVioceComment(String content);

    void publishCommentComment(String content);

    void deleteVoice(String voiceId);

    void deleteVoiceComment(String commentId);

    String getCurrentUserId();

    void getQiniuAuth();

    String getUserId();

  }

  /**
   * Getters here are what the presenter reads as request input; the other methods hand results
   * back to the screen.
   */
  interface View extends IView {
    String getId();

    Long getCursor();

    String getContent();

    String getReplied();

    String getImgPath();

    void showEmptyLayout(boolean flag);

    void setVoiceDetail(SquareEntity voice);

    void successComment();

    void setVoiceCommentList(CommonListEntity<VoiceCommentEntity> commentList);

    void informComment(String commentId, String msg);

    void successDing();

    void successVote();

    void successCai();

    void clearAllComment();

    void successCommentLike();

    void successCommentUnLike();

    void deleteVoiceSuccess();

    void deleteCommentSuccess();

    void followSuccess(boolean followd);
  }
}
