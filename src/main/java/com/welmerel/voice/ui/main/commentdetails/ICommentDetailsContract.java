/*
 * Declares the contract between a comment-details screen and its presenter as two nested
 * interfaces. Presenter extends IPresenter typed to this contract's View, and View extends IView.
 * The presenter methods load and change comments. The View methods receive results and expose what
 * the user entered, such as content, image path, reply target and paging cursor.
 */
package com.welmerel.voice.ui.main.commentdetails;

import com.welmerel.voice.base.IPresenter;
import com.welmerel.voice.base.IView;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoiceCommentEntity;

import java.util.List;

public interface ICommentDetailsContract {

    /**
     * Bound to this file's View through the IPresenter type parameter, so an implementation can
     * only drive that view.
     */
    interface Presenter extends IPresenter<View>{

        void getCommentDetail();

        void commentLike(String commentId);

        void commentUnLike(String commentId);

        void getCommentList(boolean isCommentsFresh);

        void deleteCommentComment(String commentId);

        void getQiniuAuth();

        void publishComment(String filePath);

        String getCurrentUserId();

    }

    interface View extends IView{

        void successComment();

        void clearAllComment();

        void successReport();

        void successDing();

        void successCai();

        String getVoiceCommentId();

        /**
         * Boxed Long, so an implementation may return null as well as a number.
         */
        Long getCursor();

        String getContent();

        String getImgPath();

        String getReplied();

        void setVoiceCommentList(CommonListEntity<VoiceCommentEntity> voiceCommentEntities);

        void deleteCommentSuccess();

        int getVoice();

        void setEndList();

        void setCommentDetail(VoiceCommentEntity voiceCommentEntity);

        void setPersonList(List<PersonEntity> personEntities);
    }

}
