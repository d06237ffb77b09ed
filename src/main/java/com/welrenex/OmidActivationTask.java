/*
 * Runnable that activates the Open Measurement SDK with the SDK's own reported version and the
 * application context. It logs the SDK state before and after, and on success registers a partner
 * with the host config. Whatever happens to activation, it then builds a WebView to read the
 * default user agent into the host, so it must run on a thread where Android allows WebView
 * creation.
 */
package com.welrenex;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.iqzone.Omid;
import com.iab.omid.library.iqzone.adsession.Partner;

public class OmidActivationTask implements Runnable {
	
	public final AdConfig2 host;
	public final Context context;

	public OmidActivationTask(AdConfig2 host, Context context) {
		this.host = host;
		this.context = context;
	}
	
	@Override
	public void run() {
		try
		{
			AdConfig2.getLogger().info("DEBUG OMSDK Omid.getVersion() = " + Omid.getVersion());
			AdConfig2.getLogger().info("DEBUG OMSDK Omid.isCompatibleWithOmidApiVersion(Omid.getVersion()) = " + Omid.isCompatibleWithOmidApiVersion(Omid.getVersion()));
			AdConfig2.getLogger().info("DEBUG OMSDK Omid.isActive() BEFORE = " + Omid.isActive());

			if (Omid.activateWithOmidApiVersion(
					Omid.getVersion(), context.getApplicationContext()))
			{
				try
				{
					// An IllegalArgumentException from partner creation is caught and logged here,
					// so the after-activation state is still logged.
					AdConfig2.setPartner(host, Partner.createPartner("SamplePartner", "1"));
				}
				catch(final IllegalArgumentException exc)
				{
					AdConfig2.getLogger().info("DEBUG OMSDK exception 1: " + exc);
				}
			}
			else
			{
				AdConfig2.getLogger().info("DEBUG OMSDK failed to activate");
			}
			AdConfig2.getLogger().info("DEBUG OMSDK Omid.isActive() AFTER = " + Omid.isActive());
		}
		catch(final IllegalArgumentException exc)
		{
			AdConfig2.getLogger().info("DEBUG OMSDK exception 2: " + exc);
		}
		
		// This sits outside the try, so the user agent is still set when activation fails or
		// throws IllegalArgumentException; any other exception escapes before reaching it.
		AdConfig2.setUserAgent(host, new WebView(context).getSettings().getUserAgentString());
	}
}
