/*
 * RadioGroup of unit buttons that forms a segmented bar. setUnits builds one button per unit with
 * rounded outer ends and checks the first one. UnitCheckedListener recolors the buttons as the
 * checked one changes.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.List;

public class UnitContainer extends RadioGroup {

    private String unitText = "吨";

    public UnitContainer(Context context) {
        super(context);
    }

    public UnitContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private RadioButton getRadioButton() {
        return (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_unit_text, this, false);
    }

    /**
     * Expects a non-empty list, because the first button is checked after the loop; the listener
     * is attached before that, so that button turns white.
     */
    public void setUnits(List<String> units) {
        removeAllViews();
        for (int i = 0; i < units.size(); ++i) {
            RadioButton button = getRadioButton();
            this.addView(button);
            button.setText(units.get(i));
            // Ids equal list positions, so a checked id maps straight back to units.get(id).
            button.setId(i);
            button.setBackground(createBackground(i, units.size()));
            button.setOnCheckedChangeListener(new UnitCheckedListener(this));
        }
        ((RadioButton) getChildAt(0)).setChecked(true);
    }

    private Drawable createBackground(int index, int length) {
        GradientDrawable checkDrawable = new GradientDrawable();
        checkDrawable.setColor(getResources().getColor(R.color.bg_grey));
        // Corner radii run top-left, top-right, bottom-right, bottom-left. The first button rounds
        // its left side, the last rounds its right side, and middle ones stay square. With one
        // unit, only the left side is rounded.
        if (index == 0) {
            float radius = SystemUtils.pxToDp(0x10);
            checkDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else if (index + 1 == length) {
            float radius = SystemUtils.pxToDp(0x10);
            checkDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        } else {
            checkDrawable.setCornerRadius(0);
        }
        return checkDrawable;
    }


}
