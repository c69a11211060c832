package com.welmerel.voice.model.entity;

/**
 * A country and its calling code, read from the CountryCode.json asset. firstChar is the section
 * letter worked out after loading.
 */
public class CountryCodeEntity extends BaseEntity {

    private String countryName;

    private String countryCode;

    private String firstChar;

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }
}
