/*
 * Full-screen dialog with two buttons. Close only dismisses, while go-on first notifies the
 * optional InsertScreenListener and then dismisses. onCreateView sets up a transparent
 * match-parent window, inflates the layout and wires the buttons through initViews.
 */
package com.lorleza.network.ad.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.R;


public class InsertScreenBlindboxDialog extends BaseAdDialog {

    public View rootView;
    public Button goOnButton;
    public Button closeButton;

    /**
     * Static accessor that the anonymous click listener uses to read the listener field.
     */
    public static InsertScreenListener getListener(InsertScreenBlindboxDialog insertScreenDialog) {
        return insertScreenDialog.listener;
    }

    public InsertScreenListener listener;

    public final void initViews() {
        goOnButton = rootView.findViewById(R.id.btn_goon_right_now);
        closeButton = rootView.findViewById(R.id.btn_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        goOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before dismiss; with no listener set, the button acts
                // like close.
                if (getListener(InsertScreenBlindboxDialog.this) != null) {
                    getListener(InsertScreenBlindboxDialog.this).onGoOnClick();
                }
                dismiss();
            }
        });

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must come before content is set, so the window setup precedes the
        // inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);

        rootView = inflater.inflate(R.layout.dialog_insert_screen_blindbox, container, false);
        initViews();
        getDialog().setCanceledOnTouchOutside(true);
        return rootView;
    }

    /**
     * Can be set any time before the click, and a later call replaces the earlier listener.
     */
    public void setListener(InsertScreenListener listener) {
        this.listener = listener;
    }

    public interface InsertScreenListener {
        void onGoOnClick();
    }

}
