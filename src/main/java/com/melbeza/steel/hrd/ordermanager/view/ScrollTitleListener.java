/*
 * Shows the detail title in the title bar once the scroll view passes a threshold. It clears the
 * title again when the user scrolls back up.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.view.Titlebar;

class ScrollTitleListener implements View.OnScrollChangeListener {
    private final GrabInfoDetailView host;
    private final Titlebar titlebar;

    ScrollTitleListener(GrabInfoDetailView host, Titlebar titlebar) {
        this.host = host;
        this.titlebar = titlebar;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        String title = titlebar.getTitle();
        // show the title only once the header has scrolled past 80dp
        if(scrollY > DensityUtils.dip2px(host.getContext(), 80f)) {
            // Both branches compare against the current title first, so setTitle runs only when
            // the text changes and not on every scroll event.
            if(!"询价单详情".equals(title)) {
                titlebar.setTitle("询价单详情");
            }
        } else {
            if(!TextUtils.isEmpty(title)) {
                titlebar.setTitle("");
            }
        }
    }
}
