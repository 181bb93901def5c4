/*
 * Tests the feed and splash waterfalls. Each walks a list of network entries in order, asks each
 * network for an ad with its unit id, and falls through to the next entry on an error until an ad
 * arrives or the list runs out. Feed results come back on the one-thread feed pool, so tests wait
 * on the Recorder. Splash results only arrive after idle() runs the main looper. loadSdkAd instead
 * picks one network by name and takes its unit from the slot's settings.
 */
package com.lannevel.union.sdk.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.SdkTestBase;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WaterfallAdTest extends SdkTestBase {
    /**
     * Returns a mutable copy, because the waterfall removes entries as it goes and a fixed-size
     * Arrays.asList list would reject the removal.
     */
    @SafeVarargs
    private static <T> List<T> list(T... entries) {
        return new ArrayList<>(Arrays.asList(entries));
    }

    /**
     * Runs a one-entry feed waterfall and waits for the result. Loading also sets the slot's app
     * id, here the network id plus "-app".
     */
    private AdInfo feed(String id, int slotType) throws Exception {
        UnionAdSlot slot = slot("feed", 0, slotType);
        Recorder recorder = new Recorder();
        new FeedWaterfallAd(slot, list(so(id, id + "-unit", 1)), recorder).loadNextAd("");
        recorder.await();
        assertEquals(id + "-app", slot.getAppId());
        return recorder.feedAds.get(0).getAdInfo();
    }

    @Test
    public void feedWaterfallFallsBackOnTheSlotPoolUntilAnAdOrTheEnd() throws Exception {
        Recorder recorder = new Recorder();
        // The tt entry has no unit and fails with 40001, so gdt fills.
        new FeedWaterfallAd(slot("feed", 0, 0), list(so("tt", "", 1), so("gdt", "gdt-unit", 2)), recorder).loadNextAd("");
        recorder.await();
        AdInfo adInfo = recorder.feedAds.get(0).getAdInfo();
        assertEquals("gdt", adInfo.source);
        assertEquals("gdt-unit-0", adInfo.adId);
        assertEquals("gdt-unit", adInfo.adUnitId);
        assertEquals("1.2", adInfo.cpm);
        assertEquals("2", adInfo.wfSort);
        assertEquals(60000, adInfo.validDuration);
        // The feed pool has one thread, so the thread name a task reports there is the name of the
        // thread that delivered the ad.
        assertEquals(ExecutorServiceFactory.getThreadPool("feed", 1).submit(() -> Thread.currentThread().getName()).get(), recorder.thread);

        Recorder none = new Recorder();
        // When the only entry fails, its error 40001 is passed on.
        new FeedWaterfallAd(slot("feed", 0, 0), list(so("tt", "", 1)), none).loadNextAd("");
        none.await();
        assertEquals(Arrays.asList("loadError 40001"), none.calls);

        Recorder unknown = new Recorder();
        // An unknown network name is removed from the list and ends the walk with neither an ad
        // nor an error, so the Recorder's latch stays at 1.
        List<AdSetting.Data.As.Wf.So> entries = list(so("xx", "u", 1));
        new FeedWaterfallAd(slot("feed", 0, 0), entries, unknown).loadNextAd("");
        // On the one-thread pool an empty task runs only after the waterfall's queued work, so
        // waiting for it settles the state before the checks.
        ExecutorServiceFactory.getThreadPool("feed", 1).submit(() -> { }).get();
        assertTrue(entries.isEmpty());
        assertEquals(1, unknown.done.getCount());
    }

    @Test
    public void feedWaterfallLoadsEveryNetworkAndSingleImagesForSlotTypeOne() throws Exception {
        for (String id : Arrays.asList("tt", "ks", "noah", "gdt", "ssp")) {
            assertEquals(id + "-unit-0", feed(id, 0).adId);
        }
        // gdt and ssp report a 15000 ms video for slot type 0 and a duration of 0 for slot type 1.
        assertEquals(15000, feed("gdt", 0).videoDuration, 0);
        assertEquals(0, feed("gdt", 1).videoDuration, 0);
        assertEquals(15000, feed("ssp", 0).videoDuration, 0);
        assertEquals(0, feed("ssp", 1).videoDuration, 0);
    }

    @Test
    public void feedLoadSdkAdTakesTheSlotsUnitOfThatNetwork() {
        setting("feed", so("gdt", "g-u", 1), so("ssp", "s-u", 2), so("tt", "t-u", 3));
        String[][] cases = {{"__sdk__gdt", "gdt", "g-u"}, {"__sdk__ssp", "ssp", "s-u"}, {"__sdk__any", "tt", "t-u"}};
        for (String[] c : cases) {
            Recorder recorder = new Recorder();
            // loadSdkAd answers before it returns, so no wait is needed. The name after __sdk__
            // picks the entry, and an unknown name such as "any" falls back to tt.
            new FeedWaterfallAd(slot("feed", 0, 0), list(), recorder).loadSdkAd(c[0], "");
            assertEquals(c[1], recorder.feedAds.get(0).getAdInfo().source);
            assertEquals(c[2], recorder.feedAds.get(0).getAdInfo().adUnitId);
        }
        setting("feed", so("gdt", "g-u", 1));
        Recorder failed = new Recorder();
        // The settings have no tt entry, so tt is asked with no unit and reports 40001.
        new FeedWaterfallAd(slot("feed", 0, 0), list(), failed).loadSdkAd("__sdk__tt", "");
        assertEquals(Arrays.asList("loadError 40001"), failed.calls);
    }

    @Test
    public void splashWaterfallRunsEachInstallerOnTheMainLooperWithItsOwnAppId() {
        for (String id : Arrays.asList("gdt", "tt", "vv", "ks", "noah", "ssp")) {
            UnionAdSlot slot = slot("splash", 0, 0);
            Recorder recorder = new Recorder();
            SplashWaterfallAd waterfall = new SplashWaterfallAd(slot, list(so(id, id + "-unit", 1)), recorder, 3000);
            // Taking the single entry marks the waterfall exhausted at once, but the ad only
            // arrives once the main looper runs.
            waterfall.loadNextAd("");
            assertTrue(waterfall.isExhausted());
            assertNull(recorder.splashAd);
            idle();
            assertEquals(id, recorder.splashAd.getAdInfo().source);
            assertEquals(id + "-unit", recorder.splashAd.getAdInfo().adUnitId);
            assertEquals(id + "-app", slot.getAppId());
        }

        Recorder recorder = new Recorder();
        // gdt has no unit and fails, so ks at sort 2 fills.
        new SplashWaterfallAd(slot("splash", 0, 0), list(so("gdt", "", 1), so("ks", "ks-unit", 2)), recorder, 3000).loadNextAd("");
        idle();
        assertEquals("ks-unit-0", recorder.splashAd.getAdInfo().adId);
        assertEquals("2", recorder.splashAd.getAdInfo().wfSort);

        Recorder none = new Recorder();
        // When every entry fails, the loader's 40001 is reported.
        new SplashWaterfallAd(slot("splash", 0, 0), list(so("tt", "", 1)), none, 3000).loadNextAd("");
        idle();
        assertEquals(Collections.singletonList("loadError 40001"), none.calls);
    }

    @Test
    public void splashLoadSdkAdTakesTheSlotsUnitOfThatNetwork() {
        setting("splash", so("gdt", "g-u", 1), so("ks", "k-u", 2), so("vv", "v-u", 3), so("tt", "t-u", 4));
        String[][] cases = {{"__sdk__gdt", "gdt", "g-u"}, {"__sdk__ks", "ks", "k-u"}, {"__sdk__vv", "vv", "v-u"}, {"__sdk__any", "tt", "t-u"}};
        for (String[] c : cases) {
            Recorder recorder = new Recorder();
            // Unlike loadNextAd, loadSdkAd delivers the splash ad without running the looper, and
            // "any" again falls back to tt.
            new SplashWaterfallAd(slot("splash", 0, 0), list(), recorder, 3000).loadSdkAd(c[0], "");
            assertEquals(c[1], recorder.splashAd.getAdInfo().source);
            assertEquals(c[2], recorder.splashAd.getAdInfo().adUnitId);
        }
    }
}
