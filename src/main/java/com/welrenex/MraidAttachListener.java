package com.welrenex;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

/**
 * Resumes the ad's web view on attach and pauses it on detach. It calls the public no-argument
 * onResume or onPause found on its runtime class by reflection.
 */
public class MraidAttachListener extends WebViewContextFixer {

    public final MraidAd mraidWebView;

    public MraidAttachListener(MraidAd mraidWebView, Context ctx, Executor thr) {
        super(ctx, thr);
        this.mraidWebView = mraidWebView;
    }


    @Override
    public void onAttachedToWindow() {
        // The base class runs first, so its handling happens even if the reflective call fails.
        super.onAttachedToWindow();
        MraidAd.getLogger().info("attached, resuming webview");
        try {
            // getMethod sees only public methods. A null parameter list means no parameters.
            Method m = MraidAd.getAdWebView(mraidWebView).getClass().getMethod("onResume", null);
            m.invoke(MraidAd.getAdWebView(mraidWebView), null);

        } catch (InvocationTargetException e) {
            // Failures are only logged, so attaching still completes.
            MraidAd.getLogger().error("Error in onResume mraid webview<1>: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            MraidAd.getLogger().error("Error in onResume mraid webview<2>: " + e.getMessage());
        } catch (IllegalAccessException e) {
            MraidAd.getLogger().error("Error in onResume mraid webview<3>: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            MraidAd.getLogger().error("Error in onResume mraid webview<4>: " + e.getMessage());
        } catch (Throwable t) {
            MraidAd.getLogger().error("Error in onPause mraid webview<4>: " + t.getMessage());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The base class runs first, as on attach.
        super.onDetachedFromWindow();
        MraidAd.getLogger().info("detached, pausing webview");
        try {
            Method m = MraidAd.getAdWebView(mraidWebView).getClass().getMethod("onPause", null);
            m.invoke(MraidAd.getAdWebView(mraidWebView), null);

        } catch (InvocationTargetException e) {
            // Failures are only logged, so detaching still completes.
            MraidAd.getLogger().error("Error in onPause mraid webview<1>: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            MraidAd.getLogger().error("Error in onPause mraid webview<2>: " + e.getMessage());
        } catch (IllegalAccessException e) {
            MraidAd.getLogger().error("Error in onPause mraid webview<3>: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            MraidAd.getLogger().error("Error in onPause mraid webview<4>: " + e.getMessage());
        } catch (Throwable t) {
            MraidAd.getLogger().error("Error in onPause mraid webview<4>: " + t.getMessage());
        }
    }

}
