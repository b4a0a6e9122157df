// Stand-in for Realm's RealmChangeListener; only the member this app calls.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
