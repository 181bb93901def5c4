/*
 * Holds the views of a draw-ad item whose root is a NativeAdContainer and whose video area is a
 * MediaView, both from the com.qq.e library. It also holds the title, action, countdown and
 * detail-card views. Each field is resolved once by id in the constructor.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * @Description: listitem_gdt_ad_draw_video 的 view holder
 */
public final class GDTDrawVideoAdViewHolder {
    public NativeAdContainer layout_container_ad;
    public MediaView video_layout;
    public TextView ad_video_time;
    public RelativeLayout adInfoContainer;
    public View layoutTitle;
    public TextView ad_title;
    public TextView tv_ad_desc;
    public View layoutAction;
    public TextView ad_action;
    public RelativeLayout rl_ad_detail_card;
    public ImageView iv_app_icon;
    public View iv_close;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public TextView tv_video_ad_action;

    /**
     * The root passed in needs these ids with matching widget types. A missing id leaves its field
     * null, and a mismatched type, such as a plain FrameLayout under layout_container_ad, fails
     * with ClassCastException at the assignment.
     */
    public GDTDrawVideoAdViewHolder(View layout) {
        layout_container_ad = layout.findViewById(R.id.layout_container_ad);
        video_layout = layout.findViewById(R.id.video_layout);
        ad_video_time = layout.findViewById(R.id.ad_video_time);
        adInfoContainer = layout.findViewById(R.id.adInfoContainer);
        layoutTitle = layout.findViewById(R.id.layoutTitle);
        ad_title = layout.findViewById(R.id.ad_title);
        tv_ad_desc = layout.findViewById(R.id.tv_ad_desc);
        layoutAction = layout.findViewById(R.id.layoutAction);
        ad_action = layout.findViewById(R.id.ad_action);
        rl_ad_detail_card = layout.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = layout.findViewById(R.id.iv_app_icon);
        iv_close = layout.findViewById(R.id.iv_close);
        tv_app_name = layout.findViewById(R.id.tv_app_name);
        tv_app_desc = layout.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = layout.findViewById(R.id.tv_video_ad_action);
    }
}
