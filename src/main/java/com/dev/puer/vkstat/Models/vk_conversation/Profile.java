/*
 * Gson model of one user profile from the response's profiles list, holding an id, first and last
 * names, a blacklist value and a deactivated marker.
 */
package com.dev.puer.vkstat.Models.vk_conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * This is a primitive int, so a missing key gives 0 rather than null, unlike the boxed id.
     */
    @SerializedName("blacklisted_by_me")
    @Expose
    private int blacklistedByMe;
    /**
     * Stays null when the JSON has no deactivated key.
     */
    @SerializedName("deactivated")
    @Expose
    private String deactivated;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public int getBlacklistedByMe() {
        return blacklistedByMe;
    }

    public String getDeactivated() {
        return deactivated;
    }
}
