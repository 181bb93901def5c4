/*
 * Exercises DrawVideoAdWrapper with two kinds of tt draw ad: a self-render TTDrawFeedAd that is
 * laid out according to a scene number, and a template TTNativeExpressAd that is used as it is.
 * Each test builds an ad, wraps it with its AdInfo and slot, and passes a Recorder as the
 * listener. The Recorder keeps the view it was handed and logs each callback as a string in calls,
 * and the assertions compare that log in order. The ads' play, pause, click and download methods
 * drive the wrapper, and idleFor(ms) is called before each check of a timed animation or
 * countdown.
 */
package com.lannevel.union.sdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.SdkTestBase;
import com.lannevel.union.sdk.installer.ApkInstaller;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

public class TtDrawVideoAdTest extends SdkTestBase {
    /**
     * JUnit makes a new test instance for each method, so this Recorder and its calls list start
     * empty in every test. Tests that need a second view use a fresh Recorder.
     */
    private final Recorder app1 = new Recorder();

    /**
     * Builds a self-render ad with a predictable title, description and button text, and keeps the
     * stub's 15 s video. As the tests below show, interactionType 3 gives the landing-page action
     * text and 4 opens the download dialog.
     */
    private TTDrawFeedAd ttAd(String id, int interactionType) {
        TTDrawFeedAd ad = new TTDrawFeedAd(app, id, "Ad " + id);
        ad.description = "desc of " + id;
        ad.buttonText = "Go";
        ad.interactionType = interactionType;
        return ad;
    }

    /**
     * The AdInfo duration is the ad's seconds times 1000, so the default 15 s becomes 15000.
     * Callers read recorder.view straight after this returns, so the rendered view has been
     * delivered by then.
     */
    private DrawVideoAdWrapper render(TTDrawFeedAd ad, int scene, Recorder recorder) {
        DrawVideoAdWrapper wrapper = new DrawVideoAdWrapper(ad, info(ad.getId(), ad.getVideoDuration() * 1000), slot("draw", scene, 0));
        wrapper.setInteractionListener(recorder);
        wrapper.setVideoListener(recorder);
        wrapper.setCustomItemClickListener(recorder);
        return wrapper;
    }

    /**
     * Scene 1 logs only the render, and its description line shows the reward text instead of the
     * ad's own description.
     */
    @Test
    public void sceneOneRendersTitleActionAndRewardDescription() {
        TTDrawFeedAd ad = ttAd("tt-1", 3);
        render(ad, 1, app1);

        assertEquals(Arrays.asList("render"), app1.calls);
        assertEquals("Ad tt-1", text(app1.view, R.id.ad_title));
        assertEquals(app.getString(R.string.feed_ad_action_landing), text(app1.view, R.id.ad_action));
        assertEquals(app.getString(R.string.ad_draw_reward_desc), text(app1.view, R.id.tv_ad_desc));
    }

    /**
     * Scene 0 fills the icon, both name fields and the description, with one image span after the
     * text. The progress bar max is 15000, which is 15 s times 1000.
     */
    @Test
    public void sceneZeroBindsTheAdAndAnimatesTheDetailCard() {
        TTDrawFeedAd ad = ttAd("tt-0", 3);
        ad.buttonText = app.getString(R.string.view_detail);
        DrawVideoAdWrapper wrapper = render(ad, 0, app1);
        View view = app1.view;

        assertNotNull(((ImageView) view.findViewById(R.id.iv_head_icon)).getDrawable());
        assertEquals("Ad tt-0", text(view, R.id.user_nick_name));
        assertEquals("Ad tt-0", text(view, R.id.tv_app_name));
        Spanned desc = (Spanned) ((TextView) view.findViewById(R.id.tv_desc)).getText();
        assertTrue(desc.toString().startsWith("desc of tt-0"));
        assertEquals(1, desc.getSpans(0, desc.length(), ImageSpan.class).length);
        assertEquals(15000, ((ProgressBar) view.findViewById(R.id.pb_ad)).getMax());
        // Button text equal to view_detail gets a " >" suffix on both action views, while a fresh
        // ad with plain "Go" shows it unchanged.
        assertEquals(ad.buttonText + " >", text(view, R.id.btn_video_ad_action));
        assertEquals(ad.buttonText + " >", text(view, R.id.tv_video_ad_action));
        assertEquals("Go", text(render(ttAd("tt-2", 3), 0, new Recorder()).getDrawView(), R.id.btn_video_ad_action));

        View button = view.findViewById(R.id.btn_video_ad_action);
        View card = view.findViewById(R.id.rl_ad_detail_card);
        View detail = view.findViewById(R.id.ll_ad_detail);
        // A second render() hides the button and starts the card sequence without logging another
        // "render". After 1000 ms the detail row is at -1000 and the card at 0. After 2100 ms more
        // the button shows unselected, and 2000 ms later it is selected.
        wrapper.render();
        assertEquals(View.GONE, button.getVisibility());
        idleFor(1000);
        assertEquals(-1000f, detail.getTranslationX(), 0);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(0f, card.getTranslationX(), 0);
        idleFor(2100);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(button.isSelected());
        idleFor(2000);
        assertTrue(button.isSelected());

        // Closing reverses the slide: after 1000 ms the card is back at -1000 and the detail row
        // at 0.
        view.findViewById(R.id.iv_close).performClick();
        idleFor(1000);
        assertEquals(-1000f, card.getTranslationX(), 0);
        assertEquals(0f, detail.getTranslationX(), 0);

        button.performClick();
        assertEquals(Arrays.asList("render", "click"), app1.calls);
    }

    @Test
    public void sceneOneCountsDownWhilePlayingAndSceneThreeSlidesInTheInfo() {
        TTDrawFeedAd ad = ttAd("tt-1", 3);
        render(ad, 1, app1);
        TextView time = app1.view.findViewById(R.id.ad_video_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        // While the video plays, ad_video_time counts down. After 3 s it reads below 15, a 3 s
        // pause leaves it unchanged, and after resuming it keeps dropping.
        ad.play();
        idleFor(3000);
        String shown = time.getText().toString();
        assertTrue(shown, Integer.parseInt(shown) < 15);
        ad.pause();
        idleFor(3000);
        assertEquals(shown, time.getText().toString());
        ad.resume();
        idleFor(2000);
        assertTrue(Integer.parseInt(time.getText().toString()) < Integer.parseInt(shown));
        // Each player event reaches the video listener once, in the order it was fired.
        assertEquals(Arrays.asList("render", "load", "start", "pause", "continue"), app1.calls);

        Recorder recorder = new Recorder();
        // In scene 3 the info container stays hidden until the view is attached and 3600 ms have
        // been allowed to run.
        render(ttAd("tt-3", 3), 3, recorder);
        View info = recorder.view.findViewById(R.id.adInfoContainer);
        assertEquals(View.GONE, info.getVisibility());
        attach(recorder.view);
        idleFor(3600);
        assertEquals(View.VISIBLE, info.getVisibility());
    }

    @Test
    public void downloadAdTitleOpensTheDownloadDialog() {
        // Interaction type 4 makes a click on the title open a download dialog. The dialog's base
        // context is the test activity, not the application.
        render(ttAd("tt-d", 4), 1, app1);
        View title = app1.view.findViewById(R.id.layoutTitle);

        title.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        // Confirming leaves the title event with its type 4, then the click and the download, in
        // that order.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("render", "title 4", "click", "download"), app1.calls);

        // Dismissing a second dialog ends the log with "cancel" instead.
        title.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("cancel", app1.calls.get(app1.calls.size() - 1));
    }

    @Test
    public void templateAdReportsRenderShowClickAndVideo() {
        TTNativeExpressAd ad = new TTNativeExpressAd(app, "tt-e", "Ad tt-e");
        // With slot type 1 the wrapper takes the template ad, and the stub's express view itself
        // becomes the draw view.
        DrawVideoAdWrapper wrapper = new DrawVideoAdWrapper(ad, info("tt-e", 0), slot("draw", 0, 1));
        wrapper.setVideoListener(app1);
        wrapper.setInteractionListener(app1);
        assertSame(ad.getExpressAdView(), app1.view);
        assertSame(app1.view, wrapper.getDrawView());
        attach(app1.view);
        // Attaching reports the show, and clicking the view logs "click". The player calls map one
        // to one onto load, start, pause, continue and complete, and an error logs only its first
        // code, 7.
        app1.view.performClick();
        ad.play();
        ad.pause();
        ad.resume();
        ad.complete();
        ad.fail(7, 8);
        assertEquals(Arrays.asList("render", "show", "click", "load", "start", "pause", "continue", "complete", "error 7"), app1.calls);

        // A destroyed template ad fails to render once its interaction listener is set, and the
        // failure carries ERROR_DESTROYED.
        TTNativeExpressAd gone = new TTNativeExpressAd(app, "tt-x", "Ad tt-x");
        gone.destroy();
        Recorder recorder = new Recorder();
        new DrawVideoAdWrapper(gone, info("tt-x", 0), slot("draw", 0, 1)).setInteractionListener(recorder);
        assertEquals(Arrays.asList("renderFail " + TTNativeExpressAd.ERROR_DESTROYED), recorder.calls);
    }

    @Test
    public void finishedDownloadStartsThePackageInstallerForTheFile() throws Exception {
        // For each of the three ad kinds with interaction type 4, a finished download must start
        // the package installer.
        File apk = File.createTempFile("app", ".apk");
        TTDrawFeedAd selfRender = ttAd("tt-s", 4);
        TTDrawFeedAd selfRenderScene1 = ttAd("tt-s1", 4);
        TTNativeExpressAd template = new TTNativeExpressAd(app, "tt-t", "Ad tt-t");
        template.interactionType = 4;
        render(selfRender, 0, new Recorder());
        render(selfRenderScene1, 1, new Recorder());
        new DrawVideoAdWrapper(template, info("tt-t", 0), slot("draw", 0, 1)).setInteractionListener(new Recorder());

        for (TTNativeAd ad : Arrays.<TTNativeAd>asList(selfRender, selfRenderScene1, template)) {
            // The stub reports progress 0, then 50 of 100 bytes, then finished with this path.
            // getNextStartedActivity consumes the intent, so each pass sees only the intent its
            // own ad started.
            ad.download(apk.getPath(), 100);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.fromFile(apk), intent.getData());
            assertEquals("application/vnd.android.package-archive", intent.getType());
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }

        // Neither an empty path nor a path to a missing file starts an installer.
        ApkInstaller.install("", info("a", 0));
        ApkInstaller.install(apk.getPath() + ".missing", info("a", 0));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
