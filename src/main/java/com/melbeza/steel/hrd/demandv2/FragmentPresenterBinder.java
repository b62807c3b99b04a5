/*
 * Fragment lifecycle callback that gives the shared DemandOrderPresenter to each attaching
 * fragment that implements PresenterAware. Other fragments are left untouched.
 */
package com.melbeza.steel.hrd.demandv2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.melbeza.steel.cache.PresenterAware;

class FragmentPresenterBinder extends androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks {
    final DemandOrderPresenter presenter;

    FragmentPresenterBinder(DemandOrderPresenter demandOrderPresenter) {
        this.presenter = demandOrderPresenter;
    }

    @Override
    public void onFragmentAttached(androidx.fragment.app.FragmentManager fragmentManager, Fragment fragment, Context context) {
        // Binding at attach time means the presenter is set before the fragment's later lifecycle
        // callbacks run.
        if (fragment instanceof PresenterAware) {
            ((PresenterAware) fragment).setPresenter(this.presenter);
        }
    }
}
