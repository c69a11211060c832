package com.welmerel.voice.model.entity;

/**
 * A system message. The adapter calls isEmpty() on image and link, so both arrive as strings.
 */
public class MessageSystemEntity extends BaseEntity {

    private String title;

    private String content;

    private String image;

    private String link;

    private long createdAt;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
