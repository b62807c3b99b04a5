/*
 * Hosts a DemandOrderViewV2 that shows a single demand order, and forwards every
 * DemandOrderCardView call to it. The order bean travels in the fragment arguments via newInstance
 * and is shown again on each onCreateView. The presenter must be set before the first
 * onCreateView, because it is handed to the view only when the layout is inflated.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PresenterAware;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.DemandOrderContract;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.BaseFragment;

import java.util.List;

public class DemandOrderCardFragment extends BaseFragment implements DemandOrderCardView, PresenterAware<DemandOrderContract.DemandOrderPresenterContract> {
    private DemandOrderViewV2 orderView;
    private final static String DATA_KEY = "DATA";
    private DemandOrderContract.DemandOrderPresenterContract presenter;
    private View rootView;

    private DemandOrderForm.DemandOrderFormBean orderBean;

    public DemandOrderCardFragment() {

    }

    /**
     * Stores the bean as Serializable under the "DATA" key, inside the arguments Bundle.
     */
    public static DemandOrderCardFragment newInstance(DemandOrderForm.DemandOrderFormBean orderForm) {
        DemandOrderCardFragment demandOrderCardFragment = new DemandOrderCardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, orderForm);
        demandOrderCardFragment.setArguments(bundle);
        return demandOrderCardFragment;
    }
    private void loadArguments() {
        orderBean = ((DemandOrderForm.DemandOrderFormBean) getArguments().getSerializable(DATA_KEY));
    }

    /**
     * These delegating methods need onCreateView to have run first, since orderView is null until
     * then.
     */
    @Override
    public void showTip(String tip) {
        orderView.showTip(tip);
    }

    @Override
    public void showNotice(String remark) {
        orderView.showNotice(remark);
    }

    @Override
    public void showWarning(String warning) {
        orderView.showWarning(warning);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, and trash visibility and the presenter are applied only on
        // first inflation, so a later setPresenter doesn't reach the order view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_demandordercardview_v2, container, false);
            orderView = (DemandOrderViewV2) rootView.findViewById(R.id.demandorder_view);
            orderView.setTrashVisible(true);
            orderView.setPresenter(presenter);
        }
        loadArguments();
        // Shows the bean from the arguments again, so anything passed to showOrderForm in the
        // meantime is replaced by the original bean when the view is recreated.
        orderView.showOrderForm(orderBean);
        return rootView;
    }

    @Override
    public void update() {
        orderView.update();
    }

    @Override
    public void showContact(String userName, String tel) {
        orderView.showContact(userName, tel);
    }

    @Override
    public void showOrderForm(DemandOrderForm.DemandOrderFormBean orderForm) {
        orderView.showOrderForm(orderForm);
    }

    @Override
    public void showWorkInfo(List<SteelWorkInfo> steelWorkInfoList) {
        orderView.showWorkInfo(steelWorkInfoList);
    }

    @Override
    public void setPresenter(DemandOrderContract.DemandOrderPresenterContract presenter) {
        this.presenter = presenter;
    }
}
