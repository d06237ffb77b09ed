package com.welrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * The config queue's index when none is stored yet: an empty list of job ids.
 */
public class RunnerSupplier implements ValueSupplier<List<Long>> {

	public final ConfigPipeline owner;

	public RunnerSupplier(final ConfigPipeline owner) {
		this.owner = owner;
	}

	@Override
	public List<Long> get() {
		return new ArrayList<Long>();
	}
}
