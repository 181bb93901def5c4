// Stand-in for the vv ad network's splash ad (not the real SDK).
package com.vv.sdk;

public class VvSplashAd {
    private final String id;
    private final String title;

    public VvSplashAd(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
