/*
 * Request body for getPRUser that carries one long pr_user id, which defaults to 0.
 */
package com.dev.puer.vkstat.Models;

public class JSONPRUserId {
    private long pr_user;

    public long getPr_user() {
        return pr_user;
    }

    public void setPr_user(long pr_user) {
        this.pr_user = pr_user;
    }
}
