package com.welmerel.voice.model.entity;

/**
 * The whole body of a call that returns no data: {"status":0,"message":""}.
 */
public class NoDataEntity extends BaseEntity {

    private int status;

    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NoDataEntity{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
