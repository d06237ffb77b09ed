package com.welrenex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The show-rate limiter of a placement. It keeps the times of the last day's shows in the
 * placement's store and counts the shows that hold the next one back: those within the config's
 * interval, or all of the day's once its ads-per-day are used up. Zero means an ad may show.
 */
public class LoaderFactory {

	public static final Logger LOG = LoggerFactory.getLogger(LoaderFactory.class);
	public static final String SHOW_TIMES = "postitial-show-times";
	public static final long DAY_MS = 24 * 60 * 60 * 1000L;

	public final AdConfigLoader.ClientState state;
	public final MutableStore<String, Serializable> stats;
	public final Executor executor;
	public final ArrayList<Long> shows = new ArrayList<Long>();

	@SuppressWarnings("unchecked")
	public LoaderFactory(AdConfigLoader.ClientState state, MutableStore<String, Serializable> stats, Executor executor) throws LoadException {
		this.state = state;
		this.stats = stats;
		this.executor = executor;
		Serializable stored = stats.get(SHOW_TIMES);
		if (stored instanceof List) {
			shows.addAll((List<Long>) stored);
		}
	}

	public synchronized int getPendingCount() {
		long now = System.currentTimeMillis();
		long interval = state.getIntervalMinutes() * 60 * 1000L;
		int today = 0;
		int inInterval = 0;
		for (long shown : shows) {
			if (now - shown < DAY_MS) {
				today++;
			}
			if (now - shown < interval) {
				inInterval++;
			}
		}
		int perDay = state.getAdsPerDay();
		return perDay > 0 && today >= perDay ? today : inInterval;
	}

	public synchronized void onAdShown() {
		long now = System.currentTimeMillis();
		for (Iterator<Long> it = shows.iterator(); it.hasNext();) {
			if (now - it.next() >= DAY_MS) {
				it.remove();
			}
		}
		shows.add(now);
		final ArrayList<Long> snapshot = new ArrayList<Long>(shows);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					stats.put(SHOW_TIMES, snapshot);
				} catch (LoadException e) {
					LOG.warnError("could not save the show times", e);
				}
			}
		});
	}
}
