// Stand-in for the ks ad network's ad loader (not the real SDK): an empty unit id answers an error,
// any other answers the requested number of ads whose id and title come from the unit id.
package com.kwad.sdk.api;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public final class KsAdLoader {
    public static final int ERROR_NO_UNIT = 40003;
    private final String appId;

    public KsAdLoader(String appId) {
        this.appId = appId;
    }

    public void loadFeedAd(String unitId, int count, Listener<KsAd> listener) {
        load(unitId, count, listener, KsAd::new);
    }

    public void loadSplashAd(String unitId, Listener<KsAd> listener) {
        load(unitId, 1, listener, KsAd::new);
    }

    public void loadDrawAd(String unitId, int count, Listener<KsDrawAd> listener) {
        load(unitId, count, listener, KsDrawAd::new);
    }

    private <T> void load(String unitId, int count, Listener<T> listener, BiFunction<String, String, T> make) {
        Log.d("KsAdLoader", "app " + appId + " unit " + unitId + " count " + count);
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(ERROR_NO_UNIT, "unit id is empty");
            return;
        }
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(make.apply(unitId + "-" + i, "Ad " + unitId + "-" + i));
        }
        listener.onLoad(ads);
    }

    public interface Listener<T> {
        void onLoad(List<T> ads);

        void onError(int code, String msg);
    }
}
