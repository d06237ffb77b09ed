package quaroRia.priConc.onlineRobustness;

import quaroRia.directoryClie.common.exit.AppExitListener;

/**
 * The analytics side's app-exit listener, held by asCommunication.
 */
final class AppExitCallback implements AppExitListener {
}
