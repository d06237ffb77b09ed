package quaroRia.priConc.onlineRobustness;

import quaroRia.directoryClie.util.log.AdLog;

/**
 * Only writes a log line. This task does not fetch any config.
 */
final class UpdateOnlineConfigTask implements Runnable {
    @Override
    public void run() {
        AdLog.logInfo("UMMobclickController", "updateOnlineConfig start");
    }
}
