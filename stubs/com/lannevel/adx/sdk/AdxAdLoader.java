// Stand-in for the ADX SDK's ad loader (not the real SDK): an empty unit id answers an error,
// any other answers the requested number of ads whose id and title come from the unit id.
package com.lannevel.adx.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public final class AdxAdLoader {
    public static final int ERROR_NO_UNIT = 40001;
    private static final double VIDEO_SECONDS = 15;
    private final Context context;
    private final String appId;

    public AdxAdLoader(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void loadFeedAd(String unitId, int count, Listener<LiquidAd> listener) {
        load(unitId, count, listener, (id, title) -> new LiquidAd(id, title, VIDEO_SECONDS));
    }

    public void loadSingleImageAd(String unitId, int count, Listener<LiquidAd> listener) {
        load(unitId, count, listener, (id, title) -> new LiquidAd(id, title, 0));
    }

    public void loadSplashAd(String unitId, long timeout, Listener<LiquidAd> listener) {
        load(unitId, 1, listener, (id, title) -> new LiquidAd(id, title, 0));
    }

    public void loadDrawVideoAd(String unitId, int count, Listener<LiquidDrawVideoAd> listener) {
        load(unitId, count, listener, (id, title) -> new LiquidDrawVideoAd(context, id, title, VIDEO_SECONDS));
    }

    private <T> void load(String unitId, int count, Listener<T> listener, BiFunction<String, String, T> make) {
        BLogger.d("AdxAdLoader", "app " + appId + " unit " + unitId + " count " + count);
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
