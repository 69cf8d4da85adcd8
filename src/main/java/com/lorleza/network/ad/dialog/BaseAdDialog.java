/*
 * Base for the ad dialogs. show commits its transaction with commitAllowingStateLoss and dismiss
 * uses dismissAllowingStateLoss, so calls made after the activity saved its state avoid the
 * state-loss exception. onActivityCreated turns off back-key and outside-touch cancelling.
 */
package com.lorleza.network.ad.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseAdDialog extends DialogFragment {

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction beginTransaction = manager.beginTransaction();
        if (beginTransaction != null) {
            beginTransaction.add(this, tag);
            beginTransaction.commitAllowingStateLoss();
        }
    }
}
