/*
 * Pairs an int count with a RealmList of Fan items, each with a getter and setter.
 */
package io.realm;

import com.dev.puer.vkstat.Models.Fan;

public interface FansRealmProxyInterface {
    public int realmGet$count();
    public void realmSet$count(int value);
    public RealmList<Fan> realmGet$items();
    public void realmSet$items(RealmList<Fan> value);
}
