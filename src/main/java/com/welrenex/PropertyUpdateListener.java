/*
 * Reacts to changes in ad properties. When ON_DISMISSED, VIDEO_STARTED, VIDEO_DONE, AD_CLICKED or
 * VIDEO_SKIPPED becomes exactly "true", it hands a matching task to the shared small thread pool,
 * so the callback does not run the work itself. DISABLE_BACK instead sets the controller's
 * presented flag synchronously. Any throwable, including one from submitting a task, is logged and
 * swallowed.
 */
package com.welrenex;

public class PropertyUpdateListener implements ValueChangeListener {
	
	public final NativeAdController ad;

	public PropertyUpdateListener(NativeAdController ad) {
		this.ad = ad;
	}

	@Override
	public void onValueChanged(String name, String newVal, String oldVal) {
		NativeAdController.getLogger().info("updated property "+name+" "+newVal);
		try {
			// Comparisons are case-sensitive, so a value of "TRUE" triggers no task.
			if ("ON_DISMISSED".equals(name)&&"true".equals(newVal)) {
				NativeAdController.getLogger().info("ON_DISMISSED event ");
				ThreadPools.getInstance().getSmallPool().execute(new AdDismissTask(this));
			} else if ("VIDEO_STARTED".equals(name)&&"true".equals(newVal)) {
				ThreadPools.getInstance().getSmallPool().execute(new VideoStartedRunnable2(this));
			} else if ("VIDEO_DONE".equals(name)&&"true".equals(newVal)) {
				ThreadPools.getInstance().getSmallPool().execute(new VideoDoneRunnable(this));
			} else if ("AD_CLICKED".equals(name)&&"true".equals(newVal)) {
				NativeAdController.getLogger().info("AD_CLICKED event ");
				ThreadPools.getInstance().getSmallPool().execute(new ClickTrackingRunnable(this));					
			} else if ("VIDEO_SKIPPED".equals(name)&&"true".equals(newVal)) {
				ThreadPools.getInstance().getSmallPool().execute(new VideoCompletedRunnable(this));
			} else if ("DISABLE_BACK".equals(name)) {
				if ("true".equals(newVal)) {
					NativeAdController.setPresented(ad, false);
				} else {
					NativeAdController.setPresented(ad, true);
				}
			}
		} catch (Throwable t) {
			NativeAdController.getLogger().warnError("ERROR:", t);
		}
	}

}
