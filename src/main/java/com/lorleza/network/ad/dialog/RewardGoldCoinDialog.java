/*
 * Shows a full-screen reward dialog that cannot be cancelled, with the coins or cash just granted,
 * the coin balance, and a rotating light. newInstance stores the values as arguments, and onCreate
 * reads them. onCreateView sizes the window, calls initViews and blocks cancelling by back or
 * outside touch. A reward video starts either from a tap anywhere on the root view or from the
 * rotation's stop listener, and the shared clicked flag lets only the first of these request it.
 * When the video closes, the RewardDismissListener is told and the dialog closes; on an error it
 * closes without telling the listener.
 */
package com.lorleza.network.ad.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleza.jibubao.R;

import unnamed.AdPlacement;
import unnamed.AnimationBuilder;
import unnamed.AnimationStopListener;
import unnamed.ClickTracker;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.RewardVideoAdManager;
import unnamed.ViewAnimator;

public class RewardGoldCoinDialog extends BaseAdDialog {

    public View rootView;
    public String codeId;
    public ImageView lightBg;
    public ViewAnimator animator;
    public TextView getGoldCoinsText;
    public TextView myGoldCoinsText;
    public int from;
    /**
     * When it is not 0.0, the reward line shows this cash amount instead of getGoldCoins. A
     * missing argument leaves it at 0.0 and so selects the coin text.
     */
    public double rmb;
    public int getGoldCoins;
    public int totalGoldCoins;
    /**
     * Shared by the tap handler and the rotation's stop listener. Nothing ever resets it, so these
     * two paths request at most one video per instance.
     */
    public boolean clicked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            from = getArguments().getInt("from");
            rmb = getArguments().getDouble("rmb");
            getGoldCoins = getArguments().getInt("getGoldCoins");
            totalGoldCoins = getArguments().getInt("totalGoldCoins");
            codeId = getArguments().getString("codeId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // A transparent background, zero decor padding and MATCH_PARENT size make the layout fill
        // the screen, so a tap anywhere on rootView counts.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        rootView = inflater.inflate(R.layout.dialog_reward_gold_coin, container, false);
        initViews();
        // Back and outside touches cannot close the dialog; within this class, dismiss is called
        // only from the reward video callbacks.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void initViews() {
        lightBg = rootView.findViewById(R.id.iv_light_bg);
        getGoldCoinsText = rootView.findViewById(R.id.tv_get_gold_coins);
        myGoldCoinsText = rootView.findViewById(R.id.tv_my_gold_coins_info);

        // Called after both text views are found, so its null checks pass here. Those checks
        // matter only if the method is called before onCreateView.
        updateCoinText();

        // Unlike the red bag dialog, no repeatCount is set here, so when the rotation stops, and
        // thus when the automatic video starts, depends on ViewAnimator's default repeat
        // behaviour. One turn lasts 3 s.
        AnimationBuilder animationBuilder = ViewAnimator.animate(lightBg);
        animationBuilder.rotation(0.0f, 360.0f);
        animationBuilder.interpolator(new LinearInterpolator());
        animationBuilder.listener(new AnimationStopListener() {
            @Override
            public void onStop() {
                // show the reward video by itself when the user has not tapped the dialog
                if (!clicked) {
                    clicked = true;
                    RewardVideoAdManager adHelper = RewardVideoAdManager.getInstance(getActivity());
                    adHelper.setListener(new RewardVideoAdManager.RewardVideoListener() {
                        @Override
                        public void onAdError() {
                            // On an error the dialog just closes and the listener is not told, so
                            // the owner gets onDismiss only after a video was closed.
                            dismiss();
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
                                listener.onDismiss();
                            }
                            dismiss();
                        }
                    });
                    adHelper.loadAndShow(getActivity(), codeId, 0);
                }
            }
        });
        animationBuilder.duration(3000L);
        animator = animationBuilder.start();

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the ad request, so neither a second tap nor the end of the rotation
                // starts a second video; a tap after the automatic video does nothing either.
                if (clicked) {
                    return;
                }
                clicked = true;
                RewardVideoAdManager adHelper = RewardVideoAdManager.getInstance(getActivity());
                adHelper.setListener(new RewardVideoAdManager.RewardVideoListener() {
                    @Override
                    public void onAdError() {
                        dismiss();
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
                            listener.onDismiss();
                        }
                        dismiss();
                    }
                });
                adHelper.loadAndShow(getActivity(), codeId, 0);
                // Only the tap path records a click, and only for from 1 or 2. Other values and
                // the automatic path record nothing.
                if (from == 1) {
                    ClickTracker.track(AdPlacement.REWARD_COIN_SOURCE_1_CLICK);
                } else if (from == 2) {
                    ClickTracker.track(AdPlacement.REWARD_COIN_SOURCE_2_CLICK);
                }
            }
        });
    }

    public final void updateCoinText() {
        Logger.debug("00yy", "----" + getGoldCoins + " == " + totalGoldCoins);
        if (getGoldCoinsText != null) {
            Logger.debug("00yy", "=-=--=-=-=-" + getGoldCoins + " =-=-== " + totalGoldCoins);
            // This is an exact comparison with zero, so any nonzero rmb, however small, shows the
            // cash text instead of the coin count.
            if (rmb != 0) {
                getGoldCoinsText.setText("+" + rmb + "元现金");
            } else {
                getGoldCoinsText.setText("+" + getGoldCoins + "现金币");
            }
        }
        if (myGoldCoinsText != null) {
            // Both branches build the same balance line: the coin total followed by the truncated
            // divide result times 0.1. So rmb changes only the reward line above.
            if (rmb != 0) {
                myGoldCoinsText.setText("我的现金币" + totalGoldCoins + "≈" + MathUtils.multiply((int) MathUtils.divide(totalGoldCoins, 1000.0), 0.1) + "元");
            } else {
                int cash = (int) MathUtils.divide(totalGoldCoins, 1000.0);
                myGoldCoinsText.setText("我的现金币" + totalGoldCoins + "≈" + MathUtils.multiply(cash, 0.1) + "元");
            }
        }
    }

    /**
     * The argument keys here must match those read in onCreate. getGoldCoins and totalGoldCoins
     * are ints, while rmb is kept as a double.
     */
    public static RewardGoldCoinDialog newInstance(int from, double rmb, int getGoldCoins,
                                                   int totalGoldCoins, String codeId) {
        RewardGoldCoinDialog fragment = new RewardGoldCoinDialog();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putDouble("rmb", rmb);
        args.putInt("getGoldCoins", getGoldCoins);
        args.putInt("totalGoldCoins", totalGoldCoins);
        args.putString("codeId", codeId);
        fragment.setArguments(args);
        return fragment;
    }

    public RewardDismissListener listener;

    public void setListener(RewardDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner. It is called once the reward video closes, just before the dialog
     * dismisses itself.
     */
    public interface RewardDismissListener {
        void onDismiss();
    }

}
