/*
 * Pairs a long count with a RealmList of Item objects, each with a getter and setter.
 */
package io.realm;

import com.dev.puer.vkstat.mvp.realmModels.Item;

public interface FriendsModelRealmProxyInterface {
    public long realmGet$count();
    public void realmSet$count(long value);
    public RealmList<Item> realmGet$items();
    public void realmSet$items(RealmList<Item> value);
}
