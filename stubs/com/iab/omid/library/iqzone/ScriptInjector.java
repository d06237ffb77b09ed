// Stand-in for the OM SDK's ScriptInjector: puts the measurement script into a creative's HTML,
// right after <head> (or <html>, or at the start when it has neither).
package com.iab.omid.library.iqzone;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScriptInjector {

	public static String injectScriptContentIntoHtml(String script, String html) {
		if (script == null || script.isEmpty() || html == null || html.isEmpty()) {
			throw new IllegalArgumentException("script and html must not be empty");
		}
		if (!Omid.isActive()) {
			throw new IllegalStateException("OMID not activated");
		}
		String tag = "<script type=\"text/javascript\">" + script + "</script>";
		Matcher m = Pattern.compile("<head[^>]*>|<html[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
		int at = m.find() ? m.end() : 0;
		return html.substring(0, at) + tag + html.substring(at);
	}
}
