package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, whose package is not served here. It stands
 * for the database server: the database's whole JSON tree is read from the local file that the
 * system property {@value #FILE_PROPERTY} names, at each request.
 */
public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
