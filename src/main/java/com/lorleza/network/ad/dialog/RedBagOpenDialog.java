/*
 * Shows a full-screen reward dialog with a rotating light behind a red bag, the coins just earned,
 * the coin balance and the cash still needed. A button on it plays a reward video. newInstance
 * packs the values into the fragment arguments, and onCreate reads them back into fields.
 * onCreateView then sizes the window and calls initViews to bind the views and start the rotation.
 * The dialog never dismisses itself: when the video errors or closes, it only calls the
 * RedBagDismissListener, so the owner must set one with setListener and close the dialog there.
 */
package com.lorleza.network.ad.dialog;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleza.jibubao.R;

import unnamed.AdPlacement;
import unnamed.AnimationBuilder;
import unnamed.AnimationStopListener;
import unnamed.ClickTracker;
import unnamed.MathUtils;
import unnamed.PageTracker;
import unnamed.RewardVideoAdManager;
import unnamed.ViewAnimator;

public class RedBagOpenDialog extends BaseAdDialog {

    public View rootView;
    public ImageView lightBg;
    public RelativeLayout bgLayout;
    /**
     * Handle of the endless light rotation. onDestroy and onDetach both cancel it and set it to
     * null, so whichever of them runs second finds null and does nothing.
     */
    public ViewAnimator animator;

    public TextView getGoldCoinsText;
    public TextView totalGoldCoinsText;
    public TextView needCashText;
    /**
     * Filled from the "getGoldCoins" argument key, not "rewardGoldCoins", so the key read in
     * onCreate must stay equal to the one written in newInstance.
     */
    public int rewardGoldCoins;
    public int totalGoldCoins;
    public double needCash;
    public Button keepMakeMoneyButton;

    public int positionType;
    public String rewardVideoCodeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its Java default of zero or a null code id. With
        // arguments, a missing key also yields 0, 0.0 or null from the Bundle.
        if (getArguments() != null) {
            positionType = getArguments().getInt("positionType");
            rewardGoldCoins = getArguments().getInt("getGoldCoins");
            totalGoldCoins = getArguments().getInt("totalGoldCoins");
            needCash = getArguments().getDouble("needCash");
            rewardVideoCodeId = getArguments().getString("rewardVideoCodeId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns, so it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // A transparent background, zero decor padding and MATCH_PARENT width and height let the
        // layout cover the whole screen instead of sitting in the default dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        rootView = inflater.inflate(R.layout.dialog_red_bag_open, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so each time the dialog becomes visible again, another page view
        // is recorded for positionType.
        PageTracker.trackPage(positionType);
    }

    /**
     * The keys here must match those read in onCreate. The values live in the arguments Bundle, so
     * they survive the fragment being re-created.
     */
    public static RedBagOpenDialog newInstance(int positionType, int getGoldCoins,
                                               int totalGoldCoins, double needCash,
                                               String rewardVideoCodeId) {
        RedBagOpenDialog fragment = new RedBagOpenDialog();
        Bundle args = new Bundle();
        args.putInt("positionType", positionType);
        args.putInt("getGoldCoins", getGoldCoins);
        args.putInt("totalGoldCoins", totalGoldCoins);
        args.putDouble("needCash", needCash);
        args.putString("rewardVideoCodeId", rewardVideoCodeId);
        fragment.setArguments(args);
        return fragment;
    }

    public final void initViews() {
        lightBg = rootView.findViewById(R.id.iv_light_bg);

        bgLayout = rootView.findViewById(R.id.rl_red_bag_open_bg);
        ViewGroup.LayoutParams params = bgLayout.getLayoutParams();
        // keep the background's 514:765 aspect ratio
        int width = getResources().getDimensionPixelSize(R.dimen.qb_px_514);
        // Multiplying before dividing keeps the truncation to one step. Example: a width of 514 px
        // gives 765 px, and a width of 600 px gives 459000 / 514 = 892 px.
        int height = width * 765 / 514;
        params.width = width;
        params.height = height;
        bgLayout.setLayoutParams(params);

        AnimationBuilder animationBuilder = ViewAnimator.animate(lightBg);
        animationBuilder.rotation(0.0f, 360.0f);
        animationBuilder.interpolator(new LinearInterpolator());
        // The rotation repeats without end, so it stops only when animator is cancelled in
        // onDestroy or onDetach. The stop listener below does nothing.
        animationBuilder.repeatCount(ValueAnimator.INFINITE);
        animationBuilder.listener(new AnimationStopListener() {
            @Override
            public void onStop() {

            }
        });
        animationBuilder.duration(3000L);
        animator = animationBuilder.start();

        getGoldCoinsText = rootView.findViewById(R.id.tv_get_gold_coins_layout);
        totalGoldCoinsText = rootView.findViewById(R.id.tv_total_gold_coins_layout);
        needCashText = rootView.findViewById(R.id.tv_get_cash_need_cash);
        // The cast truncates the quotient toward zero before multiply, so the bracketed amount
        // changes only in whole steps of that quotient.
        int cash = (int) MathUtils.divide(rewardGoldCoins, 1000.0);
        getGoldCoinsText.setText("+" + rewardGoldCoins + "现金币（ " + MathUtils.multiply(cash, 0.1) + "元）");
        totalGoldCoinsText.setText("现金币余额：" + totalGoldCoins);
        // needCash is a double, so it is printed in Java's default double form; for example, 5
        // shows as 5.0.
        needCashText.setText("再赚" + needCash + "元可提现");

        keepMakeMoneyButton = rootView.findViewById(R.id.btn_keep_make_money);
        keepMakeMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on the manager on each tap. Each tap also calls
                // loadAndShow again and logs another click.
                RewardVideoAdManager adHelper = RewardVideoAdManager.getInstance(getActivity());
                adHelper.setListener(new RewardVideoAdManager.RewardVideoListener() {
                    @Override
                    public void onAdError() {
                        // Both the error and close callbacks only forward to the dismiss listener,
                        // so with none set the dialog stays open.
                        if (listener != null) {
                            listener.dismiss();
                        }
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.dismiss();
                        }
                    }
                });
                adHelper.loadAndShow(getActivity(), rewardVideoCodeId, 0);
                ClickTracker.track(AdPlacement.RED_BAG_VIDEO_CLICK);
            }
        });
    }

    public RedBagDismissListener listener;

    public void setListener(RedBagDismissListener listener) {
        this.listener = listener;
    }

    public interface RedBagDismissListener {
        void dismiss();
    }
}
