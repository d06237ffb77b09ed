/*
 * Handler installed in place of a WebView's private handler by WebViewHooker. When a message's
 * callback class name ends in InvokeListBox, its mMultiple flag and each container's mString,
 * mEnabled and mId are read by reflection into ChoiceItems; these go to the fixer's ChoiceDialog,
 * which is shown instead of running the callback. All other messages pass to the original handler
 * saved by WebViewHooker.
 */
package com.welrenex;

import android.os.Message;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MessageDispatchInterceptor extends  SafeHandler {

	public final WebViewHooker owner;

	public MessageDispatchInterceptor(WebViewHooker host) {
		owner = host;
	}

	@Override
	public void dispatchMessage(Message msg) {
			try {
				// Matching is by class-name suffix, so any callback class whose name ends that way
				// is taken over.
				if (msg.getCallback() != null
						&& msg.getCallback().getClass().getName()
								.endsWith("InvokeListBox")) {
					Runnable r = msg.getCallback();
					List<ChoiceItem> items = new ArrayList<ChoiceItem>();
					boolean multiChoice = false;
					try {
						Field mMultiple = r.getClass()
								.getDeclaredField("mMultiple");
						mMultiple.setAccessible(true);
						multiChoice = mMultiple.getBoolean(r);
						Field mContainers = r.getClass()
								.getDeclaredField("mContainers");
						mContainers.setAccessible(true);
						Object[] containers = (Object[]) mContainers.get(r);
						// Each container becomes one ChoiceItem, in array order. A null array
						// throws NullPointerException, which only the outer catch logs.
						for (Object s : containers) {
							Field mString = s.getClass().getDeclaredField(
									"mString");
							Field mEnabled = s.getClass().getDeclaredField(
									"mEnabled");
							Field mId = s.getClass().getDeclaredField("mId");
							mString.setAccessible(true);
							mEnabled.setAccessible(true);
							mId.setAccessible(true);
							String text = (String) mString.get(s);
							// The field values are unboxed from Integer; any other type throws
							// ClassCastException, which is caught only by the outer handler.
							int enabled = (Integer) mEnabled.get(s);
							int id = (Integer) mId.get(s);
							ChoiceItem item = new ChoiceItem(text, enabled, id);
							items.add(item);
						}
					} catch (NoSuchFieldException e) {
						// On a reflection failure the message is dropped: the dialog is not shown
						// and the original handler is not called.
						WebViewContextFixer.getLog().warnError("ERROR:",e);
						return;
					} catch (SecurityException e) {
						WebViewContextFixer.getLog().warnError("ERROR:",e);
						return;
					} catch (IllegalArgumentException e) {
						WebViewContextFixer.getLog().warnError("ERROR:",e);
						return;
					} catch (IllegalAccessException e) {
						WebViewContextFixer.getLog().warnError("ERROR:",e);
						return;
					}
					// setItems must come before show so the dialog displays this message's
					// choices.
					WebViewContextFixer.getCallbackProxy(owner.hook).setItems(items,
							multiChoice);
					WebViewContextFixer.getCallbackProxy(owner.hook).show();
				} else {
					try {
						// Forwards to the handler WebView had before hooking; failures there are
						// logged, not rethrown.
						WebViewContextFixer.getPrivateHandler(owner.hook).dispatchMessage(msg);
					} catch (Throwable e) {
						WebViewContextFixer.getLog().warnError("ERROR", e);
					}
				}
			} catch (Throwable t) {
				WebViewContextFixer.getLog().warnError("ERROR:", t);
			}
	}

}
