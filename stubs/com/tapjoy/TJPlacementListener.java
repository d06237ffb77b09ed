// Stand-in for the Tapjoy SDK's TJPlacementListener: a placement's content is ready, shown and dismissed.
package com.tapjoy;

public interface TJPlacementListener {
    void onContentReady(TJPlacement placement);

    void onContentShow(TJPlacement placement);

    void onContentDismiss(TJPlacement placement);
}
