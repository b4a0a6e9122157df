/*
 * Declares three Realm operations: commit, commitOrUpdate, and deleteAll.
 */
package com.dev.puer.vkstat.mvp.helpers;

import io.realm.RealmObject;

public interface RealmHelperInterface {
    void commitOrUpdate(RealmObject realmObject);
    void commit(RealmObject realmObject);
    void deleteAll();
}
