/*
 * Click handler that selects the clicked child of a group as a single choice and passes textView's
 * id to a RadioGroup listener.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

class GroupSelectListener implements View.OnClickListener {
    final OptionDialog owner;
    final ViewGroup group;
    final RadioGroup.OnCheckedChangeListener listener;
    final TextView textView;

    GroupSelectListener(OptionDialog owner, ViewGroup group, RadioGroup.OnCheckedChangeListener listener, TextView textView) {
        this.owner = owner;
        this.group = group;
        this.listener = listener;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Every other child is unselected, so at most one child stays selected.
        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child == view) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
        // Listeners get a null group and must rely on the id alone, which comes from textView and
        // not from the clicked view.
        listener.onCheckedChanged(null, textView.getId());
    }
}
