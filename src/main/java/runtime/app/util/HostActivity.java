package runtime.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import engine.EngineThread;
import quaroRia.directoryClie.raiseContainmentCha.AdManager;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

/**
 * The game activity: hands the engine's event thread to contAtomicSu as its dispatcher, drives
 * the game side's lifecycle through contAtomicSu and the ad manager (AdManager), and shows the
 * game's layout with the launch image over it.
 */
public class HostActivity extends Activity {
    protected FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contAtomicSu.setDispatcher(new EngineThread());
        contAtomicSu.onCreate(this, savedInstanceState);
        contAtomicSu.initWritablePath(this);
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        contAtomicSu.showLaunchImage(frameLayout);
        AdManager.currentActivity = this;
        AdManager.onActivityCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        contAtomicSu.onResume(this);
        AdManager.onResume();
    }

    @Override
    protected void onPause() {
        contAtomicSu.onPause(this);
        AdManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        AdManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        contAtomicSu.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        contAtomicSu.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the app config again.
     */
    public static void refresh() {
        ConfigStore.config = null;
        ConfigStore.config = ConfigStore.loadConfig();
    }
}
