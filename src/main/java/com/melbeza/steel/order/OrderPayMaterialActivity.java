/*
 * Shows the payment screenshot screen for one order, either adding material or editing an existing
 * record. initData reads the extras and takes the order id from the existing order when one is
 * passed, otherwise from the intent, defaulting to 0. It then asks ServicePayRequest to load the
 * order through OrderPayMaterialSelectCallback. setupTitlebar adds a PayMaterialFragment carrying
 * the same existing order and action type, and onActivityResult forwards results to that fragment.
 * confirmLeave asks for confirmation before leaving with unsubmitted screenshots.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.fragment.PayMaterialFragment;
import com.melbeza.steel.order.loader.ServicePayRequest;
import com.melbeza.steel.order.model.OrderServicePayInfo;

/**
 * 订单支付截图页面。
 */

public class OrderPayMaterialActivity extends BaseActivity {

    /**
     * 用来表示操作的类型的key，可取值为 {@link #ACTION_EDIT} 或空。
     */
    public static final String EXTRA_ACTION_TYPE = "action_type";
    /**
     * {@link #EXTRA_ACTION_TYPE}是ACTION_EDIT时表示编辑。
     */
    public static final String ACTION_EDIT = "action_edit";
    /**
     * 用来存储已存在订单（{@link OrderServicePayInfo.ExistingOrder}）实体的key。
     */
    public static final String EXTRA_EXIST_INFO = "exist_info";
    /**
     * 存储订单ID的key。
     */
    public static final String EXTRA_ORDER_ID = "orderID";

    /**
     * 表示操作是添加还是编辑，见{@link #ACTION_EDIT}
     */
    String actionType;
    /**
     * 订单ID。
     */
    private int orderId;
    /**
     * 已经存在的订单，如果是走添加流程则为null。
     */
    OrderServicePayInfo.ExistingOrder existingOrder;
    /**
     * Set only in setupTitlebar; onActivityResult forwards to it, so results are expected only
     * after that method has run.
     */
    PayMaterialFragment materialFragment;

    private void initData() {
        actionType = getIntent().getStringExtra(EXTRA_ACTION_TYPE);
        existingOrder = (OrderServicePayInfo.ExistingOrder)getIntent().getSerializableExtra(EXTRA_EXIST_INFO);
        orderId = existingOrder != null ? existingOrder.getId() : getIntent().getIntExtra(EXTRA_ORDER_ID,0);
        ServicePayRequest.loadExistingOrder(this, orderId,
                new OrderPayMaterialSelectCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_material_activity_layout);

        initData();
    }

    final void setupTitlebar() {
        Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle("付款信息");
        titlebar.setBackClickListener(new OrderPayMaterialBackListener(this));
        if (ACTION_EDIT.equals(actionType) &&
                existingOrder != null && existingOrder.getStatus() == 1) {
            // 如果当前是编辑状态，并且订单状态为1，则显示右边的修改按钮。
            titlebar.setTitleRightText("修改");
            // 0 is the value of View.VISIBLE, so this shows the right-hand text.
            titlebar.setRightTextVisibility(0);
            titlebar.setRightTextColor(R.color.common_blue);
            titlebar.setRightClickListener(new OrderPayMaterialEditListener(this, titlebar));
        }
        materialFragment = new PayMaterialFragment();
        Bundle bundle = new Bundle();
        // existingOrder is null on the add path, and the fragment then receives null under
        // EXTRA_EXIST_INFO.
        bundle.putSerializable(EXTRA_EXIST_INFO, existingOrder);
        bundle.putString(EXTRA_ACTION_TYPE, actionType);
        materialFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container,materialFragment).commit();
    }

    /**
     * 提示是否确认离开
     */
    final void confirmLeave() {
        // The title is cast to CharSequence to pick that overload; an outside touch cannot dismiss
        // the dialog, and the button choice goes to PayInfoBackDialogListener.
        new CommonDialog.DialogBuilder(this)
                .setTitle((CharSequence) "付款截图尚未提交，确定要离开吗？")
                .setCancelText("取消")
                .setConfirmText("离开")
                .setCanceledOnTouchOutside(false)
                .setCallback(new PayInfoBackDialogListener(this))
                .create(CommonDialog.class).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        materialFragment.onActivityResult(requestCode, resultCode, data);
    }
}
