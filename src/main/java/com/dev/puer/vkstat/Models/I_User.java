/*
 * Pairs a user id with an int balance. The id is given at construction.
 */
package com.dev.puer.vkstat.Models;

public class I_User {
    public String vk_id;
    public int balance;

    /**
     * Only vk_id is set here, so balance starts at 0 until setBalance is called.
     */
    public I_User(String vk_id) {
        this.vk_id = vk_id;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getVk_id() {
        return vk_id;
    }

    public void setVk_id(String vk_id) {
        this.vk_id = vk_id;
    }

}
