/*
 * FragmentActivity base that reports every created instance to ActivityHelper once the framework
 * onCreate has finished.
 */
package com.melbeza.steel.libutils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.melbeza.steel.libutils.utils.ActivityHelper;

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.onActivityCreated(this);
    }
}
