/*
 * Shows one demand order form as a card of five tappable rows: product_name, materal, norm,
 * quantity and steel_factory. showOrderForm stores the form and fills each row through the show
 * methods, using only the first SKU entry; update repeats this from the stored form. Each show
 * method also sets the row's legal or illegal look from presenter.checkFormBean, so the presenter
 * must be set before any form is shown. Taps on a row or on the delete icon are routed by view id
 * to a presenter call or to a delete confirmation.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.DemandOrderContract;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.utils.DialogBuilder;

import java.util.List;

public class DemandOrderViewV2 extends LinearLayout implements View.OnClickListener, DemandOrderCardView {
    private static final String DARK_COLOR = "#282D3B";
    private static final String LIGHT_COLOR = "#D4D5D7";
    public DemandOrderViewV2ItemView productNameItem;
    public DemandOrderViewV2ItemView materialItem;
    public DemandOrderViewV2ItemView normItem;
    public DemandOrderViewV2ItemView quantityItem;
    public DemandOrderViewV2ItemView steelFactoryItem;
    public ViewGroup formContainer;
    DemandOrderContract.DemandOrderPresenterContract presenter;
    private DemandOrderForm.DemandOrderFormBean orderForm;
    private ViewGroup trashContainer;
    private ImageView deleteButton;

    public DemandOrderViewV2(Context context) {
        super(context);
    }

    public DemandOrderViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DemandOrderViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void showDeleteDialog() {
        // Asks for confirmation with the delete text on the positive button. OrderViewListener,
        // built on this view, handles the answer.
        new DialogBuilder(getContext()).setPositiveText(getResources().getString(R.string.delete)).showConfirm("", getResources().getString(R.string.alert_delete_order), new OrderViewListener(this));
    }


    /**
     * 设置不可编辑状态
     */
    private void applyEditState() {
        // When the presenter state equals 2, every row becomes read-only and the trash area is
        // hidden. Any other state leaves the rows as they are, so nothing here turns editing back
        // on.
        if (presenter.getState() == 2) {
            productNameItem.setInEditable(false);
            materialItem.setInEditable(false);
            normItem.setInEditable(false);
            steelFactoryItem.setInEditable(false);
            quantityItem.setInEditable(false);
            trashContainer.setVisibility(GONE);

        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        productNameItem = (DemandOrderViewV2ItemView) findViewById(R.id.product_name);
        // Each row uses this view as its listener so onClick can dispatch by id.
        // setInEditable(false) on a row later clears that listener.
        productNameItem.setOnClickListener(this);
        materialItem = (DemandOrderViewV2ItemView) findViewById(R.id.materal);
        materialItem.setOnClickListener(this);
        normItem = (DemandOrderViewV2ItemView) findViewById(R.id.norm);
        normItem.setOnClickListener(this);
        quantityItem = (DemandOrderViewV2ItemView) findViewById(R.id.quantity);
        quantityItem.setOnClickListener(this);
        steelFactoryItem = (DemandOrderViewV2ItemView) findViewById(R.id.steel_factory);
        steelFactoryItem.setOnClickListener(this);
        deleteButton = (ImageView) findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        trashContainer = (ViewGroup) findViewById(R.id.trash_container);

    }

    /**
     * 更新界面状态
     */
    @Override
    public void update() {
        DemandOrderForm.DemandOrderFormBean form = orderForm;
        // Before the first showOrderForm no form is stored, so update does nothing.
        if (form == null) {
            return;
        }
        showOrderForm(form);
    }

    public boolean isFormEmpty() {
        // True only when all five rows show empty text. A row that still shows its XML hint counts
        // as non-empty, because getContent returns the displayed text.
        return TextUtils.isEmpty(productNameItem.getContent()) && TextUtils.isEmpty(materialItem.getContent()) && TextUtils.isEmpty(normItem.getContent()) && TextUtils.isEmpty(steelFactoryItem.getContent()) && TextUtils.isEmpty(quantityItem.getContent());
    }


    @Override
    public void setPresenter(DemandOrderContract.DemandOrderPresenterContract presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showNotice(String notice) {
        // The row turns red only when checkFormBean returns true and this value is empty; every
        // other case resets it to the normal look. showWarning and showTip follow the same rule.
        if (presenter.checkFormBean(orderForm) && TextUtils.isEmpty(notice)) {
            productNameItem.setIslegalInput(false);
        } else {
            productNameItem.setIslegalInput(true);
        }
        productNameItem.setContent(notice);
    }

    @Override
    public void showWarning(String warning) {
        if (presenter.checkFormBean(orderForm) && TextUtils.isEmpty(warning)) {
            materialItem.setIslegalInput(false);
        } else {
            materialItem.setIslegalInput(true);
        }
        materialItem.setContent(warning);
    }

    @Override
    public void showTip(String tip) {
        if (presenter.checkFormBean(orderForm) && TextUtils.isEmpty(tip)) {
            normItem.setIslegalInput(false);
        } else {
            normItem.setIslegalInput(true);
        }
        normItem.setContent(tip);
    }

    @Override
    public void showContact(String amount, String unit) {
        // If the amount or the unit is missing, the row is cleared and marked red only when
        // checkFormBean returns true. If both are present they are joined, so "5" and "t" give
        // "5t", and the row is reset to normal only when checkFormBean returns true; otherwise it
        // keeps its current look.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(unit)) {
            quantityItem.setContent("");
            if (presenter.checkFormBean(orderForm)) {
                quantityItem.setIslegalInput(false);
            } else {
                quantityItem.setIslegalInput(true);
            }

        } else {
            if (presenter.checkFormBean(orderForm)) {
                quantityItem.setIslegalInput(true);
            }
            quantityItem.setContent(amount + unit);
        }
    }

    @Override
    public void showOrderForm(DemandOrderForm.DemandOrderFormBean form) {
        // applyEditState runs before orderForm is replaced because it reads only the presenter's
        // state, not the form.
        applyEditState();
        orderForm = form;
        showNotice(form.getProductName());
        showWarning(form.getMaterial());
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = form.getDOFBSkuList();
        DemandFormHelper.ensureSkuList(skuList);
        // Only the first SKU fills the spec, quantity and factory rows. With no SKUs, those rows
        // keep whatever they showed before.
        if (skuList != null && skuList.size() > 0) {
            DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean = skuList.get(0);
            showTip(skuBean.getSpec());
            showContact(skuBean.getAmount(), skuBean.getUnit());
            showWorkInfo(skuBean.getManufactorList());
        }
    }

    @Override
    public void showWorkInfo(List<SteelWorkInfo> workList) {
        if (workList != null && workList.size() > 0) {
            // If the no-limit marker is anywhere in the list, it wins over every name and the row
            // shows the fixed no-limit label.
            if (workList.contains(SteelWorkInfo.NOLIMIT_STEELWORKINFO)) {
                steelFactoryItem.setContent("不限钢厂");
            } else {
                StringBuilder sb = new StringBuilder();
                for (SteelWorkInfo swBean : workList) {
                    sb.append(swBean.getName()).append("、");
                }
                // The names are joined with a separator after each one, and substring then drops
                // the last one, so A and B give "A、B、", which becomes "A、B".
                steelFactoryItem.setContent(sb.toString().substring(0, sb.length() - 1));
            }

        } else {
            steelFactoryItem.setContent("");
        }
    }

    public void setTrashVisible(boolean visible) {
        if (visible) {
            trashContainer.setVisibility(VISIBLE);
        } else {
            trashContainer.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.product_name) {
            presenter.refresh();
        } else if (v.getId() == R.id.norm) {
            presenter.onClear();
        } else if (v.getId() == R.id.materal) {
            presenter.reset();
        } else if (v.getId() == R.id.quantity) {
            presenter.onFinish();
        } else if (v.getId() == R.id.steel_factory) {
            presenter.onCommit();
        } else if (v.getId() == R.id.delete) {
            showDeleteDialog();
        }
    }
}
