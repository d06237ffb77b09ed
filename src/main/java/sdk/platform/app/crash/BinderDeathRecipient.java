/*
 * When the linked client binder dies, refreshes the service status; if the result lacks "Bugout",
 * it waits six seconds on the calling thread and queries once more.
 */
package sdk.platform.app.crash;

import android.os.IBinder;

class BinderDeathRecipient implements IBinder.DeathRecipient {

    final CrashService crashService;

    BinderDeathRecipient(CrashService service) {
        crashService = service;
    }

    @Override
    public void binderDied() {
        crashService.status = "";
        crashService.status = crashService.queryStatus();
        if (!crashService.status.contains("Bugout")) {
            try {
                Thread.sleep(6000);
                crashService.status = crashService.queryStatus();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
