package com.welrenex;

/**
 * The log server's answer to an event batch: {"digest": device id}, the id the client keeps from
 * then on.
 */
public class LogEventResponse {

	public final String digest;

	public LogEventResponse(JsonObject json) {
		digest = json.getString("digest");
	}

	public String getDigest() {
		return digest;
	}

	@Override
	public String toString() {
		return "LogEventResponse " + digest;
	}
}
