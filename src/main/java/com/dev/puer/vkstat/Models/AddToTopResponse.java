/*
 * Read-only pair of a message text and a status flag.
 */
package com.dev.puer.vkstat.Models;

public class AddToTopResponse {
    private String message;
    private boolean status;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
