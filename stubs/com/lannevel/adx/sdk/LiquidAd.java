// Stand-in for the ADX SDK's own feed and splash ad (not the real SDK).
package com.lannevel.adx.sdk;

public class LiquidAd {
    private final String id;
    private final String title;
    private final double duration;

    public LiquidAd(String id, String title, double duration) {
        this.id = id;
        this.title = title;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** Video length in seconds, 0 for an image ad. */
    public double getDuration() {
        return duration;
    }
}
