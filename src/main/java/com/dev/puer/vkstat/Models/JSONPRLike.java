/*
 * Request body for setPRLike that links a user, a guest and a pr_user by long ids and carries an
 * int like value.
 */
package com.dev.puer.vkstat.Models;

public class JSONPRLike {
    private long user_vk_id;
    private long guest_vk_id;
    /**
     * Every field is primitive, so an unset id or like value is sent as 0 rather than left out.
     */
    private int like;
    private long pr_user;

    public long getPr_user() {
        return pr_user;
    }

    public void setPr_user(long pr_user) {
        this.pr_user = pr_user;
    }

    public long getUser_vk_id() {
        return user_vk_id;
    }

    public void setUser_vk_id(long user_vk_id) {
        this.user_vk_id = user_vk_id;
    }

    public long getGuest_vk_id() {
        return guest_vk_id;
    }

    public void setGuest_vk_id(long guest_vk_id) {
        this.guest_vk_id = guest_vk_id;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
