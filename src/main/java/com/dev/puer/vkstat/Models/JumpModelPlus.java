/*
 * Guest record that joins a long date added, an int guest VK id and an open flag with profile
 * details: city, a photo_100 link, a common count, an online value, and first and last names. The
 * no-argument constructor leaves every field at its default. The open flag is read with isOpen()
 * and written with setIsOpen.
 */
package com.dev.puer.vkstat.Models;

public class JumpModelPlus {
    private long r_date_add;
    private int r_user_vk_id_guest;
    private boolean isOpen;
    private String city;
    private String photo_100;
    private int common_count;
    private int online;
    private String first_name;
    private String last_name;

    public JumpModelPlus() {
    }

    /**
     * Sets only the first three fields. For example, new JumpModelPlus(t, 42, false) gives guest
     * id 42, closed, with getCity returning null and getCommon_count returning 0 until their
     * setters run.
     */
    public JumpModelPlus(long r_date_add, int r_user_vk_id_guest, boolean isOpen) {
        this.r_date_add = r_date_add;
        this.r_user_vk_id_guest = r_user_vk_id_guest;
        this.isOpen = isOpen;
    }

    public long getR_date_add() {
        return r_date_add;
    }

    public void setR_date_add(long r_date_add) {
        this.r_date_add = r_date_add;
    }

    public int getR_user_vk_id_guest() {
        return r_user_vk_id_guest;
    }

    public void setR_user_vk_id_guest(int r_user_vk_id_guest) {
        this.r_user_vk_id_guest = r_user_vk_id_guest;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoto_100() {
        return photo_100;
    }

    public void setPhoto_100(String photo_100) {
        this.photo_100 = photo_100;
    }

    public int getCommon_count() {
        return common_count;
    }

    public void setCommon_count(int common_count) {
        this.common_count = common_count;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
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

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
