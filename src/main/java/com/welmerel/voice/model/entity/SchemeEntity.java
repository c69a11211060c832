/*
 * Pairs a String model id with an int model type, set through the constructor or the setters. It
 * also defines the ROUTE_ codes and a RouteType annotation.
 */
package com.welmerel.voice.model.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SchemeEntity {

    /**
     * The codes run without gaps from 100 (ROUTE_ERROR) to 108 (ROUTE_COMMENT). modelType is a
     * plain int, so any value is accepted.
     */
    public static final int ROUTE_ERROR = 100;
    public static final int ROUTE_USER = 101;
    public static final int ROUTE_MESSAGE_VOTE = 102;
    public static final int ROUTE_MESSAGE_COMMENT = 103;
    public static final int ROUTE_MESSAGE_SYSTEM = 104;
    public static final int ROUTE_MESSAGE_LIKE = 105;
    public static final int ROUTE_WEB = 106;
    public static final int ROUTE_VOICE = 107;
    public static final int ROUTE_COMMENT = 108;

    private String modelId;
    private int modelType;

    public SchemeEntity(String modelId, int modelType) {
        this.modelId = modelId;
        this.modelType = modelType;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    /**
     * SOURCE retention keeps this annotation in source only, so it is absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteType {
    }
}
