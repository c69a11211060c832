/*
 * Models a comment or reply with its commenter, HTML text, a single Images value and counters.
 * Replies use the same type, so a reply can itself carry replies.
 */
package com.welmerel.voice.model.entity;

import java.util.List;

/**
 * A comment on a voice, or a reply to a comment. text is HTML. myValue is 1 liked, 2 disliked.
 */
public class VoiceCommentEntity extends BaseEntity {

    private String id;

    private String voiceId;

    private PersonEntity commenter;

    private String text;

    private Images images;

    private long time;

    /**
     * Has a setter so a like shown on screen can update the count in place. myValue has no setter
     * and stays as loaded.
     */
    private int likeCount;

    private int myValue;

    /**
     * A separate field, not computed from replies, so it can differ from the size of the replies
     * list.
     */
    private int replyCount;

    /**
     * Nested comments of this same class, so walking them may need recursion.
     */
    private List<VoiceCommentEntity> replies;

    public String getId() {
        return id;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public PersonEntity getCommenter() {
        return commenter;
    }

    public String getText() {
        return text;
    }

    public Images getImages() {
        return images;
    }

    public long getTime() {
        return time;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getMyValue() {
        return myValue;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<VoiceCommentEntity> getReplies() {
        return replies;
    }

    @Override
    public String toString() {
        // Prints the commenter through PersonEntity.toString, and leaves out voiceId, images, time
        // and replies.
        return "VoiceCommentEntity{" +
                "id='" + id + '\'' +
                ", commenter=" + commenter +
                ", text='" + text + '\'' +
                ", likeCount=" + likeCount +
                ", replyCount=" + replyCount +
                '}';
    }
}
