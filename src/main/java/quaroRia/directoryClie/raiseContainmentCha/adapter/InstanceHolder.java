/*
 * Holds the single WelrenexAdapter, built when this holder class is first initialized.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

/**
 * WelreNex 适配器单例持有类
 */
class InstanceHolder {
    private InstanceHolder() {
    }

    static final WelrenexAdapter instance = new WelrenexAdapter();
}
