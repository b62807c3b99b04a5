/*
 * Reloads the big-category screen's category data when the error view's refresh is triggered,
 * restarting the whole load.
 */
package com.melbeza.steel.im.login;

import com.melbeza.steel.view.ListExceptionView;

class CategoryRetryListener implements ListExceptionView.OnRefreshListener {

    final CategoryBigChoiceActivity activity;

    CategoryRetryListener(CategoryBigChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadCategoryData();
    }
}
