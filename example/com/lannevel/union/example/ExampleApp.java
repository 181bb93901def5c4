/*
 * Runs the union SDK end to end as a single Robolectric test. It initialises AdUnionTool with
 * per-network app ids and installs an AdSetting with splash, feed and draw slots. It then loads
 * one ad of each kind and prints the AdInfo of each. Splash and feed go through waterfall objects
 * built from the list getWfList returns for their slot id, while the draw ad comes from
 * BannerPreloader. Work posted to the main looper is run by idling it, so idle() follows the
 * splash load and the draw listener, and the feed load is awaited on a latch instead.
 */
package com.lannevel.union.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.preload.BannerPreloader;
import com.lannevel.union.sdk.waterfall.FeedWaterfallAd;
import com.lannevel.union.sdk.waterfall.SplashWaterfallAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An app that shows a splash, a feed and a draw video ad, with Robolectric as its host:
 * mvn -q test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    /**
     * Builds one slot for the setting: the varargs entries become a fixed-size list via
     * Arrays.asList, which is wrapped in a Wf and paired with the slot id.
     */
    private static AdSetting.Data.As slot(String slotId, AdSetting.Data.As.Wf.So... entries) {
        return new AdSetting.Data.As(slotId, new AdSetting.Data.As.Wf(Arrays.asList(entries)));
    }

    /**
     * Prints one line per loaded ad from the AdInfo fields the installers fill. A field left unset
     * prints as "null" through string concatenation, so a missing title gives "feed: null from ks
     * (...)".
     */
    private static void print(String what, AdInfo adInfo) {
        System.out.println(what + ": " + adInfo.title + " from " + adInfo.source + " (unit " + adInfo.adUnitId
                + ", wf sort " + adInfo.wfSort + ", cpm " + adInfo.cpm + ")");
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Map<String, String> appIds = new HashMap<>();
        appIds.put("tt", "5001001");
        appIds.put("gdt", "1101152570");
        appIds.put("ks", "90010");
        // Runs first because besides storing the app ids it initialises AdTool with the
        // application, and AdTool's manager is used below.
        AdUnionTool.getAdTool().init(application, appIds);
        // Robolectric builds an Activity and moves it through its setup lifecycle; the draw
        // listener later makes the rendered view its content.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers three slots whose ids match the ones the splash, feed and draw loads below
        // use. Every network named in an entry (gdt, tt, ks) has an app id in the map above.
        AdTool.getAdTool().getAdxManager().setAdSetting(new AdSetting(new AdSetting.Data(Arrays.asList(
                slot("splash", new AdSetting.Data.As.Wf.So("gdt", "", 1, 300000, "8.0"),
                        new AdSetting.Data.As.Wf.So("tt", "887001", 2, 300000, "6.5")),
                slot("feed", new AdSetting.Data.As.Wf.So("ks", "ks-feed-1", 1, 600000, "4.0")),
                slot("draw", new AdSetting.Data.As.Wf.So("tt", "945002", 1, 600000, "9.0"))))));

        UnionAdSlot splashSlot = new UnionAdSlot();
        splashSlot.setSlotId("splash");
        // Copies the slot's list into a new ArrayList, so changes the waterfall makes to its own
        // list leave the returned list untouched.
        List<AdSetting.Data.As.Wf.So> splashList = new ArrayList<>(AdTool.getAdTool().getAdxManager().getWfList("splash"));
        // Sends Robolectric's captured android.util.Log output to stdout only while the splash
        // load runs; setting it to null below switches that off.
        ShadowLog.stream = System.out;
        // The listener prints either the loaded ad's info or the error code and message; loading
        // starts with loadNextAd and an empty extra string.
        new SplashWaterfallAd(splashSlot, splashList, new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onAdLoad(UnionSplashAd ad) {
                print("splash", ad.getAdInfo());
            }

            @Override
            public void onError(int code, String msg) {
                System.out.println("splash error " + code + ": " + msg);
            }
        }, 3000).loadNextAd("");
        // Runs the work queued on the main looper, so anything the splash load posted there
        // finishes before the log stream is reset.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.stream = null;

        UnionAdSlot feedSlot = new UnionAdSlot();
        feedSlot.setSlotId("feed");
        // Counted down in both onAdLoad and onError, so whichever outcome arrives first releases
        // the wait below.
        final CountDownLatch feedDone = new CountDownLatch(1);
        new FeedWaterfallAd(feedSlot, new ArrayList<>(AdTool.getAdTool().getAdxManager().getWfList("feed")), new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onAdLoad(List<UnionFeedAd> ads) {
                // Prints only the first of the loaded ads.
                print("feed", ads.get(0).getAdInfo());
                feedDone.countDown();
            }

            @Override
            public void onError(int code, String msg) {
                System.out.println("feed error " + code + ": " + msg);
                feedDone.countDown();
            }
        }).loadNextAd("");
        // Waits at most 5 seconds. The boolean result is not checked, so a load that never calls
        // back simply lets the test continue.
        feedDone.await(5, TimeUnit.SECONDS);

        UnionAdSlot drawSlot = new UnionAdSlot();
        drawSlot.setSlotId("draw");
        // Scene 1 travels on the slot; the gdt and ks draw installers hand it to
        // DrawVideoAdWrapper.
        drawSlot.setScene(1);
        // Preloads through the draw slot, then asks the same singleton preloader for an ad under
        // that slot id.
        BannerPreloader.getInstance().preloadDrawAdWf(drawSlot);
        UnionDrawVideoAd drawAd = BannerPreloader.getInstance().getDrawAd("draw");
        print("draw", drawAd.getAdInfo());
        drawAd.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Expects the rendered view to contain the title, action and description TextViews
                // under the SDK's R ids, and prints their text.
                System.out.println("draw rendered: title \"" + ((TextView) view.findViewById(R.id.ad_title)).getText()
                        + "\", action \"" + ((TextView) view.findViewById(R.id.ad_action)).getText()
                        + "\", " + ((TextView) view.findViewById(R.id.tv_ad_desc)).getText());
                // Attaches the rendered view to the Activity built above.
                activity.setContentView(view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                System.out.println("draw render failed " + code + ": " + msg);
            }

            @Override
            public void onAdShow(View view, int type) {
                System.out.println("draw shown");
            }

            @Override
            public void onAdClick(View view, int type) {
                System.out.println("draw clicked");
            }
        });
        // Idles the main looper again, so work posted there after the listener was set runs before
        // the final print.
        shadowOf(Looper.getMainLooper()).idle();
        // Asks the preloader for the draw slot once more, after one ad has already been taken from
        // it.
        System.out.println("next draw ad preloaded: " + BannerPreloader.getInstance().getDrawAd("draw").getTitle());
    }
}
