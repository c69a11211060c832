/*
 * Holds a comment's creation time, content, commenter and the VoteEntity it points to, with plain
 * accessors. toString prints all four, nesting the commenter's and vote's own output.
 */
package com.welmerel.voice.model.entity;

public class VoteCommentEntity extends BaseEntity {

    /**
     * No unit is fixed here; the value is 0 until set.
     */
    private long createdAt;

    private String content;

    private PersonEntity commenter;

    private VoteEntity vote;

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

    public PersonEntity getCommenter() {
        return commenter;
    }

    public void setCommenter(PersonEntity commenter) {
        this.commenter = commenter;
    }

    public VoteEntity getVote() {
        return vote;
    }

    public void setVote(VoteEntity vote) {
        this.vote = vote;
    }

    @Override
    public String toString() {
        return "VoteCommentEntity{" +
                "createdAt=" + createdAt +
                ", content='" + content + '\'' +
                ", commenter=" + commenter +
                ", vote=" + vote +
                '}';
    }
}
