/*
 * Holds a user, unread counts, push info, an int status, a token, two String-to-Integer maps, an
 * Integer list and two flags. Each field has a plain getter and setter that stores or returns the
 * value as given, with no validation or copying. toString prints most fields, nesting the user's
 * and unread object's own output.
 */
package com.welmerel.voice.model.entity;

import java.util.List;
import java.util.Map;

public class LoginEntity extends BaseEntity {

    private UnReadEntity unread;
    private PersonEntity user;
    /**
     * setValues and setActivitiesJoined keep the caller's map itself, so later changes to that map
     * show through these getters.
     */
    private Map<String, Integer> values;
    private Map<String, Integer> activitiesJoined;
    /**
     * exam and created are false until set; isExam and isCreated give the bean properties exam and
     * created.
     */
    private boolean exam;
    private boolean created;
    private UserPushInfo push;
    /**
     * No constants for status are defined here; it is 0 until set.
     */
    private int status;
    private String token;
    /**
     * setActivitiesPlayed keeps the caller's list rather than a copy.
     */
    private List<Integer> activitiesPlayed;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserPushInfo getPush() {
        return push;
    }

    public void setPush(UserPushInfo push) {
        this.push = push;
    }

    public UnReadEntity getUnread() {
        return unread;
    }

    public void setUnread(UnReadEntity unread) {
        this.unread = unread;
    }

    public PersonEntity getUser() {
        return user;
    }

    public void setUser(PersonEntity user) {
        this.user = user;
    }

    public boolean isExam() {
        return exam;
    }

    public void setExam(boolean exam) {
        this.exam = exam;
    }

    public Map<String, Integer> getValues() {
        return values;
    }

    public void setValues(Map<String, Integer> values) {
        this.values = values;
    }

    public Map<String, Integer> getActivitiesJoined() {
        return activitiesJoined;
    }

    public void setActivitiesJoined(Map<String, Integer> activitiesJoined) {
        this.activitiesJoined = activitiesJoined;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public List<Integer> getActivitiesPlayed() {
        return activitiesPlayed;
    }

    public void setActivitiesPlayed(List<Integer> activitiesPlayed) {
        this.activitiesPlayed = activitiesPlayed;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // push and status are left out; the other fields appear in declaration order.
        return "LoginEntity{" +
                "unread=" + unread +
                ", user=" + user +
                ", values=" + values +
                ", activitiesJoined=" + activitiesJoined +
                ", exam=" + exam +
                ", created=" + created +
                ", token='" + token + '\'' +
                ", activitiesPlayed=" + activitiesPlayed +
                '}';
    }
}
