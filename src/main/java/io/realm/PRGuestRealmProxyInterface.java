/*
 * Declares accessor pairs for the ints pr_id, type, countView and status, a long dateAdd, a String
 * photoLink and a list of GuestForPackagePR entries.
 */
package io.realm;

import com.dev.puer.vkstat.Models.GuestForPackagePR;

public interface PRGuestRealmProxyInterface {
    public int realmGet$pr_id();
    public void realmSet$pr_id(int value);
    public String realmGet$photoLink();
    public void realmSet$photoLink(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$countView();
    public void realmSet$countView(int value);
    public long realmGet$dateAdd();
    public void realmSet$dateAdd(long value);
    public int realmGet$status();
    public void realmSet$status(int value);
    /**
     * Holds a RealmList of GuestForPackagePR objects, whose own fields are dates, like and
     * guest_id.
     */
    public RealmList<GuestForPackagePR> realmGet$guestForPackagePRArrayList();
    public void realmSet$guestForPackagePRArrayList(RealmList<GuestForPackagePR> value);
}
