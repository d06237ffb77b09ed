package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

/**
 * The steps of the exit dialog: shown, exit confirmed, exit cancelled.
 */
public interface ExitDialogCallback {
    void showDialog();

    void confirmExit();

    void cancelExit();
}
