/*
 * Maps one JSON guest entry through Gson: the add date stays a raw string and the guest id becomes
 * a long.
 */
package com.dev.puer.vkstat.mvp.model.catchFragment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestCatchModel {
    @Expose
    @SerializedName("r_date_add")
    private String dateAdd;

    /**
     * A missing or null "r_user_vk_id_guest" leaves this primitive at its default of zero.
     */
    @Expose
    @SerializedName("r_user_vk_id_guest")
    private long userVkId;

    public String getDateAdd() {
        return dateAdd;
    }

    public void setDateAdd(String dateAdd) {
        this.dateAdd = dateAdd;
    }

    public long getUserVkId() {
        return userVkId;
    }

    public void setUserVkId(long userVkId) {
        this.userVkId = userVkId;
    }
}
