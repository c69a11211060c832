/*
 * Generic list wrapper on top of BaseEntity: it holds a List of any element type T, and toString
 * prints that list.
 */
package com.welmerel.voice.model.entity;

import java.util.List;

public class CommonListEntity<T> extends BaseEntity {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "CommonListEntity{" +
                "list=" + list +
                '}';
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
