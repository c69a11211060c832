package com.welmerel.voice.model.entity;

/**
 * A topic a voice can be posted under.
 */
public class TopicEnitiy extends BaseEntity {

    private String text;

    private String image;

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
