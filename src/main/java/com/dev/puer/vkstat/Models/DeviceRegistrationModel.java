/*
 * Request body shared by addDeviceId and delDeviceId that carries a user id, a device id and an
 * int version.
 */
package com.dev.puer.vkstat.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationModel {
    @Expose
    @SerializedName("user_vk_id")
    private int userVkId;

    @Expose
    @SerializedName("device_id")
    private String deviceId;

    @Expose
    @SerializedName("version")
    private int version;

    /**
     * The constructor is the only way to set the fields, and there are no getters, so an instance
     * is built once and only ever serialized.
     */
    public DeviceRegistrationModel(int userVkId, String deviceId, int version) {
        this.userVkId = userVkId;
        this.deviceId = deviceId;
        this.version = version;
    }
}
