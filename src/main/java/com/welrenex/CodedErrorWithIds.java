/*
 * Serializable error value carrying a code, a timeout in milliseconds, a retry count and a list of
 * ids, with the message handed to BaseRequest; the constructor sets every field once.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.List;

public class CodedErrorWithIds extends BaseRequest implements Serializable {
	public final static long serialVersionUID = -2237687843845037813L;
	public final List<Integer> ids;
	public final int errorCode;
	public final int retryCount;
	public final long timeoutMillis;
	/**
	 * The argument order differs from the field order: code, timeout, retry count, ids, message.
	 */
	public CodedErrorWithIds(final int errorCode, final long timeoutMillis, final int retryCount, final List<Integer> ids, final String message) {
		super(message);
		this.ids = ids;
		this.retryCount = retryCount;
		this.timeoutMillis = timeoutMillis;
		this.errorCode = errorCode;
	}
	public List<Integer> getIds() {
		return ids;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public int getRetryCount() {
		return retryCount;
	}
	public long getTimeoutMillis() {
		return timeoutMillis;
	}
	
	
}
