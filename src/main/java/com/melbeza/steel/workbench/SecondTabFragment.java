/*
 * Shows either ConcernedGoodsFragment or SellerTabFragment in its own container, chosen by a
 * per-account preference string. onCreate reads the account ID and preference store once. onResume
 * reads the preference each time and swaps the child only on the first resume or when the value
 * has changed, so coming back after the setting changed updates the tab. A missing value counts as
 * "buyer", and any value other than "buyer" shows the seller fragment.
 */
package com.melbeza.steel.workbench;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.hrd.goods.ConcernedGoodsFragment;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * Displays buyer/seller fragment according to user's selection.
 */
public class SecondTabFragment extends BaseFragment {

    private PreferenceStore cacheStore;
    private String accountId;
    /**
     * The value the current child was created for, or null before the first onResume. It is not
     * saved, so a recreated fragment starts from null again.
     */
    private String selectedTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so the preference key stays tied to this account for the fragment's lifetime.
        accountId = AccountHelper.getInstance(getContext()).getUserId();
        cacheStore = PreferenceStore.getDefaultInstanceCompat(getContext());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_tab, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentTab = getSelectedTab();
        if (selectedTab == null) {
            // Show the child fragment the first time
            selectedTab = currentTab;
            // First resume: the container may hold a child restored after recreation, so replace it.
            Fragment fragment = createTabFragment(currentTab);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.second_tab_fragment_container, fragment);
            // commitAllowingStateLoss does not throw if state was already saved, but the swap may
            // be lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        } else if (!currentTab.equals(selectedTab)) {
            // Selection has changed, replace the old fragment with a new one
            selectedTab = currentTab;
            Fragment fragment = createTabFragment(currentTab);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.second_tab_fragment_container, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private String getSelectedTab() {
        return cacheStore.getString(PrefKeys.localHomePageStatusKey(accountId), "buyer");
    }

    private Fragment createTabFragment(String selection) {
        if ("buyer".equals(selection)) {
            return new ConcernedGoodsFragment();
        } else {
            return new SellerTabFragment();
        }
    }
}
