/*
 * Read-only pair of an error text and a premium flag.
 */
package com.dev.puer.vkstat.Models;

public class IsPremiumUser {
    private String error;
    private boolean premium;

    public String getError() {
        return error;
    }

    public boolean isPremium() {
        return premium;
    }
}
