package com.welmerel.voice.model.entity;

import java.util.List;

/**
 * A voice post. myValue is 1 liked, 2 disliked, 0 neither.
 */
public class SquareEntity extends BaseEntity {

    /**
     * Represents one voice post: its publisher, content, optional link and poll, top comment and
     * counters. Only likeCount and myValue have setters, so these are the two fields that can
     * change in place, for example after a like or dislike.
     */
    private String id;

    private PersonEntity publisher;

    private String text;

    private long time;

    /**
     * Each image carries its own link, width and height, so a layout can size the image before it
     * loads.
     */
    private List<Images> images;

    private LinkEntity link;

    /**
     * The poll attached to the post. Its Vote.myValue is the chosen option id, separate from this
     * post's like value.
     */
    private Vote vote;

    private VoiceCommentEntity topComment;

    private int likeCount;

    /**
     * Has no setter, unlike likeCount, so the comment count stays as it was loaded.
     */
    private int commentCount;

    private int myValue;

    public String getId() {
        return id;
    }

    public PersonEntity getPublisher() {
        return publisher;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public List<Images> getImages() {
        return images;
    }

    public LinkEntity getLink() {
        return link;
    }

    public Vote getVote() {
        return vote;
    }

    public VoiceCommentEntity getTopComment() {
        return topComment;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getMyValue() {
        return myValue;
    }

    public void setMyValue(int myValue) {
        this.myValue = myValue;
    }

    @Override
    public String toString() {
        // Prints the publisher through PersonEntity.toString and leaves out images, link, vote and
        // the top comment.
        return "SquareEntity{" +
                "id='" + id + '\'' +
                ", publisher=" + publisher +
                ", text='" + text + '\'' +
                ", time=" + time +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                '}';
    }
}
