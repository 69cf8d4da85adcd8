/*
 * Shows reward entries as text lines stacked vertically. It also holds a cube context and template
 * id, which this class only stores and never uses itself.
 */
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.List;

import unnamed.CubeContext;

/** The reward header of the game home: one line per reward entry. */
public class CmGameHeaderView extends LinearLayout {
    public CubeContext cubeContext;
    public String templateId;

    public CmGameHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRewardData(List<RewardCardDescInfo.Data> data) {
        // Each call replaces all the lines instead of adding to them. A null title or desc prints
        // as "null" through string concatenation.
        removeAllViews();
        for (RewardCardDescInfo.Data entry : data) {
            TextView line = new TextView(getContext());
            line.setText(entry.getTitle() + "  " + entry.getDesc());
            addView(line);
        }
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
