/*
 * WebViewClient for the off-screen web view that WebLoader uses to pre-render an ad. It logs
 * loaded resources and errors, and it answers any request whose URL matches a PRE_RENDER_BLACKLIST
 * pattern with an empty JSON body. It blocks every navigation. When the page finishes, OMSDK is
 * enabled and the ad has no session yet, it creates an HTML ad session on this view and stores it
 * on the ad. It then registers the view, adds the close button as a friendly obstruction when one
 * is found, and starts the session.
 */
package com.welrenex;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iab.omid.library.iqzone.adsession.AdSession;
import com.iab.omid.library.iqzone.adsession.AdSessionConfiguration;
import com.iab.omid.library.iqzone.adsession.AdSessionContext;
import com.iab.omid.library.iqzone.adsession.Owner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreRenderWebViewClient extends WebViewClient {

	public final WebLoader renderer;

	public PreRenderWebViewClient(WebLoader renderer) {
		this.renderer = renderer;
	}

	

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		WebAdView.getLog().info("resource " + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		WebAdView.getLog().info("pre render done ");
		// The null check keeps a second page-finished callback from creating another session for
		// the same ad.
		if (WebAdView.isOmsdkEnabled(renderer.ad) &&
				WebAdView.getAdSession(renderer.ad) == null) {
			AdSession adSession;
			AdSessionContext adSessionContext;
			AdSessionConfiguration adSessionConfiguration;
			Owner impressionOwner = Owner.NATIVE;
			try {
				String customReferenceData = "";
				adSessionContext = AdSessionContext.
						createHtmlAdSessionContext(WebAdView.getAdSource(renderer.ad).getOmPartner(), view, customReferenceData);
				adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(impressionOwner, null, false);
				adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext);
				WebAdView.setAdSession(renderer.ad, adSession);

				WebAdView.getAdSession(renderer.ad).registerAdView(view);

				try {
					// A failure while looking up the close button only skips the obstruction; the
					// session is still started below.
					if (CloseButtonHelper.hasNestedCloseButton((ViewGroup) view.getRootView())) {
						View closeButton = view.getRootView().findViewById(ResourceIds.closeButton);
						WebAdView.getAdSession(renderer.ad).addFriendlyObstruction(
								closeButton);
					}
				} catch (Exception e) {
					WebAdView.getLog().info("vast couldn't get close button for omsdk");
				}

				WebAdView.getLog().info("DEBUG OMSDK adSession.start() 2");
				WebAdView.getAdSession(renderer.ad).start();
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		WebAdView.getLog().info("error:" + failingUrl);
	}

	// requests matching a configured blacklist pattern get an empty JSON response
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		WebAdView.getLog().info("shouldInterceptRequest " + url);


		String re = (String) renderer.ad.getSafeParams().get("PRE_RENDER_BLACKLIST");
		if (re != null && !re.equals("")) {
			// Patterns are separated by "!!!" and each is a regex searched anywhere in the URL.
			// For example, "ads\.js!!!track" blocks both .../ads.js and .../tracker. Every pattern
			// is compiled again on each request.
			String[] blacklist = re.split("!!!");
			for (String pattern : blacklist) {
				Pattern p = Pattern.compile(pattern);
				Matcher m = p.matcher(url);

				if (m.find()) {
					WebAdView.getLog().info("overriding " + url);
					final InputStream emptyStream = new ByteArrayInputStream("{}".getBytes());
					return new WebResourceResponse("application/json", "UTF-8", emptyStream);
				}
			}
		}

		return super.shouldInterceptRequest(view, url);
	}

	/**
	 * Returning true cancels every navigation the pre-rendered page tries, so the view keeps its
	 * loaded content.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		WebAdView.getLog().info("swallowing " + url);
		return true;
	}
}
