/*
 * Callback that ignores its input and, when applied, asks the OverlayAdPresenter to close its ad,
 * always returning null.
 */
package com.welrenex;

public class SgCallback implements Mapper<Void, Void>{

	public final OverlayAdPresenter owner;

	public SgCallback(OverlayAdPresenter overlayAdPresenter) {
		super();
		this.owner = overlayAdPresenter;
	}

	@Override
	public Void apply(Void from) {
		OverlayAdPresenter.callCloseAd(owner);
		
		return null;
	}
	
}
