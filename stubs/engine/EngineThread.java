// Stand-in for the game engine's event thread (the thread a cocos2d-x game runs its C++ on): the
// dispatcher that runs the work contAtomicSu hands it, in order, on one thread named "GLThread".
package engine;

import android.os.Handler;
import android.os.HandlerThread;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.Dispatcher;

public class EngineThread implements Dispatcher {
    private final Handler handler;

    public EngineThread() {
        HandlerThread thread = new HandlerThread("GLThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void dispatch(Runnable runnable) {
        handler.post(runnable);
    }
}
