/*
 * Turns an ad spec into a loaded ad. The constructor stores the context, session, executor,
 * callbacks, a copy of the extra parameters and a spec-to-schema map. loadAd looks up the schema
 * for one spec, builds a renderer for the schema's width and an engine through the factory, then
 * loads the schema with a click forwarder that wraps this loader. Each instance serves only one
 * loadAd call.
 */
package com.welrenex;

import android.content.Context;

import com.welrenex.android.configuration.AdSpec;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class AdLoader {


    public static final Logger LOG = LoggerFactory.getLogger(AdLoader.class);
    public final AdConfig session;
    public final Map<String, String> params = new HashMap<String, String>();
    public final ExecutorService executor;
    public final int priority;
    public final AdClickListener callbacks;
    /**
     * Maps each ad spec to its parsed schema; if the map is null, loadAd fails.
     */
    public volatile Map<AdSpec, Sized> schemas;
    /**
     * Set by the first loadAd call, whether or not that call succeeds.
     */
    public boolean loadCalled;
    public final Context context;

    public AdLoader(Context context,
                    AdConfig session,
                    Map<AdSpec, Sized> schemas,
                    Map<String, String> params,
                    ExecutorService executor,
                    int priority,
                    AdClickListener callbacks) throws HighlanderException {
        this.context = context;
        this.priority = priority;
        this.executor = executor;
        this.callbacks = callbacks;
        this.session = session;
        // A null params map leaves the parameter map empty instead of failing; the entries are
        // copied, so later changes to the caller's map are not seen here.
        if (params != null) {
            this.params.putAll(params);
        }
        this.schemas = schemas;

    }

    /**
     * Static accessor for the click listener passed to the constructor.
     */
    public static AdClickListener getCallbacks(AdLoader loader) {
        return loader.callbacks;
    }

    public AbstractAdLoader loadAd(AdSpec type) throws HighlanderException {
        LOG.info("DERPDERPDERP highlander.loadad");

        if (loadCalled) {
            throw new HighlanderException("You can only call loadAd once per instantiation of highlander");
        }

        // The flag is set before the checks below, so a call that throws still uses up the
        // instance, and a retry gets the once-only error.
        loadCalled = true;
        if (schemas == null) {
            LOG.info("DERPDERPDERP parser = null");
            throw new HighlanderException("schema not correctly initialized");
        }

        if (type == null) {
            LOG.info("DERPDERPDERP type = null");
            throw new HighlanderException("invalid adSpec type: " + type);
        }

        LOG.info("DERPDERPDERP parsed.gettype");
        // A spec with no schema entry gives null here and is reported as a parse failure.
        Sized parseResult = schemas.get(type);


        if (parseResult == null) {
            throw new HighlanderException("Failed to parse schema, check the schema to see if it exists for type: " + type);
        }


        LOG.info("DERPDERPDERP create render engine provider");
        AdRenderer2 provider = new AdRenderer2(session, parseResult.getWidth());

        LOG.info("DERPDERPDERP create render engine");
        AdRenderer toReturn = AdEngineFactory2.createEngine(context,
                         session,
                         parseResult,
                        provider,
                        params,
                        executor);
        LOG.info("DERPDERPDERP engine.loadad");
        // The engine's load result is what the caller gets back; the ClickForwarder it receives
        // wraps this loader.
        return toReturn.load(parseResult, new ClickForwarder(this));

    }


}
