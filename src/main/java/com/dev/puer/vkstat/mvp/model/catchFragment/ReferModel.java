/*
 * Carries the single "referal" string from a JSON response, read and written through Gson
 * annotations.
 */
package com.dev.puer.vkstat.mvp.model.catchFragment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferModel {
    /**
     * If the key is absent, Gson leaves this field null.
     */
    @Expose
    @SerializedName("referal")
    private String referal;

    public String getReferal() {
        return referal;
    }

    public void setReferal(String referal) {
        this.referal = referal;
    }
}
