package com.welmerel.voice.model.entity;

/**
 * What a message points at: its image, route link, name and text.
 */
public class MessageTarget extends BaseEntity {

    private String image;

    private String link;

    private String name;

    private String text;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
