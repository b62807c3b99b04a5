/*
 * Lets the user edit a list of driver and vehicle rows and hand them back to the calling screen.
 * onCreate binds the views first, and then initData reads the intent extras and builds one
 * DriverItemForm row per incoming driver, or a single blank row. On commit, every row is
 * validated, and the non-blank rows become DriversInfoBean objects returned with RESULT_OK. Back
 * presses compare the current rows with the incoming list through their JSON text and ask for
 * confirmation only when they differ.
 */
package com.melbeza.steel.order;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.order.model.OrderInvoiceModel;
import com.melbeza.steel.order.widget.DriverItemForm;

import java.util.ArrayList;

/**
 * 填写运输信息页面
 *
 */
public class LogisticsEditActivity extends BaseActivity {
    /**上页传递的物流地址的key*/
    public static final String EXTRA_LOGISTICS_ADDRESS = "logistics_address";
    /**
     * One key serves both directions: initData reads the incoming drivers under it and
     * onCommitAction returns the edited list under it.
     */
    public static final String EXTRA_DRIVER_INFO = "driver_info";
    public static final String EXTRA_LOGISTICS_TYPE = "logistics_type";
    public static final String EXTRA_ORDER_TYPE = "order_type";

    /**
     * Only an exact match with PULL shows the buyer-pickup label; any other value, including a
     * missing extra, shows seller transport.
     */
    public static final String PULL = "pull";
    public static final String PUSH = "push";

    LinearLayout driverContainer;
    TextView addressText;
    View addDriverView;
    TextView logisticsTypeText;
    TextView commitButton;

    /**
     * The list received on entry, used unchanged as the baseline in hasUnsavedChanges; it may be
     * null when the caller sent none.
     */
    ArrayList<OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean> drivers;
    int orderType;

    private void initData() {
        Intent intent = getIntent();
        // Falls back to 1 when the caller supplies no order type.
        orderType = intent.getIntExtra(EXTRA_ORDER_TYPE, 1);
        String type = intent.getStringExtra(EXTRA_LOGISTICS_TYPE);
        String address = intent.getStringExtra(EXTRA_LOGISTICS_ADDRESS);
        if (PULL.equals(type)) {
            logisticsTypeText.setText("买家自提");
        } else {
            logisticsTypeText.setText("卖家承运");
        }
        addressText.setText(address);
        drivers = intent.getParcelableArrayListExtra(EXTRA_DRIVER_INFO);
        // A null or empty incoming list still gets one blank row, so the page always opens with at
        // least one form.
        if (drivers != null && drivers.size() > 0) {
            for (int i=0; i<drivers.size(); i++) {
                addDriverRow(drivers.get(i));
            }
            commitButton.setEnabled(true);
        } else {
            addDriverRow(null);
            // With only a blank row there is nothing to submit yet, so commit starts disabled;
            // prefilled drivers start with it enabled.
            commitButton.setEnabled(false);
        }
    }
    private void addDriverRow(OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean model) {
        // onCommitAction and hasUnsavedChanges cast each container child's tag to DriverItemForm,
        // so every row in driverContainer must carry its form as the tag.
        DriverItemForm driverItem = new DriverItemForm(this, driverContainer, model);
        driverItem.setListener(new DriverItemForm.DriverFormListener() {
            @Override
            public void onItemRemoved(DriverItemForm form) {
                // When the container reports one remaining child, it keeps a minimum height of
                // 160dp converted to pixels, e.g. density 2.0 gives 320px.
                if (driverContainer.getChildCount() == 1) {
                    int height = (int) (160 * getResources().getDisplayMetrics().density);
                    driverContainer.setMinimumHeight(height);
                }
            }

            @Override
            public void onItemLayoutChanged(DriverItemForm form) {
            }
        });
        driverItem.setItemListener(new LogisticsEditPickerListener(this));
        driverItem.addItem();
    }

    private void initViews() {

        Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle("填写运输信息");
        titlebar.setBackClickListener(new Titlebar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // Routing the title bar back through onBackPressed applies the same
                // unsaved-changes check as the hardware back key.
                onBackPressed();
            }
        });
        driverContainer = findViewById(R.id.driver_container_ll);
        addressText = findViewById(R.id.address_detail);
        addDriverView = findViewById(R.id.add_driver_tv);
        logisticsTypeText = findViewById(R.id.logistics_type);
        // The activity is the click listener for both views; onClick dispatches on the view id.
        addDriverView.setOnClickListener(this);
        commitButton = findViewById(R.id.commit);
        commitButton.setOnClickListener(this);

    }

    private void onCommitAction() {
        UmengTracker.trackCommitClick();
        int count = driverContainer.getChildCount();
        ArrayList<OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean> datas = new ArrayList<OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean>();
        for (int i=0; i<count; i++) {
            ViewGroup itemLayout = (ViewGroup) driverContainer.getChildAt(i);
            DriverItemForm itemForm = (DriverItemForm) itemLayout.getTag();
            // A single invalid row aborts the whole commit: no result is set and the page stays
            // open.
            boolean isValid = itemForm.isInputValid();
            if (!isValid) {
                return;
            }
            // Rows whose four fields are all empty are skipped, so three rows with one blank among
            // them return two drivers, and an all-blank page returns an empty list.
            if (!TextUtils.isEmpty(itemForm.getPlateNumber())
                    || !TextUtils.isEmpty(itemForm.getDriverName())
                    || !TextUtils.isEmpty(itemForm.getDriverMobile())
                    || !TextUtils.isEmpty(itemForm.getMotorcadeName())) {
                OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean model = new OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean();
                // The plate is uppercased, e.g. "abc123" becomes "ABC123"; hasUnsavedChanges
                // applies the same step so both lists are built alike.
                model.setPlateNumber(itemForm.getPlateNumber().toUpperCase());
                model.setDriverName(itemForm.getDriverName());
                model.setDriverMobile(itemForm.getDriverMobile());
                model.setMotorcadeName(itemForm.getMotorcadeName());
                datas.add(model);
            }
        }
        Intent backIntent = new Intent();
        backIntent.putParcelableArrayListExtra(EXTRA_DRIVER_INFO, datas);
        setResult(RESULT_OK, backIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_driver_tv:
                addDriverRow(null);
                UmengTracker.trackAddDriverClick();
                break;
            case R.id.commit:
                onCommitAction();
                break;
        }
    }

    /**
     * Rebuilds the rows the same way as onCommitAction but without validation, serialises them and
     * the incoming list with Gson, and compares the strings. Row order and every field count, so
     * reordered rows differ, and an empty list and a null or empty baseline both map to "" and
     * compare equal.
     */
    private boolean hasUnsavedChanges() {
        int count = driverContainer.getChildCount();
        ArrayList<OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean> updated = new ArrayList<OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean>();
        for (int i=0; i<count; i++) {
            ViewGroup itemLayout = (ViewGroup) driverContainer.getChildAt(i);
            DriverItemForm itemForm = (DriverItemForm) itemLayout.getTag();
            if (!TextUtils.isEmpty(itemForm.getPlateNumber())
                    || !TextUtils.isEmpty(itemForm.getDriverName())
                    || !TextUtils.isEmpty(itemForm.getDriverMobile())
                    || !TextUtils.isEmpty(itemForm.getMotorcadeName())) {
                OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean model = new OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean();
                model.setPlateNumber(itemForm.getPlateNumber().toUpperCase());
                model.setDriverName(itemForm.getDriverName());
                model.setDriverMobile(itemForm.getDriverMobile());
                model.setMotorcadeName(itemForm.getMotorcadeName());
                updated.add(model);
            }
        }
        Gson converter = new Gson();
        String updatedJson = updated.size() > 0 ? converter.toJson(updated) : "";
        String driversJson = drivers != null && drivers.size() > 0 ? converter.toJson(drivers) : "";
        return !driversJson.equals(updatedJson);
    }

    @Override
    public void onBackPressed() {
        // 判断页面内容是否改变
        if (hasUnsavedChanges()) {
            // Shown only when the rows differ from the incoming list; otherwise back closes the
            // page at once.
            CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(this);
            dialogBuilder.setTitle("运输信息尚未保存，确定要离开吗?")
                    .setCallback(new CommonDialog.ButtonListener() {
                        @Override
                        public void onConfirm() {
                            // Calls the base implementation directly so this override is not
                            // re-entered and the dialog does not appear again; no result is set,
                            // so the caller gets no driver list.
                            LogisticsEditActivity.super.onBackPressed();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            CommonDialog commonDialog = dialogBuilder.create(CommonDialog.class);
            commonDialog.show();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onTitleButtonClicked(int action) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_edit_atcitivty_layout);

        // initViews must run first because initData writes into the views it looks up.
        initViews();
        initData();
    }
}
