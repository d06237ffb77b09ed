package sdk.platform.app;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

/**
 * The app's data directory under external storage ("/" + config "dataDirName"), as
 * contAtomicSu.onCreate sets it; read once, when the crash uploader first loads.
 */
public class SdkContext {
    public static String baseDir = contAtomicSu.randomPath;
}
