// Stand-in for the Firebase Realtime Database's DatabaseReference: a path into the JSON file
// named by the system property "firebase.database.file", read afresh at each read.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        DataSnapshot snapshot;
        try {
            String file = System.getProperty("firebase.database.file");
            String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            snapshot = new DataSnapshot(new JSONObject(json)).child(path);
        } catch (Exception e) {
            main.post(() -> listener.onCancelled(new DatabaseError()));
            return;
        }
        main.post(() -> listener.onDataChange(snapshot));
    }
}
