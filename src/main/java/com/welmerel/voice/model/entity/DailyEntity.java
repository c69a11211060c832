/*
 * Holds a list of VoteEntity items in tips; toString prints the list, nesting each vote's own
 * toString.
 */
package com.welmerel.voice.model.entity;

import java.util.List;

public class DailyEntity extends BaseEntity {
    private List<VoteEntity> tips;

    public List<VoteEntity> getTips() {
        return tips;
    }

    public void setTips(List<VoteEntity> tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "DailyEntity{" +
                "tips=" + tips +
                '}';
    }
}
