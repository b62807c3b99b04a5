package com.melbeza.steel.hrd.my_inquire;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class InquireScrollListener extends RecyclerView.OnScrollListener {
    final InquireInfoAndQuoteActivity activity;

    InquireScrollListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Adds nothing beyond the base behaviour.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Re-evaluated on every scroll event. The title bar expands when the first visible position is at least 1 and
        // packs up otherwise.
        if (activity.layoutManager.findFirstVisibleItemPosition() >= 1) {
            activity.titleBar.expand();
        } else {
            activity.titleBar.packUp();
        }
    }
}
