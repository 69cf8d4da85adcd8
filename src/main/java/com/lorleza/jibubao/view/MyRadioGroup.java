/*
 * Wraps RadioGroup's check listener so that the callback receives this MyRadioGroup instead of a
 * plain RadioGroup.
 */
package com.lorleza.jibubao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Radio group of CustomRadioButtons that reports the checked button's id to its
 * CheckedChangeListener.
 */
public class MyRadioGroup extends RadioGroup {

    public interface CheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call installs an adapter in RadioGroup's single listener slot, so it replaces whatever
     * listener was set before.
     */
    public void setOnCheckedChangeListener(final CheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listener.onCheckedChanged(MyRadioGroup.this, checkedId);
            }
        });
    }
}
