/*
 * Receives the category-list result for the big-category screen. On success it hides the error
 * area, stores the list on the activity and then starts the identity-and-shape fetch. On failure
 * it hides loading and shows the network error view.
 */
package com.melbeza.steel.im.login;

import android.view.View;

import com.melbeza.steel.im.model.CategoryData;
import com.melbeza.steel.im.tracking.ImDataManager;

import java.util.List;

class CategoryBigChoiceListener implements ImDataManager.CategoryListener {

    final CategoryBigChoiceActivity activity;

    CategoryBigChoiceListener(CategoryBigChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoriesLoaded(List<CategoryData> categoryData) {
        if (activity.isPageDestroyed() || activity.isFinishing()) return;
        // Clears an error area left visible by an earlier failed load, as after a retry.
        activity.exceptionContainer.setVisibility(View.GONE);
        activity.categoryList = categoryData;
        activity.fetchIdentityAndShape();
    }

    @Override
    public void onFail() {
        if (activity.isPageDestroyed() || activity.isFinishing()) return;
        activity.hideLoadingOnUi();
        activity.exceptionContainer.setVisibility(View.VISIBLE);
        activity.exceptionView.setVisibility(View.VISIBLE);
        activity.exceptionView.showNetError();
    }
}
