// Stand-in for the Realtime Database ValueEventListener: receives the value read at a reference.
package com.google.firebase.database;

import com.google.firebase.database.DataSnapshot;

public interface ValueEventListener {
	void onDataChange(DataSnapshot snapshot);

	void onCancelled(DatabaseError error);
}
