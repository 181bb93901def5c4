// Stand-in for the tt ad network's self-render draw video ad (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    public TTDrawFeedAd(Context context, String id, String title) {
        super(context, id, title);
    }

    /** The stand-in's player can always be paused. */
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
    }
}
