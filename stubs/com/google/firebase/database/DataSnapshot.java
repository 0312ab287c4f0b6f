// Stand-in for the Firebase Realtime Database's DataSnapshot: one node of the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        return new DataSnapshot(node == JSONObject.NULL ? null : node);
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
