/*
 * Gson model of a reply with a single preview_used flag.
 */
package com.dev.puer.vkstat.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetPreviewResponseModel {
    /**
     * False when the key is missing, as for any unset boolean field.
     */
    @SerializedName("preview_used")
    @Expose
    private boolean preview_used;

    public boolean isPreview_used() {
        return preview_used;
    }

    public void setPreview_used(boolean preview_used) {
        this.preview_used = preview_used;
    }
}
