/*
 * Carries a VK id, a coin count, a long date and a balance as text; it has setters only, so no
 * value can be read back through a method.
 */
package com.dev.puer.vkstat.Models;

public class AddBalanceModel {
    private String vk_id;
    private int coins;
    private long date;
    private String balance;

    public void setVk_id(String vk_id) {
        this.vk_id = vk_id;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
