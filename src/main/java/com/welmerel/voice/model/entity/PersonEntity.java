/*
 * Describes one user with profile fields, counters and the relation bit set. Only relation can be
 * changed after loading.
 */
package com.welmerel.voice.model.entity;

/**
 * A user. gender is 1 male, 2 female, 0 unset. relation holds bits: 1 I follow, 2 follows me,
 * 4 I block them, 8 they block me.
 */
public class PersonEntity extends BaseEntity {

    private String id;

    private String name;

    private String avatar;

    /**
     * Age is kept as a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String age;

    private String province;

    private String city;

    private String phone;

    private int gender;

    /**
     * The calling code is an int, so it holds no plus sign or leading zero.
     */
    private int country_code;

    private int is_read;

    private int relation;

    private int beLikeCount;

    private int publishCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAge() {
        return age;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public int getGender() {
        return gender;
    }

    public int getCountry_code() {
        return country_code;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getRelation() {
        return relation;
    }

    /**
     * This is the only setter, so the relation flags are the one part of a loaded user that can be
     * updated in place.
     */
    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getBeLikeCount() {
        return beLikeCount;
    }

    public int getPublishCount() {
        return publishCount;
    }

    @Override
    public String toString() {
        // Prints id, name, avatar, gender and relation only, leaving out phone, place and
        // counters.
        return "PersonEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", relation=" + relation +
                '}';
    }
}
