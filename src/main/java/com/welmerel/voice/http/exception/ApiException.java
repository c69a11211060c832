package com.welmerel.voice.http.exception;

/**
 * A reply whose status is not 0. The status is kept as the error code.
 */
public class ApiException extends RuntimeException {

    private int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getErrCode() {
        return code;
    }
}
