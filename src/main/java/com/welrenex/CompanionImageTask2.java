/*
 * Shows a companion bitmap by building a black-backed, fit-centred ImageView that uses the
 * loader's click listener, choosing its size, then clearing the media loader's holder and
 * re-adding the LayoutRunnable's layout with the image inside. The size comes from one of four
 * cases: the scale flag, no companion size, explicit pixel params, or the companion size converted
 * to pixels. It creates and attaches views, so it has to run on the UI thread.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CompanionImageTask2 implements Runnable {

    public final CompanionImageLoader2 holder;

    public final Bitmap image ;

    public CompanionImageTask2(CompanionImageLoader2 holder, Bitmap bitmap ) {
        this.holder = holder;
        image = bitmap ;
    }

    @Override
    public void run() {

        VastAdController.getLog().info("vastCompanionAd COMPANION_AD_IMAGE = true 2");

        ImageView imageView = new ImageView(
                VastAdController.getContext(holder.owner.owner.owner.owner.mediaAdLoader.adHolder));
        imageView.setImageBitmap(image);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(holder.clickListener);

        LayoutParams params = null;
        String getScale = (String)holder.owner.owner.owner.owner.mediaAdLoader.adHolder
                .getSafeParams().get("COMPANION_AD_SCALE");
        // Width comes from getTime and height from getLaunchType; if either is null, the
        // wrap-content case is used unless scaling is on.
        Integer width = holder.vastAd.getTime();
        Integer height = holder.vastAd.getLaunchType();
        // Compared without case, so "TRUE" also gives full width with wrapped height, ignoring
        // every size.
        if ("true".equalsIgnoreCase(getScale)) {
            params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        } else if (width == null || height == null) {
            // A companion without a size wraps its content.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            // Pixel sizes in params win over the companion's size; only the width key is checked
            // before both keys are read.
            if (holder.owner.owner.owner.owner.mediaAdLoader.adHolder
                    .getSafeParams().get(
                            "COMPANION_AD_SIZE_WIDTH") != null) {
                // A missing height makes parseInt(null) throw, as does text like "320px", and both
                // fall back to the converted companion size.
                try {
                    String width_ = (String) holder.owner.owner.owner.owner.mediaAdLoader.adHolder
                            .getSafeParams().get(
                                    "COMPANION_AD_SIZE_WIDTH");
                    String height_ = (String) holder.owner.owner.owner.owner.mediaAdLoader.adHolder
                            .getSafeParams().get(
                                    "COMPANION_AD_SIZE_HEIGHT");
                    params = new LayoutParams(
                            Integer.parseInt(width_),
                            Integer.parseInt(height_));
                } catch (Exception e) {
                    params = new LayoutParams(
                            DimensionUtils.toPixels(
                                    VastAdController.getContext(holder.owner.owner.owner.owner.mediaAdLoader.adHolder)
                                            .getResources(), width),
                            DimensionUtils
                                    .toPixels(
                                            VastAdController.getContext(holder.owner.owner.owner.owner.mediaAdLoader.adHolder)
                                                    .getResources(), height));
                }
            } else {
                params = new LayoutParams(DimensionUtils.toPixels(
                        VastAdController.getContext(holder.owner.owner.owner.owner.mediaAdLoader.adHolder)
                                .getResources(), width),
                        DimensionUtils.toPixels(
                                VastAdController.getContext(holder.owner.owner.owner.owner.mediaAdLoader.adHolder)
                                        .getResources(), height));
            }

        }
        imageView.setLayoutParams(params);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(params);

        // Clearing first also detaches the layout if it was a child, so adding it back below
        // doesn't fail on a view that already has a parent.
        holder.owner.owner.owner.owner.mediaAdLoader.holder.removeAllViews();

        holder.owner.owner.owner.layout.addView(
                imageView, lp);

        LayoutRunnable ref = holder.owner.owner.owner;

        ref.owner.mediaAdLoader.holder.addView(ref.layout);

        LayoutRunnable ref1 = holder.owner.owner.owner;

        // Applies the runnable's own params to the layout once it is back in the holder.
        ref1.owner.mediaAdLoader.holder.updateViewLayout(
                ref1.layout, ref1.params);
        // Raises the image above any other child already in the layout.
        imageView.bringToFront();


    }

}
