package com.welmerel.voice.model.entity;

/**
 * A tappable part of a comment: the text shown and the url it opens.
 */
public class ParseHtmlEntity extends BaseEntity {

    private String name;

    private String urlStr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }
}
