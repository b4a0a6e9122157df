/*
 * Realm row that tracks, per int prId, whether a photo has been shown. Each row starts as not
 * shown.
 */
package com.dev.puer.vkstat.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PhotoStatus extends RealmObject {


    /**
     * Unique key, so there is at most one shown flag per prId.
     */
    @PrimaryKey
    private int prId;
    private boolean photoShown;

    public PhotoStatus(){
        photoShown=false;
    }

    public int getPrId() {
        return prId;
    }

    public void setPrId(int prId) {
        this.prId = prId;
    }

    public boolean isPhotoShown() {
        return photoShown;
    }

    public void setPhotoShown(boolean photoShown) {
        this.photoShown = photoShown;
    }
}
