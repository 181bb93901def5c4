// Stand-in for the gdt ad network's ad loader (not the real SDK): an empty unit id answers an error,
// any other answers the requested number of ads whose id and title come from the unit id.
package com.qq.e.ads;

import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

public final class AdLoader {
    public static final int ERROR_NO_UNIT = 5004;
    private final String appId;

    public AdLoader(String appId) {
        this.appId = appId;
    }

    /** Video ads, for feeds and draw video. */
    public void loadNativeAd(String unitId, int count, Listener listener) {
        load(unitId, count, NativeUnifiedADData.PATTERN_VIDEO, listener);
    }

    public void loadSingleImageAd(String unitId, int count, Listener listener) {
        load(unitId, count, NativeUnifiedADData.PATTERN_IMAGE, listener);
    }

    public void loadSplashAd(String unitId, long timeout, Listener listener) {
        load(unitId, 1, NativeUnifiedADData.PATTERN_IMAGE, listener);
    }

    private void load(String unitId, int count, int patternType, Listener listener) {
        Log.d("AdLoader", "app " + appId + " unit " + unitId + " count " + count);
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(ERROR_NO_UNIT, "unit id is empty");
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeUnifiedADData(unitId + "-" + i, "Ad " + unitId + "-" + i, patternType));
        }
        listener.onLoad(ads);
    }

    public interface Listener {
        void onLoad(List<NativeUnifiedADData> ads);

        void onError(int code, String msg);
    }
}
