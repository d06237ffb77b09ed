package com.welrenex;

import android.os.Looper;
import android.os.Message;

import com.welrenex.AppTasksMonitor.AppTasksStatus;
import com.welrenex.AppProcessesMonitor.AppProcessesStatus;

/**
 * Gathers task and process status from messages on its looper. Publishes a combined snapshot once
 * both are known.
 */
public final class ActivityMonitorHandler extends SafeHandler{

	public AppTasksStatus appTasksStatus = null;

	public AppProcessesStatus appProcessesStatus = null;

	public Mapper<Void, ActivityStatus> callback;

	public ActivityMonitorHandler(Looper looper){

		super(looper);

	}

	public final boolean tryPublish(){

		ActivityMonitor.getLogger().info("activityMonitor appTasksStatusObj = " + appTasksStatus);

		ActivityMonitor.getLogger().info("activityMonitor appProcessesStatusObj = " + appProcessesStatus);

		// Publishes only when both statuses are present. Every later update publishes again with
		// the newest pair. The callback must already be set by then.
		if(appTasksStatus != null && appProcessesStatus != null){

			getCallback().apply(buildSnapshot());

			return true;

		}

		return false;

	}

	public final Mapper<Void, ActivityStatus> getCallback(){

		return callback;

	}

	public final ActivityStatus buildSnapshot(){

		return new ActivityStatus(appTasksStatus, appProcessesStatus);

	}

	@Override
	public void handleMessage(Message msg){

		switch(msg.what){

		// Thread failures only log; stored statuses are kept.
		case -32532:

			ActivityMonitor.getLogger().error("activityMonitor app tasks thread failed 2");

			break;

		case -12134:

			ActivityMonitor.getLogger().error("activityMonitor app processes thread failed 2");

			break;

		case 764343:

			// A wrong payload keeps the previous status but still tries to publish.
			if(msg.obj instanceof AppTasksStatus) {
				this.appTasksStatus = (AppTasksStatus) msg.obj;

			} else {
				ActivityMonitor.getLogger().error("activityMonitor app tasks thread failed 1");

			}

			tryPublish();

			break;

		case 4334:

			if(msg.obj instanceof AppProcessesStatus) {
				this.appProcessesStatus = (AppProcessesStatus) msg.obj;

			} else {
				ActivityMonitor.getLogger().error("activityMonitor app processes thread failed 1");

			}

			tryPublish();

			break;

		case 2134312:

			// Generic types are not checked at runtime, so any Mapper is accepted.
			if(msg.obj instanceof Mapper<?, ?>){

				callback = (Mapper<Void, ActivityStatus>) msg.obj;

			}else{

				ActivityMonitor.getLogger().error("activityMonitor callback set thread failed");

			}

			break;

		default:

			// Unknown codes go to the base handler.
			super.handleMessage(msg);

			break;

		}

	}

}
