package com.welmerel.voice.http.response;

/**
 * The reply envelope {"status":0,"message":"","data":...}. status 0 is success and 401 means the
 * user must log in again.
 */
public class CommonResponse<T> {

    private int status;

    private String message;

    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
