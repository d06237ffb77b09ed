package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCachesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void valueIsReadBackByANewCacheOverTheSameDirectory() throws Exception {
        File root = folder.newFolder("postitial-configuration");
        CacheFactory.<Serializable>createCache(root).put("postitial-config-version", "5");

        MutableStore<String, Serializable> reopened = CacheFactory.createCache(root);
        assertEquals("5", reopened.get("postitial-config-version"));
        assertTrue(reopened.containsKey("postitial-config-version"));
        reopened.remove("postitial-config-version");
        assertNull(CacheFactory.createCache(root).get("postitial-config-version"));
        assertTrue(new File(root, "data").isDirectory());
    }

    @Test
    public void keyThatUrlEncodingChangesIsPutAndGotBack() throws Exception {
        MutableStore<String, String> cache = CacheFactory.createTypedCache(folder.newFolder(),
                new CodecAdapter<>(new KeyCodec()), new CodecAdapter<>(new StringBytesConverter()));
        String key = "p1~~!!DELIMITER!!~~dev/a b";

        cache.put(key, "value");

        assertTrue(cache.containsKey(key));
        assertEquals("value", cache.get(key));
        cache.remove(key);
        assertFalse(cache.containsKey(key));
    }

    @Test
    public void diskQueueKeepsItsOrderAcrossInstances() throws Exception {
        File jobs = folder.newFolder("jobs");
        File list = folder.newFolder("list");
        DiskBackedQueue<String> queue = openQueue(jobs, list);
        queue.add("first");
        queue.add("second");

        DiskBackedQueue<String> reopened = openQueue(jobs, list);
        assertEquals(2, reopened.size());
        assertEquals("first", reopened.poll());
        assertEquals("second", reopened.poll());
        assertNull(reopened.poll());
        assertEquals(0, openQueue(jobs, list).size());
    }

    // the queue as ConfigPipeline joins it, with String items and an empty first index
    private DiskBackedQueue<String> openQueue(File jobs, File list) {
        MutableStore<Long, String> items = CacheFactory.createLongKeyedCache(jobs,
                new CodecAdapter<>(new KeyCodec()), new LongStringConverter(), new CodecAdapter<>(new StringBytesConverter()));
        MutableStore<String, List<Long>> index = CacheFactory.createTypedCache(list,
                new CodecAdapter<>(new KeyCodec()), new ObjectSerializer<List<Long>>());
        return new DiskBackedQueue<>(new SynchronizedDelegate<>(
                new LazyCache<>("postitial-UpdateConfigRunnerQueue", index, () -> new ArrayList<Long>())), items);
    }

    @Test
    public void streamCacheDropsTheOldestFilesPastItsCapacity() throws Exception {
        File root = folder.newFolder();
        MutableStore<String, InputStream> cache = CacheFactory.createStreamCache(root, 10);
        cache.put("old", new ByteArrayInputStream(new byte[6]));
        new File(root, "data/old").setLastModified(System.currentTimeMillis() - 60000);

        cache.put("new", new ByteArrayInputStream(new byte[6]));

        assertFalse(cache.containsKey("old"));
        assertEquals(6, new KeyCodec().convert(cache.get("new")).length);
    }
}
