package com.welmerel.voice.model.entity;

import java.util.List;

/**
 * For one vote, the ids of the people I follow who chose left and right. Either list may be null.
 */
public class VotedPersonEntity extends BaseEntity {

    private String id;

    private List<Integer> left;

    private List<Integer> right;

    public String getId() {
        return id;
    }

    public List<Integer> getLeft() {
        return left;
    }

    public List<Integer> getRight() {
        return right;
    }
}
