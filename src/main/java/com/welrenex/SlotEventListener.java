/*
 * Callback interface that reports start and end events for placements, groups, slots and slot
 * requests, each keyed by the identifiers of its level. It also has two hooks that receive the
 * slot's parameter map before and after its request.
 */
package com.welrenex;

import java.util.Map;

public interface SlotEventListener {
	
	public void slotParamsBeforeRequest(String placementIdentifier, String networkName, String slotId, Map<String, String> params);
	public void slotParamsAfterRequest(String placementIdentifier, String networkName, String slotId, Map<String, String> params);
	
	public void slotRequestStarted(String placementIdentifier, String networkName, String slotId);
	public void slotRequestEnded(String placementIdentifier, String networkName, String slotId);
	
	public void slotStarted(String placementIdentifier, String networkName, String slotId);
	public void slotEnded(String placementIdentifier, String networkName, String slotId);
	
	/**
	 * Group events name a network but no slot.
	 */
	public void groupStarted(String placementIdentifier, String networkName);
	public void groupEnded(String placementIdentifier, String networkName);
	
	/**
	 * Placement events carry only the placement identifier.
	 */
	public void placementRequestStarted(String placementIdentifier);
	public void placementRequestEnded(String placementIdentifier);
}
