/*
 * Holds three push switches for comments, likes and votes, each read-only.
 */
package com.welmerel.voice.model.entity;

/**
 * Push switches, 1 on and 0 off.
 */
public class UserPushInfo extends BaseEntity {

    private int comment;

    private int like;

    private int vote;

    public int getComment() {
        return comment;
    }

    public int getLike() {
        return like;
    }

    public int getVote() {
        return vote;
    }
}
