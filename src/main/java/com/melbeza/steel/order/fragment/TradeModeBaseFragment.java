/*
 * Base for trade-mode pages, which must implement setupViews and refreshData. dismissSelf hides
 * the fragment and commits even after state has been saved.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.libutils.BaseFragment;

public abstract class TradeModeBaseFragment extends BaseFragment {
    public abstract void setupViews();
    public abstract void refreshData();
    public void dismissSelf() {
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }
}
