/*
 * Relays TTNativeExpressAd callbacks to the wrapper's interaction listener, keeping the view and
 * type the ad reports. For express ads, render success and failure come only from here, because
 * DrawVideoAdWrapper just calls render() on the ad. Clicks are reported after forwarding; a show
 * reports show and exposure and preloads the next draw ad for the slot.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.preload.BannerPreloader;

final class TtExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final DrawVideoAdWrapper wrapper;
    TtExpressInteractionListener(DrawVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }
    @Override
    public void onAdClicked(View view, int type) {
        if (wrapper.interactionListener != null) {
            wrapper.interactionListener.onAdClick(view, type);
        }
        AdEventReporter.onAdClick(wrapper.adInfo);
    }

    @Override
    public void onAdShow(View view, int type) {
        if (wrapper.interactionListener != null) {
            wrapper.interactionListener.onAdShow(view, type);
        }
        AdEventReporter.onAdShow(wrapper.adInfo);
        AdEventReporter.onAdExposure(wrapper.adInfo);
        BannerPreloader.getInstance().preloadDrawAdWf(wrapper.adSlot);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Failures are only forwarded; nothing is reported.
        if (wrapper.interactionListener != null) {
            wrapper.interactionListener.onRenderFail(view, msg, code);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (wrapper.interactionListener != null) {
            wrapper.interactionListener.onRenderSuccess(view, width, height);
        }
    }
}
