/*
 * Realm row that stores a raiting integer under the picture string. Because picture is the primary
 * key, each picture string has at most one stored raiting.
 */
package com.dev.puer.vkstat.RealmModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmPhotoModel extends RealmObject {

    @PrimaryKey
    private String picture;
    private int raiting;

    public int getRaiting() {
        return raiting;
    }

    public void setRaiting(int raiting) {
        this.raiting = raiting;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
