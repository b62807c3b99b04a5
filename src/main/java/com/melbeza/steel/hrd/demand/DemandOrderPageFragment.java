package com.melbeza.steel.hrd.demand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.view.DemandOrderView;
import com.melbeza.steel.libutils.BaseFragment;

/**
 * One page of the old demand form: a DemandOrderView card for one purchase item. Taps on its
 * fields open the matching editor of DemandOrderCreateActivity.
 */
public class DemandOrderPageFragment extends BaseFragment {
    private static final String KEY_FORM_BEAN = "form_bean";
    private DemandOrderForm.DemandOrderFormBean formBean;
    private DemandOrderView orderView;

    public static DemandOrderPageFragment newInstance(DemandOrderForm.DemandOrderFormBean bean) {
        DemandOrderPageFragment fragment = new DemandOrderPageFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FORM_BEAN, bean);
        fragment.setArguments(args);
        fragment.formBean = bean;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        orderView = (DemandOrderView) inflater.inflate(R.layout.demandorder_old_page, container, false);
        if (formBean == null && getArguments() != null) {
            formBean = (DemandOrderForm.DemandOrderFormBean) getArguments().getSerializable(KEY_FORM_BEAN);
        }
        orderView.setDemandOrderClickListener(new DemandOrderView.DemandOrderClickListener() {
            @Override
            public void onViewClick(View v) {
                ((DemandOrderCreateActivity) getActivity()).showPopupWindow(v);
            }
        });
        orderView.bindData(formBean);
        return orderView;
    }

    public void setFormBean(DemandOrderForm.DemandOrderFormBean bean) {
        formBean = bean;
        if (orderView != null) {
            orderView.bindData(bean);
        }
    }
}
