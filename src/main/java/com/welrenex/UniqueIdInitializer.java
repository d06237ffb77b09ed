/*
 * Runnable that loads a stored id from the private "unique-ids" preferences into the config. When
 * none is stored, it generates a random UUID, sets it on the config and writes it back so later
 * runs reuse it.
 */
package com.welrenex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UniqueIdInitializer implements Runnable {

	public final AdConfig2 store;
	public final Context context;

	public UniqueIdInitializer(AdConfig2 provider, Context context) {
		this.store=provider;
		this.context=context;
	}

	@SuppressLint("ApplySharedPref")
	@Override
	public void run() {
		SharedPreferences defaultSharedPreferences = context.getSharedPreferences("unique-ids", Context.MODE_PRIVATE);
		AdConfig2.setUniqueId(store, defaultSharedPreferences.getString("oaid", ""));
		
		// A missing key reads back as the empty default, which causes a new id to be generated.
		if (AdConfig2.getUniqueId(store).equalsIgnoreCase("")) {
			AdConfig2.setUniqueId(store, UUID.randomUUID().toString());
			// commit writes synchronously and returns only when the write is done; the
			// ApplySharedPref lint check would flag this.
			defaultSharedPreferences.edit().putString("oaid", AdConfig2.getUniqueId(store)).commit();
		}
	}

}
