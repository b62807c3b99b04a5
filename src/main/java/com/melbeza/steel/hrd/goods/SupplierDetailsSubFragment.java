/*
 * Fragment showing the supplier details layout; it inflates the layout once and returns the same
 * view on every later onCreateView.
 */
package com.melbeza.steel.hrd.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseFragment;

public class SupplierDetailsSubFragment extends BaseFragment {
    private View view;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with a null parent, so the root's XML layout params are not applied, and
            // the cached view is reused afterwards.
            view = inflater.inflate(R.layout.view_supplier_details_sub, null);
        }
        return view;
    }
    private void release(){
    }
}
