package runtime.app.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import quaroRia.directoryClie.raiseContainmentCha.SplashAdManager;

/**
 * The app's launcher: shows the first loaded splash ad in its container; on skip, timeout or
 * close SplashAdManager.closeSplash starts the game activity (HostActivity) and finishes this one.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new RelativeLayout(this));
        SplashAdManager splash = SplashAdManager.getInstance();
        splash.setActivity(this);
        splash.initStartScreen(this);
        splash.loadStartScreen(this);
        splash.showStartScreenAd(this);
    }
}
