/*
 * Lifecycle contract that HomeFragment forwards its callbacks through, so the buyer or seller home
 * page acts as the fragment's body. MessageCarouselView also uses it for context and visibility
 * checks.
 */
package com.melbeza.steel.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public interface HomeTabDelegate {
    void start();
    void restore(@Nullable Bundle bundle);
    boolean isVisibleToUser();
    Activity getActivityRef();
    Context getContext();
    void onCreate(@Nullable Bundle bundle);
    View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle);
    void onDestroy();
    void onDestroyView();
    void onPause();
    void onResume();
    void onStop();
}
