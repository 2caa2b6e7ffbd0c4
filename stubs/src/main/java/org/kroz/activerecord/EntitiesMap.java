package org.kroz.activerecord;

/**
 * Stand-in for org.kroz.activerecord (android-active-record, not served here): the lookup of
 * entities already loaded. This replacement keeps no such cache, so every read builds its entity
 * from the row as it stands.
 */
public final class EntitiesMap {
    EntitiesMap() {
    }

    public ActiveRecordBase get(Class<?> entityClass, long id) {
        return null;
    }
}
