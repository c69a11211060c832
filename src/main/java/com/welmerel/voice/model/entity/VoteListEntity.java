/*
 * Wraps a list of VoteEntity items on top of BaseEntity. toString prints the list, which in turn
 * prints each vote's fields.
 */
package com.welmerel.voice.model.entity;

import java.util.List;

public class VoteListEntity extends BaseEntity {

    private List<VoteEntity> list;

    public List<VoteEntity> getList() {
        return list;
    }

    public void setList(List<VoteEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "VoteListEntity{" +
                "list=" + list +
                '}';
    }
}
