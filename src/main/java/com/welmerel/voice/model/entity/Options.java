package com.welmerel.voice.model.entity;

/**
 * One option of a poll and its vote count.
 */
public class Options extends BaseEntity {

    private String id;

    private String text;

    private int count;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
