/*
 * Shows a full-screen sign-in dialog with a seven-day progress row, a line saying how many more
 * days lead to a red bag reward, a sign button and a banner ad. newInstance stores the streak,
 * days left and banner code id as arguments, and onCreate reads them. onCreateView sizes the
 * window and calls initViews, which fills the text, sets each day's background from the streak,
 * scales the views from the screen width and loads the banner into adBg. A tap on the sign button
 * is passed to the SignActionListener; the dialog neither signs nor closes by itself. The banner
 * is destroyed both on dismissal and on fragment destruction.
 */
package com.lorleza.network.ad.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorleza.base.utils.SpanUtils;
import com.lorleza.jibubao.R;

import unnamed.AdPlacement;
import unnamed.BannerAdHelper;
import unnamed.ClickTracker;
import unnamed.DrawableResources;
import unnamed.PageTracker;
import unnamed.ScreenUtils;

public class SignDialog extends BaseAdDialog {

    public View rootView;

    public RelativeLayout rlRewardTop;
    public TextView topTitle;
    public TextView fewDaysGetRedbag;
    public TextView highSign;

    public RelativeLayout signDay1;
    public RelativeLayout signDay2;
    public RelativeLayout signDay3;
    public RelativeLayout signDay4;
    public RelativeLayout signDay5;
    public RelativeLayout signDay6;
    public RelativeLayout signDay7;
    /**
     * The number of further sign-in days shown in the top line. It is printed as given, with no
     * range check.
     */
    public int leftSignDay;

    public FrameLayout adBg;

    /**
     * The current streak, expected from 0 to 7. It picks the background of each day cell in
     * initViews.
     */
    public int keepSignDay;
    public String bannerCodeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys leave keepSignDay and leftSignDay at 0 and bannerCodeId null, since a
        // Bundle returns defaults for absent keys.
        if (getArguments() != null) {
            getArguments().getInt("positionType");
            keepSignDay = getArguments().getInt("keepSignDay");
            leftSignDay = getArguments().getInt("leftSignDay");
            getArguments().getString("rewardVideoCodeId");
            bannerCodeId = getArguments().getString("bannerCodeId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // A transparent background, zero decor padding and MATCH_PARENT size let the layout fill
        // the screen, which the sizes worked out from the screen width in initViews assume.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        rootView = inflater.inflate(R.layout.dialog_sign, container, false);
        initViews();
        return rootView;
    }

    public final void initViews() {
        rlRewardTop = rootView.findViewById(R.id.rl_reward_top);
        topTitle = rootView.findViewById(R.id.tv_top_title);
        fewDaysGetRedbag = rootView.findViewById(R.id.tv_few_days_get_redbag);

        // Builds one styled line from five pieces, each followed by its colour call. The day count
        // and the reward phrase use font_color_35039D and the rest font_color_2F2F2F; for example,
        // leftSignDay 3 puts "3" in the second colour.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("再签到");
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_2F2F2F));
        spanUtils.append(String.valueOf(leftSignDay));
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_35039D));
        spanUtils.append("天");
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_2F2F2F));
        spanUtils.append("即可获得");
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_2F2F2F));
        spanUtils.append("红包现金奖励");
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_35039D));
        SpannableStringBuilder builder = spanUtils.create();
        fewDaysGetRedbag.setText(builder);

        highSign = rootView.findViewById(R.id.tv_high_sign);

        signDay1 = rootView.findViewById(R.id.rl_sign_1);
        signDay2 = rootView.findViewById(R.id.rl_sign_2);
        signDay3 = rootView.findViewById(R.id.rl_sign_3);
        signDay4 = rootView.findViewById(R.id.rl_sign_4);
        signDay5 = rootView.findViewById(R.id.rl_sign_5);
        signDay6 = rootView.findViewById(R.id.rl_sign_6);
        signDay7 = rootView.findViewById(R.id.rl_sign_7);

        // A streak of k marks days 1 to k as signed. Days 3 and 7 always use the red bag variants,
        // signed or unsigned. Example: keepSignDay 4 gives days 1, 2 and 4 signed, day 3 signed
        // red bag, days 5 and 6 unsigned, and day 7 unsigned red bag.
        switch (keepSignDay) {
            case 0:
                signDay1.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay2.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay3.setBackgroundResource(DrawableResources.dialog_sign_unsigned_red_bag_bg);
                signDay4.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay5.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay6.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay7.setBackgroundResource(DrawableResources.dialog_sign_unsigned_red_bag_bg);
                break;
            case 1:
                signDay1.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay2.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay3.setBackgroundResource(DrawableResources.dialog_sign_unsigned_red_bag_bg);
                signDay4.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay5.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay6.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay7.setBackgroundResource(DrawableResources.dialog_sign_unsigned_red_bag_bg);
                break;
            case 2:
                signDay1.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay2.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay3.setBackgroundResource(DrawableResources.dialog_sign_unsigned_red_bag_bg);
                signDay4.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay5.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay6.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay7.setBackgroundResource(DrawableResources.dialog_sign_unsigned_red_bag_bg);
                break;
            case 3:
                signDay1.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay2.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay3.setBackgroundResource(DrawableResources.dialog_sign_signed_red_bag_bg);
                signDay4.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay5.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay6.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay7.setBackgroundResource(DrawableResources.dialog_sign_unsigned_red_bag_bg);
                break;
            case 4:
                signDay1.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay2.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay3.setBackgroundResource(DrawableResources.dialog_sign_signed_red_bag_bg);
                signDay4.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay5.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay6.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay7.setBackgroundResource(DrawableResources.dialog_sign_unsigned_red_bag_bg);
                break;
            case 5:
                signDay1.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay2.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay3.setBackgroundResource(DrawableResources.dialog_sign_signed_red_bag_bg);
                signDay4.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay5.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay6.setBackgroundResource(DrawableResources.dialog_sign_unsigned_bg);
                signDay7.setBackgroundResource(DrawableResources.dialog_sign_unsigned_red_bag_bg);
                break;
            case 6:
                signDay1.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay2.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay3.setBackgroundResource(DrawableResources.dialog_sign_signed_red_bag_bg);
                signDay4.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay5.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay6.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay7.setBackgroundResource(DrawableResources.dialog_sign_unsigned_red_bag_bg);
                break;
            case 7:
                signDay1.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay2.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay3.setBackgroundResource(DrawableResources.dialog_sign_signed_red_bag_bg);
                signDay4.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay5.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay6.setBackgroundResource(DrawableResources.dialog_sign_signed_bg);
                signDay7.setBackgroundResource(DrawableResources.dialog_sign_signed_red_bag_bg);
                break;
            // A negative streak or one above 7 sets nothing, so every cell keeps the background
            // the layout gives it.
            default:
                break;
        }

        adBg = rootView.findViewById(R.id.fl_ad_bg);
        // A tap on the ad container is only counted here; nothing else happens in this handler.
        adBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(AdPlacement.SIGN_AD_CLICK);
            }
        });

        getDialog().getWindow().getDecorView().getWidth();
        float density = ScreenUtils.getDensity(getContext());
        // Used as a pixel width, since pixel dimensions are subtracted from it and the ad width
        // derived from it is later converted with px2dp.
        int screenWidth = ScreenUtils.getScreenWidth(getContext(), density);
        int topLayoutWidth = screenWidth - getResources().getDimensionPixelSize(R.dimen.qb_px_206);
        // The top block keeps a 514:294 ratio, and the title margin is 27/294 of its height.
        // Example: with a 1080 px screen and qb_px_206 resolving to 206 px, the width is 874, the
        // height 874*294/514 = 499 and the margin 499*27/294 = 45, each step truncated by integer
        // division.
        int topLayoutHeight = topLayoutWidth * 294 / 514;
        int topTitleMargin = topLayoutHeight * 27 / 294;
        setViewSize(rlRewardTop, topLayoutWidth, topLayoutHeight);
        RelativeLayout.LayoutParams topTitleLP = (RelativeLayout.LayoutParams) topTitle.getLayoutParams();
        topTitleLP.topMargin = topTitleMargin;
        topTitle.setLayoutParams(topTitleLP);

        // The width left after qb_px_290 is divided by 4, and the height keeps 108:74. Example:
        // 1080 − 290 = 790 gives width 197 and height 197*74/108 = 134. This one size is applied
        // to all seven cells.
        int signDayWidth = (screenWidth - getResources().getDimensionPixelSize(R.dimen.qb_px_290)) / 4;
        int signDayHeight = signDayWidth * 74 / 108;
        setViewSize(signDay1, signDayWidth, signDayHeight);
        setViewSize(signDay2, signDayWidth, signDayHeight);
        setViewSize(signDay3, signDayWidth, signDayHeight);
        setViewSize(signDay4, signDayWidth, signDayHeight);
        setViewSize(signDay5, signDayWidth, signDayHeight);
        setViewSize(signDay6, signDayWidth, signDayHeight);
        setViewSize(signDay7, signDayWidth, signDayHeight);

        // The sign button is 403/514 of the top block's width and keeps a 403:58 ratio. Example:
        // from a width of 874, 874*403/514 = 685 and 685*58/403 = 98.
        int highSignWidth = topLayoutWidth * 403 / 514;
        int highSignHeight = highSignWidth * 58 / 403;
        setViewSize(highSign, highSignWidth, highSignHeight);
        highSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing; signing in is left entirely to the
                // owner.
                if (listener != null) {
                    listener.onSignButtonClick();
                }
            }
        });

        // Equal to the top block's width, then converted with px2dp before it goes to loadBanner.
        int adWidth = screenWidth;
        adWidth -= getResources().getDimensionPixelSize(R.dimen.qb_px_206);
        int adwidthDp = ScreenUtils.px2dp(getContext(), adWidth);

        BannerAdHelper.getInstance(getActivity())
                .loadBanner(bannerCodeId, adwidthDp, 0.0f, adBg, new BannerAdHelper.LoadListener() {
                    @Override
                    public void onAdLoaded() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity is null once the fragment is detached, so the helper is reached only while
        // an activity is attached. If the dialog is dismissed and then destroyed, destroy is
        // called twice.
        if (getActivity() != null)
            BannerAdHelper.getInstance(getActivity()).destroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null)
            BannerAdHelper.getInstance(getActivity()).destroy();
    }

    /**
     * Overwrites both layout dimensions. The view must already have layout params, which views
     * inflated into a parent have; otherwise getLayoutParams returns null.
     */
    public final void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page is always recorded under the fixed sign dialog placement, on every onStart,
        // regardless of the positionType argument.
        PageTracker.trackPage(AdPlacement.SIGN_DIALOG_SHOW);
    }

    /**
     * The keys must match those read in onCreate. keepSignDay should lie between 0 and 7 for the
     * day cells to get their backgrounds.
     */
    public static SignDialog newInstance(int positionType, int keepSignDay, int leftSignDay,
                                         int signLabel, String rewardVideoCodeId, String bannerCodeId) {
        SignDialog fragment = new SignDialog();
        Bundle args = new Bundle();
        args.putInt("positionType", positionType);
        args.putInt("keepSignDay", keepSignDay);
        args.putInt("leftSignDay", leftSignDay);
        args.putString("rewardVideoCodeId", rewardVideoCodeId);
        args.putString("bannerCodeId", bannerCodeId);
        fragment.setArguments(args);
        return fragment;
    }

    public SignActionListener listener;

    public void setListener(SignActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner to act on the sign button. It is the only outward callback this
     * dialog has.
     */
    public interface SignActionListener {
        void onSignButtonClick();
    }

}
