/*
 * Builds an ad row by inflating home_ad_item_view into this RelativeLayout and keeping its icon,
 * title, subtitle and coin views in public fields. Every constructor funnels into the
 * three-argument one, which calls initView once, and initView fills the child views from the data
 * fields as they stand at that moment.
 */
package com.lorleza.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorleza.jibubao.R;

import unnamed.ImageLoader;

public class HomeItemAdView extends RelativeLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView goldCoinView;

    public String imageUrl;
    public String title;
    public String subTitle;
    public int goldCoin;

    public HomeItemAdView(Context context) {
        this(context, null, 0);
    }

    public HomeItemAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeItemAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // With a null parent, the inflated root comes back detached and is then added as a child
        // of this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.home_ad_item_view, null);
        addView(view);
        iconView = view.findViewById(R.id.iv_ad_icon);
        titleView = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        goldCoinView = view.findViewById(R.id.tv_gold_coin);
        // This runs inside the constructor, so the data fields still hold their defaults. The
        // three null strings are skipped, while goldCoin is 0, passes the test below and shows
        // "+0".
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(context, imageUrl, iconView);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
        }
        if (goldCoin >= 0) {
            goldCoinView.setText("+" + goldCoin);
        }
    }

}
