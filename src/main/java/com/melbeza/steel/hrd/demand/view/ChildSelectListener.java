/*
 * Click handler that makes the children of a group act like radio choices and reports the choice
 * to a RadioGroup listener.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

class ChildSelectListener implements View.OnClickListener {
    final OptionDialog owner;
    final ViewGroup group;
    final RadioGroup.OnCheckedChangeListener listener;
    final TextView textView;

    ChildSelectListener(OptionDialog owner, ViewGroup group, RadioGroup.OnCheckedChangeListener listener, TextView textView) {
        this.owner = owner;
        this.group = group;
        this.listener = listener;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Clearing every other child leaves at most the clicked child selected.
        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child == view) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
        // The group argument is null and the id comes from textView rather than the clicked view,
        // so listeners must key on the id alone.
        listener.onCheckedChanged(null, textView.getId());
    }
}
