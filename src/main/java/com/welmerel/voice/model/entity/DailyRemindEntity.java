/*
 * Keeps a date string and two flags, stored as given. The date is neither parsed nor checked.
 */
package com.welmerel.voice.model.entity;

public class DailyRemindEntity extends BaseEntity {
    private String date;
    /**
     * The fields carry an is prefix, but the accessors are isShowAM/setShowAM, so bean-style
     * readers see properties showAM and showPM. Both flags are false until set.
     */
    private boolean isShowAM;
    private boolean isShowPM;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isShowAM() {
        return isShowAM;
    }

    public void setShowAM(boolean showAM) {
        isShowAM = showAM;
    }

    public boolean isShowPM() {
        return isShowPM;
    }

    public void setShowPM(boolean showPM) {
        isShowPM = showPM;
    }

    @Override
    public String toString() {
        return "DailyRemindEntity{" +
                "date='" + date + '\'' +
                ", isShowAM=" + isShowAM +
                ", isShowPM=" + isShowPM +
                '}';
    }
}
