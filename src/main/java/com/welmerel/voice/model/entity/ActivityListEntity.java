/*
 * Wraps a list of ActivityEntity items on top of BaseEntity, with one plain getter and setter.
 */
package com.welmerel.voice.model.entity;

import java.util.List;

public class ActivityListEntity extends BaseEntity {
    private List<ActivityEntity> list;

    public List<ActivityEntity> getList() {
        return list;
    }

    public void setList(List<ActivityEntity> list) {
        this.list = list;
    }
}
