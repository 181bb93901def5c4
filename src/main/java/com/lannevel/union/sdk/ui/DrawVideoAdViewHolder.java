/*
 * Caches the views of an inflated draw-ad item so a renderer can bind ad content without repeated
 * lookups. The constructor resolves every field once from the given root, and nothing refreshes
 * them later, so a holder belongs to one inflated view.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * @Description: listitem_ad_draw_video 的 view holder（头条自渲染 scene 0）
 */
public final class DrawVideoAdViewHolder {
    public ViewGroup layout_container_ad;
    public ViewGroup video_layout;
    public ImageView img_thumb;
    public LinearLayout ll_ad_detail;
    public ImageView iv_head_icon;
    public TextView user_nick_name;
    public TextView tv_desc;
    public TextView btn_video_ad_action;
    public RelativeLayout rl_ad_detail_card;
    public ImageView iv_app_icon;
    public View iv_close;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public TextView tv_video_ad_action;
    public ProgressBar pb_ad;

    /**
     * findViewById returns null for an id the root doesn't contain, which leaves that field null.
     * The assignment also casts to the field's type, so an id bound to a different widget kind
     * throws ClassCastException here. iv_close is a plain View, so any widget kind works for it.
     */
    public DrawVideoAdViewHolder(View layout) {
        layout_container_ad = layout.findViewById(R.id.layout_container_ad);
        video_layout = layout.findViewById(R.id.video_layout);
        img_thumb = layout.findViewById(R.id.img_thumb);
        ll_ad_detail = layout.findViewById(R.id.ll_ad_detail);
        iv_head_icon = layout.findViewById(R.id.iv_head_icon);
        user_nick_name = layout.findViewById(R.id.user_nick_name);
        tv_desc = layout.findViewById(R.id.tv_desc);
        btn_video_ad_action = layout.findViewById(R.id.btn_video_ad_action);
        rl_ad_detail_card = layout.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = layout.findViewById(R.id.iv_app_icon);
        iv_close = layout.findViewById(R.id.iv_close);
        tv_app_name = layout.findViewById(R.id.tv_app_name);
        tv_app_desc = layout.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = layout.findViewById(R.id.tv_video_ad_action);
        pb_ad = layout.findViewById(R.id.pb_ad);
    }
}
