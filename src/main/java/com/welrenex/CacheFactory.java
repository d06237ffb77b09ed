/*
 * Assembles file-backed stores by wrapping an AtomicFileStore, which writes to root/data with
 * root/temp beside it, in layers of converters. The factories differ only in which layers they
 * stack: value conversion, key encoding, or conversion of Long keys. The outermost layer of every
 * returned store is a SynchronizedCache, so each store serializes its callers behind one lock.
 */
package com.welrenex;

import java.io.File;
import java.io.InputStream;

public class CacheFactory {

    /**
     * Files go under root/data, with root/temp as scratch space. Stored streams are read by KeyCodec,
     * values through object serialization, and one outer lock covers every call.
     */
    public static final <Value> MutableStore<String, Value> createCache (final File root)
    {
        final File data = new File(root, "data");
        final File temp = new File(root, "temp");
        final AtomicFileStore rawBacking = new AtomicFileStore(data, temp);
        final ValueConvertingCache keyedCache = new ValueConvertingCache<>(rawBacking, new CodecAdapter<>(new KeyCodec()));
        final ValueConvertingCache finalCache = new ValueConvertingCache<>(keyedCache, new ObjectSerializer<>());
        return new SynchronizedCache<>(finalCache);
    }

    /**
     * The file store is synchronized on its own and also handed to the StreamFileCache along with
     * the data directory and capacity; the whole stack is then synchronized again.
     */
    public static final MutableStore<String, InputStream> createStreamCache(final File root, final int capacity)
    {
        final File data = new File(root, "data");
        final File temp = new File(root, "temp");
        final AtomicFileStore rawBacking = new AtomicFileStore(data, temp);
        final SynchronizedCache safe = new SynchronizedCache<>(rawBacking);
        final StreamFileCache streamingCache = new StreamFileCache(data, safe, capacity);
        return new SynchronizedCache<>(streamingCache);
    }

    public static final <Value> MutableStore<String, Value> createTypedCache (final File root, final Converter<byte[], InputStream> intake, final Converter<Value, byte[]> outlet)
    {
        final File data = new File(root, "data");
        final File temp = new File(root, "temp");
        final AtomicFileStore rawBacking = new AtomicFileStore(data, temp);
        // Keys are encoded here, and each value passes through outlet and then intake before
        // storage.
        final EncodedKeyCache keyedCache = new EncodedKeyCache<>(rawBacking);
        final ValueConvertingCache converted = new ValueConvertingCache<>(keyedCache, intake);
        final ValueConvertingCache finalCache = new ValueConvertingCache<>(converted, outlet);
        return new SynchronizedCache<>(finalCache);
    }

    /**
     * keyConverter turns Long keys into strings above the two value conversions. Unlike
     * createTypedCache, this store has no EncodedKeyCache layer.
     */
    public static final <Value> MutableStore<Long, Value> createLongKeyedCache(final File root, final Converter<byte[], InputStream> intake, final Converter<Long, String> keyConverter, final Converter<Value, byte[]> outlet)
    {
        final File data = new File(root, "data");
        final File temp = new File(root, "temp");
        final AtomicFileStore rawBacking = new AtomicFileStore(data, temp);
        final ValueConvertingCache converted = new ValueConvertingCache<>(rawBacking, intake);
        final ValueConvertingCache finalCache = new ValueConvertingCache<>(converted, outlet);
        final KeyConvertingCache keyed = new KeyConvertingCache<>(finalCache, keyConverter);
        return new SynchronizedCache<>(keyed);
    }
}
