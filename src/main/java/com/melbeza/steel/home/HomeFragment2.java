/*
 * Hosts the home page by forwarding every lifecycle callback to a HomeTabDelegate, which onCreate
 * builds as a HomePage given this fragment. Each override calls super before the delegate, and
 * onStart and onActivityCreated map to the delegate's start and restore methods.
 */
package com.melbeza.steel.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melbeza.steel.libutils.BaseFragment;

public class HomeFragment2 extends BaseFragment {

    /**
     * Null until onCreate runs, so every other callback relies on the platform calling onCreate
     * first.
     */
    private HomeTabDelegate delegate;

    private void initDelegate(@Nullable Bundle bundle) {
        this.delegate = new HomePage(this);
        this.delegate.onCreate(bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.delegate.restore(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initDelegate(bundle);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // No super call here: the returned view is whatever the delegate builds, possibly null.
        return this.delegate.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.delegate.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.delegate.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.delegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.delegate.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.delegate.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.delegate.onStop();
    }
}
