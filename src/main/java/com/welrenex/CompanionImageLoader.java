/*
 * Downloads the image at url, decodes it into a Bitmap and posts a CompanionImageShower carrying a
 * VAST click listener to the controller's handler.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class CompanionImageLoader implements Runnable {
	public final String url;
	public final CompanionImageTask owner;

	public CompanionImageLoader(CompanionImageTask host, String url) {
		this.owner = host;
		this.url = url;

	}

	@Override
	public void run() {
		try {

			final VastClickListener onclick = new VastClickListener(this);

			URL url1 = new URL(url);
			// This does blocking network I/O, which Android forbids on the main thread. The
			// finally closes the stream even when decoding throws, and any exception is printed
			// with nothing shown.
			InputStream in = url1.openConnection().getInputStream();
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			owner.poller.owner.owner.handler.post(new CompanionImageShower(this, bitmap, onclick));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
