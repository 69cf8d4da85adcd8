/*
 * Full-screen dialog whose background and buttons are scaled from the screen width against a
 * 720-wide reference, so the layout keeps its proportions on any width. Close dismisses, and go-on
 * notifies the optional InsertScreenListener and then dismisses. onCreateView prepares the window,
 * inflates the layout and calls initViews to size the views and wire the clicks.
 */
package com.lorleza.network.ad.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.R;
import unnamed.ScreenUtils;


public class InsertScreenTurnTableDialog extends BaseAdDialog {

    public View rootView;
    public Button goOnButton;
    public Button closeButton;
    public LinearLayout backgroundLayout;


    /**
     * Accessor that the anonymous click listener uses to read the field.
     */
    public static InsertScreenListener getListener(InsertScreenTurnTableDialog insertScreenDialog) {
        return insertScreenDialog.listener;
    }

    public InsertScreenListener listener;

    public final void initViews() {
        backgroundLayout = rootView.findViewById(R.id.ll_bg_layout);
        goOnButton = rootView.findViewById(R.id.btn_goon_right_now);
        closeButton = rootView.findViewById(R.id.btn_close);

        int screenWidth = ScreenUtils.dp2px(getContext(), ScreenUtils.getScreenWidthDp(getContext()));
        float backgroundWidth = 720f;
        float closeW = 79f;
        float closeBottom = 59f;
        float backgroundHeight = 755f;
        float goonW = 238f;
        float goonH = 69f;
        // scale maps reference units to pixels, and each result is truncated by the int cast. On a
        // 1080 px screen scale is 1.5, so go-on becomes 357×103 with a bottom margin of 88, close
        // becomes 118×118 and the background becomes 1080×1132.
        float scale = screenWidth / backgroundWidth;
        // Go-on's params are cast to LinearLayout.LayoutParams for the bottom margin, so its
        // parent must be a LinearLayout or a ClassCastException is thrown.
        ViewGroup.LayoutParams goOnButtonLayoutParams = goOnButton.getLayoutParams();

        goOnButtonLayoutParams.width = (int) (goonW * scale);
        goOnButtonLayoutParams.height = (int) (goonH * scale);
        ((LinearLayout.LayoutParams) goOnButtonLayoutParams).bottomMargin = (int) (closeBottom * scale);
        goOnButton.setLayoutParams(goOnButtonLayoutParams);

        ViewGroup.LayoutParams closeButtonLayoutParams = closeButton.getLayoutParams();
        closeButtonLayoutParams.width = (int) (closeW * scale);
        // Close uses closeW for both sides, so it stays square.
        closeButtonLayoutParams.height = (int) (closeW * scale);
        closeButton.setLayoutParams(closeButtonLayoutParams);


        ViewGroup.LayoutParams layoutParams = backgroundLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        // The background fills the screen width exactly, and its height follows the 720:755
        // reference.
        layoutParams.height = (int) (scale * backgroundHeight);
        backgroundLayout.setLayoutParams(layoutParams);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        goOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss; without one, the button behaves like close.
                if (getListener(InsertScreenTurnTableDialog.this) != null) {
                    getListener(InsertScreenTurnTableDialog.this).onGoOnClick();
                }
                dismiss();
            }
        });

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

        rootView = inflater.inflate(R.layout.dialog_insert_screen_turn_table, container, false);
        initViews();
        getDialog().setCanceledOnTouchOutside(true);
        return rootView;
    }

    /**
     * Optional; replaces any earlier listener.
     */
    public void setListener(InsertScreenListener listener) {
        this.listener = listener;
    }

    public interface InsertScreenListener {
        void onGoOnClick();
    }

}
