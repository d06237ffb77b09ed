/*
 * Holds one private static log tag: this class's name plus a fixed suffix.
 */
package quaroRia.directoryClie.raiseContainmentCha;

public class AdLogTagHolder {

    private static String TAG = AdLogTagHolder.class.getName()+"LKCTAG";
}
