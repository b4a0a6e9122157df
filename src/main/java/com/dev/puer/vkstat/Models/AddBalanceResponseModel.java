/*
 * Read-only result with status and update flags, an error text and a coin count, exposed through
 * getters only.
 */
package com.dev.puer.vkstat.Models;

public class AddBalanceResponseModel {
    private boolean status;
    private boolean update;
    private String error;
    private int coins;

    public boolean isStatus() {
        return status;
    }

    public boolean isUpdate() {
        return update;
    }

    public String getError() {
        return error;
    }

    public int getCoins() {
        return coins;
    }
}
