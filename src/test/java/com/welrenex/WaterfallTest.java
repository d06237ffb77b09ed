package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welrenex.android.configuration.AdSpec;
import com.welrenex.engine.loader.LoadedAd;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {

    final ExecutorService executor = Executors.newCachedThreadPool();
    final AdConfig2 config = new AdConfig2(RuntimeEnvironment.getApplication(), executor);
    final List<String> asked = new CopyOnWriteArrayList<>();
    final List<String> failed = new CopyOnWriteArrayList<>();
    final BannerAdController built = new BuiltAd(null);
    final CountDownLatch slotOneHeld = new CountDownLatch(1);

    static AdSlotConfig slot(int code, int priority, String label) {
        return new AdSlotConfig(code, code, label, priority, 30, Arrays.asList(999, 5), 0, 0, 0, false, 0, 0);
    }

    static AdConfigLoader.ClientState state(MutableStore<String, Serializable> store, int intervalMinutes, int adsPerDay, AdSlotConfig... slots) {
        AdConfigLoader.ClientState state = new AdConfigLoader.ClientState(true, "1", "d", store, true, intervalMinutes, adsPerDay,
                false, "", Runnable::run, "", false, 24);
        state.setTerminationTypes(Arrays.asList(slots));
        return state;
    }

    @After
    public void releaseSlotOne() {
        slotOneHeld.countDown();
    }

    /** Slot 1 holds until teardown, past its timeout, slot 2 builds nothing, slot 3 builds an ad, slot 4 is never asked. */
    AdCache<AdSlotConfig, ItemSource> sources() {
        return new KeyCheckingStore<AdSlotConfig, ItemSource>() {
            @Override
            public ItemSource get(AdSlotConfig slot) {
                return () -> (spec, params) -> {
                    asked.add(slot.getCode() + ":" + spec);
                    if (slot.getCode() == 1) {
                        try {
                            slotOneHeld.await();
                            return built;
                        } catch (InterruptedException cancelled) {
                            return new AdListener() {};
                        }
                    }
                    return slot.getCode() == 3 ? built : new AdListener() {};
                };
            }
        };
    }

    AdLoadAttempt attempt(AdConfigLoader.ClientState state, LoaderFactory limiter) {
        AdViewCallbacks request = (AdViewCallbacks) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AdViewCallbacks.class}, (proxy, method, args) -> method.getName().equals("getAdUnitId") ? "placement" : null);
        AdController controller = (AdController) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AdController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("slotFailed")) {
                        failed.add(((AdSlotConfig) args[0]).getCode() + ":" + args[1]);
                    }
                    return null;
                });
        return new AdLoadAttempt(config, null, state, limiter, sources(), new HashMap<>(), executor, false, false, request, controller);
    }

    @Test
    public void slotsAreTriedInPriorityOrderUntilOneBuildsAnAd() throws Exception {
        MutableStore<String, Serializable> store = new MapCache<>();
        AdConfigLoader.ClientState state = state(store, 0, 0, slot(4, 40, ""), slot(3, 30, ""), slot(2, 20, ""),
                slot(1, 10, "LOAD_TIMEOUT_MS=200"));

        SerializableBase result = attempt(state, new LoaderFactory(state, store, executor)).execute();

        assertTrue(result instanceof LoadedAd);
        LoadedAd loaded = (LoadedAd) result;
        assertEquals(3, loaded.getTerminationType().getCode());
        assertEquals(5, loaded.getAdType());
        assertSame(built, loaded.getRefreshedAd());
        // type 999 has no AdSpec and is passed over; slot 1 timed out, slot 2 built nothing
        assertEquals(Arrays.asList("1:STATIC_BANNER", "2:STATIC_BANNER", "3:STATIC_BANNER"), asked);
        assertEquals(Arrays.asList("1:999", "2:999"), failed);
        assertSame(AdSpec.STATIC_BANNER, AdSpec.forAdType(5));
    }

    @Test
    public void showsWithinTheIntervalOrPastTheDailyCapHoldTheNextAdBack() throws Exception {
        MutableStore<String, Serializable> store = new MapCache<>();
        AdConfigLoader.ClientState interval = state(store, 10, 0, slot(2, 20, ""));
        LoaderFactory limiter = new LoaderFactory(interval, store, Runnable::run);
        BehaviorFactory behavior = new BehaviorFactory(config, limiter);
        assertEquals(0, limiter.getPendingCount());
        assertTrue(behavior.getBehavior(AdPlacementType.INTERSTITIAL) instanceof BehaviorFactory.ImmediateBehavior);

        limiter.onAdShown();

        // the show is kept in the placement's store, so a new limiter sees it too
        LoaderFactory next = new LoaderFactory(interval, store, Runnable::run);
        assertEquals(1, next.getPendingCount());
        assertTrue(new BehaviorFactory(config, next).getBehavior(AdPlacementType.INTERSTITIAL) instanceof BehaviorFactory.DefaultBehavior);
        assertTrue(attempt(interval, next).execute() instanceof DefaultLoader);
        assertTrue(asked.isEmpty());

        AdConfigLoader.ClientState capped = state(store, 0, 2, slot(2, 20, ""));
        assertEquals(0, new LoaderFactory(capped, store, Runnable::run).getPendingCount());
        next.onAdShown();
        assertEquals(2, new LoaderFactory(capped, store, Runnable::run).getPendingCount());
        assertTrue(attempt(capped, new LoaderFactory(state(store, 0, 3, slot(2, 20, "")), store, Runnable::run)).execute() instanceof DefaultAdError);
    }
}
