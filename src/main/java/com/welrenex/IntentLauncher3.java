/*
 * Starts an activity for a prepared intent using the VAST controller's context; VastClickListener4
 * posts it to run 100 ms after a click.
 */
package com.welrenex;

import android.content.Intent;

public class IntentLauncher3 implements Runnable {
        public final VastClickListener4 listener;
        public final Intent intent;

        public IntentLauncher3(VastClickListener4 listener, Intent intent) {
            this.listener = listener;
            this.intent = intent;
        }

        @Override
        public void run() {
            VastAdController.getContext(listener.host.renderState.videoStart.owner.owner).startActivity(intent);
        }
    }
