/*
 * On a click, posts the fragment's pendingTask to its handler to run after 300 ms, leaving a
 * window in which a starting zoom can cancel it.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.view.View;

class DelayedHideClickListener implements View.OnClickListener {

    final ImageDetailFragment fragment;

    DelayedHideClickListener(ImageDetailFragment imageDetailFragment){
        this.fragment = imageDetailFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handler.postDelayed(fragment.pendingTask, 300);
    }
}
