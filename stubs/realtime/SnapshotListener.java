// Stand-in for the Realtime Database ValueEventListener: receives the value read at a reference.
package realtime;

import com.google.firebase.database.DataSnapshot;

public interface SnapshotListener {
	void onDataChange(DataSnapshot snapshot);

	void onCancelled(DbError error);
}
