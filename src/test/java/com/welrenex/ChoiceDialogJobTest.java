package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A &lt;select&gt; in an old web view: the hooked private handler shows the options in a
 * ChoiceDialog and sends the choice back to the web view's core. The old web view's insides (its
 * core, its list box message, its original handler) are played by the classes below, with the
 * names and fields the hook reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogJobTest {

    final Application app = RuntimeEnvironment.getApplication();
    final Executor executor = Runnable::run;
    final List<String> core = new ArrayList<>();
    final List<Integer> forwarded = new ArrayList<>();

    class WebViewCore {
        void sendMessage(int what, int arg1, int arg2) {
            core.add(what + " " + arg1);
        }

        void sendMessage(int what, int arg1, int arg2, Object obj) {
            core.add(what + " " + arg1 + " " + obj);
        }
    }

    static class Container {
        String mString;
        int mEnabled;
        int mId;

        Container(String text, int enabled, int id) {
            mString = text;
            mEnabled = enabled;
            mId = id;
        }
    }

    static class InvokeListBox implements Runnable {
        boolean mMultiple;
        Container[] mContainers = {new Container("Red", 1, 7), new Container("Blue", 1, 9)};

        @Override
        public void run() {
        }
    }

    MessageDispatchInterceptor hook(WebViewContextFixer web) {
        WebViewContextFixer.setCallbackProxy(web, new ChoiceDialog(app, new ReflectiveMessenger(new WebViewCore()), executor));
        WebViewContextFixer.setPrivateHandler(web, new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                forwarded.add(msg.what);
            }
        });
        return new MessageDispatchInterceptor(new WebViewHooker(web, executor));
    }

    static ListView list(ChoiceDialog dialog) {
        return (ListView) ((RelativeLayout) Overlay.getContentView(ChoiceDialog.getOverlay(dialog))).getChildAt(1);
    }

    @Test
    public void selectShowsTheChoicesAndReturnsTheOnePicked() {
        WebViewContextFixer web = new WebViewContextFixer(app, executor);
        MessageDispatchInterceptor handler = hook(web);
        ChoiceDialog dialog = (ChoiceDialog) WebViewContextFixer.getCallbackProxy(web);

        handler.dispatchMessage(Message.obtain(handler, 5));
        assertEquals(List.of(5), forwarded);

        handler.dispatchMessage(Message.obtain(handler, new InvokeListBox()));
        assertTrue(ChoiceDialog.getOverlay(dialog).isShowing());
        ListView options = list(dialog);
        assertEquals(2, options.getAdapter().getCount());
        options.performItemClick(null, 1, options.getAdapter().getItemId(1));
        assertEquals(List.of("124 9"), core);
        assertFalse(ChoiceDialog.getOverlay(dialog).isShowing());

        InvokeListBox multiple = new InvokeListBox();
        multiple.mMultiple = true;
        handler.dispatchMessage(Message.obtain(handler, multiple));
        options.performItemClick(null, 0, 7);
        options.performItemClick(null, 1, 9);
        options.performItemClick(null, 1, 9);
        dialog.okButton.performClick();
        assertEquals("123 2 {0=true}", core.get(1));
        assertFalse(ChoiceDialog.getOverlay(dialog).isShowing());

        handler.dispatchMessage(Message.obtain(handler, multiple));
        dialog.cancelButton.performClick();
        assertEquals("124 -2", core.get(2));
    }
}
