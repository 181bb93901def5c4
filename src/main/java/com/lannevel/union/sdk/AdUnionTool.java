/*
 * Keeps SDK-wide state in one eagerly created singleton: the application context and a map from
 * network id to app id. The context stays null until init runs. ApkInstaller and SspInstaller read
 * this context when they build loaders or start the installer.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 聚合广告入口，保存应用上下文和各广告网络的 app id
 */
public final class AdUnionTool {
    private static final AdUnionTool adTool = new AdUnionTool();
    private Context context;
    private final Map<String, String> appIds = new HashMap<>();

    private AdUnionTool() {
    }

    public static AdUnionTool getAdTool() {
        return adTool;
    }

    /**
     * @param appIds network id ("tt", "gdt", "ks", "ssp", "noah", "vv") to that network's app id
     */
    public void init(Application application, Map<String, String> appIds) {
        this.context = application;
        // Clearing first makes a repeated init replace the map instead of merging into it.
        this.appIds.clear();
        this.appIds.putAll(appIds);
        AdTool.getAdTool().init(application);
        application.registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    }

    public Context getContext() {
        return context;
    }

    public String getAppId(String source) {
        // Null when source has no entry.
        return appIds.get(source);
    }
}
