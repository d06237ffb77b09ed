package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.welrenex.engine.CoreValues;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adserver.AdServer;

/**
 * The config and log client against the ad server stand-in, built as AdEngineImpl builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdClientManagerTest {

    final ExecutorService executor = new ExecutorServiceWrapper(Executors.newFixedThreadPool(5));
    AdServer server;
    AdConfig2 config;
    AdClientManager manager;

    void start(File serverFiles) throws Exception {
        server = new AdServer(0, serverFiles);
        ShadowSystemProperties.override(AdServerEnvironment.SERVER_PROPERTY, server.getAddress());
        AdClientManager.clientCache.clear();
        IpAddressUpdater.sIpAddress = "";
        config = new AdConfig2(RuntimeEnvironment.getApplication(), executor);
        manager = new AdClientManager(config, executor);
    }

    @Before
    public void setUp() throws Exception {
        start(new File("stubs/adserver/files"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The config as a new start reads it from disk. */
    AdConfigLoader.ClientState stored() throws Exception {
        return new AdConfigLoader(new ConfigFileStore(config), executor).loadClientState("p1");
    }

    static List<Integer> codes(List<AdSlotConfig> sources) {
        List<Integer> codes = new ArrayList<>();
        for (AdSlotConfig source : sources) {
            codes.add(source.getCode());
        }
        return codes;
    }

    AdController initializedClient(String placement) throws Exception {
        AdController client = manager.getAdClient(placement);
        await(() -> client.getStatus().isInitialized());
        await(() -> !manager.configRunner.isExecutorBusy() && !manager.configRunner.hasPending());
        return client;
    }

    @Test
    public void configIsFetchedStoredAndRefreshedAfterConfigRefreshHours() throws Exception {
        AdController client = initializedClient("p1");
        AdConfigLoader.ClientState state = client.getStatus();
        assertEquals("3", state.getConfigVersion());
        assertEquals(24, state.getConfigRefresh());
        assertEquals(Arrays.asList(102, 101), codes(state.getSortedTerminationTypes()));
        // kept on disk: a new start reads the same config
        // (each value is saved by its own task, so all that is read is awaited)
        await(() -> stored().getTerminationTypes().size() == 2 && "3".equals(stored().getConfigVersion()));

        int asked = server.received("config").size();
        client.stop();
        assertEquals(asked, server.received("config").size());
        config.openStore("postitial-config-checks").putLong("p1", System.currentTimeMillis() - 25 * 3600 * 1000L);
        client.stop();
        assertEquals(asked + 1, server.received("config").size());
    }

    @Test
    public void postitialShowSettingsFromTheConfigAreKeptForTheNextStart() throws Exception {
        initializedClient("p1");
        await(() -> stored().getAdsPerDay() == 10 && stored().getIntervalMinutes() == 1 && stored().isAdsEnabled()
                && stored().getConfigRefresh() == 24 && (server.getAddress() + "/a/").equals(stored().getBaseUrl()));
    }

    @Test
    public void aServerErrorIsRetriedWithTypeZeroThenAfterTheRestart() throws Exception {
        // the server fails its config queries (500) until this handler is removed
        String path = "/" + manager.serverEnvironment.environment + "/config";
        server.server.createContext(path, exchange -> {
            server.received.computeIfAbsent("config", k -> new CopyOnWriteArrayList<>())
                    .add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });

        AdController client = manager.getAdClient("p1");
        await(() -> server.received("config").size() >= 2 && manager.configRunner.hasPending());
        assertEquals("2", new JSONObject(server.received("config").get(0)).getString("type"));
        assertEquals("0", new JSONObject(server.received("config").get(1)).getString("type"));
        assertFalse(client.getStatus().isInitialized());

        server.server.removeContext(path);
        Thread restarter = new Thread(new ConfigUpdateRestarter((ConfigUpdater) manager.configRunner));
        restarter.start();
        restarter.interrupt(); // instead of its two minutes
        await(() -> client.getStatus().isInitialized());
    }

    @Test
    public void eventsAreNumberedAndSentInBatchesOf25OrWhenARequestForcesThem() throws Exception {
        AdController client = initializedClient("p1");
        AdSlotConfig source = client.getStatus().getSortedTerminationTypes().get(0);
        for (int i = 0; i < 6; i++) {
            client.stopAd(source, 1, AdPlacementType.INTERSTITIAL, CoreValues.getCV(), CoreValues.getPI());
            client.startAd(source, 1, AdPlacementType.INTERSTITIAL, CoreValues.getCV(), CoreValues.getPI());
            client.showAds(Arrays.asList(1, 2), AdPlacementType.INTERSTITIAL);
            client.loadPage(source, 1, CoreValues.getCV(), CoreValues.getPI());
        }
        Thread.sleep(300);
        assertTrue(server.received("log").isEmpty());

        client.stopAd(source, 1, AdPlacementType.INTERSTITIAL, CoreValues.getCV(), CoreValues.getPI());
        await(() -> server.received("log").size() == 1);
        JSONObject batch = new JSONObject(server.received("log").get(0));
        JSONArray events = batch.getJSONArray("events");
        assertEquals(25, events.length());
        HashSet<Integer> types = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            assertEquals(i + 1, events.getJSONObject(i).getInt("index"));
            types.add(events.getJSONObject(i).getInt("level"));
        }
        assertEquals(new HashSet<>(Arrays.asList(27, 29, 28, 30)), types);
        assertEquals("device-1", batch.getString("extra"));
        await(() -> "device-2".equals(client.getStatus().getDeviceId()));

        client.onAdReady(AdPlacementType.INTERSTITIAL);
        await(() -> server.received("log").size() == 2);
        JSONObject forced = new JSONObject(server.received("log").get(1));
        assertEquals(1, forced.getJSONArray("events").length());
        assertEquals(26, forced.getJSONArray("events").getJSONObject(0).getInt("index"));
        assertEquals("device-2", forced.getString("extra"));
    }

    @Test
    public void connectingRefreshesTheIpAndStopFlushesAndStopsTheQueues() throws Exception {
        manager.start();
        shadowOf(Looper.getMainLooper()).idle();
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connected));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "127.0.0.1".equals(IpAddressUpdater.sIpAddress));

        AdController client = initializedClient("p1");
        client.stopAd(client.getStatus().getSortedTerminationTypes().get(0), 1, AdPlacementType.BANNER, CoreValues.getCV(), CoreValues.getPI());
        manager.stop();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !JobQueue.isRunning(manager.logRunner) && !JobQueue.isRunning(manager.configRunner));
        // a batch that an earlier test's client (another device) queued may arrive here too
        assertEquals(1, server.received("log").stream().filter(log -> log.contains("\"extra\":\"device-1\"")).count());
    }
}
