/*
 * Holds one event contestant, with profile text, image links and a vote count. Every field is
 * read-only through this class.
 */
package com.welmerel.voice.model.entity;

import java.util.List;

/**
 * A contestant of an event. value is the number of votes.
 */
public class PlayerEntity extends BaseEntity {

    private String id;

    private String name;

    private String group;

    private String hobby;

    private String description;

    /**
     * Each image is kept as a plain string rather than as an Images object, so no width or height
     * travels with it.
     */
    private List<String> images;

    private int value;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGroup() {
        return group;
    }

    public String getHobby() {
        return hobby;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Leaves out hobby, description and images, and prints only identity, group and votes.
        return "PlayerEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", group='" + group + '\'' +
                ", value=" + value +
                '}';
    }
}
