/*
 * Base for home-screen presenters, which pass lifecycle calls and context lookups through to their
 * fragment. onCreate registers a network listener and records the current connectivity, and
 * onDestroy unregisters the listener. onCreate must therefore run first, or network is still null.
 * When NetworkStateListener sees the connection return after a loss, it calls the subclass's
 * refresh.
 */
package com.melbeza.steel.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melbeza.steel.libutils.net.NetManager;

abstract class BaseHomePresenter implements PushBinder {
    private final NetManager.OnNetworkChangeListener networkListener = new NetworkStateListener(this);
    private final Fragment fragment;

    NetManager network;
    /**
     * Last known connectivity. NetworkStateListener reads and updates it so that refresh fires
     * only on a change from disconnected to connected.
     */
    boolean networkReady;

    BaseHomePresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isVisibleToUser() {
        return fragment.isResumed();
    }

    @Override
    public Activity getActivityRef() {
        return fragment.getActivity();
    }

    public Activity getHostActivity() {
        return fragment.getActivity();
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    boolean isPageVisible() {
        return isVisibleToUser();
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public Context getContext() {
        return fragment.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        network = NetManager.getInstance();
        network.addListener(networkListener);
        // Seeding the flag here means a change event that arrives while already connected does not
        // trigger a refresh.
        networkReady = network.isConnected();
    }

    @Override
    public void start() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void restore(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {
        network.removeListener(networkListener);
    }

    protected abstract void refresh();
}
