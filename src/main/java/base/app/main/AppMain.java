package base.app.main;

import android.app.Application;

/**
 * The app's Application; its instance exists once the process has started.
 */
public class AppMain extends Application {
    private static AppMain instance;

    public static AppMain getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
