/*
 * Pairs an int count with a RealmList of MesModel items. count is set separately, so it need not
 * match the list's size.
 */
package io.realm;

import com.dev.puer.vkstat.Models.vk_conversation.MesModel;

public interface MessagesModelRealmProxyInterface {
    public int realmGet$count();
    public void realmSet$count(int value);
    public RealmList<MesModel> realmGet$items();
    public void realmSet$items(RealmList<MesModel> value);
}
