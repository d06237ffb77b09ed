package com.welrenex;

import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A built ad as a render engine hands it to the engine: its view, its session properties, and
 * what its presenter tells it.
 */
class BuiltAd implements BannerAdController {

    final View view;
    final ObservableStringMap session = new ObservableStringMap(new HashMap<>());
    final List<String> heard = new CopyOnWriteArrayList<>();

    BuiltAd(View view) {
        this.view = view;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public ObservableStringMap getSession() {
        return session;
    }

    @Override
    public ViewWrapper getConfig() {
        return new ViewWrapper<View>() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public ViewWrapper getParent() {
                return null;
            }
        };
    }

    @Override
    public LifecycleListener getListener() {
        return new LifecycleListener() {
            @Override
            public void onStart() {
                heard.add("renderer dismissed");
            }

            @Override
            public void onStop() {
                heard.add("laid out");
            }
        };
    }

    @Override
    public TimedEntry getAdapter() {
        return new TimedEntry(0, new AdEventListener2() {
            @Override
            public void onClicked(AdPlacementType type) {
                heard.add("clicked");
            }

            @Override
            public void onImpression(AdPlacementType type) {
                heard.add("impression");
            }

            @Override
            public void onDismissed(AdPlacementType type) {
                heard.add("dismissed");
            }
        });
    }
}
