package com.dev.puer.vkstat.Models;

/**
 * Profile of one user: id, sex, first and last names, a birth date as text, a nested City, a
 * photo_max link, a Counters object and an online value. Every field except online has a getter
 * and a setter; online can only be read. City and counters stay null until set, so a caller
 * reading the city title must check getCity() first.
 */
public class User {
    private int id;
    private int sex;
    private String first_name;
    private String last_name;
    /**
     * Kept as text; this class does not parse it.
     */
    private String bdate;
    private City city;
    private String photo_max;
    private Counters counters;
    private int online;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getPhoto_max() {
        return photo_max;
    }

    public void setPhoto_max(String photo_max) {
        this.photo_max = photo_max;
    }

    public Counters getCounters() {
        return counters;
    }

    public void setCounters(Counters counters) {
        this.counters = counters;
    }

    public int getOnline() {
        return online;
    }
}
