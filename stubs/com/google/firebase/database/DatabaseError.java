// Stand-in for the Firebase Realtime Database's DatabaseError: the database file was unreadable.
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
