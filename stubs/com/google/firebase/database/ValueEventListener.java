package com.google.firebase.database;

/**
 * Stand-in (see {@link FirebaseDatabase}): receives the answer to a request.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
