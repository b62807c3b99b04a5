/*
 * Supplies the home screen's pages to a ViewPager. Page 0 is always a HomeFragment2, and each
 * later page is a ClassifyFragment built from the title at the same index and the category one
 * index earlier. So categories needs one entry fewer than categoryTitles, whose size sets the page
 * count.
 */
package com.melbeza.steel.home.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melbeza.steel.home.ClassifyFragment;
import com.melbeza.steel.home.HomeFragment2;
import com.melbeza.steel.home.model.HomeCategoryInfo;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    List<String> categoryTitles;
    List<HomeCategoryInfo.CategoryListBean> categories;

    public HomePagerAdapter(List<String> categoryTitles, List<HomeCategoryInfo.CategoryListBean> categories,
                            FragmentManager fm) {
        super(fm);
        this.categoryTitles = categoryTitles;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new HomeFragment2();
        }
        // For position 2 the page gets categoryTitles.get(2) and categories.get(1).
        return ClassifyFragment.newInstance(categoryTitles.get(position), categories.get(position - 1));
    }

    @Override
    public int getCount() {
        return this.categoryTitles.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
        // the existing fragments.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
