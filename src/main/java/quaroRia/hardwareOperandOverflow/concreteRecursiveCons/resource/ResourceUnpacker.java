package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.resource;

import android.app.Activity;
import android.content.Intent;

/**
 * Where game resources are unpacked (the writable path) and the activity results of unpacking.
 * No resource pack in this app needs unpacking yet.
 */
public class ResourceUnpacker {
    static String unpackPath;

    public static void setUnpackPath(Activity activity, String path) {
        unpackPath = path;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
