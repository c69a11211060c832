package com.welmerel.voice.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON body of a new voice: text, image keys, an optional link, optional poll options, the
 * anonymous flag and an optional topic.
 */
public class PublishVoiceEntity extends BaseEntity {

    private String text;

    private ArrayList<String> images;

    private LinkEntity linkEntity;

    private List<String> voteOptions;

    private boolean anonymous;

    private String topic;

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public LinkEntity getLinkEntity() {
        return linkEntity;
    }

    public void setLinkEntity(LinkEntity linkEntity) {
        this.linkEntity = linkEntity;
    }

    public List<String> getVoteOptions() {
        return voteOptions;
    }

    public void setVoteOptions(List<String> voteOptions) {
        this.voteOptions = voteOptions;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }
}
