package com.welrenex;

public class WrappedRuntimeException extends RuntimeException {

	public static final long serialVersionUID = 0L;

	public Throwable cause;

	public WrappedRuntimeException(String message) {
		super(message);
	}

	/**
	 * Null when built from a message alone.
	 */
	@Override
	public Throwable getCause() {
		return cause;
	}

	public WrappedRuntimeException(Throwable t) {
		// The message is taken from the wrapped throwable.
		super(t.getMessage());
		cause = t;
	}

}
