/*
 * Writes, merges and deletes records in the shared Realm held in MainActivity.realm, and does
 * nothing while that Realm is closed. Single-object writes open and commit their own transaction,
 * so they must not run while a transaction is already open on that Realm, and like any Realm use
 * they must run on the thread that opened it. The add*PartToRealm methods build a partial
 * GuestsRealmModel and upsert it. saveGuests refreshes profile fields of an already stored guest.
 */
package com.dev.puer.vkstat.helpers;

import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.NotifGuest;
import com.dev.puer.vkstat.Models.newGuests.CommonFriends;
import com.dev.puer.vkstat.Models.newGuests.GuestsRealmModel;
import com.dev.puer.vkstat.RealmModel.RealmPhotoModel;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * this class is responsible for saving, updating and deleting data in realm
 */
public class RealmHelper implements RealmHelperInterface {

    /**
     * Upserts by primary key, so the class must define one. A stored row with the same key is
     * overwritten with every field of model, so fields the caller left unset replace the stored
     * values.
     */
    @Override
    public void copyToRealmOrUpdate(final RealmObject model) {
        if (!MainActivity.realm.isClosed()) {

            MainActivity.realm.beginTransaction();
            MainActivity.realm.copyToRealmOrUpdate(model);
            MainActivity.realm.commitTransaction();
        }
    }

    /**
     * Plain insert: if a row with the same primary key is already stored, Realm throws instead of
     * replacing it.
     */
    @Override
    public void copyToRealm(final RealmObject model) {
        if (!MainActivity.realm.isClosed()) {
            MainActivity.realm.beginTransaction();
            MainActivity.realm.copyToRealm(model);
            MainActivity.realm.commitTransaction();
        }
    }

    /**
     * For each stored guest whose id equals the new one, writes a copy that takes name, online,
     * photo and sex from guestsRealmModel. When no stored guest matches, nothing is written, so a
     * new guest must first be added by one of the add methods.
     */
    @Override
    public void saveGuests(GuestsRealmModel guestsRealmModel, RealmResults<GuestsRealmModel> storedGuests) {
        if (!MainActivity.realm.isClosed()) {
            for (int i = 0; i < storedGuests.size(); i++) {
                if (guestsRealmModel.getId().equals(storedGuests.get(i).getId())) {
                    GuestsRealmModel g = new GuestsRealmModel();
                    g.setLastName(guestsRealmModel.getLastName());
                    g.setOnline(guestsRealmModel.getOnline());
                    g.setFirstName(guestsRealmModel.getFirstName());
                    g.setPhoto100(guestsRealmModel.getPhoto100());
                    g.setSex(guestsRealmModel.getSex());
                    // The date, from and the counters come from the stored row, so the counts
                    // already gathered survive the profile refresh.
                    g.setDate(storedGuests.get(i).getDate());
                    g.setId(storedGuests.get(i).getId());
                    g.setFrom(storedGuests.get(i).getFrom());
                    g.setOther(storedGuests.get(i).getOther());
                    g.setMentions(storedGuests.get(i).getMentions());
                    g.setLikes(storedGuests.get(i).getLikes());
                    g.setComents(storedGuests.get(i).getComents());
                    g.setWall(storedGuests.get(i).getWall());
                    copyToRealmOrUpdate(g);
                }
            }
        }
    }

    /**
     * Id and date arrive as text and are parsed, so a non-numeric value throws
     * NumberFormatException. from is 1 here and 0 in the top and message variants, which otherwise
     * write the same fields.
     */
    @Override
    public void addGuestPartToRealm(CommonFriends commonFriends) {
        if (!MainActivity.realm.isClosed()) {
            GuestsRealmModel guestsRealmModel1 = new GuestsRealmModel();
            guestsRealmModel1.setId(Integer.parseInt(commonFriends.getId()));
            guestsRealmModel1.setDate(Long.parseLong(commonFriends.getDate()));
            guestsRealmModel1.setOther(1);
            guestsRealmModel1.setFrom(1);
            copyToRealmOrUpdate(guestsRealmModel1);
        }
    }

    @Override
    public void addTopGuestPartToRealm(CommonFriends commonFriends) {
        if (!MainActivity.realm.isClosed()) {
            GuestsRealmModel guestsRealmModel1 = new GuestsRealmModel();
            guestsRealmModel1.setId(Integer.parseInt(commonFriends.getId()));
            guestsRealmModel1.setDate(Long.parseLong(commonFriends.getDate()));
            guestsRealmModel1.setOther(1);
            guestsRealmModel1.setFrom(0);
            copyToRealmOrUpdate(guestsRealmModel1);
        }
    }

    @Override
    public void addMessageGuestPartToRealm(CommonFriends commonFriends) {
        if (!MainActivity.realm.isClosed()) {
            GuestsRealmModel guestsRealmModel1 = new GuestsRealmModel();
            guestsRealmModel1.setId(Integer.valueOf(commonFriends.getId()));
            guestsRealmModel1.setDate(Long.parseLong(commonFriends.getDate()));
            guestsRealmModel1.setOther(1);
            guestsRealmModel1.setFrom(0);
            copyToRealmOrUpdate(guestsRealmModel1);
        }
    }

    /**
     * Copies the notification counters from guest. Fields not set here, such as names, take
     * whatever the new object holds when it is upserted.
     */
    @Override
    public void addNotifGuestPartToRealm(NotifGuest guest) {
        if (!MainActivity.realm.isClosed()) {
            GuestsRealmModel guestsRealmModel = new GuestsRealmModel();
            guestsRealmModel.setId(guest.getId());
            guestsRealmModel.setDate(guest.getDate());
            guestsRealmModel.setOther(guest.getOther());
            guestsRealmModel.setWall(guest.getWall());
            guestsRealmModel.setLikes(guest.getLikes());
            guestsRealmModel.setComents(guest.getComents());
            guestsRealmModel.setMentions(guest.getMentions());
            guestsRealmModel.setFrom(0);
            copyToRealmOrUpdate(guestsRealmModel);
        }
    }

    /**
     * executeTransaction cancels the transaction if the block throws, so either every guest is
     * deleted or none is.
     */
    @Override
    public void clearGuests() {
        if (!MainActivity.realm.isClosed()) {
            MainActivity.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(GuestsRealmModel.class).findAll().deleteAllFromRealm();
                }
            });
        }
    }

    @Override
    public void deleteRealmPhotoModel() {
        if (!MainActivity.realm.isClosed()) {
            MainActivity.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(RealmPhotoModel.class).findAll().deleteAllFromRealm();
                }
            });
        }
    }
}
