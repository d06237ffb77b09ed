/*
 * Takes a view-relative point and a screen point at both the down and the up of a touch. On up it
 * passes all four to the ad and gives the view focus.
 */
package com.welrenex;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Records the touch points of a down/up gesture and forwards them to the ad.
 */
public class TouchTracker implements View.OnTouchListener {
    public final MraidAd owner;
    public PointF upTouch;
    public PointF downTouch;
    public PointF downPos;
    public PointF upPos;

    public TouchTracker(MraidAd mraidAd) {
        owner = mraidAd;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // The ad's state is reset at each down, before the new gesture's points are
                    // taken.
                    owner.initState();
                    downPos = MraidAd.computeTouchPoint(owner, v, event);
                    downTouch = ClickTracker.toScreenPoint(v, event);

                    break;
                }
                case MotionEvent.ACTION_UP:
                    // An up with no down before it reuses the previous gesture's down points, or
                    // nulls if no down has happened yet.
                    upPos = MraidAd.touchPointOf(owner, v, event);
                    upTouch = ClickTracker.toScreenPoint(v, event);
                    MraidAd.updatePointState(owner, downPos, upPos, downTouch, upTouch);
                    if (!v.hasFocus()) {
                        v.requestFocus();
                    }
                    break;
            }
        } catch (Throwable e) {
            MraidAd.getLogger().warnError("ERROR:", e);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs; actions other than down and up are ignored.
        return false;
    }
}
