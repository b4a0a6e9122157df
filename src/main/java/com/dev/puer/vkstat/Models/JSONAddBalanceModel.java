/*
 * Request body for addBalanceOnce. It has no getters or setters; all its values are fixed when the
 * object is built and then serialized.
 */
package com.dev.puer.vkstat.Models;

import com.dev.puer.vkstat.helpers.EncryptionHelper;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;

public class JSONAddBalanceModel {
    private String hesh_access;
    private int count;
    /**
     * Field initializers run before the constructor body, so vk_id and salt are already set when
     * the constructor computes key.
     */
    private String vk_id = InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId();
    /**
     * The current time in milliseconds, so two models built in different milliseconds produce
     * different keys even for the same count.
     */
    private long salt = System.currentTimeMillis();
    private String key;


    public JSONAddBalanceModel(int count, String hesh_access) {
        this.count = count;
        this.hesh_access = hesh_access;
        // The md5 input is the literal prefix followed by count, vk_id and salt with no
        // separators. For example, count 5, vk_id "123" and salt 1000 give the prefix followed by
        // "51231000".
        key = EncryptionHelper.getInstance().md5Apache("liker"+count+vk_id+salt);
    }

}
