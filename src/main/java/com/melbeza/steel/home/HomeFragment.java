package com.melbeza.steel.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * The tab fragment that hosts the home page; it decides whether the page
 * should display the buyer version (HomeTabFragment) or the seller version
 * (SellerHomeFragment) and delegates lifecycle callbacks to the currently
 * chosen delegate.
 * <p>
 * {@link #switchRole(String, Bundle)} instantiates the correct
 * {@link HomeTabDelegate} ({@code new HomeTabFragment} for buyers,
 * {@code new SellerHomeFragment} otherwise) and assigns it to
 * {@link #delegate}.  Every lifecycle callback is forwarded to the current
 * delegate; {@link #onCreateView} recreates it when the stored role changed.
 */
public class HomeFragment extends BaseFragment {
    /** Currently chosen delegate; either {@link HomeTabFragment} or
     *  {@link SellerHomeFragment}. */
    private HomeTabDelegate delegate;

    /** Current user id from {@link AccountHelper}. */
    private String userId;

    /** The role the current delegate was created for. */
    private String currentRole;

    /** Shared preference helper. */
    private PreferenceStore dataStore;

    /**
     * Any role other than "buyer" yields the seller delegate. The new delegate gets onCreate at
     * once, because it may be created after the host's own onCreate.
     */
    private void switchRole(String roleName, @Nullable Bundle bundle) {
        // Tracking fires on every switch, including the first one from onCreate.
        UmengTracker.trackRoleSwitch(roleName);
        if ("buyer".equals(roleName)) {
            delegate = new HomeTabFragment(this);
        } else {
            delegate = new SellerHomeFragment(this);
        }
        currentRole = roleName;
        delegate.onCreate(bundle);
    }

    /**
     * The role is stored per user id and falls back to "buyer" when nothing is saved.
     */
    private String getRoleName() {
        String roleKey = PrefKeys.localHomePageStatusKey(userId);
        return this.dataStore.getString(roleKey, "buyer");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // delegate is always set here because onCreate runs before onActivityCreated.
        delegate.restore(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userId = AccountHelper.getInstance(getContext()).getUserId();
        this.dataStore = PreferenceStore.getDefaultInstanceCompat(getContext());
        switchRole(getRoleName(), savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The role is re-read each time the view is built, so a role saved while the view was gone
        // takes effect now.
        String rn = getRoleName();
        if (!rn.equals(currentRole)) {
            // The outgoing delegate gets onDestroy before it is replaced.
            delegate.onDestroy();
            switchRole(rn, savedInstanceState);
        }

        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate.onStop();
    }
}
