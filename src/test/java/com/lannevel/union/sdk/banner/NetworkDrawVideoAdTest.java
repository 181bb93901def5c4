/*
 * Checks how DrawVideoAdWrapper renders and reports for gdt, KS and ADX ads. It covers gdt's
 * detail card and its video layout with app status labels, the KS ad's own view sized to the
 * screen, and the ADX ad playing only once the main looper runs.
 */
package com.lannevel.union.sdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.SdkTestBase;
import com.lannevel.union.sdk.utils.UIUtils;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class NetworkDrawVideoAdTest extends SdkTestBase {
    private final Recorder app1 = new Recorder();

    private DrawVideoAdWrapper gdt(NativeUnifiedADData ad, AdInfo adInfo, int scene) {
        // The scene goes both to the wrapper and to the slot; the recorder receives video, custom
        // click and interaction callbacks.
        DrawVideoAdWrapper wrapper = new DrawVideoAdWrapper(ad, adInfo, scene, slot("draw", scene, 0));
        wrapper.setVideoListener(app1);
        wrapper.setCustomItemClickListener(app1);
        wrapper.setInteractionListener(app1);
        return wrapper;
    }

    @Test
    public void gdtSceneZeroShowsTheDetailCardWithTheAppName() {
        NativeUnifiedADData ad = new NativeUnifiedADData("g-0", "Ad g-0", NativeUnifiedADData.PATTERN_IMAGE);
        // An app ad with MIIT info shows that app name; the non-app ad below falls back to
        // AdInfo.appName and gets the landing label.
        ad.appAd = true;
        ad.appMiitInfo = new NativeUnifiedADData.AppMiitInfo("Miit App");
        gdt(ad, info("g-0", 0), 0);
        View card = app1.view.findViewById(R.id.rl_ad_detail_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Miit App", text(app1.view, R.id.tv_app_name));
        assertEquals("Ad g-0", text(app1.view, R.id.tv_app_desc));
        assertEquals(app.getString(R.string.feed_ad_action_download), text(app1.view, R.id.tv_video_ad_action));
        // Tapping close hides the detail card.
        app1.view.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, card.getVisibility());

        AdInfo adInfo = info("g-1", 0);
        adInfo.appName = "Info App";
        NativeUnifiedADData web = new NativeUnifiedADData("g-1", "Ad g-1", NativeUnifiedADData.PATTERN_IMAGE);
        gdt(web, adInfo, 0);
        assertEquals("Info App", text(app1.view, R.id.tv_app_name));
        assertEquals(app.getString(R.string.feed_ad_action_landing), text(app1.view, R.id.tv_video_ad_action));
    }

    @Test
    public void gdtVideoAppAdBindsTitleDialogCountdownAndStatus() {
        NativeUnifiedADData ad = new NativeUnifiedADData("g-2", "Ad g-2", NativeUnifiedADData.PATTERN_VIDEO);
        ad.appAd = true;
        gdt(ad, info("g-2", ad.getVideoDuration()), 1);
        View view = app1.view;
        assertEquals("Ad g-2", text(view, R.id.ad_title));
        assertEquals(app.getString(R.string.ad_draw_reward_desc), text(view, R.id.tv_ad_desc));
        assertEquals(app.getString(R.string.feed_ad_action_download), text(view, R.id.ad_action));
        assertEquals(View.GONE, view.findViewById(R.id.rl_ad_detail_card).getVisibility());

        // Tapping the title records "title 2" and "click", and the dialog's positive button
        // records "download"; idle lets the button's click run.
        view.findViewById(R.id.layoutTitle).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        attach(view);
        ad.play();
        // Three seconds after play, the countdown text is a number strictly between 0 and 15;
        // complete clears it to empty.
        idleFor(3000);
        int left = Integer.parseInt(text(view, R.id.ad_video_time));
        assertTrue(left > 0 && left < 15);
        ad.pause();
        ad.complete();
        assertEquals("", text(view, R.id.ad_video_time));
        assertEquals(Arrays.asList("render", "title 2", "click", "download", "show", "load", "start", "pause", "complete"), app1.calls);

        // The app status sets the action label: 1 shows open, 4 shows the progress as "42%", and 0
        // returns to download.
        ad.setAppStatus(1, 0);
        assertEquals(app.getString(R.string.draw_ad_action_open), text(view, R.id.ad_action));
        ad.setAppStatus(4, 42);
        assertEquals("42%", text(view, R.id.ad_action));
        ad.setAppStatus(0, 0);
        assertEquals(app.getString(R.string.feed_ad_action_download), text(view, R.id.ad_action));
    }

    @Test
    public void ksRendersItsViewWithTheScreenSizeAndReportsEvents() {
        KsDrawAd ad = new KsDrawAd("k-0", "Ad k-0");
        DrawVideoAdWrapper wrapper = new DrawVideoAdWrapper(ad, info("k-0", 0), 0, slot("draw", 0, 0));
        wrapper.setVideoListener(app1);
        wrapper.setInteractionListener(app1);
        // The KS ad supplies its own view, rendered at the screen width in dp and the height in
        // pixels; fail() reaches the app as error 403.
        assertSame(ad.getDrawView(activity), app1.view);
        assertEquals(UIUtils.getScreenWidthDp(activity), app1.width, 0);
        assertEquals(UIUtils.getHeight(activity), app1.height, 0);
        attach(app1.view);
        app1.view.performClick();
        ad.play();
        ad.pause();
        ad.resume();
        ad.complete();
        ad.fail();
        assertEquals(Arrays.asList("render", "show", "click", "start", "pause", "continue", "complete", "error 403"), app1.calls);
    }

    @Test
    public void adxAdRendersPlaysOnTheMainLooperAndIsDestroyedOnRelease() {
        LiquidDrawVideoAd ad = new LiquidDrawVideoAd(app, "l-0", "Ad l-0", 12.5);
        DrawVideoAdWrapper wrapper = new DrawVideoAdWrapper(ad, info("x", 0), slot("draw", 0, 0));
        wrapper.setInteractionListener(app1);
        assertSame(ad.getView(), app1.view);
        assertSame(ad.getView(), wrapper.getDrawView());
        assertEquals("l-0", wrapper.getId());
        assertEquals("Ad l-0", wrapper.getTitle());
        assertEquals(12.5, wrapper.getVideoDuration(), 0);

        // render posts play to the main looper, so the ad stays still until idle() runs it;
        // release then drops the view and stops playback.
        wrapper.render();
        assertFalse(ad.isPlaying());
        idle();
        assertTrue(ad.isPlaying());

        wrapper.release();
        assertNull(ad.getView());
        assertFalse(ad.isPlaying());
    }
}
