/*
 * Pager adapter whose pages are prebuilt LinearLayout views taken straight from the list;
 * instantiateItem attaches the view at a position and destroyItem detaches it.
 */
package com.melbeza.steel.im.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class LinearLayoutPagerAdapter extends ListPagerAdapter<LinearLayout> {

    public LinearLayoutPagerAdapter(List<LinearLayout> items) {
        super(items);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the passed object, which stays correct even if the list order has changed.
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout view = items.get(position);
        // A view can have only one parent, so one still attached elsewhere is detached first;
        // otherwise addView throws IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Returns the view itself, so the identity check in isViewFromObject matches the page.
        return items.get(position);
    }

}
