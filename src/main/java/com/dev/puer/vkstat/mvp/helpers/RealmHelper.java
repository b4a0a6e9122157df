/*
 * Implements RealmHelperInterface, but each of its three methods has an empty body, so calling
 * them has no effect.
 */
package com.dev.puer.vkstat.mvp.helpers;

import io.realm.RealmObject;

//realm база данных
public class RealmHelper implements RealmHelperInterface {

    @Override
    public void commitOrUpdate(RealmObject realmObject) {
    }

    @Override
    public void commit(RealmObject realmObject) {
    }

    @Override
    public void deleteAll() {
    }

}
