package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * @Description: 快手 Draw 视频广告的 view holder，快手自带视图，只有倒计时
 */
public final class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;
}
