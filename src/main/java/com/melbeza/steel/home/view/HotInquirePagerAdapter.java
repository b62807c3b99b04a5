package com.melbeza.steel.home.view;

import android.view.View;
import android.view.ViewGroup;

import com.melbeza.steel.home.model.HotInquireModel;
import com.melbeza.steel.view.LoopPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the hot inquiry pager; looping positions are mapped onto the real list.
 */
class HotInquirePagerAdapter extends LoopPager.LoopAdapter {
    private final List<HotInquireModel> data = new ArrayList<>();

    void setData(List<HotInquireModel> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HotInquireView view = new HotInquireView(container.getContext());
        view.bind(data.get(position % data.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
