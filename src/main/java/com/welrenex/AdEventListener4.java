package com.welrenex;

/**
 * The render engine an AdConfig build method returns: reset when its loader starts, handed the
 * render listener (onResult) and told when its ad is shown (onComplete).
 */
public interface AdEventListener4 extends AdError2 {
}
