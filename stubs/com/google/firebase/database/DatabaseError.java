// Stand-in for the Realtime Database DatabaseError: the reason a read was cancelled
// (the in-memory stand-in never cancels a read, so none is ever created).
package com.google.firebase.database;

public class DatabaseError {
}
