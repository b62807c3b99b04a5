/*
 * A bottom dialog that edits the spec of the first SKU in the current demand order form, in one of
 * two modes. When NormInputModel.INPUTMODEL has a list for the spec type, the dialog fills
 * typeContainer with one InputItemView per model and loads each from the stored spec values.
 * Otherwise it shows a free-text EditText with a row of tappable special symbols. setupContent
 * loads the bean, the SKU list, specValue and specType from the store that onAttach obtains, and
 * every mode check reads that state. onConfirm validates the input, writes it back into the bean,
 * hands the bean to store.updateBean and dismisses the dialog.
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

import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.model.NormInputModel;
import com.melbeza.steel.hrd.demand.view.DemandOrderNormFuView;
import com.melbeza.steel.hrd.demand.view.InputItemView;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class DemandOrderNormFragment extends BaseBottomDialogFragment{

    /**
     * Each entry becomes a symbol button in selectCharLayout; tapping it inserts the character
     * into the free-text input.
     */
    private List<String> specialChars = Arrays.asList("Φ", "*", "C", "±", "≥","≤");
    /**
     * Handed to normUnitFuView together with typeContainer, as the choices offered for the
     * structured inputs.
     */
    private List<String> rangeChars = Arrays.asList("±", "≥","≤");
    private FlexboxLayout selectCharLayout;
    private ViewGroup type4Container;
    private ViewGroup typeContainerContainer;
    private DemandOrderNormFuView normUnitFuView;
    private ViewGroup typeContainer;
    /**
     * Spec value object of the first SKU; renderNormInputs reads field values from it and
     * onConfirm writes the edited ones back into it.
     */
    private DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean specValue;
    /**
     * Key into NormInputModel.INPUTMODEL; whether it has an entry decides between structured and
     * free-text mode.
     */
    private String specType;
    EditText inputContent;
    // 定义一个储存数据的键名
    public static final String DEMAND_ORDER_FORM_BEAN_KEY = "demand_order_form_bean";
    private DemandOrderForm.DemandOrderFormBean orderFormBean;
    private List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList;

    /**
     * Every mode-dependent path (showing, keyboard handling, confirming) branches on this, so
     * specType must already be set by setupContent.
     */
    private boolean hasNormInputs() {
        return NormInputModel.INPUTMODEL.get(specType) != null;
    }

    /**
     * Switches the visible container for the mode; in free-text mode it loads the first SKU's spec
     * and moves the cursor to its end, skipping that for a null or empty spec.
     */
    public void showOrderSpec(DemandOrderForm.DemandOrderFormBean currentBean) {
        if (hasNormInputs()) {
            type4Container.setVisibility(View.GONE);
            typeContainerContainer.setVisibility(View.VISIBLE);
            renderNormInputs(NormInputModel.INPUTMODEL.get(specType), specValue);
        } else {
            type4Container.setVisibility(View.VISIBLE);
            typeContainerContainer.setVisibility(View.GONE);
            String spec = currentBean.getDOFBSkuList().get(0).getSpec();
            inputContent.setText(spec);
            if (!TextUtils.isEmpty(spec)) {
                inputContent.setSelection(spec.length());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The manager is a process-wide singleton, so this dialog and whatever registered with
        // init share one instance.
        store = DemandDataManager.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard from every structured input or from the text field before the views
        // go away; the cast assumes typeContainer holds only InputItemView children.
        if (hasNormInputs()) {
            for (int i = 0;i < typeContainer.getChildCount();i ++) {
                InputItemView inputItemView = (InputItemView) typeContainer.getChildAt(i);
                inputItemView.hideKeyboard();
            }
        } else {
            SystemUtils.hideSoftInput(getContext(), inputContent);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Rebuilds the inputs from the bean each time state is restored, then focuses the first
        // structured input, which assumes the model list is not empty, or shows the soft keyboard
        // for the text field with no delay.
        showOrderSpec(orderFormBean);
        if (hasNormInputs()) {
            InputItemView inputItemView = (InputItemView) typeContainer.getChildAt(0);
            inputItemView.showKeyboard();
        } else {
            inputContent.requestFocus();
            SystemUtils.showSoftInputDelayed(getContext(), inputContent, 0L);
        }
    }

    @Override
    public View createContentView(ViewGroup container) {
        // With attachToRoot true, inflate returns container itself, so lookups on result and on
        // container search the same tree.
        View result = LayoutInflater.from(getContext()).inflate(R.layout.view_demandorder_norm, container, true);
        result.setOnClickListener(new EmptyClickListener(this));
        type4Container = (ViewGroup) container.findViewById(R.id.type_4_container);
        initViews(type4Container);

        typeContainerContainer = (ViewGroup) result.findViewById(R.id.type_container_container);
        typeContainer = (ViewGroup) container.findViewById(R.id.type_container);
        normUnitFuView = (DemandOrderNormFuView) result.findViewById(R.id.norm_unit_fu);
        // The unit selector receives typeContainer so it can act on the structured inputs.
        normUnitFuView.addUnits(rangeChars, typeContainer);
        return result;
    }

    /**
     * Clears old children and adds one view per model in list order, so child index i always
     * matches model i; hasUserInput and onConfirm depend on that alignment through getChildAt.
     */
    private void renderNormInputs(List<NormInputModel> normInputModelList,
                                  DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean valueBean) {
        typeContainer.removeAllViews();
        for (int index = 0; index < normInputModelList.size(); index ++) {
            NormInputModel normInputModel = normInputModelList.get(index);
            InputItemView inputItemView = new InputItemView(getContext());
            // getField looks up the value for the model's type; the result is used without a null
            // check.
            DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean.CodeBean codeBean = valueBean.getField(normInputModel.type);
            inputItemView.bindModel(normInputModel);
            inputItemView.setInputContent(codeBean.getValue());
            typeContainer.addView(inputItemView);
        }
    }

    @Override
    public void setupContent() {
        // Must run before the view state is restored, because showOrderSpec and hasNormInputs read
        // the fields set here.
        orderFormBean = store.getCurrentBean();
        skuList = orderFormBean.getDOFBSkuList();
        DemandFormHelper.ensureSkuList(skuList);
        // Reached through orderFormBean again, but this is the same list as skuList, so specValue
        // belongs to the SKU whose type sets specType.
        specValue = orderFormBean.getDOFBSkuList().get(0).getSpecValueObj().getSpecValue();
        specType = skuList.get(0).getSpecValueObj().getType();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfirm() {
        if (hasNormInputs()) {
            // Looks up the list again from the first SKU's type, which is the same key specType
            // was read from in setupContent.
            List<NormInputModel> normInputModels = NormInputModel.INPUTMODEL.get(skuList.get(0).getSpecValueObj().getType());
            // Leaves the dialog open with a toast when no meaningful field was filled, so nothing
            // is written to the bean.
            if (!hasUserInput(normInputModels)) {
                ToastUtils.showToastOnce(getContext(), getContext().getResources().getString(R.string.please_input_norm));
                return;
            }
            // Each model's unit, its type as the name and the text of the child at the same index
            // are copied into the matching CodeBean.
            for (int i = 0; i < normInputModels.size(); i++) {
                NormInputModel normInputModel = normInputModels.get(i);
                DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean.CodeBean codeBean = specValue.getField(normInputModel.type);
                codeBean.setUnit(normInputModel.unit);
                codeBean.setName(normInputModel.type);
                InputItemView inputItemView = (InputItemView) typeContainer.getChildAt(i);
                codeBean.setValue(inputItemView.getNorm());
            }

            // The display spec is rebuilt from the just-updated values rather than taken from any
            // single input.
            orderFormBean.getDOFBSkuList().get(0).setSpec(buildSpecString(skuList.get(0).getSpecValueObj()));
        } else {
            // Trimming makes whitespace-only input count as empty and trigger the toast.
            String specContent = inputContent.getText().toString().trim();
            if (TextUtils.isEmpty(specContent)) {
                ToastUtils.showToastOnce(getContext(), getContext().getResources().getString(R.string.please_input_norm));
                return;
            } else {
                skuList.get(0).setSpec(specContent);
            }
        }
        // The store forwards the bean to its registered form view; the dialog is dismissed only
        // after that hand-off.
        store.updateBean(orderFormBean);
        dismissFragment();
    }

    /**
     * Joins the non-empty field values with "*" in model order, e.g. values "10", "" and "2000"
     * give "10*2000". It returns null when the type has no models, and a spec with no values gives
     * an empty string.
     */
    private String buildSpecString(DemandOrderForm.DemandOrderFormBean.SpecValueObjBean skuBean) {
        String type = skuBean.getType();
        List<NormInputModel> normInputModels = NormInputModel.INPUTMODEL.get(type);
        if (normInputModels == null) {
            return null;
        }
        DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean specValueBean = skuBean.getSpecValue();
        StringBuilder spec = new StringBuilder();
        for (NormInputModel normInputModel : normInputModels) {
            DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean.CodeBean codeBean = specValueBean.getField(normInputModel.type);
            if (!TextUtils.isEmpty(codeBean.getValue())) {
                spec.append(codeBean.getValue());
                spec.append("*");
            }
        }
        String specResult = spec.toString();
        // Drops the trailing separator added after the last value; the builder and the string have
        // the same length here, so indexing with spec.length() is equivalent.
        if (specResult.length() > 0 && specResult.charAt(spec.length() - 1) == '*') {
            specResult = specResult.substring(0, specResult.length() - 1);
        }
        return specResult;
    }

    private void initViews(View container) {
        selectCharLayout = (FlexboxLayout) container.findViewById(R.id.click_selectchar);
        inputContent = (EditText) container.findViewById(R.id.input_content);
        // The watcher gets this fragment so it can act on the text as it changes.
        inputContent.addTextChangedListener(new NormWordLimitTextWatcher(this));
        // 创建选择特殊字符的选项
        int righMarginPx = SystemUtils.pxToDp(12);
        for (String character : specialChars) {
            // 创建选项
            TextView symbolView = createSymbolView(selectCharLayout);
            symbolView.setText(character);
            symbolView.setOnClickListener(new InsertTextClickListener(this, symbolView));
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    SystemUtils.pxToDp(36)
            );
            layoutParams.rightMargin = righMarginPx;
            selectCharLayout.addView(symbolView, layoutParams);
        }
    }

    /*
    创建一个选中字符的组件
     */
    private TextView createSymbolView(ViewGroup parent) {
        // Inflated without attaching, so the FlexboxLayout params passed to addView in initViews
        // are the ones used; width is capped at the dialog width.
        TextView result = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.favorite_productname_item,
                parent, false);
        result.setMaxWidth(dialogWidth);
        return result;
    }

    /**
     * Returns true as soon as any field other than "length" holds text that is neither empty, nor
     * the model's defaultPartInput, nor its inputHint. For example, if only length is filled it
     * returns false and onConfirm shows the toast.
     */
    private boolean hasUserInput(List<NormInputModel> normInputModels) {
        for (int index = 0;index < normInputModels.size();index ++ ) {
            NormInputModel normInputModel = normInputModels.get(index);
            InputItemView inputItemView = (InputItemView) typeContainer.getChildAt(index);
            String content = inputItemView.getNorm();
            if (TextUtils.equals(normInputModel.type, "length")) {
                continue;
            }
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            if (TextUtils.equals(content, normInputModel.defaultPartInput)) {
                continue;
            }
            if (TextUtils.equals(content, normInputModel.inputHint)) {
                continue;
            }
            return true;
        }
        return false;
    }
}
