/*
 * Caches the view from the superclass's first onCreateView and returns that same instance on later
 * calls. Before returning, it detaches the view from any previous parent, because a View can have
 * only one parent.
 */
package com.melbeza.steel.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.melbeza.steel.libutils.BaseFragment;

public class CachedViewFragment extends BaseFragment {
    View view;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        // If the superclass returned null, there is no parent to check and null is returned.
        ViewParent groupParent = null != view ? view.getParent() : null;
        if(null != groupParent) {
            ((ViewGroup)groupParent).removeView(view);
        }
        return view;
    }
}
