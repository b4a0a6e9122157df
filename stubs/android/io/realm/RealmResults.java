// Stand-in for Realm's RealmResults: a live list that re-runs its query whenever the store changed; only the members this app calls.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private int version = -1;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<E> rows() {
        synchronized (query.store) {
            if (version != query.store.version) {
                rows = query.run();
                if (sortField != null) {
                    Comparator<E> c = Comparator.comparing(o -> (Comparable) Realm.value(o, sortField),
                            Comparator.nullsFirst(Comparator.naturalOrder()));
                    Collections.sort(rows, sortOrder == Sort.DESCENDING ? c.reversed() : c);
                }
                version = query.store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query, fieldName, sortOrder);
    }

    /**
     * Needs no transaction here; Realm throws outside one.
     */
    public boolean deleteAllFromRealm() {
        List<E> gone = rows();
        query.store.remove(query.clazz, gone);
        return !gone.isEmpty();
    }

    /**
     * Told after every commit, changed or not; Realm calls it only when these results changed.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (query.store) {
            query.store.listeners.put(listener, this);
        }
    }

    public void removeAllChangeListeners() {
        synchronized (query.store) {
            query.store.listeners.values().removeIf(r -> r == this);
        }
    }
}
