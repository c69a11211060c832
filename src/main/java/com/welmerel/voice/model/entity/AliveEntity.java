/*
 * Holds unread counts, push info and a user, each stored as given with no checks.
 */
package com.welmerel.voice.model.entity;

public class AliveEntity extends BaseEntity {
    private UnReadEntity unread;
    private UserPushInfo push;
    private PersonEntity user;

    public UnReadEntity getUnread() {
        return unread;
    }

    public void setUnread(UnReadEntity unread) {
        this.unread = unread;
    }

    public UserPushInfo getPush() {
        return push;
    }

    public void setPush(UserPushInfo push) {
        this.push = push;
    }

    public PersonEntity getUser() {
        return user;
    }

    public void setUser(PersonEntity user) {
        this.user = user;
    }

    /**
     * getUnRead and setUnRead are a second accessor pair for the same unread field as getUnread
     * and setUnread, so a write through either shows through both.
     */
    public UnReadEntity getUnRead() {
        return unread;
    }

    public void setUnRead(UnReadEntity unRead) {
        this.unread = unRead;
    }

    @Override
    public String toString() {
        // push is not part of this text.
        return "AliveEntity{" +
                "user=" + user +
                ", unRead=" + unread +
                '}';
    }
}
