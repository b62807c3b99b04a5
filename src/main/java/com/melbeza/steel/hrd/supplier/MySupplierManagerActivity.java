/*
 * Hosts the supplier list screen by adding a single list fragment into the content container.
 */
package com.melbeza.steel.hrd.supplier;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;

/**
 * 我的供应商列表
 */
public class MySupplierManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_supplier_manager_activity_layout);
        FragmentManager fm = getSupportFragmentManager();
        // The tag lookup stops a recreated activity, whose fragment manager restores the old
        // fragment, from adding a second copy on top of it.
        if (fm.findFragmentByTag("content_fragment") == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content_container, new SupplierListFragment(), "content_fragment");
            ft.commit();
        }
    }

}
