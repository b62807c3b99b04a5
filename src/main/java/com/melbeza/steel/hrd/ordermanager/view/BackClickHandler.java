/*
 * Closes the detail panel when its title bar back button is tapped. It starts a slide animation on
 * the panel and hides the panel in the same call.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.view.Titlebar;

class BackClickHandler implements Titlebar.OnBackClickListener {
    private final GrabInfoDetailView host;

    BackClickHandler(GrabInfoDetailView host) {
        this.host = host;
    }

    @Override
    public void onBackClick() {
        Animation animation = AnimationUtils.loadAnimation(host.getContext(), R.anim.top_to_bottom);
        // Overrides the duration from the animation resource, so the slide lasts 300 ms.
        animation.setDuration(300);
        host.startAnimation(animation);
        host.setVisibility(View.GONE);
    }
}
