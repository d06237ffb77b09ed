package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.moPoll;

import android.content.Context;

/**
 * Guides the user to where network use is granted: the mobile network settings, or Wi-Fi when
 * there is no SIM.
 */
class NetworkPermissionGuide {
    final Context context;

    NetworkPermissionGuide(Context context) {
        this.context = context;
    }

    void show() {
        NetworkUtils.jumpToMobileNetworkConnect();
    }
}
