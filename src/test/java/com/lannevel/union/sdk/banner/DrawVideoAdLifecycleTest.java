/*
 * Checks DrawVideoAdWrapper against the Recorder and the event tracker. It covers details read
 * from AdInfo and expiry; resume, destroy and release; played time after a resume for all five ad
 * kinds; and each lifecycle event reaching the tracker once, with exposure starting a preload.
 */
package com.lannevel.union.sdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.union.sdk.SdkTestBase;
import com.lannevel.union.sdk.preload.BannerPreloader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DrawVideoAdLifecycleTest extends SdkTestBase {
    private final Recorder app1 = new Recorder();

    /**
     * Building the wrapper already yields a "render" call, as the release test's expected list
     * shows.
     */
    private DrawVideoAdWrapper tt(TTDrawFeedAd ad, AdInfo adInfo, int scene) {
        DrawVideoAdWrapper wrapper = new DrawVideoAdWrapper(ad, adInfo, slot("draw", scene, 0));
        wrapper.setVideoListener(app1);
        wrapper.setInteractionListener(app1);
        return wrapper;
    }

    @Test
    public void detailsComeFromTheAdInfoAndTheAdExpires() throws Exception {
        AdInfo adInfo = info("tt-1", 15000);
        adInfo.proType = 2;
        DrawVideoAdWrapper wrapper = new DrawVideoAdWrapper(new TTDrawFeedAd(app, "tt-1", "Ad tt-1"), adInfo, slot("draw", 0, 0));
        assertEquals("tt-1", wrapper.getId());
        assertEquals("Ad tt-1", wrapper.getTitle());
        assertEquals("2.5", wrapper.getCpm());
        // videoDuration is given in ms, so 15000 reads back as 15.0.
        assertEquals(15.0, wrapper.getVideoDuration(), 0);
        assertEquals("1", wrapper.getWfSort());
        assertEquals(2, wrapper.getProType());
        assertEquals("tt", wrapper.getSource());
        assertEquals("tt", wrapper.source());
        assertEquals("0", wrapper.getCacheTime());
        assertTrue(wrapper.isValid());

        // Changing the AdInfo after wrapping still affects isValid: a 1 ms valid duration has run
        // out after a 5 ms sleep.
        adInfo.validDuration = 1;
        Thread.sleep(5);
        assertFalse(wrapper.isValid());
    }

    @Test
    public void resumeAndDestroyReachTheAdAndReleaseStopsEverything() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("g-1", "Ad g-1", NativeUnifiedADData.PATTERN_VIDEO);
        DrawVideoAdWrapper gdt = new DrawVideoAdWrapper(gdtAd, info("g-1", 15000), 1, slot("draw", 1, 0));
        gdt.setVideoListener(app1);
        gdt.setInteractionListener(app1);
        // The gdt ad is resumed and destroyed before it plays, so the later play adds nothing and
        // only render and continue are recorded.
        gdt.resume();
        gdt.destroy();
        gdtAd.play();
        assertEquals(Arrays.asList("render", "continue"), app1.calls);

        TTDrawFeedAd playing = new TTDrawFeedAd(app, "tt-2", "Ad tt-2");
        DrawVideoAdWrapper wrapper = tt(playing, info("tt-2", 15000), 1);
        playing.play();
        // Playing a tt ad starts the shared static timer. Release clears the timer and the draw
        // view, and complete after release adds no call, so the list ends at start.
        assertNotNull(DrawVideoAdWrapper.videoTimer);
        wrapper.release();
        assertNull(DrawVideoAdWrapper.videoTimer);
        assertNull(wrapper.getDrawView());
        playing.complete();
        assertEquals(Arrays.asList("render", "continue", "render", "load", "start"), app1.calls);

        DrawVideoAdWrapper animating = tt(new TTDrawFeedAd(app, "tt-3", "Ad tt-3"), info("tt-3", 15000), 0);
        // Releasing right after render must not throw; nothing else is asserted.
        animating.render();
        animating.release();
    }

    private static long lastPlayedTime() {
        List<Map<String, String>> pauses = events("video_pause");
        return Long.parseLong(pauses.get(pauses.size() - 1).get("played_time"));
    }

    @Test
    public void aPauseAfterAResumeReportsThePlaySinceTheResume() {
        TTDrawFeedAd tt0 = new TTDrawFeedAd(app, "tt-0", "Ad tt-0");
        TTDrawFeedAd tt1 = new TTDrawFeedAd(app, "tt-1", "Ad tt-1");
        TTNativeExpressAd express = new TTNativeExpressAd(app, "tt-e", "Ad tt-e");
        KsDrawAd ks = new KsDrawAd("k-0", "Ad k-0");
        NativeUnifiedADData gdt = new NativeUnifiedADData("g-0", "Ad g-0", NativeUnifiedADData.PATTERN_VIDEO);
        tt(tt0, info("tt-0", 15000), 0);
        tt(tt1, info("tt-1", 15000), 1);
        new DrawVideoAdWrapper(express, info("tt-e", 0), slot("draw", 0, 1)).setInteractionListener(app1);
        new DrawVideoAdWrapper(ks, info("k-0", 0), 0, slot("draw", 0, 0)).setInteractionListener(app1);
        new DrawVideoAdWrapper(gdt, info("g-0", 15000), 1, slot("draw", 1, 0)).setInteractionListener(app1);

        // Each ad pauses twice, giving two events per ad and ten in all. The second pause follows
        // the resume almost at once, so a played_time under 60000 ms shows the count restarted at
        // the resume. express and ks get only an interaction listener, yet their pauses are still
        // reported.
        tt0.play(); tt0.pause(); tt0.resume(); tt0.pause();
        assertTrue(lastPlayedTime() < 60000);
        tt1.play(); tt1.pause(); tt1.resume(); tt1.pause();
        assertTrue(lastPlayedTime() < 60000);
        express.play(); express.pause(); express.resume(); express.pause();
        assertTrue(lastPlayedTime() < 60000);
        ks.play(); ks.pause(); ks.resume(); ks.pause();
        assertTrue(lastPlayedTime() < 60000);
        gdt.play(); gdt.pause(); gdt.resume(); gdt.pause();
        assertTrue(lastPlayedTime() < 60000);
        assertEquals(10, events("video_pause").size());
    }

    @Test
    public void eventsReachTheTrackerOnceAndTheExposurePreloads() {
        // The setting has to be in place before the exposure, because the exposure starts a
        // preload that reads this slot's waterfall.
        setting("draw", so("tt", "tt-next", 1));
        TTDrawFeedAd ad = new TTDrawFeedAd(app, "tt-1", "Ad tt-1");
        ad.interactionType = 4;
        tt(ad, info("tt-1", 15000), 0);
        attach(app1.view);
        app1.view.performClick();
        ad.play();
        ad.pause();
        ad.complete();
        ad.fail(5, 6);
        ad.download("missing.apk", 10);
        // onAdShow(null) tracks nothing, so ad_show stays at one.
        AdEventReporter.onAdShow(null);

        for (String name : Arrays.asList("ad_show", "ad_exposure", "ad_click", "video_pause", "video_complete", "download_start", "download_finish")) {
            assertEquals(name, 1, events(name).size());
            Map<String, String> event = events(name).get(0);
            assertEquals("tt-1", event.get("ad_id"));
            assertEquals("Ad tt-1", event.get("title"));
            assertEquals("unit", event.get("ad_unit_id"));
            assertEquals("tt", event.get("source"));
            assertEquals("2.5", event.get("cpm"));
            assertEquals("1", event.get("wf_sort"));
        }
        assertNotNull(events("video_pause").get(0).get("played_time"));
        Map<String, String> error = events("video_error").get(0);
        assertEquals("unit", error.get("ad_unit_id"));
        // fail(5, 6) is reported as video_error under the slot's unit id, with code 60009 and msg
        // 56.
        assertEquals("60009", error.get("code"));
        assertEquals("56", error.get("msg"));
        // getDrawAd removes the ad, so this check also empties the singleton pool for later tests.
        assertEquals("tt-next-0", BannerPreloader.getInstance().getDrawAd("draw").getId());
    }
}
