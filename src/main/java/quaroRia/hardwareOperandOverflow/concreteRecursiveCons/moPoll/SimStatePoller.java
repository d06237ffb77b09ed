/*
 * Refreshes the cached SIM state, then reposts itself after pollIntervalMs, so polling keeps going
 * once started.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.moPoll;

final class SimStatePoller implements Runnable {
    @Override
    public void run() {
        NetworkUtils.updateSimState();
        // 轮询更新SIM卡状态回调
        NetworkUtils.handler.postDelayed(this, NetworkUtils.pollIntervalMs);
    }

}
