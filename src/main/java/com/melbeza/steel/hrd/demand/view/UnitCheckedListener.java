/*
 * Recolors a unit button when its checked state changes: white when checked, the bg_grey color
 * when not.
 */
package com.melbeza.steel.hrd.demand.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.CompoundButton;

import com.melbeza.steel.R;

class UnitCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final UnitContainer container;

    UnitCheckedListener(UnitContainer container) {
        this.container = container;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The cast relies on UnitContainer giving each button a GradientDrawable background.
        if (isChecked) {
            ((GradientDrawable) buttonView.getBackground()).setColor(Color.parseColor("#FFFFFF"));
        } else {
            ((GradientDrawable) buttonView.getBackground()).setColor(container.getResources().getColor(R.color.bg_grey));
        }
    }
}
