package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Stand-in (see {@link FirebaseDatabase}): a path into the database's JSON tree.
 */
public class DatabaseReference {
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the file now and calls the listener on the main thread once this call has returned:
     * with the data at this path, or with an error when the file cannot be read or parsed.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        try {
            byte[] json = Files.readAllBytes(Paths.get(System.getProperty(FirebaseDatabase.FILE_PROPERTY)));
            DataSnapshot snapshot = new DataSnapshot(new JSONTokener(new String(json, StandardCharsets.UTF_8)).nextValue());
            for (String name : path) {
                snapshot = snapshot.child(name);
            }
            final DataSnapshot result = snapshot;
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(result);
                }
            });
        } catch (final Exception e) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(new DatabaseError(e.toString()));
                }
            });
        }
    }
}
