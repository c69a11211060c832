/*
 * Callback pair for image uploads: handleVote reports one file's result and URL, and
 * handleVoteImage reports the finished vote.
 */
package com.welmerel.voice.ui.main.release;

import com.welmerel.voice.model.entity.VoteEntity;

/**
 * <p>
 * 描  述：上传图片回调
 */
public interface UploadVoteImageCallFunction {
    void handleVote(Boolean isSuccess, String flg);
    void handleVoteImage(Boolean isSuccess, VoteEntity voteEntity);
}
