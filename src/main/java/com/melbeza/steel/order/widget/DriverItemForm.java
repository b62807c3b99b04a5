package com.melbeza.steel.order.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.model.OrderInvoiceModel;

/**
 * One driver row of the transport form: plate number, driver, mobile and motorcade. The row view
 * is added to the container by addItem and carries this form as its tag, so the page reads the
 * rows back in child order. The delete icon removes the row.
 */
public class DriverItemForm {

    public interface DriverFormListener {
        void onItemRemoved(DriverItemForm form);

        void onItemLayoutChanged(DriverItemForm form);
    }

    /**
     * Told the row count after each add or remove, and whether every row is empty after each edit.
     */
    public interface DriverItemListener {
        void onCountChanged(int count);

        void onEmptyChanged(boolean empty);
    }

    private final Activity activity;
    private final LinearLayout container;
    private final OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean model;
    private View itemView;
    private EditText plateNumberEdit;
    private EditText driverNameEdit;
    private EditText driverMobileEdit;
    private EditText motorcadeNameEdit;
    private DriverFormListener listener;
    private DriverItemListener itemListener;

    public DriverItemForm(Activity activity, LinearLayout container, OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean model) {
        this.activity = activity;
        this.container = container;
        this.model = model;
    }

    public void setListener(DriverFormListener listener) {
        this.listener = listener;
    }

    public void setItemListener(DriverItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void addItem() {
        itemView = LayoutInflater.from(activity).inflate(R.layout.driver_item_form, container, false);
        itemView.setTag(this);
        plateNumberEdit = itemView.findViewById(R.id.plate_number);
        driverNameEdit = itemView.findViewById(R.id.driver_name);
        driverMobileEdit = itemView.findViewById(R.id.driver_mobile);
        motorcadeNameEdit = itemView.findViewById(R.id.motorcade_name);
        if (model != null) {
            plateNumberEdit.setText(model.getPlateNumber());
            driverNameEdit.setText(model.getDriverName());
            driverMobileEdit.setText(model.getDriverMobile());
            motorcadeNameEdit.setText(model.getMotorcadeName());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyEmptyChanged();
            }
        };
        plateNumberEdit.addTextChangedListener(watcher);
        driverNameEdit.addTextChangedListener(watcher);
        driverMobileEdit.addTextChangedListener(watcher);
        motorcadeNameEdit.addTextChangedListener(watcher);
        itemView.findViewById(R.id.delete_driver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem();
            }
        });
        container.addView(itemView);
        if (listener != null) {
            listener.onItemLayoutChanged(this);
        }
        if (itemListener != null) {
            itemListener.onCountChanged(container.getChildCount());
        }
    }

    private void removeItem() {
        container.removeView(itemView);
        if (listener != null) {
            listener.onItemRemoved(this);
        }
        if (itemListener != null) {
            itemListener.onCountChanged(container.getChildCount());
        }
        notifyEmptyChanged();
    }

    private void notifyEmptyChanged() {
        if (itemListener == null) {
            return;
        }
        boolean empty = true;
        for (int i = 0; i < container.getChildCount(); i++) {
            DriverItemForm form = (DriverItemForm) container.getChildAt(i).getTag();
            if (!form.isEmpty()) {
                empty = false;
                break;
            }
        }
        itemListener.onEmptyChanged(empty);
    }

    private boolean isEmpty() {
        return TextUtils.isEmpty(getPlateNumber()) && TextUtils.isEmpty(getDriverName())
                && TextUtils.isEmpty(getDriverMobile()) && TextUtils.isEmpty(getMotorcadeName());
    }

    /**
     * A mobile number, when given, must have 11 digits.
     */
    public boolean isInputValid() {
        String mobile = getDriverMobile();
        if (!TextUtils.isEmpty(mobile) && !mobile.matches("\\d{11}")) {
            ToastUtils.showToastOnce(activity, activity.getString(R.string.driver_mobile_invalid));
            return false;
        }
        return true;
    }

    public String getPlateNumber() {
        return plateNumberEdit.getText().toString().trim();
    }

    public String getDriverName() {
        return driverNameEdit.getText().toString().trim();
    }

    public String getDriverMobile() {
        return driverMobileEdit.getText().toString().trim();
    }

    public String getMotorcadeName() {
        return motorcadeNameEdit.getText().toString().trim();
    }
}
