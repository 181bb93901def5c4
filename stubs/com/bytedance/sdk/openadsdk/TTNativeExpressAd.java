// Stand-in for the tt ad network's template (express) ad (not the real SDK): render() answers with
// a plain view, which reports the show when attached and a click when clicked; play(), pause(),
// resume(), complete() and fail(...) stand for the player.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd extends TTNativeAd {
    public static final int ERROR_DESTROYED = 40002;
    private final Context context;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoAdListener;
    private TextView expressView;

    public TTNativeExpressAd(Context context, String id, String title) {
        super(id, title);
        this.context = context;
    }

    /** The stand-in's player can always be paused. */
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public void render() {
        if (destroyed) {
            interactionListener.onRenderFail(null, "ad destroyed", ERROR_DESTROYED);
            return;
        }
        expressView = new TextView(context);
        expressView.setText(getTitle());
        expressView.setOnClickListener(v -> {
            if (!destroyed) {
                interactionListener.onAdClicked(v, getInteractionType());
            }
        });
        onAttach(expressView, () -> interactionListener.onAdShow(expressView, getInteractionType()));
        // Succeeds at once with a width and height of 0, whereas the network SDK renders the
        // template and reports its measured size.
        interactionListener.onRenderSuccess(expressView, 0, 0);
    }

    public View getExpressAdView() {
        return expressView;
    }

    /**
     * Fires the callbacks at once, and no video plays.
     */
    public void play() {
        if (videoAdListener != null) {
            videoAdListener.onVideoLoad();
            videoAdListener.onVideoAdStartPlay();
        }
    }

    public void pause() {
        if (videoAdListener != null) {
            videoAdListener.onVideoAdPaused();
        }
    }

    public void resume() {
        if (videoAdListener != null) {
            videoAdListener.onVideoAdContinuePlay();
        }
    }

    public void complete() {
        if (videoAdListener != null) {
            videoAdListener.onVideoAdComplete();
        }
    }

    public void fail(int errorCode, int extraCode) {
        if (videoAdListener != null) {
            videoAdListener.onVideoError(errorCode, extraCode);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
