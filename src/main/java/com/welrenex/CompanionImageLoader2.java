/*
 * Downloads the companion image on a background thread, decodes it into a Bitmap and posts
 * CompanionImageTask2 to the controller's handler, which updates the view. Any exception, from a
 * malformed URL to a network error, is printed and nothing is posted.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class CompanionImageLoader2 implements Runnable {
    public final CompanionAdPresenter owner;
    public final String imageUrl;
    public final AdRequestItem vastAd;
    public final View.OnClickListener clickListener;

    public CompanionImageLoader2(CompanionAdPresenter owner, String imageUrl, View.OnClickListener clickListener, AdRequestItem vastAd) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.clickListener = clickListener;
        this.vastAd = vastAd;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(imageUrl);

            URLConnection connection = url.openConnection();

            InputStream input = connection.getInputStream();

            Bitmap companionAdImage;
            try {
                // The stream is closed in finally even when decoding throws. decodeStream returns
                // null for data it cannot decode, and that null is still posted.
                companionAdImage = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
            owner.owner.owner.owner.handler.post(new CompanionImageTask2(this, companionAdImage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
