/*
 * Polling task that finishes the postitial activity once its ad is missing, or is closed and the
 * stopwatch reads at least 500 ms. While the ad is still open, it returns without reposting, so
 * polling stops.
 */
package com.welrenex;

import com.welrenex.activities.PostitialActivity;

public class PostitialCloseWaiter implements Runnable{
		public PostitialCloseWaiter(PostitialActivity paramPostitialActivity, StopWatch paramStopWatch, SafeHandler paramMainHandler)
		  {
		    this.activity = paramPostitialActivity;
		    this.space = paramStopWatch;
		    this.handler = paramMainHandler;
		  }
	
			public final PostitialActivity activity;
			public final StopWatch space;
			public final SafeHandler handler;
		    public void run()
		    {
		      if ((PostitialActivity.getPostitialAd(this.activity) == null) || (PostitialActivity.getPostitialAd(this.activity).isClosed())) {
		        // A null ad finishes the activity at once, but a closed one must wait out the
		        // stopwatch; for example, a closed ad at 120 ms is reposted and checked again
		        // about 10 ms later.
		        if ((PostitialActivity.getPostitialAd(this.activity) == null) || (this.space.getTime() >= 500L))
		        {
		          PostitialActivity.getLogger().info("space was null or closed " + PostitialActivity.getPostitialAd(this.activity));
		          this.activity.finish();
		          return;
		        }
		        // Check again shortly until the wait time has passed
		        this.handler.postDelayed(this, 10L);
		      }
		    }
	}
