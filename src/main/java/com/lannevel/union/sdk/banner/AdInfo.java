package com.lannevel.union.sdk.banner;

/**
 * @Description: 一条广告的信息，安装器按广告位和网络广告填写
 */
public class AdInfo {
    public String adId;
    public String title;
    public String appName;
    public String iconUrl;
    public String adUnitId;
    /** network id: tt, gdt, ks, ssp, noah, vv */
    public String source;
    public String cpm;
    public String wfSort;
    public String apkPath;
    public int proType;
    /** in ms */
    public double videoDuration;
    /** in ms; 0 keeps the default */
    public long validDuration;
}
