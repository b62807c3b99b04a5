/*
 * Dialog that fills the window with the dialog_demandorder layout and sends clicks on its title
 * area to a TitleClickListener. setBackground replaces the window's background and returns the
 * dialog.
 */
package com.melbeza.steel.hrd.demand;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.melbeza.steel.R;

public class DemandOrderDialog extends Dialog {

    public DemandOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_demandorder);
        Window window = getWindow();
        // Stretches the dialog window to match its parent in both directions, which makes it
        // full-screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        bindListeners();
    }



    private void bindListeners() {
        findViewById(R.id.input_title).setOnClickListener(new TitleClickListener(this));

    }



    /**
     * Sets the drawable on the window's decor view and returns this, so calls can be chained.
     */
    public DemandOrderDialog setBackground(BitmapDrawable drawable) {
        getWindow().getDecorView().setBackgroundDrawable(drawable);
        return this;
    }


}
