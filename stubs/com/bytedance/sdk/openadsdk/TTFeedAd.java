// Stand-in for the tt ad network's feed ad (not the real SDK). play(), pause(), resume(), complete()
// and fail(...) stand for the player and fire the video listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTFeedAd extends TTNativeAd {
    private final Context context;
    public double videoDuration = 15;
    private View adView;
    private VideoAdListener videoAdListener;

    public TTFeedAd(Context context, String id, String title) {
        super(id, title);
        this.context = context;
    }

    /** In seconds. */
    public double getVideoDuration() {
        return videoDuration;
    }

    public View getAdView() {
        if (adView == null) {
            adView = new View(context);
        }
        return adView;
    }

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    /**
     * Fires the load and start callbacks at once without playing anything, whereas the network
     * SDK's player reports them as the video actually loads and starts.
     */
    public void play() {
        if (videoAdListener != null) {
            videoAdListener.onVideoLoad(this);
            videoAdListener.onVideoAdStartPlay(this);
        }
    }

    public void pause() {
        if (videoAdListener != null) {
            videoAdListener.onVideoAdPaused(this);
        }
    }

    public void resume() {
        if (videoAdListener != null) {
            videoAdListener.onVideoAdContinuePlay(this);
        }
    }

    public void complete() {
        if (videoAdListener != null) {
            videoAdListener.onProgressUpdate((long) (videoDuration * 1000), (long) (videoDuration * 1000));
            videoAdListener.onVideoAdComplete(this);
        }
    }

    public void fail(int errorCode, int extraCode) {
        if (videoAdListener != null) {
            videoAdListener.onVideoError(errorCode, extraCode);
        }
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
