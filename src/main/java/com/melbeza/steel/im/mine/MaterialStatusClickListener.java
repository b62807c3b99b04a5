/*
 * Click listener that binds one MaterialStatuView and its position at construction time, then asks
 * ApplayMaterialActivityLayout to jump to that material when the view is tapped.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.widget.MaterialStatuView;

class MaterialStatusClickListener implements View.OnClickListener {
    final ApplayMaterialActivityLayout layout;
    final MaterialStatuView statusView;
    final int position;

    MaterialStatusClickListener(ApplayMaterialActivityLayout layout, MaterialStatuView statusView, int position) {
        this.layout = layout;
        this.statusView = statusView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.layout.jumpToMaterial(this.statusView, this.position);
    }
}
