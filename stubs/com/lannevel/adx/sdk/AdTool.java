// Stand-in for the ADX SDK's entry point (not the real SDK): keeps the context and the AdxManager.
package com.lannevel.adx.sdk;

import android.content.Context;

public final class AdTool {
    private static final AdTool adTool = new AdTool();
    private final AdxManager adxManager = new AdxManager();
    private Context context;

    public static AdTool getAdTool() {
        return adTool;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
