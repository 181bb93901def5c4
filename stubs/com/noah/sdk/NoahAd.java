// Stand-in for the noah ad network's feed and splash ad (not the real SDK).
package com.noah.sdk;

public class NoahAd {
    private final String id;
    private final String title;

    public NoahAd(String id, String title) {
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
