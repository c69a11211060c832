package com.welmerel.voice.model.entity;

/**
 * An image link with its pixel width and height.
 */
public class Images extends BaseEntity {

    private String link;

    private int w;

    private int h;

    public Images(String link, int w, int h) {
        this.link = link;
        this.w = w;
        this.h = h;
    }

    public String getLink() {
        return link;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }
}
