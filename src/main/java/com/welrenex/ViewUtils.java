package com.welrenex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtils {
	public static final Logger log = LoggerFactory.getLogger(ViewUtils.class);

	/**
	 * A method to safely set the text of a TextView handles null values for both the TextView
	 * and the String to add.
	 * @param view the TextView to add Text to.
	 * @param text The text to add to the TextView.
	 */
	public static void setTextSafely(TextView view, String text) {
		if(view == null) {
			log.info("Attempted to add text (" + text + ") to null TextView.");
		}
		else {
			// Clears the old text first so a null text leaves the view empty rather than stale.
			view.setText(null);
			if(text == null) {
				log.info("Attempted to set TextView contents to null.");
			}
			else {
				view.setText(text);
			}
		}
	}

	/**
	 * Binds an image via a url and, if supplied, an onClick Runnable to the given ImageView.
	 * The view is cleared and hidden when buttonClickType is null; a placeholder bitmap is
	 * used when the url is null or blank.
	 * @param view The ImageView to bind the given image to.
	 * @param imageUrl the url of the image to set to the ImageView.
	 * @param buttonClickType when null, the ImageView is cleared and hidden.
	 * @param onClick The Runnable to set to the onClick method for the ImageView.
	 */
	public static void bindImage(ImageView view, String imageUrl, final String buttonClickType,
		final Runnable onClick) {
		if(view == null) {
			return;
		}
		// This listener is removed again below when buttonClickType is null.
		if(onClick != null) {
			view.setOnClickListener(new ClickListenerAdapter(onClick));
		}
		
		// A null click type hides the view and drops any listener, including one just set.
		if(buttonClickType == null) {
			view.setImageDrawable(null);
			view.setOnClickListener(null);
			view.setVisibility(View.INVISIBLE);
			return;
		} 
		// Without a context the click listener stays set, but the image and visibility are left
		// untouched.
		if(view.getContext() == null){ 
			return;
		}
		
		
		// Null, empty or whitespace-only URLs get the placeholder bitmap instead of a load.
		if (imageUrl == null || imageUrl.trim().equalsIgnoreCase("")) {
			view.setImageBitmap(PlaceholderFactory.getPlaceholderBitmap());
		}else{
			ImageCacheUtil.loadImage(view, imageUrl, null);
		}

		// The view is shown only after an image source has been chosen.
		view.setVisibility(View.VISIBLE);
	}
}
