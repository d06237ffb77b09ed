/*
 * Single-method callback whose implementers react to an ad click.
 */
package com.welrenex;

public interface AdClickListener {
	void adClicked();
}
