package com.welmerel.voice.model.entity;

/**
 * The upload token, returned as a bare body.
 */
public class QiniuAuthEntity extends BaseEntity {

    private String upToken;

    public String getUpToken() {
        return upToken;
    }
}
