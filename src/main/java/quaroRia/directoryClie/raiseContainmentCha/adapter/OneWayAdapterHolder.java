package quaroRia.directoryClie.raiseContainmentCha.adapter;

/**
 * OneWay 适配器单例持有类
 */
class OneWayAdapterHolder {
    private OneWayAdapterHolder() {
    }

    /**
     * The single provider, created when this holder class is first initialized.
     */
    static final OneWayAdProvider instance = new OneWayAdProvider();
}
