/*
 * Carries one ad request's parameters from the app, through a waterfall, to a network installer.
 * The installers pass unitId, appId and adCount to the network loader. They also copy unitId, cpm,
 * wf_sort and valid_time into every AdInfo they build.
 */
package com.lannevel.union.sdk;

/**
 * @Description: 广告位请求参数。slotId、scene、slotType 由应用设置，其余由瀑布流按来源填写
 */
public class UnionAdSlot {
    private String slotId;
    /**
     * Passed to DrawVideoAdWrapper by the gdt and ks draw loads.
     */
    private int scene;
    /**
     * ApkInstaller treats 1 as the template draw ad and any other value, including the default 0,
     * as self-render.
     */
    private int slotType;
    /**
     * Defaults to 1, so each loader is asked for one ad unless a caller sets otherwise.
     */
    private int adCount = 1;
    private String unitId;
    private String appId;
    private String wf_sort;
    private String wf_switch;
    private long valid_time;
    private String cpm;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    /**
     * @return how long a loaded ad stays valid, in ms
     */
    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }
}
