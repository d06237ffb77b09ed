package com.welrenex;

import java.util.concurrent.ExecutorService;

/**
 * Gives each slot the factory that builds its ads: an AdEngineFactory whose slot is read afresh
 * from the controller's config, so a refreshed config reaches it. AdEngineFactory belongs to the
 * render engines and is found by name; without them a slot load fails with a LoadException.
 */
public class AdModuleLoader extends KeyCheckingStore<AdSlotConfig, ItemSource> {

	public static final String ENGINE_FACTORY = "com.welrenex.AdEngineFactory";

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
		try {
			return (ItemSource) Class.forName(ENGINE_FACTORY).getConstructor(AdConfig2.class, SourceProvider.class, ExecutorService.class)
					.newInstance(config, source, executor);
		} catch (ReflectiveOperationException | LinkageError e) {
			throw new LoadException("no ad engine for slot " + slot.getCode(), e);
		}
	}
}
