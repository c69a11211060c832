/*
 * Holds an int type, a sender, a long creation time, a content string and two VoteEntity
 * references, each with a plain getter and setter. There is no toString override here, so printing
 * uses what BaseEntity or Object provides.
 */
package com.welmerel.voice.model.entity;

public class PrivateMessageEntity extends BaseEntity {

    /**
     * No constants for type are defined here; it is 0 until set.
     */
    private int type;

    private PersonEntity sender;

    private long createdAt;

    private String content;

    private VoteEntity vote;

    /**
     * parent and vote are set separately; either may be null, and both may refer to the same
     * object.
     */
    private VoteEntity parent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PersonEntity getSender() {
        return sender;
    }

    public void setSender(PersonEntity sender) {
        this.sender = sender;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public VoteEntity getVote() {
        return vote;
    }

    public void setVote(VoteEntity vote) {
        this.vote = vote;
    }

    public VoteEntity getParent() {
        return parent;
    }

    public void setParent(VoteEntity parent) {
        this.parent = parent;
    }
}
