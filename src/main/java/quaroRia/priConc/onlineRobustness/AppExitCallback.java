package quaroRia.priConc.onlineRobustness;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import quaroRia.directoryClie.common.exit.AppExitListener;

/**
 * The analytics side's app-exit listener, held by asCommunication: Umeng saves its data before the
 * process is killed.
 */
final class AppExitCallback implements AppExitListener {
    @Override
    public void onExit(Context context) {
        MobclickAgent.onKillProcess(context);
    }
}
