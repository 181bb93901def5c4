// Stand-in for the ADX SDK's manager (not the real SDK): answers from the AdSetting the app sets.
package com.lannevel.adx.sdk;

import com.lannevel.adx.sdk.entity.AdSetting;

import java.util.ArrayList;
import java.util.List;

public final class AdxManager {
    private AdSetting adSetting;

    public void setAdSetting(AdSetting adSetting) {
        this.adSetting = adSetting;
    }

    /** The waterfall entries of a slot, in order; empty when the slot is unknown. */
    public List<AdSetting.Data.As.Wf.So> getWfList(String slotId) {
        if (adSetting != null && adSetting.getData() != null) {
            for (AdSetting.Data.As as : adSetting.getData().getAs()) {
                if (as.getSlotId().equals(slotId) && as.getWf() != null) {
                    return as.getWf().getSo();
                }
            }
        }
        return new ArrayList<>();
    }

    /** The unit id of a network's entry in a slot's waterfall, "" when it has none. */
    public String getAdUnitId(String slotId, String network) {
        for (AdSetting.Data.As.Wf.So so : getWfList(slotId)) {
            if (network.equals(so.getId())) {
                return so.getSi();
            }
        }
        return "";
    }
}
