// Stand-in for the ADX SDK's draw video ad (not the real SDK): render() answers with a plain view.
package com.lannevel.adx.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class LiquidDrawVideoAd extends LiquidAd {
    private final Context context;
    private InteractionListener listener;
    private TextView view;
    private boolean playing;

    public LiquidDrawVideoAd(Context context, String id, String title, double duration) {
        super(id, title, duration);
        this.context = context;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = new TextView(context);
        view.setText(getTitle());
        if (listener != null) {
            listener.onRenderSuccess(view, 0, 0);
        }
    }

    public View getView() {
        return view;
    }

    public void startVideo() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void destroy() {
        playing = false;
        view = null;
        listener = null;
    }

    public interface InteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);
    }
}
