/*
 * Request body for changeBalance. Each field is serialized under the snake_case key named in its
 * annotation.
 */
package com.dev.puer.vkstat.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeBalanceModel {
    @Expose
    @SerializedName("vk_id")
    private String vk_id;
    /**
     * coins is an int and defaults to 0 when left unset. balance, by contrast, is sent as a
     * String, so a caller that fills both must format them differently.
     */
    @Expose
    @SerializedName("coins")
    private int coins;
    /**
     * The key here is access_hash, while other request models in this package use hesh_access, so
     * the two spellings are not interchangeable.
     */
    @Expose
    @SerializedName("access_hash")
    private String access_hash;
    @Expose
    @SerializedName("balance")
    private String balance;

    public String getVk_id() {
        return vk_id;
    }

    public void setVk_id(String vk_id) {
        this.vk_id = vk_id;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getAccess_hash() {
        return access_hash;
    }

    public void setAccess_hash(String access_hash) {
        this.access_hash = access_hash;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
