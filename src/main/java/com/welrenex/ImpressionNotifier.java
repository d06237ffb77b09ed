/*
 * Runnable that reports an impression to the native ad controller's listener, reached through the
 * render task's owner; it is skipped when no listener is set.
 */
package com.welrenex;

public class ImpressionNotifier implements Runnable {

	public final NativeAdRenderTask owner;

	public ImpressionNotifier(NativeAdRenderTask host) {
		owner = host; 
	}

	@Override
	public void run() {
		if (NativeAdController.getListener(owner.owner) !=null) {
			NativeAdController.getListener(owner.owner).adImpression();
		}
	}

}
