/*
 * Records where a touch on an ad image starts and ends, both in screen coordinates and mapped into
 * the bitmap. It then hands all four points to the AdContext and stores the click URL that its
 * touch handler resolves.
 */
package com.welrenex;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageTouchListener implements View.OnTouchListener {

    public final AdContext owner;
    public PointF downTouchPoint, downImagePoint;
    public PointF upTouchPoint, upImagePoint;

    public ImageTouchListener(AdContext owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are ignored until the owner has a bitmap, and only ImageView targets qualify
        // because the bitmap mapping casts the view.
        if (AdContext.getBitmap(owner) != null && v instanceof ImageView) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press first clears the owner's stored touch state; the down points saved
                    // next are the ones the following up event passes on.
                    AdContext.clearTouchState(owner);
                    this.downImagePoint = ImageTouchUtils.toBitmapPoint((ImageView) v, event, AdContext.getBitmap(owner));
                    this.downTouchPoint = ClickTracker.toScreenPoint(v, event);
                    break;
                case MotionEvent.ACTION_UP:
                    this.upImagePoint = ImageTouchUtils.toBitmapPoint((ImageView) v, event, AdContext.getBitmap(owner));
                    this.upTouchPoint = ClickTracker.toScreenPoint(v, event);
                    AdContext.setTouchPoints(owner, downImagePoint, upImagePoint, downTouchPoint, upTouchPoint);
                    AdContext.setClickUrl(owner, AdContext.getTouchHandler(owner).resolve(AdContext.getTouchAdView(owner), owner.getMaxSize()));
                default:
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
