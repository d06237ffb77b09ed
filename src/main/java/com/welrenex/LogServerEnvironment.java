package com.welrenex;

/**
 * Opens connections to the log server of one environment, for the event log. Same address setting
 * as AdServerEnvironment.
 */
public class LogServerEnvironment extends AdServerEnvironment {

	public LogServerEnvironment(String environment) {
		super(environment, AdRequestService.Command.LOG_EVENT, "log");
	}
}
