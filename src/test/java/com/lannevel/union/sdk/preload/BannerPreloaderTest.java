/*
 * Checks the draw-ad cache of BannerPreloader. preloadDrawAdWf runs the waterfall set for a slot
 * name and keeps the first ad that fills. getDrawAd hands that ad out once, and showing the ad
 * triggers the next preload.
 */
package com.lannevel.union.sdk.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.lannevel.union.sdk.SdkTestBase;
import com.lannevel.union.sdk.UnionDrawVideoAd;

import org.junit.Test;

public class BannerPreloaderTest extends SdkTestBase {
    private final BannerPreloader preloader = BannerPreloader.getInstance();

    @Test
    public void preloadKeepsTheFirstFilledAdAndItsExposurePreloadsTheNext() {
        // The gdt entry has no unit and fails, so the tt entry at sort 2 fills. Its id, tt-unit-0,
        // is the unit id plus the index 0.
        setting("draw", so("gdt", "", 1), so("tt", "tt-unit", 2));
        preloader.preloadDrawAdWf(slot("draw", 1, 0));
        UnionDrawVideoAd ad = preloader.getDrawAd("draw");
        assertEquals("tt-unit-0", ad.getId());
        assertEquals("2", ad.getWfSort());
        // A second take finds the cache empty.
        assertNull(preloader.getDrawAd("draw"));

        Recorder recorder = new Recorder();
        ad.setInteractionListener(recorder);
        // Attaching the view reports the show, which refills the cache with a different ad.
        attach(recorder.view);
        UnionDrawVideoAd next = preloader.getDrawAd("draw");
        assertNotNull(next);
        assertNotSame(ad, next);
    }

    @Test
    public void everyNetworkLoadsDrawAdsAndTtTakesTheTemplateForSlotTypeOne() {
        for (String id : new String[]{"tt", "gdt", "ks", "ssp"}) {
            setting("draw-" + id, so(id, id + "-unit", 1));
            preloader.preloadDrawAdWf(slot("draw-" + id, 0, 0));
            assertEquals(id, preloader.getDrawAd("draw-" + id).source());
        }
        setting("draw", so("tt", "tt-unit", 1));
        preloader.preloadDrawAdWf(slot("draw", 0, 0));
        // Slot type 0 gives the self-render ad with its 15 s video, while slot type 1 gives the
        // template ad, whose duration reads 0.
        assertEquals(15, preloader.getDrawAd("draw").getVideoDuration(), 0);
        preloader.preloadDrawAdWf(slot("draw", 0, 1));
        assertEquals(0, preloader.getDrawAd("draw").getVideoDuration(), 0);
    }
}
