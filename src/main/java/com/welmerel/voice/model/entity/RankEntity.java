package com.welmerel.voice.model.entity;

/**
 * My place in an event's rank list and my vote count.
 */
public class RankEntity extends BaseEntity {

    private int rank;

    private int value;

    public int getRank() {
        return rank;
    }

    public int getValue() {
        return value;
    }
}
