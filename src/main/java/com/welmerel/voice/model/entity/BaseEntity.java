package com.welmerel.voice.model.entity;

import java.io.Serializable;

/**
 * Common base of the entities. cursor is the paging cursor of list replies; 0 means no more pages.
 */
public class BaseEntity implements Serializable {

    private long cursor;

    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }
}
