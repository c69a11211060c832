package com.welmerel.voice.model.event;

/**
 * A broadcast whose message is an action string such as
 * "com.welmerel.voice.broadcast.HOME_REFRESH".
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
