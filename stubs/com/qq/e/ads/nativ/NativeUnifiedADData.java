// Stand-in for the gdt ad network's native ad (not the real SDK). Its bound views report clicks, the
// container reports the exposure when it is attached to a window; play(), pause(), complete() and
// fail(...) stand for the player, setAppStatus(...) for the app's download.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    public static final int PATTERN_IMAGE = 1;
    public static final int PATTERN_VIDEO = 2;
    private final String id;
    private final String title;
    private final int adPatternType;
    public boolean appAd;
    public AppMiitInfo appMiitInfo;
    private int appStatus;
    private int progress;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private boolean exposed;

    public NativeUnifiedADData(String id, String title, int adPatternType) {
        this.id = id;
        this.title = title;
        this.adPatternType = adPatternType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return null;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    /** In ms, 0 for an image ad. */
    public int getVideoDuration() {
        // Every video ad reports a fixed 15000 ms and every image ad 0 in this stub, whereas the
        // real network's class reports the length of the ad's own video.
        return adPatternType == PATTERN_VIDEO ? 15000 : 0;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public AppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setNativeAdEventListener(NativeADEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickableViews, List<View> creativeViews) {
        List<View> views = new ArrayList<>(clickableViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed && eventListener != null) {
                    exposed = true;
                    eventListener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        this.mediaListener = mediaListener;
        // Only an empty View is added and onVideoInit fires at once in this stub, while the real
        // class plays the ad's video inside the MediaView.
        mediaView.addView(new View(mediaView.getContext()));
        mediaListener.onVideoInit();
    }

    /** Sets the app's download status and progress, as the network reports them. */
    public void setAppStatus(int appStatus, int progress) {
        this.appStatus = appStatus;
        this.progress = progress;
        if (eventListener != null) {
            eventListener.onADStatusChanged();
        }
    }

    public void play() {
        if (mediaListener != null) {
            mediaListener.onVideoLoaded(getVideoDuration());
            mediaListener.onVideoStart();
        }
    }

    public void pause() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    public void resume() {
        if (mediaListener != null) {
            mediaListener.onVideoResume();
        }
    }

    public void complete() {
        if (mediaListener != null) {
            mediaListener.onVideoCompleted();
        }
    }

    public void fail(int errorCode, String errorMsg) {
        if (mediaListener != null) {
            mediaListener.onVideoError(new AdError(errorCode, errorMsg));
        }
    }

    public void destroy() {
        eventListener = null;
        mediaListener = null;
    }

    /** The app's registration info. */
    public static class AppMiitInfo {
        private final String appName;

        public AppMiitInfo(String appName) {
            this.appName = appName;
        }

        public String getAppName() {
            return appName;
        }
    }
}
