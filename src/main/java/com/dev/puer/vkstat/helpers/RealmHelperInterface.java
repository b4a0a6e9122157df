/*
 * Declares the Realm write operations that RealmHelper carries out: insert, upsert, merging of
 * guests, partial guest records from several sources, and bulk deletion. It is package-private, so
 * only this package can name it.
 */
package com.dev.puer.vkstat.helpers;

import com.dev.puer.vkstat.Models.NotifGuest;
import com.dev.puer.vkstat.Models.newGuests.CommonFriends;
import com.dev.puer.vkstat.Models.newGuests.GuestsRealmModel;

import io.realm.RealmObject;
import io.realm.RealmResults;

interface RealmHelperInterface {
    void copyToRealmOrUpdate(RealmObject realmObject);
    void copyToRealm(RealmObject realmObject);
    void saveGuests(GuestsRealmModel guestsRealmModel, RealmResults<GuestsRealmModel> storedGuests);
    void addGuestPartToRealm(CommonFriends commonFriends);
    void addTopGuestPartToRealm(CommonFriends commonFriends);
    void addMessageGuestPartToRealm(CommonFriends commonFriends);
    void addNotifGuestPartToRealm(NotifGuest guest);
    void clearGuests();
    void deleteRealmPhotoModel();
}
