package com.welmerel.voice.model.entity;

/**
 * One reward of an event and how many are given.
 */
public class AwardEntity extends BaseEntity {

    private String name;

    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
