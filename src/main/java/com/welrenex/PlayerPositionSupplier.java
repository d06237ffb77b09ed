package com.welrenex;

public class PlayerPositionSupplier extends AbstractValueConverter<Long> {
	
	public final VideoAdController2 player;

	public PlayerPositionSupplier(VideoAdController2 player) {
		super();
		this.player = player;
	}

	@Override
	public Long get() throws LoadException {
		// Reports 0 rather than null when there is no player.
		return VideoAdController2.getPlayer(player) == null? 0 : ( (long) VideoAdController2.getPlayer(player).getCurrentPosition());
	}

}
