/*
 * Holds one banner request: its slot id, expiry duration, view wrapper, a placement callback and
 * two separate copies of the caller's extras, one of them wrapped as an observable session. The
 * listener starts as a NoOpListener and can be replaced through its setter, as can the media
 * listener.
 */
package com.welrenex;

import java.util.HashMap;
import java.util.Map;

public class AdRequestImpl implements BannerAdController {
	public static final Logger LOG = LoggerFactory.getLogger(AdRequestImpl.class);
    public LifecycleListener listener;
    public final int slotId;
    public final ObservableStringMap session;
    public final ViewWrapper viewWrapper;
    public final long expireDuration;
    public final Mapper<Void, AdPlacementType> callback;
    public TimeStampEngine mediaListener;
    public final Map<String, String> extras;


    /**
     * Both copies are taken here, so later edits to the caller's map, the session or extras never
     * reach each other; a null extras map fails in the HashMap copy constructor.
     */
    public AdRequestImpl(int slotId, long expireDuration, Mapper<Void, AdPlacementType> callback, ViewWrapper config,Map<String, String> extras) {
        this.slotId = slotId;

        listener = new NoOpListener(this);

        session = new ObservableStringMap(new HashMap<String, String>(extras));
        viewWrapper = config;
        this.expireDuration = expireDuration;
        this.callback = callback;
        this.extras = new HashMap<String,String>(extras);
    }

    @Override
    public boolean isLoaded() {
        // Only the key's presence counts, not its value: extras holding NOT_EXPIRING_AD make this
        // false, and any other map makes it true.
        return !extras.containsKey("NOT_EXPIRING_AD");
    }

    @Override
    public TimedEntry getAdapter() {
        // A fresh TimedEntry is built on each call, pairing the fixed expiry duration with a new
        // DialogEventListener for this request.
        return new TimedEntry(expireDuration,new DialogEventListener(this));
    }

    public int getSlotId() {
        return slotId;
    }

    public TimeStampEngine getMediaListener() {
        return mediaListener;
    }

    public LifecycleListener getListener() {
        return listener;
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewWrapper getConfig() {
        return viewWrapper;
    }

    @Override
    public ObservableStringMap getSession() {
        return session;
    }

    public void setMediaListener(TimeStampEngine mediaListener) {
        this.mediaListener = mediaListener;
    }

    public static Mapper getCallback(AdRequestImpl adRequest) {
        return adRequest.callback;
    }

    public static LifecycleListener getListenerOf(AdRequestImpl adRequest) {
        return adRequest.listener;
    }

    public static Logger getLogger() {
        return LOG;
    }
}
