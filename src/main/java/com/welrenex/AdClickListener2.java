/*
 * When an ad is clicked and a request is held, this marks that request's session by storing "true"
 * under AD_CLICKED.
 */
package com.welrenex;

public class AdClickListener2 implements AdClickListener {

	public final AdProvider listener;
	public final ValueHolder adHolder;

	public AdClickListener2( AdProvider listener, ValueHolder adHolder) {
		this.listener = listener;
		this.adHolder = adHolder;
	}

	@Override
	public void adClicked() {
		
		final AdRequestImpl request = (AdRequestImpl) adHolder.get();
        // A null value in the holder means there is no current request, so the click leaves no
        // mark.
        if(request != null) {
            request.getSession().put("AD_CLICKED", "true");
        }

	}


}
