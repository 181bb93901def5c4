// Stand-in for the ks ad network's draw video ad (not the real SDK): its view reports the show when
// attached to a window and a click when clicked; play(), pause(), resume(), complete() and fail()
// stand for the player.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class KsDrawAd extends KsAd {
    private AdInteractionListener listener;
    private TextView drawView;
    private boolean shown;

    public KsDrawAd(String id, String title) {
        super(id, title);
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new TextView(context);
            drawView.setText(getTitle());
            drawView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void play() {
        listener.onVideoPlayStart();
    }

    public void pause() {
        listener.onVideoPlayPause();
    }

    public void resume() {
        listener.onVideoPlayResume();
    }

    public void complete() {
        listener.onVideoPlayEnd();
    }

    public void fail() {
        listener.onVideoPlayError();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
