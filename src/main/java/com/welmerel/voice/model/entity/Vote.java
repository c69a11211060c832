package com.welmerel.voice.model.entity;

import java.util.ArrayList;

/**
 * The poll of a voice. myValue is the id of the option I chose, empty when I have not voted.
 */
public class Vote extends BaseEntity {

    private String myValue;

    private ArrayList<Options> options;

    public String getMyValue() {
        return myValue;
    }

    public void setMyValue(String myValue) {
        this.myValue = myValue;
    }

    public ArrayList<Options> getOptions() {
        return options;
    }
}
