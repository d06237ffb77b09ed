/*
 * Shared SlotEventListener that logs each placement, group and slot lifecycle event at info level.
 * It then forwards the event, with the same arguments, to the reporter obtained from
 * ReflectedTimingsReporter. Callers reach it through getInstance, which returns the single
 * instance created when the class loads. Every override follows the same two steps of log then
 * forward, and adds no other state or filtering.
 */
package com.welrenex;

import com.welrenex.timings.ReflectedTimingsReporter;

import java.util.Map;

public class TimingsReporterProxy implements SlotEventListener {

	public static final Logger logger = LoggerFactory.getLogger(TimingsReporterProxy.class);

	/**
	 * Created eagerly during class initialization, so getInstance never returns null and needs no
	 * locking.
	 */
	public static final TimingsReporterProxy shared = new TimingsReporterProxy();
	
	/**
	 * Captured once when the instance is built, so later changes to what
	 * ReflectedTimingsReporter.getInstance returns are not seen by this proxy.
	 */
	public final SlotEventListener reporter = ReflectedTimingsReporter.getInstance();
	
	public static TimingsReporterProxy getInstance() {
		return shared;
	}

	@Override
	public void groupEnded(String placementId, String groupId) {
		// groupEnded logs only the group id, while groupStarted logs both placement and group; the
		// arguments forwarded are the same in both.
		logger.info("timings groupEnded " + groupId);
		reporter.groupEnded(placementId, groupId);
	}
	
	@Override
	public void groupStarted(String placementId, String groupId) {
		logger.info("timings groupStarted " + placementId + " " + groupId);
		reporter.groupStarted(placementId, groupId);
	}
	
	@Override
	public void placementRequestEnded(String placementId) {
		logger.info("timings placementRequestEnded " + placementId);
		reporter.placementRequestEnded(placementId);
	}
	
	@Override
	public void placementRequestStarted(String placementId) {
		logger.info("timings placementedRequestStarted " + placementId);
		reporter.placementRequestStarted(placementId);
	}
	
	@Override
	public void slotEnded(String placementId, String groupId, String slotId) {
		logger.info("timings slotEnded " + placementId + " " + groupId + " " + slotId);
		reporter.slotEnded(placementId, groupId, slotId);
	}
	
	@Override
	public void slotParamsAfterRequest(String placementId, String groupId, String slotId, Map<String, String> params) {
		// Only the event name is logged, not the params map, which is forwarded as given.
		logger.info("timings slotParamsAfterRequest");
		reporter.slotParamsAfterRequest(placementId, groupId, slotId, params);
	}
	
	@Override
	public void slotParamsBeforeRequest(String placementId, String groupId, String slotId, Map<String, String> params) {
		logger.info("timings slotParamsBeforeRequest");
		reporter.slotParamsBeforeRequest(placementId, groupId, slotId, params);
	}
	
	@Override
	public void slotRequestEnded(String placementId, String groupId, String slotId) {
		logger.info("timings slotRequestEnded " + placementId + " " + groupId + " " + slotId);
		reporter.slotRequestEnded(placementId, groupId, slotId);
	}
	
	@Override
	public void slotRequestStarted(String placementId, String groupId, String slotId) {
		logger.info("timings slotRequestStarted " + placementId + " " + groupId + " " + slotId);
		reporter.slotRequestStarted(placementId, groupId, slotId);
	}
	
	@Override
	public void slotStarted(String placementId, String groupId, String slotId) {
		logger.info("timings slotStarted " + placementId + " " + groupId + " " + slotId);
		reporter.slotStarted(placementId, groupId, slotId);
	}
}
