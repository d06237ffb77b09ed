/*
 * WebView subclass that, when built with a non-Activity context, later uses reflection to point
 * internal WebView objects at a given Activity. The constructor makes the view focusable, adds a
 * touch listener, and below KitKat runs a WebViewHooker on the main thread. The static setters and
 * getters expose the callback target, proxy, context field and private handler. setActivity walks
 * objects whose class names contain CallbackProxy, then WebView fields such as mContext, mProvider
 * and mWebViewCore, replacing Context values with the Activity and logging any failure.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;

public class WebViewContextFixer extends WebView {

    public static final Logger log = LoggerFactory.getLogger(WebViewContextFixer.class);

    public Object callbackTarget;
    public CallbackProxy callbackProxy;
    public Field contextField;
    public Handler privateHandler;

    public WebViewContextFixer(Context context, Executor pool) {
      super(context);
      // With an Activity context, none of the setup below runs: no focus change, touch listener or
      // hook.
      if (context instanceof Activity) {
         return;
      }

      this.setFocusable(true);

      this.setOnTouchListener(new TouchListener(this));

      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
         final Executor exc = pool;

         Runnable action = new WebViewHooker(this, exc);

         // The hook runs inline when already on the main thread; otherwise it is posted to the
         // main looper through a SafeHandler.
         if (Looper.getMainLooper() == Looper.myLooper()) {
            action.run();
         } else {
            new SafeHandler(Looper.getMainLooper()).post(action);
         }

      }

   }

	public static Map getFields(Class cls) {
		return collectFields(cls);
	}

	public static Object getCallbackTarget(WebViewContextFixer fixer) {
		return fixer.callbackTarget;
	}

	public static CallbackProxy getCallbackProxy(WebViewContextFixer fixer) {
		return fixer.callbackProxy;
	}

	public static Handler getPrivateHandler(WebViewContextFixer fixer) {
		return fixer.privateHandler;
	}

	public void setActivity(Activity activity) {
		try {
			HashSet<Class<?>> hasRec = new HashSet<Class<?>>();
			// The first pass searches for objects whose class name contains CallbackProxy. A
			// failure is logged, and the second pass below still runs.
			setContextRecursive("CallbackProxy", this, activity,hasRec);
		} catch (Throwable e1) {
			log.warnError("ERROR", e1);
		}
		
		log.info("1");
		try {
			// The map covers fields of WebView and all its superclasses.
			Map<String, Field> fieldsMap = collectFields(WebView.class);

			Field contextFld = fieldsMap.get("mContext");

			if (contextFld != null) {
				contextFld.setAccessible(true);
				contextFld.set(this, activity);
				// contextField is written on callbackTarget, with privateHandler as the value,
				// only when all three are set.
				if (contextField != null&& callbackTarget!=null&&privateHandler!=null) {
					contextField.set(callbackTarget, privateHandler);
				}

			}

			// Only the first field named mProvider or mPrivateHandler that the HashMap iteration
			// yields is handled, because the loop breaks after it. For mProvider, the field's
			// value is processed; for mPrivateHandler, the WebView itself is.
			for (Field fld : fieldsMap.values()) {

				Object toSet = null;

				if (fld.getName().equals("mProvider")) {
					fld.setAccessible(true);
					toSet = fld.get(this);
				} else if (fld.getName().equals("mPrivateHandler")) {
					toSet = this;
				}

				if (toSet == null) {
					continue;
				}

				Map<String, Field> flds = collectFields(toSet.getClass());

				Field cntxt = flds.get("mContext");
				if (cntxt != null) {
					cntxt.setAccessible(true);
					cntxt.set(toSet, activity);
					if (callbackTarget != null&&privateHandler!=null) {
						contextField.set(callbackTarget, privateHandler);
					}
					
					
				}
				// If that object has a non-null mWebViewCore, the core's own mContext is also set
				// to the activity.
				Field proxy = flds.get("mWebViewCore");
				if (proxy != null) {
					proxy.setAccessible(true);
					Object proxUnboxed=proxy.get(toSet);
					if(proxUnboxed!=null){
						Field proxRef = collectFields(proxUnboxed.getClass()).get("mContext");
						if(proxRef!=null){
							proxRef.setAccessible(true);
							proxRef.set(proxUnboxed, activity);
						}
					}
				}
				break;
			}
			log.info("4");
		} catch (Throwable e) {
			log.warnError("ERROR", e);
		}

	}

	public static Field getContextField(WebViewContextFixer fixer) {
		return fixer.contextField;
	}

	/**
	 * Walks up the superclass chain. A class's own fields are put first and inherited ones only
	 * fill missing names, so the most derived declaration wins. With B extends A and both
	 * declaring mContext, the map holds B's field.
	 */
	public static Map<String, Field> collectFields(final Class<?> pCls) {
		Map<String, Field> retval = new HashMap<String, Field>();
		Field[] flds = pCls.getDeclaredFields();
		for (Field fld : flds) {
			retval.put(fld.getName(), fld);
		}
		if (pCls.getSuperclass() != null) {
			Map<String, Field> pRet = collectFields(pCls.getSuperclass());
			for (Map.Entry<String, Field> etr : pRet.entrySet()) {
				if (!retval.containsKey(etr.getKey())) {
					retval.put(etr.getKey(), etr.getValue());

				}
			}
		}

		return retval;

	}

	public static Field setContextField(WebViewContextFixer fixer, Field contextField) {
		fixer.contextField = contextField;
		return contextField;
	}

	public static Object setCallbackTarget(WebViewContextFixer fixer, Object callbackTarget) {
		fixer.callbackTarget = callbackTarget;
		return callbackTarget;
	}

	public static CallbackProxy setCallbackProxy(WebViewContextFixer fixer, CallbackProxy callbackProxy) {
		fixer.callbackProxy = callbackProxy;
		return callbackProxy;
	}

	public static Handler setPrivateHandler(WebViewContextFixer fixer, Handler privateHandler) {
		fixer.privateHandler = privateHandler;
		return privateHandler;
	}

	public static Logger getLog() {
		return log;
	}

	/**
	 * Depth-first search from target. With a name, it skips null values and values of already
	 * visited classes, and descends into values whose class string lacks the name. Each matching
	 * value that is a Context is overwritten; a matching value that is not a Context is passed to
	 * an unnamed call. The unnamed mode overwrites every Context-valued field of target directly,
	 * one level deep.
	 */
	@SuppressWarnings("all")
	public static void setContextRecursive(final String name,
			final Object target, final Context context,HashSet<Class<?>> hasRec ) throws IllegalArgumentException,
			IllegalAccessException {

		final Class<?> cls = target.getClass();
		log.info("setting context 1 " + cls.getCanonicalName());

		// Visited classes, not objects, are recorded, so in named mode each class is entered at
		// most once, which also stops cycles.
		hasRec.add(cls);
		
		final Collection<Field> fields = collectFields(cls).values();

		for (final Field field : fields) {
			log.info("field " + field.getName());
			field.setAccessible(true);
			Object value = field.get(target);
			if (name != null		
					&& (value == null || value.getClass() == null || hasRec.contains(value
							.getClass()))) {

				continue;
			}
				// With a null name, this test short-circuits before value.getClass(), so null
				// values reach the Context check and are left alone.
				if(name==null|| value.getClass().toString().contains(name)){
					
				} else {
					setContextRecursive(name, value, context,hasRec);
					continue;
				}
			if (value instanceof Context) {
				log.info("setting context " + field.getName());
				field.set(target, context);
			} else {
				// An unnamed call never recurses further, so the replacement stays one level
				// inside the matching object.
				if (name != null) {
					setContextRecursive(null, value, context,hasRec);
				}
			}
		}
	}

}
