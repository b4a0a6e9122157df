/*
 * Read-only result with status and update flags, an error text and an int balance; it has the same
 * shape as AddBalanceResponseModel except that balance takes the place of coins.
 */
package com.dev.puer.vkstat.Models;

public class ChangeBalanceResponseModel {
    private boolean status;
    private boolean update;
    private String error;
    private int balance;

    public boolean isStatus() {
        return status;
    }

    public boolean isUpdate() {
        return update;
    }

    public String getError() {
        return error;
    }

    public int getBalance() {
        return balance;
    }
}
