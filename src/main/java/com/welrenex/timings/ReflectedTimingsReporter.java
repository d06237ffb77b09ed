package com.welrenex.timings;

import android.content.Context;

import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.SlotEventListener;
import com.welrenex.TimingsFileWriter;
import com.welrenex.engine.CoreValues;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the timings of each placement request. In the dev environment a finished request's
 * timings are written to the app's external cache dir (TimingsFileWriter), with the app context
 * that the engine hands over when it starts (AdEngineImpl).
 */
public class ReflectedTimingsReporter implements SlotEventListener {

	public static final Logger LOG = LoggerFactory.getLogger(ReflectedTimingsReporter.class);
	public static final ReflectedTimingsReporter INSTANCE = new ReflectedTimingsReporter();

	public Context context;
	public final Map<String, RequestTimings> requests = new LinkedHashMap<String, RequestTimings>();

	public static ReflectedTimingsReporter getInstance() {
		return INSTANCE;
	}

	public static Logger getLogger() {
		return LOG;
	}

	public static Context getContext(ReflectedTimingsReporter reporter) {
		return reporter.context;
	}

	@Override
	public synchronized void placementRequestStarted(String placementId) {
		requests.put(placementId, new RequestTimings());
	}

	@Override
	public synchronized void placementRequestEnded(String placementId) {
		RequestTimings request = requests.remove(placementId);
		if (request != null) {
			request.endTime = System.currentTimeMillis();
			if (CoreValues.isDevEnvironment()) {
				new Thread(new TimingsFileWriter(this, request)).start();
			}
		}
	}

	@Override
	public synchronized void groupStarted(String placementId, String groupId) {
		RequestTimings request = requests.get(placementId);
		if (request != null) {
			request.groups.put(groupId, new GroupTimings(groupId));
		}
	}

	@Override
	public synchronized void groupEnded(String placementId, String groupId) {
		GroupTimings group = group(placementId, groupId);
		if (group != null) {
			group.endTime = System.currentTimeMillis();
		}
	}

	@Override
	public synchronized void slotStarted(String placementId, String groupId, String slotId) {
		GroupTimings group = group(placementId, groupId);
		if (group != null) {
			group.slots.put(slotId, new SlotTimings(slotId));
		}
	}

	@Override
	public synchronized void slotEnded(String placementId, String groupId, String slotId) {
		SlotTimings slot = slot(placementId, groupId, slotId);
		if (slot != null) {
			slot.endTime = System.currentTimeMillis();
		}
	}

	@Override
	public synchronized void slotRequestStarted(String placementId, String groupId, String slotId) {
		SlotTimings slot = slot(placementId, groupId, slotId);
		if (slot != null) {
			slot.wireStartTime = System.currentTimeMillis();
		}
	}

	@Override
	public synchronized void slotRequestEnded(String placementId, String groupId, String slotId) {
		SlotTimings slot = slot(placementId, groupId, slotId);
		if (slot != null) {
			slot.wireEndTime = System.currentTimeMillis();
		}
	}

	@Override
	public void slotParamsBeforeRequest(String placementId, String groupId, String slotId, Map<String, String> params) {
	}

	@Override
	public void slotParamsAfterRequest(String placementId, String groupId, String slotId, Map<String, String> params) {
	}

	private GroupTimings group(String placementId, String groupId) {
		RequestTimings request = requests.get(placementId);
		return request == null ? null : request.groups.get(groupId);
	}

	private SlotTimings slot(String placementId, String groupId, String slotId) {
		GroupTimings group = group(placementId, groupId);
		return group == null ? null : group.slots.get(slotId);
	}

	public static class RequestTimings {
		public final long startTime = System.currentTimeMillis();
		public long endTime;
		public final Map<String, GroupTimings> groups = new LinkedHashMap<String, GroupTimings>();

		public long getStartTime() {
			return startTime;
		}

		public long getEndTime() {
			return endTime;
		}

		public Map<String, GroupTimings> getGroups() {
			return groups;
		}
	}

	public static class GroupTimings {
		public final String name;
		public final long startTime = System.currentTimeMillis();
		public long endTime;
		public final Map<String, SlotTimings> slots = new LinkedHashMap<String, SlotTimings>();

		public GroupTimings(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public long getStartTime() {
			return startTime;
		}

		public long getEndTime() {
			return endTime;
		}

		public Map<String, SlotTimings> getSlots() {
			return slots;
		}
	}

	public static class SlotTimings {
		public final String name;
		public final long startTime = System.currentTimeMillis();
		public long endTime;
		public long wireStartTime;
		public long wireEndTime;

		public SlotTimings(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public long getStartTime() {
			return startTime;
		}

		public long getEndTime() {
			return endTime;
		}

		public long getWireStartTime() {
			return wireStartTime;
		}

		public long getWireEndTime() {
			return wireEndTime;
		}
	}
}
