// Stand-in for the Firebase Realtime Database client: an in-memory, process-wide path→value store.
// Leaves are kept under their full path ("a/b/c"); an object stored at a path is split into one
// leaf per public field, and reading a path that has children gives them back as a nested Map.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class FirebaseDatabase {
	private static final FirebaseDatabase instance = new FirebaseDatabase();

	private final TreeMap<String, Object> store = new TreeMap<>();

	private FirebaseDatabase() {
	}

	public static FirebaseDatabase getInstance() {
		// Needs no initialized FirebaseApp; the SDK's getInstance throws IllegalStateException
		// without one.
		return instance;
	}

	/** The reference at the given path. */
	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}

	/** Everything below path: '/' + 1 is '0', so this range holds exactly the keys starting with path + "/". */
	private SortedMap<String, Object> below(String path) {
		return store.subMap(path + "/", path + "0");
	}

	synchronized Object read(String path) {
		if (store.containsKey(path))
			return store.get(path);
		SortedMap<String, Object> children = below(path);
		if (children.isEmpty())
			return null;
		Map<String, Object> node = new HashMap<>();
		int start = path.length() + 1;
		for (Map.Entry<String, Object> entry : children.entrySet()) {
			String[] keys = entry.getKey().substring(start).split("/");
			Map<String, Object> parent = node;
			for (int i = 0; i < keys.length - 1; i++) {
				@SuppressWarnings("unchecked")
				Map<String, Object> next = (Map<String, Object>) parent.get(keys[i]);
				if (next == null) {
					next = new HashMap<>();
					parent.put(keys[i], next);
				}
				parent = next;
			}
			parent.put(keys[keys.length - 1], entry.getValue());
		}
		return node;
	}

	synchronized void write(String path, Object value) {
		remove(path);
		// A leaf above this path stops being a leaf once it gets a child.
		for (int i = path.indexOf('/'); i >= 0; i = path.indexOf('/', i + 1))
			store.remove(path.substring(0, i));
		put(path, value);
	}

	private void put(String path, Object value) {
		if (value == null)
			return;
		if (value instanceof String || value instanceof Number || value instanceof Boolean) {
			// Numbers stay as given, so an int reads back as Integer; the SDK gives whole numbers
			// back as Long.
			store.put(path, value);
			return;
		}
		// Only public fields are stored; the SDK also uses getters and stores Lists and Maps.
		for (Field field : value.getClass().getFields()) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			try {
				field.setAccessible(true);
				put(path + "/" + field.getName(), field.get(value));
			} catch (IllegalAccessException ex) {
				throw new DatabaseException("Can't read field " + field.getName() + " of " + value.getClass().getName());
			}
		}
	}

	synchronized void remove(String path) {
		store.remove(path);
		below(path).clear();
	}
}
