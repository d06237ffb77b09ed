/*
 * Lifecycle hooks for an MRAID request's container: on start it removes any child views, and on
 * stop it stretches the container and its first child to fill their parents.
 */
package com.welrenex;

import com.welrenex.imd.MraidInterface;

public class MraidViewCleaner implements LifecycleListener {
  public final MraidAdRequestTask owner;

  public MraidViewCleaner(MraidAdRequestTask holder) {
    super();
    this.owner = holder;
  }

  @Override
  public void onStart() {

    if (MraidInterface.getContainer(owner.mraidInterface).getChildCount() > 0) {
      MraidInterface.getContainer(owner.mraidInterface).removeAllViews();
      return;
    }
  }


  @Override
  public void onStop() {


    // Only the first child is resized; any further children keep their layout.
    WebAdView.fillParent(MraidInterface.getContainer(owner.mraidInterface));
    if (MraidInterface.getContainer(owner.mraidInterface).getChildCount() > 0) {
      WebAdView.fillParent(MraidInterface.getContainer(owner.mraidInterface).getChildAt(0));
    }
  }
}
