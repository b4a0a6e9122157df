/*
 * Write-only record of one user: age, city, sex, access hash, photo link, name, type and VK id,
 * all set through setters with no getters. Age and the VK id are long, while sex and type are int.
 */
package com.dev.puer.vkstat.Models;

public class JSONPRUser {
    private long age;
    private String city;
    private int sex;
    private String access_hash;
    private String photo_link;
    private String name;
    private int type;
    private long user_vk_id;

    public void setAge(long age) {
        this.age = age;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAccess_hash(String access_hash) {
        this.access_hash = access_hash;
    }

    public void setPhoto_link(String photo_link) {
        this.photo_link = photo_link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_vk_id(long user_vk_id) {
        this.user_vk_id = user_vk_id;
    }
}
