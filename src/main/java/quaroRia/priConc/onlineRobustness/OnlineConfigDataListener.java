/*
 * Umeng online-config listener registered in asCommunication.initUmeng. When config data arrives,
 * it logs the JSON and reports "onUpdateOnlineConfig" through contAtomicSu.
 */
package quaroRia.priConc.onlineRobustness;

import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

import org.json.JSONObject;

final class OnlineConfigDataListener implements UmengOnlineConfigureListener {
    @Override
    public void onDataReceived(JSONObject jsonObject) {
        AdLog.logInfo("UMMobclickControllerInit", "onUpdateOnlineConfig=" + jsonObject);
        contAtomicSu.reportEvent("onUpdateOnlineConfig");
    }
}
