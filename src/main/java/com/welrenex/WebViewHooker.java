/*
 * Uses reflection to swap a WebView's private handler for a MessageDispatchInterceptor. It scans
 * the fields collected from WebView for one that holds the handler directly or a provider object
 * that holds it. It records the target object and handler field on the WebViewContextFixer, builds
 * a ChoiceDialog around the target's mWebViewCore, saves the original handler, and then installs
 * the interceptor. The scan stops after the first candidate that completes, and any exception is
 * logged.
 */
package com.welrenex;

import android.os.Handler;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

public class WebViewHooker implements Runnable {

	public final WebViewContextFixer hook;
	public final Executor executor;

	public WebViewHooker(WebViewContextFixer host, Executor exec) {
		hook = host;
		executor = exec;
	}

	@Override
	public void run() {
		try {
			Field fields[] = WebViewContextFixer.collectFields(WebView.class).values().toArray(new Field[] {});
			for (Field f : fields) {

				if (f.getName().equals("mPrivateHandler")) {

					// Direct case: the fixer itself is the target object, and this field holds the
					// handler.
					WebViewContextFixer.setContextField(hook, f);

					WebViewContextFixer.setCallbackTarget(hook,hook);

				} else if (f.getName().equals("mProvider")) {
					// Provider case: the object in mProvider becomes the target, and the handler
					// field is looked up on that object's class.
					f.setAccessible(true);
					WebViewContextFixer.setCallbackTarget(hook,f.get(hook));
					Map<String, Field> map = WebViewContextFixer.collectFields(WebViewContextFixer.getCallbackTarget(hook).getClass());
					WebViewContextFixer.setContextField(hook,map.get("mPrivateHandler"));
				} else {
					continue;
				}

				Map<String, Field> fields2 = WebViewContextFixer.collectFields(WebViewContextFixer.getCallbackTarget(hook).getClass());
				ArrayList<Field> fieldCollection = new ArrayList<Field>(fields2.values());
				Collections.sort(fieldCollection, new FieldNameComparator(this));

				Field mWebViewCore = fields2.get("mWebViewCore");
				// Without mWebViewCore no dialog can be built, so this candidate is skipped and
				// the scan goes on.
				if (mWebViewCore == null) {
					continue;
				}

				mWebViewCore.setAccessible(true);

				ReflectiveMessenger receiver = new ReflectiveMessenger(mWebViewCore.get(WebViewContextFixer.getCallbackTarget(hook)));
				WebViewContextFixer.setCallbackProxy(hook,new ChoiceDialog(hook.getContext(), receiver, executor));

				WebViewContextFixer.getContextField(hook).setAccessible(true);

				// The original handler must be saved before the field is overwritten, because the
				// interceptor forwards all non-list-box messages to it.
				WebViewContextFixer.setPrivateHandler(hook,(Handler) WebViewContextFixer.getContextField(hook).get(WebViewContextFixer.getCallbackTarget(hook)));

				MessageDispatchInterceptor mdi = new MessageDispatchInterceptor(this);

				// Installs the interceptor; the return ends the scan, so only one handler field is
				// replaced.
				WebViewContextFixer.getContextField(hook).set(WebViewContextFixer.getCallbackTarget(hook), mdi);
				return;
			}
		} catch (Throwable t) {
			// A failure before the final set leaves WebView's own handler in place.
			WebViewContextFixer.getLog().warnError("ERROR", t);
		}
	}

}
