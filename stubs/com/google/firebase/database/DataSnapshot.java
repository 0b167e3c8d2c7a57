// Stand-in for the Firebase Realtime Database DataSnapshot: the value read at one path (null when absent).
package com.google.firebase.database;

public class DataSnapshot {
	private final Object value;

	DataSnapshot(Object value) {
		this.value = value;
	}

	/** Whether there is data at this path. */
	public boolean exists() {
		return value != null;
	}

	public <T> T getValue(Class<T> type) {
		if (value == null)
			return null;
		if (type.isInstance(value))
			return type.cast(value);
		// Sole conversion; the SDK also converts other numbers, and Maps into classes.
		if (type == Long.class && value instanceof Integer)
			return type.cast(Long.valueOf((Integer) value));
		throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
	}

	/** The raw value: a String, a number, or a Map of the children. */
	public Object getValue() {
		return value;
	}
}
