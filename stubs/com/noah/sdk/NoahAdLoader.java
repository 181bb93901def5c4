// Stand-in for the noah ad network's ad loader (not the real SDK): an empty unit id answers an error,
// any other answers the requested number of ads whose id and title come from the unit id.
package com.noah.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class NoahAdLoader {
    public static final int ERROR_NO_UNIT = 40004;
    private final String appId;

    public NoahAdLoader(String appId) {
        this.appId = appId;
    }

    public void loadFeedAd(String unitId, int count, Listener listener) {
        Log.d("NoahAdLoader", "app " + appId + " unit " + unitId + " count " + count);
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(ERROR_NO_UNIT, "unit id is empty");
            return;
        }
        List<NoahAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NoahAd(unitId + "-" + i, "Ad " + unitId + "-" + i));
        }
        listener.onLoad(ads);
    }

    public void loadSplashAd(String unitId, long timeout, Listener listener) {
        loadFeedAd(unitId, 1, listener);
    }

    public interface Listener {
        void onLoad(List<NoahAd> ads);

        void onError(int code, String msg);
    }
}
