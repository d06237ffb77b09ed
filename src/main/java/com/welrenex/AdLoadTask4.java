/*
 * Runnable that makes one ad load attempt for an AdLoader3, taking its wait from the head of a
 * shared list of delays. It waits for the loader's config factory to initialize and stores a
 * DefaultAdError if that takes over about 1.5 s, if ads are disabled, or if no delays remain.
 * Otherwise it sleeps the delay and loads. A failed load is resubmitted with the remaining delays;
 * a successful one is stored on the loader under the loader's lock. Every stored result is
 * followed by a runnable posted to the loader's executor.
 */
package com.welrenex;

import com.welrenex.engine.CoreValues;
import com.welrenex.engine.loader.LoadedAd;

import java.util.List;

public class AdLoadTask4 implements Runnable {

	public final List attempts;
	public final AdLoader3.LoadCallback callback;
	public final AdLoader3 loader;

	public AdLoadTask4(AdLoader3 loader, List attempts,
			AdLoader3.LoadCallback callback) {
		super();
		this.loader=loader;
		this.attempts = attempts;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (attempts.size() > 0) {
			// remove(0) consumes the delay, so the list shrinks with each attempt. With delays [0,
			// 5], the first run loads at once and a resubmission waits 5 s.
			int delay = (Integer) attempts.remove(0);
			try {
				new StopWatch().start();

				StopWatch wtf = new StopWatch();
				wtf.start();
				while (!AdLoader3.getConfigFactory(loader).isInitialized()) {
					Thread.sleep(100);
					// The time check follows each 100 ms sleep, so the wait ends after roughly 16
					// polls, at just over 1.5 s.
					if (wtf.getTime() > 1500) {

						DefaultAdError ae = new DefaultAdError();
						synchronized (loader) {
							AdLoader3.setAd(loader, ae);
						}
						AdLoader3.getExecutor(loader).execute(new DrainRunnable(this));
						return;
					}
				}

				if (!AdLoader3.getConfigFactory(loader).isAdsEnabled()) {
					AdLoader3.getStore(loader).clear();

					DefaultAdError ae = new DefaultAdError();
					synchronized (loader) {
						AdLoader3.setAd(loader, ae);
					}
					AdLoader3.getExecutor(loader).execute(new AdViewRefresher(this));

					return;
				}
				if (delay > 0) {
					// delay is in seconds, so 3 sleeps 3000 ms.
					Thread.sleep(delay * 1000);
				}
				
				AdLoader3.getSettings(loader).onAdReady(loader.info.getAdSession());

				SerializableBase loadAttempt = AdLoader3.loadAd(loader);
				AdLoader3.getLogger().info("loadAttempt " + loadAttempt);

				// Any result other than LoadedAd or DefaultLoader counts as a failure and is
				// retried with whatever delays remain.
				if (!(loadAttempt instanceof LoadedAd) && !(loadAttempt instanceof DefaultLoader)) {

					AdLoader3.resubmitLoad(loader, attempts, callback);
				} else {

					if (loadAttempt instanceof LoadedAd) {

						LoadedAd pAttempt = (LoadedAd) loadAttempt;

						AdSlotConfig tt = pAttempt.getTerminationType();

						if(pAttempt.getRefreshedAd().isLoaded()){
							// The termination config's type is read as seconds, so a value of 30
							// schedules expiry after 30000 ms.
							long delayMs = tt.getType() * 1000;

							AdLoader3.expireLater(loader, delayMs, callback);
						}

						AdLoader3.getStore(loader).record(new TrackerEntry(pAttempt.getTerminationType(),pAttempt.getAdType(),
								CoreValues.getPI(), CoreValues.getCV()));
					}

					// setAd runs under the loader's monitor in every branch, so code synchronized
					// on the loader sees the complete assignment.
					synchronized (loader) {
						AdLoader3.setAd(loader, loadAttempt);
					}
					AdLoader3.getExecutor(loader).execute(new AdViewRefreshTask(this));
				}


			} catch (InterruptedException e) {
				AdLoader3.getLogger().warnError("ERROR:", e);

			}
		} else {

			// An empty list means all attempts are used up, so the loader is given an error
			// result.
			DefaultAdError ae = new DefaultAdError();
			synchronized (loader) {
				AdLoader3.setAd(loader, ae);
			}
			AdLoader3.getExecutor(loader).execute(new PendingDrainRunnable(this));

		}

	}
}
