package app.db;

/** Runtime exception that carries the {@link Database} it relates to together with its cause. */
public final class WrappedException extends RuntimeException {

	public final Database owner;
	public final Throwable cause;

	public WrappedException(Database owner, Throwable cause) {
		super(cause);
		this.owner = owner;
		this.cause = cause;
	}

	/**
	 * Returns the throwable given to the constructor, the same one passed to super.
	 */
	@Override public Throwable getCause() {
		return cause;
	}
}
