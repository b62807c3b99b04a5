package com.melbeza.steel.home.widget;

import android.view.View;

/**
 * Opens the category chooser from the "complete your categories" prompt.
 */
class CompleteCategoryClickListener implements View.OnClickListener {
    final RecommendProductWidget widget;

    CompleteCategoryClickListener(RecommendProductWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.openCategoryChooser();
    }
}
