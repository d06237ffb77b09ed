package com.welrenex;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The untyped store methods cast keys to String, so a non-String key throws ClassCastException.
 */
public class EncodedKeyCache<Value> implements MutableStore {

    public final MutableStore<String, Value> cache;

    public final String charset = "UTF-8";

    public EncodedKeyCache(MutableStore<String, Value> cache) {
        this.cache = cache;
    }

    public boolean containsEncoded(String key) throws LoadException {
        return cache.containsKey(encode(key));
    }

    public String encode(String key) throws LoadException {
        try {
            // Every key is URL-encoded as UTF-8. An encoding failure becomes LoadException.
            return URLEncoder.encode(key, charset);
        } catch (UnsupportedEncodingException e) {
            throw new LoadException("<KeyEncodingCache><1>, " + e);
        }
    }

    public Value getEncoded(String key) throws LoadException {
        return cache.get(encode(key));
    }

    public void putEncoded(String key, Value t) throws LoadException {

        cache.put(encode(key), t);

    }

    public void removeEncoded(String key) throws LoadException {

        cache.remove(encode(key));

    }

    @Override
    public void clear() throws LoadException {
        cache.clear();
    }

    @Override
    public boolean containsKey(Object arg0) throws LoadException {
        return containsEncoded((String) arg0);
    }

    @Override
    public Object get(Object arg0) throws LoadException {
        return getEncoded((String) arg0);
    }

    @Override
    public void put(Object arg0, Object arg1) throws LoadException {
        putEncoded((String) arg0, (Value) arg1);
    }

    @Override
    public void remove(Object arg0) throws LoadException {
        removeEncoded((String) arg0);
    }

}
