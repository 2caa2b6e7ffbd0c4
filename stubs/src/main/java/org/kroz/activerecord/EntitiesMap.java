package org.kroz.activerecord;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for org.kroz.activerecord (android-active-record, not served here): the entities of one
 * database already loaded, by class and row id, so every read of a row hands back the one entity
 * still in use for it. Entries are weak: an entity no one holds is read from its row again.
 */
public final class EntitiesMap {
    private final Map<String, WeakReference<ActiveRecordBase>> entities = new HashMap<>();

    EntitiesMap() {
    }

    public synchronized ActiveRecordBase get(Class<?> entityClass, long id) {
        WeakReference<ActiveRecordBase> entity = entities.get(entityClass.getName() + "#" + id);
        return entity != null ? entity.get() : null;
    }

    synchronized void put(ActiveRecordBase entity) {
        entities.put(entity.getClass().getName() + "#" + entity.getID(), new WeakReference<>(entity));
    }

    synchronized void remove(ActiveRecordBase entity) {
        entities.remove(entity.getClass().getName() + "#" + entity.getID());
    }
}
