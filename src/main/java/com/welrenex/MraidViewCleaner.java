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

    // On start, any views left in the ad container are removed.
    if (MraidInterface.getAdContainer(owner.mraidInterface).getChildCount() > 0) {
      MraidInterface.getAdContainer(owner.mraidInterface).removeAllViews();
      return;
    }
  }


  @Override
  public void onStop() {


    // On stop, the container and its first child, if one exists, are made to fill their parent.
    WebAdView.fillParent(MraidInterface.getAdContainer(owner.mraidInterface));
    if (MraidInterface.getAdContainer(owner.mraidInterface).getChildCount() > 0) {
      WebAdView.fillParent(MraidInterface.getAdContainer(owner.mraidInterface).getChildAt(0));
    }
  }
}
