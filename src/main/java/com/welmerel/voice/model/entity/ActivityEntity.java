/*
 * Holds one event with its display text, timing, phase and rewards. Every field is private with a
 * getter only, so after loading an instance is read-only through this class.
 */
package com.welmerel.voice.model.entity;

import java.util.List;

/**
 * An event. startTime and endTime are in seconds. state 4 is the rank and PK phase.
 */
public class ActivityEntity extends BaseEntity {

    private String id;

    private String name;

    private String banner;

    private String description;

    private String address;

    private String eventStatus;

    /**
     * Seconds, not milliseconds: multiply by 1000 before comparing with
     * System.currentTimeMillis(), so 1,000 s becomes 1,000,000 ms.
     */
    private long startTime;

    private long endTime;

    /**
     * The phase is an int, where 4 is the rank and PK phase. It is held apart from the eventStatus
     * string, and the code does not link the two.
     */
    private int state;

    private int joinCount;

    /**
     * Each AwardEntity extends BaseEntity and so is Serializable. For Java serialization to
     * succeed, the list object itself must be serializable too.
     */
    private List<AwardEntity> rewards;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public List<AwardEntity> getRewards() {
        return rewards;
    }

    @Override
    public String toString() {
        // Lists only id, name, state, times and joinCount. Banner, description, address,
        // eventStatus and rewards are left out.
        return "ActivityEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", state=" + state +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", joinCount=" + joinCount +
                '}';
    }
}
