/*
 * Loads the buyer's supplier list and leaves display to subclasses through the abstract show and
 * hide hooks. Loading runs on the first resume, and on later resumes only when needsReload is set.
 * At most one request is kept at a time, and onDestroy cancels it and unregisters the change
 * receiver. Suppliers are grouped with PinyinIndexer, using SupplierNameMapper for each supplier's
 * sort name.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.hrd.supplier.model.MySupplierInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.PinyinIndexer;

import java.util.List;

import retrofit2.Call;

/**
 * 我的供应商列表
 */
public abstract class SupplierListBaseFragment extends BaseFragment {

    /**
     * Holds the in-flight list call so that a new load or onDestroy can cancel it.
     */
    Call request;
    /**
     * Separates the first resume, which also registers the receiver, from the later ones.
     */
    private boolean firstResume = true;

    /**
     * 是否需要重新载入数据
     */
    boolean needsReload = false;

    /**
     * Registered on the first resume and unregistered in onDestroy, so it lasts for the fragment's
     * lifetime and not just while the fragment is resumed.
     */
    private BroadcastReceiver supplierChangeReceiver = new ResumeReceiver(this);

    /**
     * Nulling the field after cancel makes a second call do nothing.
     */
    private void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("melbeza.intent.action.supplier_change_receiver");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(supplierChangeReceiver, filter);
    }

    @NonNull
    protected PinyinIndexer.IndexResult<MySupplierInfo> groupSuppliers(List<MySupplierInfo> source) {
        return PinyinIndexer.buildIndex(source, new SupplierNameMapper(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so the next onResume loads and registers the receiver exactly once.
        firstResume = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequest();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(supplierChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are cleared once loading starts, so a later resume reloads only if
        // needsReload is set again.
        if (firstResume || needsReload) {
            loadSuppliers();
            if (firstResume)
                registerReceiver();

            firstResume = false;
            needsReload = false;
        }
    }

    /**
     * 数据加载；显示Loading对话框，请求供应商列表接口
     */
    public void loadSuppliers() {
        // Cancelling first keeps at most one list request in flight.
        cancelRequest();
        showLoadingDialog();

        final String url = ApiEndpoints.BUYER_SUPPLIER_LIST_NEW_URL;
        final String token = AccountHelper.getInstance(getContext()).getLoginKey();

        request = ServiceFactory.create(ImNetService.class).getMySupplierListNew(url, token, null);
        request.enqueue(new SupplierListCallback(this));
    }

    public void openAddPhoneContact() {
        Intent intent = new Intent(getActivity(), AddPhoneContactSupplierActivity.class);
        startActivity(intent);
    }

    public void openFindSupplier() {
        Intent intent = new Intent(getActivity(), FindSupplierActivity.class);
        startActivity(intent);
    }

    /**
     * 供应商列表展示
     */
    protected abstract void showSuppliers(List<MySupplierInfo> suppliers);

    /**
     * 显示错误界面；重试列表、网络处理
     */
    protected abstract void showError(boolean repError);

    protected abstract void showEmpty();

    protected abstract void hideLoadingDialog();

    protected abstract void showLoadingDialog();
}
