package com.welmerel.voice.model.event;

import com.welmerel.voice.model.entity.PlayerEntity;

/**
 * A share of a PK player. id is the view id of the chosen share target.
 */
public class PkShareEvent {

    private int id;

    private PlayerEntity playerEntity;

    public PkShareEvent(int id, PlayerEntity playerEntity) {
        this.id = id;
        this.playerEntity = playerEntity;
    }

    public int getId() {
        return id;
    }

    public PlayerEntity getPlayerEntity() {
        return playerEntity;
    }
}
