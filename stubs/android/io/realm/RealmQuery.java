// Stand-in for Realm's RealmQuery: equality filters over the in-memory store; only the members this app calls.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    final Realm.Store store;
    final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(field, value);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return add(field, value);
    }

    private RealmQuery<E> add(String field, Object value) {
        fields.add(field);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (Object row : store.rows(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                Object v = Realm.value(row, fields.get(i));
                // Here equals decides, so an Integer value never matches a long field, whereas
                // Realm compares the numbers.
                match = v == null ? values.get(i) == null : v.equals(values.get(i));
            }
            if (match) rows.add((E) row);
        }
        return rows;
    }
}
