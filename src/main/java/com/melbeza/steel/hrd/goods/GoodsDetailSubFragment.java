/*
 * Fragment that inflates its layout once and keeps it, returning the same view on every later
 * onCreateView call.
 */
package com.melbeza.steel.hrd.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseFragment;

public class GoodsDetailSubFragment extends BaseFragment {
    private View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied; later calls skip
        // inflation.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.view_goods_detail_sub, null);
        }
        return contentView;
    }
}
