/*
 * Realm row that records, per int prId, whether the wink and super actions have been pressed. The
 * constructor starts both flags false, and the setters change them.
 */
package com.dev.puer.vkstat.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PhotoEmotionStatus extends RealmObject {


    @PrimaryKey
    private int prId;
    private boolean winkPressed;
    private boolean superPressed;

    /**
     * Realm needs a public no-arg constructor. Setting the flags here means every new instance
     * begins with both actions unpressed.
     */
    public PhotoEmotionStatus() {

        this.winkPressed = false;
        this.superPressed = false;
    }


    public int getPrId() {
        return prId;
    }

    public void setPrId(int prId) {
        this.prId = prId;
    }

    public boolean isWinkPressed() {
        return winkPressed;
    }

    public void setWinkPressed(boolean winkPressed) {
        this.winkPressed = winkPressed;
    }

    public boolean isSuperPressed() {
        return superPressed;
    }

    public void setSuperPressed(boolean superPressed) {
        this.superPressed = superPressed;
    }
}
