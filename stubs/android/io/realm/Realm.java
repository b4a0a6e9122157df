// Stand-in for Realm: a small in-memory object store (one per app files dir); only the members this app calls.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm {

    /** Rows per class, keyed by primary key value (a fresh key when the class has none). */
    static final class Store {
        final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
        int version;
        /** Listeners of live results, told after each committed transaction. */
        final Map<RealmChangeListener, RealmResults> listeners = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        void notifyListeners() {
            Map<RealmChangeListener, RealmResults> copy;
            synchronized (this) {
                copy = new LinkedHashMap<>(listeners);
            }
            for (Map.Entry<RealmChangeListener, RealmResults> e : copy.entrySet()) e.getKey().onChange(e.getValue());
        }

        synchronized List<Object> rows(Class<?> clazz) {
            LinkedHashMap<Object, Object> t = tables.get(clazz);
            return t == null ? new ArrayList<>() : new ArrayList<>(t.values());
        }

        synchronized void remove(Class<?> clazz, Collection<?> rows) {
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            gone.addAll(rows);
            LinkedHashMap<Object, Object> t = tables.get(clazz);
            if (t != null && t.values().removeIf(gone::contains)) version++;
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    private static String currentDir;
    private static Store current;

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * Unlike Realm, which keeps data in a file, the store lives only in memory: a new files dir
     * starts an empty one, while the same dir keeps the old one.
     */
    public static synchronized void init(Context context) {
        String dir = context.getFilesDir().getAbsolutePath();
        if (!dir.equals(currentDir)) {
            currentDir = dir;
            current = new Store();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (current == null) throw new IllegalStateException("Call Realm.init(Context) first");
        return new Realm(current);
    }

    /**
     * The configuration is ignored; Realm would open the realm it describes.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return getDefaultInstance();
    }

    public static boolean compactRealm(RealmConfiguration configuration) {
        return true;
    }

    /**
     * Only marks the instance; later calls still work here, while Realm throws
     * IllegalStateException on a closed instance.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    // Writes apply at once; a transaction only groups them (no rollback).
    public void beginTransaction() {
    }

    public void commitTransaction() {
        // Listeners run at once on this thread after every commit, while Realm delivers changes
        // later on each listener's looper thread.
        store.notifyListeners();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
        }
        store.notifyListeners();
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return put(object, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return put(object, true);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    @SuppressWarnings("unchecked")
    private <E> E put(E object, boolean update) {
        E copy = (E) copy(object);
        Field pk = primaryKey(object.getClass());
        synchronized (store) {
            LinkedHashMap<Object, Object> t = store.tables.get(object.getClass());
            if (t == null) store.tables.put(object.getClass(), t = new LinkedHashMap<>());
            Object key = pk == null ? new Object() : value(object, pk.getName());
            if (!update && t.containsKey(key))
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            t.put(key, copy);
            store.version++;
        }
        return copy;
    }

    private static Object copy(Object object) {
        try {
            Constructor<?> c = object.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            Object copy = c.newInstance();
            for (Class<?> k = object.getClass(); k != null; k = k.getSuperclass())
                for (Field f : k.getDeclaredFields())
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(copy, f.get(object));
                    }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> k = clazz; k != null; k = k.getSuperclass())
            for (Field f : k.getDeclaredFields())
                if (f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) return f;
        return null;
    }

    static Object value(Object object, String field) {
        for (Class<?> k = object.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field '" + field + "' in " + object.getClass().getName());
    }
}
