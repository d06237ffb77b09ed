/*
 * Serializable non-null key paired with a flag that starts false; markChecked sets it to true, and
 * no method here clears it.
 */
package com.welrenex;

import java.io.Serializable;

public class FlaggedString implements Serializable {
	
	public static final long serialVersionUID = 0L;
	
	public final String key;
	public boolean checked;
	
	public FlaggedString (final String key) {
		Checks.checkNotNull(key);
		this.key = key;
	}
	
	public String getKey() {
		return key;
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public void markChecked() {
		checked = true;
	}
}
