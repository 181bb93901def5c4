/*
 * Turns ad lifecycle moments into flat string maps keyed by "event" and hands each one to
 * EventTracker.track. Most methods build the map from an AdInfo through event(), which copies the
 * id, title, unit id, source, cpm and waterfall sort. onVideoError builds its map from loose
 * values instead. report drops a null map, so a null AdInfo produces no event.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.tracker.EventTracker;
import com.lannevel.union.sdk.banner.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 广告事件上报，每个事件交给 ADX 的 tracker
 */
public final class AdEventReporter {
    private AdEventReporter() {
    }

    public static void onAdShow(AdInfo adInfo) {
        report(event("ad_show", adInfo));
    }

    public static void onAdExposure(AdInfo adInfo) {
        report(event("ad_exposure", adInfo));
    }

    public static void onAdClick(AdInfo adInfo) {
        report(event("ad_click", adInfo));
    }

    public static void onVideoPause(AdInfo adInfo, long playedTime) {
        Map<String, String> event = event("video_pause", adInfo);
        // Without this check a null AdInfo would fail on put; report then drops the null map.
        if (event != null) {
            event.put("played_time", "" + playedTime);
        }
        report(event);
    }

    public static void onVideoComplete(AdInfo adInfo) {
        report(event("video_complete", adInfo));
    }

    public static void onVideoError(String adUnitId, String source, int code, String msg) {
        // This method needs no AdInfo. The code is stored as its decimal string, so 403 becomes
        // "403".
        Map<String, String> event = new HashMap<>();
        event.put("event", "video_error");
        event.put("ad_unit_id", adUnitId);
        event.put("source", source);
        event.put("code", "" + code);
        event.put("msg", msg);
        report(event);
    }

    public static void onDownloadStart(AdInfo adInfo) {
        report(event("download_start", adInfo));
    }

    public static void onDownloadFinish(AdInfo adInfo) {
        report(event("download_finish", adInfo));
    }

    /**
     * Returns null for a null AdInfo so callers can skip it; null fields of a non-null AdInfo go
     * in as null values, which HashMap accepts.
     */
    private static Map<String, String> event(String name, AdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        Map<String, String> event = new HashMap<>();
        event.put("event", name);
        event.put("ad_id", adInfo.adId);
        event.put("title", adInfo.title);
        event.put("ad_unit_id", adInfo.adUnitId);
        event.put("source", adInfo.source);
        event.put("cpm", adInfo.cpm);
        event.put("wf_sort", adInfo.wfSort);
        return event;
    }

    private static void report(Map<String, String> event) {
        if (event != null) {
            EventTracker.track(event);
        }
    }
}
