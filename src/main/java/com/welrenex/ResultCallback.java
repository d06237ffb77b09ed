/*
 * Callback that ignores its input and, when applied, forwards a manual clickthrough for the stored
 * listener and value holder through WebAdView, always returning null.
 */
package com.welrenex;

public class ResultCallback implements Mapper<Void, Void>{
	public final WebAdView  owner;
	public final AdEventListener  request;
	public final ValueHolder  callback;
	
	public ResultCallback(WebAdView webAdView, AdEventListener headerJs, ValueHolder value) {
		super();
		this.owner = webAdView;
		this.request = headerJs;
		this.callback = value;
	}

	@Override
	public Void apply(Void from) {
		WebAdView.forwardManualClickthrough(owner, request, callback);
		return null;
	}
}
