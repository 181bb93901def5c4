// Stand-in for the tt ad network's ad loader (not the real SDK): an empty unit id answers an error,
// any other answers the requested number of ads whose id and title come from the unit id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public final class TTAdLoader {
    public static final int ERROR_NO_UNIT = 40001;
    private final Context context;
    private final String appId;

    public TTAdLoader(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void loadFeedAd(String unitId, int count, Listener<TTFeedAd> listener) {
        load(unitId, count, listener, (id, title) -> new TTFeedAd(context, id, title));
    }

    public void loadSplashAd(String unitId, long timeout, Listener<TTNativeAd> listener) {
        load(unitId, 1, listener, TTNativeAd::new);
    }

    public void loadDrawFeedAd(String unitId, int count, Listener<TTDrawFeedAd> listener) {
        load(unitId, count, listener, (id, title) -> new TTDrawFeedAd(context, id, title));
    }

    public void loadExpressDrawFeedAd(String unitId, int count, Listener<TTNativeExpressAd> listener) {
        load(unitId, count, listener, (id, title) -> new TTNativeExpressAd(context, id, title));
    }

    /**
     * Calls back at once, on the caller's thread, with made-up ads, whereas the network SDK
     * requests ads from its server and answers later.
     */
    private <T> void load(String unitId, int count, Listener<T> listener, BiFunction<String, String, T> make) {
        Log.d("TTAdLoader", "app " + appId + " unit " + unitId + " count " + count);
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
