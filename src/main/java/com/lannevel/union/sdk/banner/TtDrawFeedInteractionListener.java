/*
 * Show and click callbacks for the scene 1-3 TTDrawFeedAd layout. A creative click is reported and
 * forwarded with its view. A show is forwarded, reports show and exposure, preloads the next draw
 * ad for the slot, and in scene 3 schedules SlideInRunnable 3 s later to reveal the hidden info
 * block; onAdClicked does nothing.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.preload.BannerPreloader;

final class TtDrawFeedInteractionListener implements TTNativeAd.AdInteractionListener {
    final DrawVideoAdWrapper wrapper;
    TtDrawFeedInteractionListener(DrawVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        AdEventReporter.onAdClick(wrapper.adInfo);
        if (wrapper.interactionListener != null) {
            wrapper.interactionListener.onAdClick(view, 0);
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (wrapper.interactionListener != null) {
            wrapper.interactionListener.onAdShow(null, 0);
        }
        AdEventReporter.onAdShow(wrapper.adInfo);
        AdEventReporter.onAdExposure(wrapper.adInfo);
        BannerPreloader.getInstance().preloadDrawAdWf(wrapper.adSlot);
        // ttViewHolder stays null unless the scene 1-3 layout was built, and then the slide-in is
        // skipped.
        RelativeLayout adInfoContainer = null;
        if (wrapper.ttViewHolder != null) {
            adInfoContainer = wrapper.ttViewHolder.adInfoContainer;
        }
        if (adInfoContainer != null) {
            try {
                if (wrapper.scene == 3) {
                    adInfoContainer.postDelayed(new SlideInRunnable(wrapper, adInfoContainer), 3000);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
    }
}
