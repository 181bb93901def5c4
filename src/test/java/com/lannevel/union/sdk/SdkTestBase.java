/*
 * Base class for Robolectric tests of the SDK. Before each test it initializes the SDK and resumes
 * a plain activity. It offers builders for slots, ad info and ADX waterfall settings, helpers that
 * attach views and run the main looper, and a filter over tracked events. Recorder implements the
 * SDK's app-facing listeners and logs each callback as a short string, so a test can compare a
 * whole call sequence with one assertEquals.
 */
package com.lannevel.union.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.EventTracker;
import com.lannevel.union.sdk.banner.AdInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Inits the SDK as an app does (app id "<network>-app" for each network) and resumes an activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static final String[] NETWORKS = {"tt", "gdt", "ks", "ssp", "noah", "vv"};
    protected Application app;
    protected Activity activity;

    /**
     * Events are cleared last, so nothing tracked during init or activity setup counts toward a
     * test's totals.
     */
    @Before
    public void initSdk() {
        app = RuntimeEnvironment.getApplication();
        Map<String, String> appIds = new HashMap<>();
        for (String network : NETWORKS) {
            appIds.put(network, network + "-app");
        }
        AdUnionTool.getAdTool().init(app, appIds);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventTracker.getEvents().clear();
    }

    /**
     * Only the slot id, scene and slot type are set; the other fields keep UnionAdSlot's defaults.
     */
    protected static UnionAdSlot slot(String slotId, int scene, int slotType) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(slotId);
        slot.setScene(scene);
        slot.setSlotType(slotType);
        return slot;
    }

    /** AdInfo as an installer fills it for a tt ad with this id and a video of this many ms. */
    protected static AdInfo info(String adId, double videoDuration) {
        // Every tracked event from such an ad carries these values, which the event tests compare
        // field by field.
        AdInfo adInfo = new AdInfo();
        adInfo.adId = adId;
        adInfo.title = "Ad " + adId;
        adInfo.adUnitId = "unit";
        adInfo.source = "tt";
        adInfo.cpm = "2.5";
        adInfo.wfSort = "1";
        adInfo.videoDuration = videoDuration;
        return adInfo;
    }

    protected static AdSetting.Data.As.Wf.So so(String id, String si, int pos) {
        // The id and si pass through unchanged, and the last argument follows the position: pos 2
        // gives "1.2".
        return new AdSetting.Data.As.Wf.So(id, si, pos, 60000, "1." + pos);
    }

    /** Sets the ADX settings to one slot with these entries and returns a copy of them. */
    protected static List<AdSetting.Data.As.Wf.So> setting(String slotId, AdSetting.Data.As.Wf.So... entries) {
        // Installs a new AdSetting holding just this slot. The returned list is a fresh ArrayList,
        // so a test can change it without touching the setting.
        AdSetting.Data.As as = new AdSetting.Data.As(slotId, new AdSetting.Data.As.Wf(Arrays.asList(entries)));
        AdTool.getAdTool().getAdxManager().setAdSetting(new AdSetting(new AdSetting.Data(Arrays.asList(as))));
        return new ArrayList<>(Arrays.asList(entries));
    }

    protected void attach(View view) {
        // -1 is MATCH_PARENT for both sides; idling lets work posted to the main looper run before
        // the test goes on.
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        idle();
    }

    protected static String text(View root, int id) {
        // Throws ClassCastException when the view isn't a TextView, and NullPointerException when
        // the root lacks the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        // Runs every task already due on the main looper; the tests rely on posted work not
        // running until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs what comes due; 3000 lets a countdown
        // tick three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static List<Map<String, String>> events(String name) {
        // Returns the matching maps in tracking order, copied under the list's lock; with no show
        // tracked, events("ad_show") is empty.
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (EventTracker.getEvents()) {
            for (Map<String, String> event : EventTracker.getEvents()) {
                if (name.equals(event.get("event"))) {
                    found.add(event);
                }
            }
        }
        return found;
    }

    /** Records what the SDK tells the app, one line a call. */
    public static class Recorder implements UnionDrawVideoAd.InteractionListener, UnionDrawVideoAd.VideoListener,
            UnionDrawVideoAd.CustomItemClickListener, UnionFeedAd.UnionFeedAdListener, UnionSplashAd.UnionSplashAdListener {
        /**
         * Entries are in call order. Progress updates and load results are left out, so sequences
         * stay short.
         */
        public final List<String> calls = new ArrayList<>();
        /**
         * Counted down by either onAdLoad or by onError, so await returns after the first load
         * outcome; render and video callbacks never touch it.
         */
        public final CountDownLatch done = new CountDownLatch(1);
        public View view;
        public float width;
        public float height;
        public List<UnionFeedAd> feedAds;
        public UnionSplashAd splashAd;
        /**
         * The name of the thread that delivered the feed load, so a test can check which thread
         * the SDK answers on.
         */
        public String thread;

        public void await() throws InterruptedException {
            // Waits at most five seconds, so a load that never answers fails with "no answer"
            // instead of hanging.
            if (!done.await(5, TimeUnit.SECONDS)) {
                throw new AssertionError("no answer");
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            this.view = view;
            this.width = width;
            this.height = height;
            calls.add("render");
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            calls.add("renderFail " + code);
        }

        @Override
        public void onAdShow(View view, int type) {
            calls.add("show");
        }

        @Override
        public void onAdClick(View view, int type) {
            calls.add("click");
        }

        @Override
        public void onVideoLoad() {
            calls.add("load");
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            calls.add("error " + errorCode);
        }

        @Override
        public void onVideoAdStartPlay() {
            calls.add("start");
        }

        @Override
        public void onVideoAdPaused() {
            calls.add("pause");
        }

        @Override
        public void onVideoAdContinuePlay() {
            calls.add("continue");
        }

        /**
         * Left empty so that frequent ticks don't flood calls.
         */
        @Override
        public void onProgressUpdate(long current, long duration) {
        }

        @Override
        public void onVideoAdComplete() {
            calls.add("complete");
        }

        @Override
        public void onDownload() {
            calls.add("download");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onTitleClick(int interactionType) {
            calls.add("title " + interactionType);
        }

        @Override
        public void onAdLoad(List<UnionFeedAd> ads) {
            feedAds = ads;
            thread = Thread.currentThread().getName();
            done.countDown();
        }

        @Override
        public void onAdLoad(UnionSplashAd ad) {
            splashAd = ad;
            done.countDown();
        }

        @Override
        public void onError(int code, String msg) {
            calls.add("loadError " + code);
            done.countDown();
        }
    }
}
