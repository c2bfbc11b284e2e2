package com.google.firebase.database;

import org.json.JSONObject;

/**
 * Stand-in (see {@link FirebaseDatabase}): the value at one place of the JSON tree.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * An absent child has a null value.
     */
    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /**
     * Whole numbers come back as Long, as the database client gives them.
     */
    public <T> T getValue(Class<T> type) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (type == Long.class && value instanceof Number) {
            return type.cast(((Number) value).longValue());
        }
        return type.cast(value);
    }
}
