package com.melbeza.steel.finance.presenter;

import androidx.fragment.app.FragmentManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.melbeza.steel.cache.PresenterAware;

/**
 * When onFragmentPreAttached is called with a fragment that implements PresenterAware, the fragment gets this
 * presenter. Other fragments are ignored.
 */
class PresenterAttachCallback extends FragmentManager.FragmentLifecycleCallbacks {
    final BuyerAuthPresenterImpl presenter;

    PresenterAttachCallback(BuyerAuthPresenterImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        if (f instanceof PresenterAware) {
            ((PresenterAware) f).setPresenter(presenter);
        }
    }
}
