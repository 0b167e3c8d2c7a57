// Stand-in for the Realtime Database DatabaseError: the reason a read was cancelled
// (the in-memory stand-in never cancels a read, so none is ever created).
package realtime;

public class DbError {
}
