/*
 * Bottom dialog for entering the amount and unit of the current demand item's first SKU. Positions
 * in the fixed unitList serve as ids for the radio container, the picker and selectedUnitIndex.
 * The amount is checked against a unit-specific pattern as the user types and when the unit
 * changes. onConfirm adds the positive-number check, then writes the amount and unit into the
 * first SKU and saves the bean to the store.
 */
package com.melbeza.steel.hrd.demand;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.InputValidator;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.view.UnitContainer;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libview.picker.OptionPicker;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 单位数量
 */

public class UnitFragment extends BaseBottomDialogFragment {

    /**
     * 快捷标签区
     */
    private UnitContainer unitContainer;

    /**
     * 输入框
     */
    EditText amountInput;
    /**
     * Shows the chosen unit; onConfirm stores this text as the SKU's unit.
     */
    TextView unitText;

    /**
     * 单位列表
     */
    public static List<String> unitList = Arrays.asList("张", "吨", "卷", "米", "支", "件", "平方米", "千克");

    // 正则表达式：用于匹配吨，米，平方米
    private static Pattern tonPattern = Pattern.compile("^[1-9]\\d{0,5}([.]\\d{1,3})?|^0[.]\\d{1,3}");
    /**
     * Meters: up to six integer digits with no leading zero and at most two decimals, or 0
     * followed by one or two decimals; 123456.78 and 0.5 match, 1234567 and 0.123 do not.
     * tonPattern above is the same with up to three decimals.
     */
    private static Pattern meterPattern = Pattern.compile("^[1-9]\\d{0,5}([.]\\d{1,2})?|^0[.]\\d{1,2}");
    /**
     * Square meters allow only five integer digits: 12345.67 matches, 123456 does not.
     */
    private static Pattern squareMeterPattern = Pattern.compile("^[1-9]\\d{0,4}([.]\\d{1,2})?|^0[.]\\d{1,2}");

    /**
     * Whole numbers from 1 to 999999 with no leading zero, used for every other unit; 0, 1.5 and
     * 1234567 fail.
     */
    private static Pattern integerPattern = Pattern.compile("^[1-9]\\d{0,5}");

    /**
     * 数据区
     */
    DemandOrderForm.DemandOrderFormBean orderBean;

    /**
     * 记住选中单位的位置
     */
    int selectedUnitIndex;


    private int initialUnitIndex = 1;


    /**
     * Opens the picker over unitList and preselects the entry equal to initialText; empty or
     * unknown text selects index 0. The choice itself is handled by UnitPickerListener.
     */
    final void showUnitPicker(String initialText) {
        OptionPicker optionPicker = new OptionPicker.Builder(getContext(),
                new UnitPickerListener(this))
                .setDividerColor(getResources().getColor(R.color.line_grey))//分割线颜色
                .setBackgroundColor(getResources().getColor(R.color.white))//背景色
                .setTextColor(getResources().getColor(R.color.common_text))//选项文字颜色
                .setTextSize(20) //文字大小
                .build();
        optionPicker.setPicker(unitList);
        optionPicker.show();

        int selectedIndex = 0;

        if (!TextUtils.isEmpty(initialText)) {
            for (int i = 0; i < unitList.size(); i++) {
                if (TextUtils.equals(unitList.get(i), initialText)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        optionPicker.setSelectOptions(selectedIndex);
        optionPicker.setOnDismissListener(new UnitPickerDismissListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Asks the store for the unit list; ListResultCallback receives the answer.
        store.queryUnits(new ListResultCallback(this));
    }



    @Override
    public void onDestroyView() {
        // Hides the keyboard opened in onViewCreated.
        SystemUtils.hideSoftInput(getContext(), this.amountInput);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The container is filled first so that check below has buttons to match.
        unitContainer.setUnits(unitList);
        amountInput.requestFocus();
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = orderBean.getDOFBSkuList();
        DemandFormHelper.ensureSkuList(skuList);
        // A stored unit missing from unitList gives index -1 here.
        unitContainer.check(unitList.indexOf(skuList.get(0).getUnit()));
        amountInput.setText(skuList.get(0).getAmount());
        // The cursor goes to the end of a non-empty restored amount.
        if (!TextUtils.isEmpty(skuList.get(0).getAmount())) {
            amountInput.setSelection(skuList.get(0).getAmount().length());
        }
        SystemUtils.showSoftInputDelayed(getContext(), this.amountInput, 0L);
    }

    @Override
    public void setupContent() {
        store = DemandDataManager.getInstance(getContext());
        orderBean = store.getCurrentBean();
    }

    @Override
    public void onConfirm() {
        // The amount is trimmed; empty text gets a toast and the dialog stays open.
        String amountString = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amountString)) {
            ToastUtils.showToastOnce(getContext(), getContext().getResources().getString(R.string.alert_cannot_be_empty));
            return;
        }
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> dofbSkuList = orderBean.getDOFBSkuList();
        if (!TextUtils.isEmpty(amountString)) {
            DemandFormHelper.ensureSkuList(dofbSkuList);
            // The unit pattern and PositiveNumberValidator must both pass; e.g. for 吨, "0.000"
            // matches the pattern but parses to 0, so it fails and the unit's format toast
            // appears.
            if (!validateAmount(unitList.get(selectedUnitIndex), amountString, true,
                    new PositiveNumberValidator(this, amountString))) {
                return;
            }
            // Only the first SKU is written, and its unit is taken from the visible label, not
            // from selectedUnitIndex.
            dofbSkuList.get(0).setAmount(amountString);
            dofbSkuList.get(0).setUnit(unitText.getText().toString());
        } else {
            if (dofbSkuList.size() <= 0) {
                dismissFragment();
                return;
            }
            dofbSkuList.get(0).setAmount(null);
        }

        // The edited bean goes back to the store before the dialog closes.
        store.updateBean(orderBean);
        dismissFragment();
    }

    private void bindViews(View view) {
        this.unitContainer = view.findViewById(R.id.unit_container);
        this.amountInput = view.findViewById(R.id.input_content);
        this.amountInput.addTextChangedListener(new UnitInputWatcher(this));
        this.unitText = view.findViewById(R.id.unit);
        this.unitText.setOnClickListener(new UnitClickListener(this));
        this.unitContainer.setOnCheckedChangeListener(new UnitCheckedListener(this));
    }

    @Override
    public View createContentView(ViewGroup container) {
        // With attachToRoot true the returned view is container, and bindViews finds the children
        // through it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_cinfo_unit, container, true);
        this.bindViews(view);
        view.setOnClickListener(new NoOpClickListener(this));
        return view;
    }

    /**
     * Picks the pattern by unit text and returns true only when the whole text matches and the
     * optional extra condition holds; any unit other than 吨, 米 or 平方米 uses integerPattern, and
     * with showToast a failure shows that unit's format message.
     */
    private boolean validateAmount(String unit, String amountText, boolean showToast,
                                   InputValidator.Condition extraCondition) {
        Pattern s;
        // The extra condition is evaluated before the pattern, even for text the pattern will
        // reject; a null condition counts as met.
        boolean extraOk = extraCondition != null ? extraCondition.isSatisfied() : true;
        boolean satisfied = false;
        switch (unit) {
            case "吨":
                s = tonPattern;
                satisfied = s.matcher(amountText).matches() && extraOk;
                if (!satisfied && showToast) {
                    ToastUtils.showToastOnce(getContext(), getResources().getString(R.string.alert_6i_3d));
                }
                break;
            case "米":
                s = meterPattern;
                satisfied = s.matcher(amountText).matches() && extraOk;
                if (!satisfied && showToast) {
                    ToastUtils.showToastOnce(getContext(), getResources().getString(R.string.alert_6i_2d));
                }
                break;
            case "平方米":
                s = squareMeterPattern;
                satisfied = s.matcher(amountText).matches() && extraOk;
                if (!satisfied && showToast) {
                    ToastUtils.showToastOnce(getContext(), getResources().getString(R.string.alert_5i_2d));
                }
                break;
            default:
                s = integerPattern;
                satisfied = s.matcher(amountText).matches() && extraOk;
                if (!satisfied && showToast) {
                    ToastUtils.showToastOnce(getContext(), getResources().getString(R.string.alert_6i));
                }
        }
        return satisfied;
    }

    /**
     * Pattern-only check with a toast, used while typing and when the unit changes.
     */
    final boolean validateAmountWithToast(String singleUnit, String amountText) {
        return validateAmount(singleUnit, amountText, true, null);
    }
}
