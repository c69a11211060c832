/*
 * Holds the link, title text and preview image of a shared web page. All three fields have
 * setters, so a caller can fill the object before attaching it to a post.
 */
package com.welmerel.voice.model.entity;

/**
 * A shared web link with its title text and preview image.
 */
public class LinkEntity extends BaseEntity {

    private String link;

    private String text;

    private String image;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
