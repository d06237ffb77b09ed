/*
 * Serializable holder of string-keyed settings. The constructor copies the given map into a
 * HashMap, so later changes to the caller's map are not seen.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SettingsMapHolder implements Serializable {
	public static final long serialVersionUID = -6827438601132953956L;
	public final Map<String, StoredSettings> settingsMap;

	public SettingsMapHolder(Map<String, StoredSettings> settingsMap) {
		this.settingsMap = new HashMap<String, StoredSettings>(settingsMap);
	}
	
	
}
