/*
 * Read-only result with a status flag, an int balance, an error text and a preview_used flag.
 */
package com.dev.puer.vkstat.Models;

public class GetBalanceResponseModel {
    private boolean status;
    private int balance;
    private String error;
    private boolean preview_used;

    public boolean isStatus() {
        return status;
    }

    public int getBalance() {
        return balance;
    }

    public String getError() {
        return error;
    }

    public boolean isPreview_used() {
        return preview_used;
    }
}
