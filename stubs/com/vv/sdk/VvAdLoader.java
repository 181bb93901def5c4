// Stand-in for the vv ad network's ad loader (not the real SDK): an empty unit id answers an error,
// any other answers a splash ad whose id and title come from the unit id.
package com.vv.sdk;

import android.text.TextUtils;
import android.util.Log;

public final class VvAdLoader {
    public static final int ERROR_NO_UNIT = 40005;
    private final String appId;

    public VvAdLoader(String appId) {
        this.appId = appId;
    }

    public void loadSplashAd(String unitId, long timeout, Listener listener) {
        Log.d("VvAdLoader", "app " + appId + " unit " + unitId);
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(ERROR_NO_UNIT, "unit id is empty");
            return;
        }
        listener.onLoad(new VvSplashAd(unitId + "-0", "Ad " + unitId + "-0"));
    }

    public interface Listener {
        void onLoad(VvSplashAd ad);

        void onError(int code, String msg);
    }
}
