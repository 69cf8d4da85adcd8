/*
 * Full-screen dialog with a close icon and a go-on text. The icon dismisses, while the text only
 * notifies the InsertScreenListener and leaves the dialog showing. There is no setter, so callers
 * assign the public listener field directly before the click for it to be reached.
 */
package com.lorleza.network.ad.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.R;


public class InsertScreenGameConsoleDialog extends BaseAdDialog {

    public View rootView;
    public TextView goOnText;
    public ImageView closeImage;

    /**
     * Accessor that the anonymous click listener uses to read the field.
     */
    public static InsertScreenListener getListener(InsertScreenGameConsoleDialog insertScreenDialog) {
        return insertScreenDialog.listener;
    }

    /**
     * Null until assigned, and while null, clicks on the go-on text do nothing.
     */
    public InsertScreenListener listener;

    public final void initViews() {
        goOnText = rootView.findViewById(R.id.tv_goon_right_now);
        closeImage = rootView.findViewById(R.id.iv_close);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Unlike close, this path does not dismiss; whether the dialog goes away is up to the
        // listener.
        goOnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(InsertScreenGameConsoleDialog.this) != null) {
                    getListener(InsertScreenGameConsoleDialog.this).onGoOnClick();
                }
            }
        });

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window changes come before the inflate because requestWindowFeature must be called
        // before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);

        rootView = inflater.inflate(R.layout.dialog_insert_screen_game_console, container, false);
        initViews();
        getDialog().setCanceledOnTouchOutside(true);
        return rootView;
    }

    public interface InsertScreenListener {
        void onGoOnClick();
    }

}
