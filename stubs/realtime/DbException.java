// Stand-in for the Realtime Database DatabaseException (unchecked), e.g. a stored value read as the wrong type.
package realtime;

public class DbException extends RuntimeException {
	public DbException(String message) {
		super(message);
	}
}
