/*
 * Holds a user, a long time, a text and a MessageTarget, each with a plain getter and setter.
 */
package com.welmerel.voice.model.entity;

public class Message extends BaseEntity {

    private PersonEntity user;

    /**
     * No unit is fixed here; the value is stored and returned unchanged and is 0 until set.
     */
    private long time;

    private String text;

    private MessageTarget target;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public PersonEntity getUser() {
        return user;
    }

    public void setUser(PersonEntity user) {
        this.user = user;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MessageTarget getTarget() {
        return target;
    }

    public void setTarget(MessageTarget target) {
        this.target = target;
    }

    @Override
    public String toString() {
        // time is a long but is printed inside quotes, for example time='1500' for 1500.
        return "Message{" +
                "user=" + user +
                ", text='" + text + '\'' +
                ", time='" + time + '\'' +
                ", target=" + target +
                '}';
    }
}
