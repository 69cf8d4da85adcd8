/*
 * Full-screen agreement dialog that shows a new-user reward amount and, when given an ad code ID,
 * an ad area. newInstance packs the amount and code ID into arguments and onCreate reads them
 * back. onCreateView prepares the window and calls initViews, which binds the views, scales the
 * card from the screen width and starts the ad load. Clicks go to an optional AgreementListener
 * set through setListener, and the reward click only reaches it once the checkbox is ticked.
 */
package com.lorleza.network.ad.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorleza.base.utils.SpanUtils;

import unnamed.AppState;
import unnamed.PageTracker;
import unnamed.AdPlacement;
import unnamed.ToastHelper;
import unnamed.ScreenUtils;
import unnamed.AdLoader;
import unnamed.Logger;
import unnamed.R;

public class AgreementDialog extends BaseAdDialog {

    public RelativeLayout horseRaceLampLayout;
    public View rootView;
    public RelativeLayout agreementLayout;
    public RelativeLayout newUserRewardLayout;
    public TextView newUserRewardText;
    public TextView couldGetCashText;
    public Button getRewardButton;
    public TextView userAgreementText;
    public TextView privacyPolicyText;

    /**
     * Reward amount from the "rmb" argument; it stays 0.0 when no arguments are set.
     */
    public double rmbAmount;
    /**
     * Ad code ID; null or empty hides the ad lane and relabels the button.
     */
    public String codeId;
    public FrameLayout adBackground;

    public static CheckBox getCheckBox(AgreementDialog agreementDialog) {
        return agreementDialog.checkBox;
    }

    public CheckBox checkBox;

    public static RelativeLayout getHorseRaceLampLayout(AgreementDialog agreementDialog) {
        return agreementDialog.horseRaceLampLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, so the text shows 0.0 and no ad loads.
        if (getArguments() != null) {
            int getGoldCoins = getArguments().getInt("getGoldCoins");
            rmbAmount = getArguments().getDouble("rmb");
            codeId = getArguments().getString("codeId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before content is set, which is why the window is set up
        // before the inflate: no title, a transparent background, no decor padding and
        // match-parent size.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        rootView = inflater.inflate(R.layout.agreement_dialog, container, false);
        initViews();
        // The back key and outside touches cannot close this dialog.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        PageTracker.trackPage(AdPlacement.AGREEMENT_DIALOG);
    }

    /**
     * Values travel as arguments so they survive when the fragment manager recreates the dialog.
     */
    public static AgreementDialog newInstance(double rmbAmount, String codeId) {
        AgreementDialog dialog = new AgreementDialog();
        Bundle args = new Bundle();
        args.putDouble("rmb", rmbAmount);
        args.putString("codeId", codeId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Every lookup goes through rootView, so this must run after the inflate; onCreateView keeps
     * that order.
     */
    public final void initViews() {

        agreementLayout = rootView.findViewById(R.id.rl_agreement_dialog_layout);
        newUserRewardLayout = rootView.findViewById(R.id.rl_new_user_reward_layout);
        newUserRewardText = rootView.findViewById(R.id.tv_get_new_user_reward);
        couldGetCashText = rootView.findViewById(R.id.tv_could_get_cash);
        userAgreementText = rootView.findViewById(R.id.tv_user_agreement);
        privacyPolicyText = rootView.findViewById(R.id.tv_privacy_policy);
        horseRaceLampLayout = rootView.findViewById(R.id.horse_race_lamp_layout);
        getRewardButton = rootView.findViewById(R.id.btn_get_reward);
        checkBox = rootView.findViewById(R.id.cb_checkbox);

        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUserAgreementClick();
                }
            }
        });

        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPrivacyPolicyClick();
                }
            }
        });
        getRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the box unticked the click ends here with a toast, so the listener never
                // gets a reward click without the box ticked.
                if (!getCheckBox(AgreementDialog.this).isChecked()) {
                    ToastHelper.show("请先勾选同意用户协议");
                    return;
                }
                if (listener != null) {
                    listener.onRewardClick();
                }
            }
        });

        // Builds one line from three pieces: label, amount and unit. All three are size 16 and
        // only the amount takes the second colour. String.valueOf keeps the double's form, so 0.3
        // shows as 0.3 and 1 shows as 1.0.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("领取新人奖励");
        spanUtils.setFontSize(16, true);
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_2F2F2F));
        spanUtils.append(String.valueOf(rmbAmount));
        spanUtils.setFontSize(16, true);
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_35039D));
        spanUtils.append("元");
        spanUtils.setFontSize(16, true);
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_2F2F2F));
        SpannableStringBuilder spannableString = spanUtils.create();
        // userType 2 replaces the amount with a sign-in reminder and hides the cash line. Any
        // other value shows the amount.
        if (AppState.userType == 2) {
            newUserRewardText.setText("明天记得来签到哦！！！");
            couldGetCashText.setVisibility(View.GONE);
        } else {
            newUserRewardText.setText(spannableString);
            couldGetCashText.setVisibility(View.VISIBLE);
        }

        ScrollView adLayout = rootView.findViewById(R.id.sv_ad_layout);
        adBackground = rootView.findViewById(R.id.fl_ad_bg);

        //按屏幕宽度设置对话框尺寸
        float screenWidthDp = ScreenUtils.getScreenWidthDp(getContext());
        // dialogWidth below is this width less the qb_px_140 dimension, and every size after it
        // scales from dialogWidth.
        int screenWidth = ScreenUtils.dp2px(getContext(), screenWidthDp);

        // dialogWidthDp is only logged.
        int dialogWidth = screenWidth - getResources().getDimensionPixelSize(R.dimen.qb_px_140);
        int dialogWidthDp = ScreenUtils.px2dp(getContext(), dialogWidth);

        // Height keeps a 552:772 proportion, so a 1104 px card gives 1544 px. It only drives the
        // top margin and the log, because the card itself wraps its content.
        int height = (int) (dialogWidth / 552f * 772f);
        Logger.debug("yyLo", "screenWidth=" + screenWidth + " dialogWidthpx = " + dialogWidth);
        Logger.debug("yyLo", " dialogHeightpx = " + height);

        ViewGroup.LayoutParams layoutParams = agreementLayout.getLayoutParams();
        layoutParams.width = dialogWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        agreementLayout.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams tvMarginLayoutParams = (RelativeLayout.LayoutParams) newUserRewardLayout.getLayoutParams();
        // Margins scale against the same 552-wide reference. For dialogWidth 1104 the factor is 2,
        // giving a top margin of 514, a left margin of 92 and a right margin of 66 px.
        int topMargin = (int) (height / 772f * 257f);
        tvMarginLayoutParams.topMargin = topMargin;
        tvMarginLayoutParams.leftMargin = (int) (46f * (dialogWidth / 552f));
        tvMarginLayoutParams.rightMargin = (int) (33f * (dialogWidth / 552f));
        newUserRewardLayout.setLayoutParams(tvMarginLayoutParams);

        // With no ad code the ad lane is hidden and the button text is swapped.
        if (TextUtils.isEmpty(codeId)) {
            horseRaceLampLayout.setVisibility(View.GONE);
            getRewardButton.setText("同意");
        } else {
            horseRaceLampLayout.setVisibility(View.VISIBLE);
            // Ad width is the card width minus 90/552 of it, converted to dp, and the height is
            // 78% of that width. For example, 300 dp wide gives 234 dp, which is converted back to
            // px as the container's minimum height so space is reserved before the ad arrives.
            int adWidth = ScreenUtils.px2dp(getContext(), (int) (dialogWidth - dialogWidth / 552f * 90f));
            int adHeight = (int) (adWidth * 0.78);
            Logger.debug("yyLo", dialogWidthDp + " == adWidth = " + adWidth + " adHeight = " + adHeight);
            adBackground.setMinimumHeight(ScreenUtils.dp2px(getContext(), adHeight));
            // The loader gets a height of 0f, and closing the ad hides the whole lane, not just
            // the ad.
            AdLoader.getInstance(getActivity()).loadAd(codeId, adWidth, 0f, adBackground, new AdLoader.OnAdCloseListener() {
                @Override
                public void onAdClose() {
                    getHorseRaceLampLayout(AgreementDialog.this).setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Optional; each click path checks it for null, so clicks before setListener do nothing beyond
     * the checkbox toast.
     */
    public AgreementListener listener;

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public interface AgreementListener {
        void onRewardClick();

        void onUserAgreementClick();

        void onPrivacyPolicyClick();
    }
}
