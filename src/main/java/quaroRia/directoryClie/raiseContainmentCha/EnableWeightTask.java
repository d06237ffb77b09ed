/*
 * Runnable that stores the enable flag in AdManagerBase.initDone and, only when enabling, stores
 * the default weight in fallbackScore, which disabling leaves unchanged.
 */
package quaroRia.directoryClie.raiseContainmentCha;

final class EnableWeightTask implements Runnable {
    final boolean  enable;
    final int      defaultWeight;

    EnableWeightTask(boolean bEnable, int iDefalutWeight) {
        this.enable = bEnable;
        this.defaultWeight = iDefalutWeight;
    }

    public void run() {
        AdManagerBase.initDone = this.enable;
        if (!this.enable) {
            return;
        }

        AdManagerBase.fallbackScore = this.defaultWeight;
    }
}
