/*
 * Picks the Behavior for an ad placement. ImmediateBehavior is returned only when the settings
 * report muted, the placement is a back or home exit, an interstitial or a banner, and the
 * LoaderFactory has no pending loads. Every other case gets DefaultBehavior. The Behavior classes
 * hold no state, so callers can tell them apart only by type.
 */
package com.welrenex;

public class BehaviorFactory {

    public final AdConfig settings;

    public final LoaderFactory limiter;

    public BehaviorFactory(AdConfig settings, LoaderFactory limiter) {
        this.limiter = limiter;
        this.settings = settings;
    }

    public Behavior getBehavior(AdPlacementType pos) {
        if (settings.isMuted()) {
            final boolean immediate;
            // The exit, interstitial and banner branches all apply the same zero-pending test. For
            // example, a banner with 2 pending loads gets DefaultBehavior, and a banner with 0
            // gets ImmediateBehavior.
            switch (pos) {
                case AFTER_EXIT_BACK:
                case AFTER_EXIT_HOME:
                case INTERSTITIAL:
                    if (limiter.getPendingCount() == 0) {
                        immediate = true;
                    } else {
                        immediate = false;
                    }
                    break;
                case BANNER:
                    if (limiter.getPendingCount() == 0) {
                        immediate = true;
                    } else {
                        immediate = false;
                    }
                    break;
                // Any other placement type is never immediate, even when muted.
                default:
                    immediate = false; 
                    break;
            }
            if (immediate) {
                return new ImmediateBehavior();
            } else {
                return new DefaultBehavior();
            }
        } else {
            return new DefaultBehavior();
        }
    }

    public static class Behavior {
    }

    public static class DefaultBehavior extends Behavior {
    }

    public static class ImmediateBehavior extends Behavior {
    }
}
