// Stand-in for the tt ad network's native ad (not the real SDK). Its registered views report clicks,
// the container reports the show when it is attached to a window, and download(...) runs a download.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd {
    private final String id;
    private final String title;
    public String description = "";
    public String buttonText = "";
    public int interactionType = 3;
    private TTAppDownloadListener downloadListener;
    protected boolean destroyed;
    private boolean shown;

    public TTNativeAd(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public TTImage getIcon() {
        return null;
    }

    public TTImage getVideoCoverImage() {
        return null;
    }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(28, 16, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            // Taps on either list report onAdCreativeClick here and onAdClicked is never called,
            // whereas the network SDK reports taps on the click views through onAdClicked.
            view.setOnClickListener(v -> {
                if (!destroyed) {
                    listener.onAdCreativeClick(v, this);
                }
            });
        }
        onAttach(container, () -> listener.onAdShow(this));
    }

    /** Calls show once, the first time the view is attached to a window. */
    protected void onAttach(View view, final Runnable show) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && !destroyed) {
                    shown = true;
                    show.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /** Runs the app's download to its end: progress, then finished with the apk's file name. */
    public void download(String fileName, long totalBytes) {
        // Nothing is downloaded: the callbacks run at once with made-up progress.
        if (downloadListener != null) {
            downloadListener.onDownloadActive(totalBytes, 0, fileName, title);
            downloadListener.onDownloadActive(totalBytes, totalBytes / 2, fileName, title);
            downloadListener.onDownloadFinished(totalBytes, fileName, title);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
