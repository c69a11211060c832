/*
 * Holds an unread count for each of five message kinds. No total is stored, so a combined figure
 * means adding all five getters.
 */
package com.welmerel.voice.model.entity;

/**
 * Unread counters per message kind.
 */
public class UnReadEntity extends BaseEntity {

    private int vote;

    private int system;

    private int comment;

    private int follow;

    private int like;

    public int getVote() {
        return vote;
    }

    public int getSystem() {
        return system;
    }

    public int getComment() {
        return comment;
    }

    public int getFollow() {
        return follow;
    }

    public int getLike() {
        return like;
    }
}
