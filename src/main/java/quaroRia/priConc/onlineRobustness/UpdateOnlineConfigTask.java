package quaroRia.priConc.onlineRobustness;

import com.umeng.onlineconfig.OnlineConfigAgent;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

/**
 * Asks Umeng for the online config; the answer goes to asCommunication's online-config listener.
 */
final class UpdateOnlineConfigTask implements Runnable {
    @Override
    public void run() {
        AdLog.logInfo("UMMobclickController", "updateOnlineConfig start");
        OnlineConfigAgent.getInstance().updateOnlineConfig(contAtomicSu.getActivity());
    }
}
