/*
 * Defines what the app can do with a loaded draw video ad, whichever network supplied it. It can
 * read the ad's metadata and AdInfo, render it, and register listeners for render and click
 * events, video playback, and custom download or title actions. Each draw installer wraps every ad
 * a network returns in DrawVideoAdWrapper.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * @Description: Draw 视频广告
 */
public interface UnionDrawVideoAd {
    void destroy();

    AdInfo getAdInfo();

    String getCacheTime();

    String getCpm();

    View getDrawView();

    String getId();

    int getProType();

    String getSource();

    String getTitle();

    double getVideoDuration();

    String getWfSort();

    boolean isValid();

    void release();

    void render();

    void resume();

    void setAdInfo(AdInfo adInfo);

    void setCustomItemClickListener(CustomItemClickListener customItemClickListener);

    void setInteractionListener(InteractionListener interactionListener);

    void setVideoListener(VideoListener videoListener);

    String source();

    /**
     * Render outcome and user events; ExampleApp attaches the rendered view to its Activity in
     * onRenderSuccess.
     */
    interface InteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdShow(View view, int type);

        void onAdClick(View view, int type);
    }

    /**
     * Playback lifecycle from load, through start, pause and resume, to completion, plus progress
     * updates as current position against total duration.
     */
    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }

    interface CustomItemClickListener {
        void onDownload();

        void onCancel();

        void onTitleClick(int interactionType);
    }
}
