package quaroRia.directoryClie.common.exit;

/**
 * Marks a listener for the app's exit.
 */
public interface AppExitListener {
}
