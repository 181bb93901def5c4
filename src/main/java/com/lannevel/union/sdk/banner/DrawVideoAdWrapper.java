/*
 * Wraps one draw-style video ad, held in one of five ad object types, behind the UnionDrawVideoAd
 * interface. Each constructor fills exactly one ad field and sets source to "tt" for the two TT
 * types and to "" for the rest; getDrawView, getId, getTitle, getVideoDuration, render and
 * setInteractionListener then dispatch on source plus whichever ad field is non-null.
 * setInteractionListener does the binding work: it inflates and fills the layout, registers views
 * and listeners with the ad, and for most types reports render success, so it must run before
 * render(). The helper classes in this package read the package-private fields directly, and every
 * instance shares one static countdown timer.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.preload.BannerPreloader;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class DrawVideoAdWrapper implements UnionDrawVideoAd {
    private TTDrawFeedAd ttDrawFeedAd;
    private TTNativeExpressAd ttExpressAd;
    private NativeUnifiedADData gdtNativeAd;
    private KsDrawAd ksDrawAd;
    private LiquidDrawVideoAd liquidDrawAd;
    private View drawView;
    /**
     * Holds "tt" for both TT constructors and "" for the rest; all dispatch compares against these
     * two values, ignoring case.
     */
    private String source;
    AdInfo adInfo;
    /**
     * Set by every constructor; getCacheTime and isValid measure the ad's age from it.
     */
    private long createTime = 0;
    UnionDrawVideoAd.InteractionListener interactionListener;
    UnionDrawVideoAd.VideoListener videoListener;
    /**
     * Animator on the detail row; each render() of the detail-card TT layout replaces it, and
     * release() cancels it.
     */
    private Animator detailAnimator;
    DrawVideoAdViewHolder viewHolder;
    TTDrawVideoAdViewHolder ttViewHolder;
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;
    /**
     * Milliseconds left on the countdown label: it starts at adInfo.videoDuration, drops 1000 per
     * tick, and seeds the new timer on resume.
     */
    long remainingTime;
    /**
     * Wall-clock start of the current play segment; a pause reports the current time minus this
     * value and then resets it to 0.
     */
    long playStartTime = 0;
    UnionAdSlot adSlot;
    /**
     * Selects layout and behavior; the TTDrawFeedAd constructor reads it from the slot, the KS and
     * GDT constructors take it as an argument, and the other two leave it at 0.
     */
    int scene;
    /**
     * Static, so all wrappers share one countdown: starting a new countdown or releasing any
     * wrapper cancels whatever timer another wrapper left here.
     */
    static CountDownTimer videoTimer;
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;

    /**
     * Each constructor records the ad, its info and slot, and the creation time that isValid and
     * getCacheTime use.
     */
    public DrawVideoAdWrapper(TTDrawFeedAd ttFeedAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.source = "tt";
        this.ttDrawFeedAd = ttFeedAd;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        // Only this constructor derives scene from the slot, so adSlot must be non-null here.
        this.scene = adSlot.getScene();
    }

    public DrawVideoAdWrapper(TTNativeExpressAd ttExpressAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.source = "tt";
        this.ttExpressAd = ttExpressAd;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        // scene is not set here and stays at its default of 0.
        this.adSlot = adSlot;
    }

    public DrawVideoAdWrapper(KsDrawAd ksDrawAd, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        this.source = "";
        this.ksDrawAd = ksDrawAd;
        this.adInfo = adInfo;
        this.scene = scene;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    public DrawVideoAdWrapper(LiquidDrawVideoAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        this.source = "";
        this.liquidDrawAd = ad;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * The caller supplies scene, and it decides which parts of createGdtAdView's layout are shown.
     */
    public DrawVideoAdWrapper(NativeUnifiedADData gdtNativeAd, AdInfo adInfo, int scene, UnionAdSlot slot) {
        this.source = "";
        this.gdtNativeAd = gdtNativeAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = slot;
        createTime = System.currentTimeMillis();
    }


    /**
     * Converts dp to whole pixels, rounding to the nearest: at density 2.625, 28 dp gives 73.5 +
     * 0.5 = 74 px, and 16 dp gives 42.5, truncated to 42.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Inflates the unified native layout, fills it by scene, and binds it to the ad; for video
     * patterns it also attaches the media view and a listener that drives the shared countdown. It
     * returns null only for a null ad, and setInteractionListener stores the result as drawView.
     */
    private View createGdtAdView(NativeUnifiedADData nativeUnifiedADData) {
        if (nativeUnifiedADData == null) {
            return null;
        }
        final Context context = AdUnionTool.getAdTool().getContext();
        View layout = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(layout);
        try {
            // Scene 3 starts with the info block hidden, and onADExposed slides it in later; scene
            // 0 hides it further down, and scene 2 keeps the layout's own setting.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                // The countdown label shows only when there is a positive duration to count from,
                // the same condition onVideoStart uses to start the timer.
                if (adInfo != null && adInfo.videoDuration > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(nativeUnifiedADData.getTitle());
            }

            List<View> clickableViews = new ArrayList<>();  //设置广告感兴趣区域
            List<View> creativeView = new ArrayList<>();    //设置广告创意区域

            // Scene 0 uses the detail card instead of the info block; the app name comes from
            // getAppMiitInfo(), or from adInfo.appName when that is missing or empty.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                String appName = "";
                if (nativeUnifiedADData.getAppMiitInfo() != null) {
                    appName = nativeUnifiedADData.getAppMiitInfo().getAppName();
                }
                if (TextUtils.isEmpty(appName) && adInfo != null) {
                    appName = adInfo.appName;
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(nativeUnifiedADData.getTitle());
                // The label follows isAppAd(): app ads get the download text and other ads the
                // landing text; onADStatusChanged rewrites it later.
                gdtViewHolder.tv_video_ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                creativeView.add(gdtViewHolder.iv_app_icon);
                clickableViews.add(gdtViewHolder.tv_video_ad_action);

                Glide.with(context).load(nativeUnifiedADData.getIconUrl()).into(gdtViewHolder.iv_app_icon);
                // Closing only hides the card; nothing else is reset.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                gdtViewHolder.ad_title.setText(nativeUnifiedADData.getTitle());
                gdtViewHolder.ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                adInfo.iconUrl = nativeUnifiedADData.getIconUrl();

                // App ads route a title tap through a confirmation dialog; other ads add the title
                // to the creative views, so the ad handles those taps itself.
                if (nativeUnifiedADData.isAppAd()) {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onDownload() {
                                    // layoutAction is in clickableViews, so this programmatic
                                    // click goes through the ad's own click handling.
                                    gdtViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }
                            }, adInfo);
                            // The title tap is reported even when the dialog is not shown.
                            if (customItemClickListener != null) {
                                customItemClickListener.onTitleClick(nativeUnifiedADData.getAdPatternType());
                            }
                            // The dialog shows only while the tracked current activity exists and
                            // is neither destroyed nor finishing.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                } else {
                    creativeView.add(gdtViewHolder.layoutTitle);
                }
                clickableViews.add(gdtViewHolder.layoutAction);
            }
            // Binding happens inside the try, so a failure here is only logged, and the media and
            // event listeners below are still attached.
            nativeUnifiedADData.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickableViews, creativeView);
        } catch (Exception e) {
            Log.d("", "gdtAdViewHolder.exception=" + e.getMessage());
        }
        // Only pattern type 2 gets a media view and video callbacks, so other patterns never start
        // a countdown.
        if (nativeUnifiedADData.getAdPatternType() == 2) {
            // Sound plays in the feed, the detail page is muted and no progress bar is shown; the
            // auto-play policy is passed as 1.
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);
            nativeUnifiedADData.bindMediaView(gdtViewHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int duration) {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    // Marks the start of a play segment for the pause report.
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // The countdown runs only in scene 1 with a positive duration; any timer in
                    // the shared static field, from this wrapper or another, is cancelled first so
                    // only one runs.
                    if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                        if (videoTimer != null) {
                            videoTimer.cancel();
                            videoTimer = null;
                        }
                        // The duration is used as milliseconds, so 15000 gives a 15 s countdown
                        // that ticks each second.
                        remainingTime = (long) adInfo.videoDuration;
                        BLogger.d("", "onVideoStart");
                        videoTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long downTime) {
                                try {
                                    // Each tick takes a full second off remainingTime, whatever
                                    // the real gap, and the label shows whole seconds, so downTime
                                    // 14980 shows "14"; exceptions from the label are ignored.
                                    remainingTime = remainingTime - 1000;
                                    if (downTime < 0) {
                                        gdtViewHolder.ad_video_time.setText("");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(downTime / 1000 + "");
                                    }
                                } catch (Exception e) {
                                }
                                BLogger.d("", "downTime=" + downTime);
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        videoTimer.start();
                    }
                }

                @Override
                public void onVideoPause() {
                    // Reports how long this segment played: a start 8 s before the pause reports
                    // 8000.
                    AdEventReporter.onVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    BLogger.d("", "onVideoPause");
                    // The timer is cancelled but kept, and remainingTime still holds what is left
                    // for resume.
                    if (videoTimer != null) {
                        videoTimer.cancel();
                    }
                }

                @Override
                public void onVideoResume() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d("", "onVideoResume");
                    // A fresh timer replaces the paused one and runs for the remaining time, so
                    // 15000 paused after 5 ticks resumes at 10000; this path checks only
                    // remainingTime > 0, not scene.
                    if (videoTimer != null) {
                        videoTimer.cancel();
                        videoTimer = null;
                    }
                    if (remainingTime > 0) {
                        videoTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long downTime) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (downTime < 0) {
                                        gdtViewHolder.ad_video_time.setText("");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(downTime / 1000 + "");
                                    }
                                } catch (Exception e) {
                                }
                                BLogger.d("", "downTime=" + downTime);
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        videoTimer.start();
                    }
                }

                @Override
                public void onVideoCompleted() {
                    AdEventReporter.onVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    // Clears the countdown text when playback ends.
                    if (gdtViewHolder.ad_video_time != null)
                        gdtViewHolder.ad_video_time.setText("");
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (videoListener != null) {
                        // The error code is passed for both arguments.
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    // Reported with the fixed code 60009 and a message made of the code followed
                    // directly by the text: code 12 with "timeout" gives "12timeout".
                    AdEventReporter.onVideoError(adInfo.adUnitId, "", 60009, "" + adError.getErrorCode() + "" + adError.getErrorMsg());
                }

                @Override
                public void onVideoClicked() {
                }
            });

        }
        // The event listener is attached for every pattern, video or not.
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }
                // An exposure reports show and exposure, then asks the preloader to fetch the next
                // draw ad for the same slot.
                AdEventReporter.onAdShow(adInfo);
                AdEventReporter.onAdExposure(adInfo);
                BannerPreloader.getInstance().preloadDrawAdWf(adSlot);
                RelativeLayout adInfoContainer = null;
                if (gdtViewHolder != null) {
                    adInfoContainer = gdtViewHolder.adInfoContainer;
                }
                if (adInfoContainer != null) {
                    try {
                        // In scene 3 the hidden info block slides in 3 s after exposure, plus
                        // SlideInRunnable's own 500 ms delay.
                        if (scene == 3) {
                            adInfoContainer.postDelayed(new SlideInRunnable(DrawVideoAdWrapper.this, adInfoContainer), 3000);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                AdEventReporter.onAdClick(adInfo);
            }

            @Override
            public void onADError(AdError adError) {
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            // Rewrites both action labels from the ad's app status; exceptions are swallowed, so a
            // missing view does not break the callback.
            @Override
            public void onADStatusChanged() {
                try {
                    if (!nativeUnifiedADData.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    switch (nativeUnifiedADData.getAppStatus()) {
                        case 1: //已安装
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 4: //下载中，此时可调用getProgress()接口获取当前下载进度
                            gdtViewHolder.ad_action.setText("" + nativeUnifiedADData.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("" + nativeUnifiedADData.getProgress() + "%");
                            break;
                        // Status 8 clears both labels.
                        case 8:
                            gdtViewHolder.ad_action.setText("");
                            gdtViewHolder.tv_video_ad_action.setText("");
                            break;
                        case 16: //下载失败，重新下载
                            gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            break;
                        // Any status without its own case gets the landing text; each case breaks,
                        // so the default's position in the switch has no effect.
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                        // Statuses 32 and 0 show the download text.
                        case 32:
                        case 0:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
        return layout;
    }

    /**
     * Destroys only the NativeUnifiedADData and TTDrawFeedAd ads; release() destroys the liquid
     * and express ads.
     */
    @Override
    public void destroy() {
        if (this.gdtNativeAd != null) {
            this.gdtNativeAd.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }


    @Override
    public AdInfo getAdInfo() {
        return this.adInfo;
    }

    /**
     * Age in whole seconds since construction: 95,400 ms gives "95".
     */
    @Override
    public String getCacheTime() {
        long cacheTime = (System.currentTimeMillis() - createTime) / 1000;
        return "" + cacheTime;
    }

    /**
     * Returns "0" when there is no adInfo, otherwise adInfo.cpm as stored.
     */
    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.cpm;
        }
        return "0";
    }

    /**
     * The liquid ad is checked first. The TTDrawFeedAd and NativeUnifiedADData cases return
     * drawView, which is null until setInteractionListener builds it, while the express and KS
     * views come from the ad itself; KsDrawAd needs the current activity.
     */
    @Override
    public View getDrawView() {
        if ("".equalsIgnoreCase(source) && liquidDrawAd != null) {
            return liquidDrawAd.getView();
        }
        if ("tt".equalsIgnoreCase(source) && this.ttDrawFeedAd != null) {
            return drawView;
        } else if ("tt".equalsIgnoreCase(source) && this.ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        } else if ("".equalsIgnoreCase(source) && this.ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        } else if ("".equalsIgnoreCase(source) && this.gdtNativeAd != null) {
            return drawView;
        }
        return null;
    }

    /**
     * The liquid ad supplies its own id; every other case returns adInfo.adId, or "" when adInfo
     * is null.
     */
    @Override
    public String getId() {
        String id = "";
        if ("".equalsIgnoreCase(source) && liquidDrawAd != null) {
            return liquidDrawAd.getId();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            id = adInfo.adId;
        } else if ("tt".equalsIgnoreCase(source) && adInfo != null) {

            id = adInfo.adId;
        } else if ("".equalsIgnoreCase(source) && adInfo != null) {

            id = adInfo.adId;
        } else if ("".equalsIgnoreCase(source) && adInfo != null) {

            id = adInfo.adId;
        }
        return id;
    }

    /**
     * Returns -1 when there is no adInfo.
     */
    @Override
    public int getProType() {
        if (this.adInfo == null) {
            return -1;
        }
        return adInfo.proType;
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * Same pattern as getId: the liquid ad's title first, then adInfo.title, else "".
     */
    @Override
    public String getTitle() {
        String title = "";
        if ("".equalsIgnoreCase(source) && liquidDrawAd != null) {
            return liquidDrawAd.getTitle();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {

            title = adInfo.title;
        } else if ("tt".equalsIgnoreCase(source) && adInfo != null) {

            title = adInfo.title;
        } else if ("".equalsIgnoreCase(source) && adInfo != null) {

            title = adInfo.title;
        } else if ("".equalsIgnoreCase(source) && adInfo != null) {

            title = adInfo.title;
        }
        return title;
    }

    /**
     * The liquid ad reports its own duration; otherwise adInfo.videoDuration in milliseconds is
     * returned in seconds, so 15000 gives 15.0, and 0 when adInfo is null.
     */
    @Override
    public double getVideoDuration() {
        if ("".equalsIgnoreCase(source) && liquidDrawAd != null) {
            return liquidDrawAd.getDuration();
        }
        if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.videoDuration / 1000.0d;
        } else if ("tt".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.videoDuration / 1000.0d;
        } else if ("".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.videoDuration / 1000.0d;
        } else if ("".equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.videoDuration / 1000.0d;
        }
        return 0;
    }

    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.wfSort;
    }

    /**
     * The ad is valid for 20 minutes (1,200,000 ms) after construction unless adInfo.validDuration
     * is positive and replaces that window; for example, 300000 expires it after 5 minutes.
     */
    @Override
    public boolean isValid() {
        long validate = 20 * 60 * 1000;
        if (adInfo != null && adInfo.validDuration > 0) {
            validate = adInfo.validDuration;
        }
        return (System.currentTimeMillis() - createTime) < validate;
    }

    /**
     * Drops references, stops the animation and the timer, and clears the listeners, so late
     * callbacks from helper classes skip forwarding; because videoTimer is static, this also stops
     * a countdown started by another wrapper.
     */
    @Override
    public void release() {
        if (liquidDrawAd != null) {
            liquidDrawAd.destroy();
            liquidDrawAd = null;
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        viewHolder = null;
        gdtViewHolder = null;
        this.drawView = null;
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer = null;
        }
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    /**
     * For the liquid ad, starts its video on the main thread. For TTDrawFeedAd it does nothing in
     * scenes 1-3; otherwise it resets the detail-card layout that setInteractionListener built and
     * replays the detail animation. Other ad types ignore it.
     */
    @Override
    public void render() {
        if ("".equalsIgnoreCase(source) && liquidDrawAd != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    liquidDrawAd.startVideo();
                }
            });
            return;
        }
        if ("tt".equalsIgnoreCase(source) && this.ttDrawFeedAd != null) {
            if (scene == 1 || scene == 2 || scene == 3) {
                return;
            }
            // Cancelling ends the previous run before the views are reset, so whatever its end
            // callback changes is overwritten by the reset below.
            if (detailAnimator != null) {
                detailAnimator.cancel();
                detailAnimator = null;
            }
            // Resets the start state: action button hidden and unselected, card hidden and parked
            // 1000 px left, detail row at 0; DetailCardAnimatorListener later reveals each of
            // these.
            viewHolder.btn_video_ad_action.setVisibility(View.GONE);
            viewHolder.rl_ad_detail_card.setVisibility(View.GONE);
            viewHolder.rl_ad_detail_card.setTranslationX(-1000);
            viewHolder.rl_ad_detail_card.clearAnimation();
            viewHolder.ll_ad_detail.setTranslationX(0);
            viewHolder.ll_ad_detail.clearAnimation();
            viewHolder.btn_video_ad_action.setSelected(false);
            // The animator resource targets the detail row, and DetailCardAnimatorListener
            // schedules the button and card steps from its start and end.
            detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
            detailAnimator.setTarget(viewHolder.ll_ad_detail);
            detailAnimator.addListener(new DetailCardAnimatorListener(this));
            detailAnimator.start();
        }
    }

    /**
     * Only the NativeUnifiedADData ad is resumed; other ad types ignore this call.
     */
    @Override
    public void resume() {
        if (this.gdtNativeAd != null) {
            gdtNativeAd.resume();
        }
    }

    /**
     * Replaces the info that the getters and every reporter call read.
     */
    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * The title dialogs read it at click time, so it can be set after binding.
     */
    @Override
    public void setCustomItemClickListener(CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }

    /**
     * Does the actual binding for each ad type and works once: after a listener is stored, later
     * calls return at once. It expects a non-null listener, because several branches call it
     * directly.
     */
    @Override
    public void setInteractionListener(final UnionDrawVideoAd.InteractionListener interactionListener) {
        if (this.interactionListener != null) {
            return;
        }
        this.interactionListener = interactionListener;
        // The liquid ad forwards only render success; its fail, show and click callbacks are
        // empty, and it renders right away.
        if ("".equalsIgnoreCase(source) && liquidDrawAd != null) {
            liquidDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    interactionListener.onRenderSuccess(view, width, height);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onAdClicked(View view, int type) {

                }
            });
            liquidDrawAd.render();
            return;
        }
        if ("tt".equalsIgnoreCase(source) && this.ttDrawFeedAd != null) {
            // Scenes 1-3 use the layout with the countdown label; other scenes use the detail-card
            // layout that render() animates.
            if (scene == 1 || scene == 2 || scene == 3) {
                Context context = AdUnionTool.getAdTool().getContext();
                this.ttDrawFeedAd.setCanInterruptVideoPlay(true);
                View view = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                ttViewHolder = new TTDrawVideoAdViewHolder(view);
                // In scene 3 the block starts hidden and slides in on exposure through
                // TtDrawFeedInteractionListener.
                if (scene == 3) {
                    ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                } else {
                    ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                }
                ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                View customVideo = ttDrawFeedAd.getAdView();
                this.ttDrawFeedAd.setCanInterruptVideoPlay(true);
                // The cover image loads only when both the cover and its URL exist.
                if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                }
                ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                // Interaction type 4 gets the download label and every other type the landing
                // label.
                ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                if (scene == 1) {
                    if (adInfo != null && adInfo.videoDuration > 0) {
                        ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                    }
                    ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                } else {
                    ttViewHolder.ad_video_time.setVisibility(View.GONE);
                    ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                }


                List<View> clickableViews = new ArrayList<>();  //设置广告感兴趣区域
                List<View> creativeView = new ArrayList<>();    //设置广告创意区域

                // The container and the action area are always clickable; the title is added only
                // for types other than 4, and type 4 routes title taps through
                // LayoutTitleClickListener's confirmation dialog.
                clickableViews.add(ttViewHolder.layout_container_ad);
                if (ttDrawFeedAd.getInteractionType() != 4) {
                    clickableViews.add(ttViewHolder.layoutTitle);
                } else {
                    ttViewHolder.layoutTitle.setOnClickListener(new LayoutTitleClickListener(this, context, ttDrawFeedAd));
                }
                clickableViews.add(ttViewHolder.layoutAction);

                // TtDrawFeedInteractionListener handles show and click, and
                // TtFeedVideoTimerListener adds the scene 1 countdown on top of the plain video
                // callbacks.
                this.ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickableViews, creativeView, new TtDrawFeedInteractionListener(this));
                this.ttDrawFeedAd.setVideoAdListener(new TtFeedVideoTimerListener(this));
                if (ttDrawFeedAd.getInteractionType() == 4) {
                    this.ttDrawFeedAd.setDownloadListener(new TtSelfRenderDownloadListener(this));
                }
                // Any earlier child is removed before the ad's video view is added, so the
                // container holds only this view.
                ttViewHolder.video_layout.removeAllViews();
                ttViewHolder.video_layout.addView(customVideo);
                // drawView is assigned only after binding, so getDrawView returns null before this
                // point.
                this.drawView = view;
            } else {
                Context context = AdUnionTool.getAdTool().getContext();
                this.ttDrawFeedAd.setCanInterruptVideoPlay(true);
                View layout = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                viewHolder = new DrawVideoAdViewHolder(layout);
                viewHolder.video_layout.setVisibility(View.VISIBLE);
                View customVideo = ttDrawFeedAd.getAdView();
                this.ttDrawFeedAd.setCanInterruptVideoPlay(true);
                // Both icons load from the icon URL when it exists; otherwise both show the ad
                // logo bitmap.
                if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_head_icon);
                    Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_app_icon);
                } else {
                    viewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    viewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                }
                if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(viewHolder.img_thumb);
                }
                viewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                viewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                viewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                viewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());

                // Appends the ad logo after the description: the drawable, sized 28 x 16 dp,
                // replaces characters 1 to 3, the last two of the three spaces.
                Drawable adLogoDrawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                adLogoDrawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                ImageSpan span = new ImageSpan(adLogoDrawable);
                SpannableString spannableString = new SpannableString("   ");
                spannableString.setSpan(span, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tv_desc.append(spannableString);

                viewHolder.video_layout.removeAllViews();
                viewHolder.video_layout.addView(customVideo);
                // The progress bar works in milliseconds, so a 15.2 s duration gives a max of
                // 15200.
                int max = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                viewHolder.pb_ad.setMax(max);

                // The close button slides the card away through CloseCardClickListener.
                viewHolder.iv_close.setOnClickListener(new CloseCardClickListener(this));
                viewHolder.tv_video_ad_action.setSelected(true);
                // When the button text equals the view_detail string, " >" is appended on both
                // action views.
                if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                    viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                    viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                } else {
                    viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                }


                List<View> clickableViews = new ArrayList<>();  //设置广告感兴趣区域
                List<View> creativeView = new ArrayList<>();    //设置广告创意区域

                // The container, the floating button and the card button are clickable; the
                // creative list stays empty.
                clickableViews.add(viewHolder.layout_container_ad);
                clickableViews.add(viewHolder.btn_video_ad_action);
                clickableViews.add(viewHolder.tv_video_ad_action);

                // TtDrawNativeInteractionListener and TtFeedVideoListener carry no countdown or
                // slide-in logic.
                this.ttDrawFeedAd.registerViewForInteraction(viewHolder.layout_container_ad, clickableViews, creativeView, new TtDrawNativeInteractionListener(this));
                this.ttDrawFeedAd.setVideoAdListener(new TtFeedVideoListener(this));
                if (ttDrawFeedAd.getInteractionType() == 4) {
                    this.ttDrawFeedAd.setDownloadListener(new TtSelfRenderDownloadListener(this));
                }
                this.drawView = layout;
            }
            // Success is reported synchronously with zero width and height for both TTDrawFeedAd
            // layouts.
            interactionListener.onRenderSuccess(this.drawView, 0, 0);
        } else if ("tt".equalsIgnoreCase(source) && this.ttExpressAd != null) {
            // The express ad renders itself, and success or failure arrives later through
            // TtExpressInteractionListener, not from this method.
            this.ttExpressAd.setCanInterruptVideoPlay(true);
            this.ttExpressAd.setExpressInteractionListener(new TtExpressInteractionListener(this));
            this.ttExpressAd.setVideoAdListener(new TtExpressVideoListener(this));
            if (this.ttExpressAd.getInteractionType() == 4) {
                this.ttExpressAd.setDownloadListener(new TtTemplateDownloadListener(this));
            }
            this.ttExpressAd.render();
        } else if ("".equalsIgnoreCase(source) && this.gdtNativeAd != null) {
            // createGdtAdView catches its own binding errors, and success is reported with zero
            // sizes as soon as it returns.
            View layout = createGdtAdView(this.gdtNativeAd);
            this.drawView = layout;
            interactionListener.onRenderSuccess(this.drawView, 0, 0);
        } else if ("".equalsIgnoreCase(source) && this.ksDrawAd != null) {

            // Success is reported before the interaction listener is attached, with the screen
            // width in dp and the height from UIUtils.getHeight for the current activity.
            if (interactionListener != null) {
                float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                interactionListener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height);
            }

            // Show, click and video callbacks for this ad go to KsDrawInteractionListener.
            this.ksDrawAd.setAdInteractionListener(new KsDrawInteractionListener(this));
        }
    }

    /**
     * Each video callback reads it when it fires, so it may be set before or after binding.
     */
    @Override
    public void setVideoListener(UnionDrawVideoAd.VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Unlike getSource(), which returns the "tt"/"" field, this returns adInfo.source, or null
     * when there is no adInfo.
     */
    @Override
    public String source() {
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }
}
