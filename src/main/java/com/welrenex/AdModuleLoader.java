package com.welrenex;

import java.util.concurrent.ExecutorService;

/**
 * Gives each slot the factory that builds its ads: an AdEngineFactory whose slot is read afresh
 * from the controller's config, so a refreshed config reaches it.
 */
public class AdModuleLoader extends KeyCheckingStore<AdSlotConfig, ItemSource> {

	public final AdConfig2 config;
	public final AdController controller;
	public final ExecutorService executor;

	public AdModuleLoader(AdConfig2 config, AdController controller, ExecutorService executor) {
		this.config = config;
		this.controller = controller;
		this.executor = executor;
	}

	@Override
	public ItemSource get(final AdSlotConfig slot) throws LoadException {
		SourceProvider source = new SourceProvider() {
			@Override
			public ValueSupplier<AdSlotConfig> getSource() {
				return new ValueSupplier<AdSlotConfig>() {
					@Override
					public AdSlotConfig get() {
						AdSlotConfig current = controller.getStatus().getTerminationType(String.valueOf(slot.getCode()));
						return current != null ? current : slot;
					}
				};
			}
		};
		return new AdEngineFactory(config, source, executor);
	}
}
