package com.lorleza.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorleza.jibubao.R;

import unnamed.SingleSelectorGroup;

/**
 * One choosable amount: its selector tag (the layout's android:tag, a number such as "30") shown as
 * "30元" over the tip its group's listener gives for it. A tap selects it in its group.
 */
public class SingleSelector extends LinearLayout implements View.OnClickListener {
    private final TextView amountText;
    private final TextView tipText;
    private String groupTag;
    private SingleSelectorGroup group;

    public SingleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.amount_selector_bg);
        amountText = new TextView(context);
        amountText.setText(getSelectorTag() + "元");
        amountText.setTextSize(18);
        addView(amountText);
        tipText = new TextView(context);
        tipText.setTextSize(11);
        addView(tipText);
        setOnClickListener(this);
    }

    public String getSelectorTag() {
        return String.valueOf(getTag());
    }

    public void setTipText(String tip) {
        tipText.setText(tip);
    }

    public void bindToGroup(String groupTag, SingleSelectorGroup group) {
        this.groupTag = groupTag;
        this.group = group;
        group.add(this);
    }

    @Override
    public void onClick(View v) {
        if (group != null) {
            group.select(groupTag, this);
        }
    }
}
