/*
 * Models one province and its cities. The province name doubles as the text a picker shows through
 * IPickerViewData.
 */
package com.welmerel.voice.model.entity;

import com.welmerel.voice.weight.wheelview.IPickerViewData;

import java.util.List;

/**
 * A province and its cities, read from the province.json asset.
 */
public class JsonEntity extends BaseEntity implements IPickerViewData {

    private String name;

    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A single city, reduced to its name.
     */
    public static class CityBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
