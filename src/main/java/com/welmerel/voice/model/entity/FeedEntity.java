package com.welmerel.voice.model.entity;

/**
 * One item of the home feed.
 */
public class FeedEntity extends BaseEntity {

    private SquareEntity feed;

    public SquareEntity getFeed() {
        return feed;
    }

    public void setFeed(SquareEntity feed) {
        this.feed = feed;
    }
}
