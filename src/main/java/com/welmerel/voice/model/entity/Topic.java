/*
 * Holds a topic id and title, both read-only.
 */
package com.welmerel.voice.model.entity;

public class Topic extends BaseEntity {

    private String id;

    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
