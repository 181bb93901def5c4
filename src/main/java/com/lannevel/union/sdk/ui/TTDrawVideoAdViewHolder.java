/*
 * Caches the ten views of a draw-ad item: the containers, thumbnail, countdown, info area, title
 * and action. The fields are set once from the given root in the constructor and are not updated
 * afterwards.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * @Description: listitem_tt_ad_draw_video 的 view holder（头条自渲染 scene 1 到 3）
 */
public final class TTDrawVideoAdViewHolder {
    public ViewGroup layout_container_ad;
    public ViewGroup video_layout;
    public ImageView img_thumb;
    public TextView ad_video_time;
    public RelativeLayout adInfoContainer;
    public View layoutTitle;
    public TextView ad_title;
    public TextView tv_ad_desc;
    public View layoutAction;
    public TextView ad_action;

    /**
     * Ids missing from the root leave their fields null, so a renderer using this holder with
     * another layout has to check for that.
     */
    public TTDrawVideoAdViewHolder(View layout) {
        layout_container_ad = layout.findViewById(R.id.layout_container_ad);
        video_layout = layout.findViewById(R.id.video_layout);
        img_thumb = layout.findViewById(R.id.img_thumb);
        ad_video_time = layout.findViewById(R.id.ad_video_time);
        adInfoContainer = layout.findViewById(R.id.adInfoContainer);
        layoutTitle = layout.findViewById(R.id.layoutTitle);
        ad_title = layout.findViewById(R.id.ad_title);
        tv_ad_desc = layout.findViewById(R.id.tv_ad_desc);
        layoutAction = layout.findViewById(R.id.layoutAction);
        ad_action = layout.findViewById(R.id.ad_action);
    }
}
