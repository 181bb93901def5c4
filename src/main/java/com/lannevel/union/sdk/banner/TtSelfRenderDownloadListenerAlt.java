package com.lannevel.union.sdk.banner;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.installer.ApkInstaller;

final class TtSelfRenderDownloadListenerAlt implements TTAppDownloadListener {
    final DrawVideoAdWrapper wrapper;
    TtSelfRenderDownloadListenerAlt(DrawVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }
    private boolean activeReported = false;
    private boolean finishedReported = false;

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!activeReported) {
            Log.d("", "头条Draw视频流广告(自渲染)下载开始");
            AdEventReporter.onDownloadStart(wrapper.adInfo);
            activeReported = true;
        }

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("", "头条Draw视频流广告(自渲染)下载出错");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!finishedReported) {
            Log.d("", "头条Draw视频流广告(自渲染)下载完成");
            AdEventReporter.onDownloadFinish(wrapper.adInfo);

            if (wrapper.adInfo != null) {
                String path = wrapper.adInfo.apkPath = fileName;

                Log.d("", "准备安装头条Draw视频流广告(自渲染) " + path);
                ApkInstaller.install(path, wrapper.adInfo);
            }
            finishedReported = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
