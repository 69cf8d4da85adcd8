/*
 * Full-screen dialog that plays a Lottie box-opening animation from assets, then after a fixed
 * 2800 ms closes itself and notifies an optional DismissListener. initViews, called from
 * onCreateView, starts both the animation and the timer. onDestroy removes the pending timer and
 * stops the animation, so a dialog destroyed before the timer fires never notifies the listener.
 */
package com.lorleza.network.ad.dialog;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.R;

public class BlindBoxOpenGifDialog extends BaseAdDialog {

    public View rootView;
    public LottieAnimationView lottieView;
    public DismissListener dismissListener;
    /**
     * Created together with the fragment, so it posts to the looper of the thread that built the
     * dialog.
     */
    public Handler handler = new Handler();

    public static LottieAnimationView getLottieView(BlindBoxOpenGifDialog blindBoxOpenGifDialog) {
        return blindBoxOpenGifDialog.lottieView;
    }

    public static DismissListener getDismissListener(BlindBoxOpenGifDialog blindBoxOpenGifDialog) {
        return blindBoxOpenGifDialog.dismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        rootView = inflater.inflate(R.layout.dialog_blindbox_open, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A timed close still pending when the dialog goes away is dropped.
        handler.removeCallbacksAndMessages(null);
        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
        }
    }

    /**
     * Must be set before the 2800 ms timer fires for the listener to be notified.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void initViews() {
        lottieView = rootView.findViewById(R.id.lottieAnimationView);

        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }

        });    //为LottieView添加动画监听器
        // The folder is set before setAnimation so image references inside the JSON resolve under
        // blindboxopen/.
        lottieView.setImageAssetsFolder("blindboxopen/");  //设置资源路径
        lottieView.setAnimation("blindbox_open.json");  //读取Json文件
        lottieView.playAnimation(); //开启动画
        // The timer is fixed and not tied to the animation's length; onDestroy removes it. dismiss
        // runs only if lottieView exists, but the listener below is told in either case.
        handler.postDelayed(() -> {
            if (getLottieView(BlindBoxOpenGifDialog.this) != null) {
                getLottieView(BlindBoxOpenGifDialog.this).cancelAnimation();
                getLottieView(BlindBoxOpenGifDialog.this).clearAnimation();
                dismiss();
            }
            if (getDismissListener(BlindBoxOpenGifDialog.this) != null) {
                // This is the listener's own callback, separate from the dialog's dismiss above;
                // it runs after the dialog has been asked to close.
                getDismissListener(BlindBoxOpenGifDialog.this).dismiss();
            }
        }, 2800);
    }


    public interface DismissListener {
        /**
         * Called only by the timed close; other ways of closing the dialog do not call it.
         */
        void dismiss();
    }
}
