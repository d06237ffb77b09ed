package sdk.platform.app.crash;

import android.os.Binder;
import android.os.IBinder;

/**
 * The IPidService binder, AIDL-stub style: asInterface gives the service's own stub back to a
 * client in the same process.
 */
abstract class RemoteStubBase extends Binder implements IPidService {
    static final String DESCRIPTOR = "sdk.platform.app.crash.IPidService";

    RemoteStubBase() {
        attachInterface(this, DESCRIPTOR);
    }

    static IPidService asInterface(IBinder binder) {
        return binder == null ? null : (IPidService) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
