/*
 * Edits the specification of a demand order line in one of two modes picked by the incoming type:
 * if NormInputModel.INPUTMODEL has a list for that type, one InputItemView per model is shown,
 * otherwise a single free-text field with tappable character tags is shown. onCreate reads the
 * intent extras and then builds and fills the views, so the mode is fixed before any view is
 * populated. saveAndFinish writes the inputs back into the received spec bean, or into
 * defaultValue for free text. It then returns both as result extras. onTextChanged, called by each
 * InputItemView, enables the done text only while a counted input holds text.
 */
package com.melbeza.steel.hrd.demandv2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.model.NormInputModel;
import com.melbeza.steel.hrd.demand.view.DemandOrderNormFuView;
import com.melbeza.steel.hrd.demand.view.InputItemView;
import com.melbeza.steel.im.tracking.SoftInputUtils;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.Arrays;
import java.util.List;

public class DemandOrderRuleActivity extends BaseActivity implements InputItemView.TextChangeListener {

    /**
     * Split on commas into three tag strings; bindTagViews turns each one into a tag view and
     * hands that view to InsertTextClickListener.
     */
    private static final String TAGS_S = "Φ,*,C";

    private List<String> tagTexts = Arrays.asList(TAGS_S.split(","));

    /**
     * An empty list, so normUnitFu.addUnits receives no units.
     */
    private List<String> normUnits = Arrays.asList(new String[0]);

    View clearIcon;

    private FlexboxLayout clickSelectChar;

    EditText inputContent;

    private ViewGroup typeContainer;

    private ViewGroup type4Container;

    private ViewGroup typeContainerContainer;

    private DemandOrderNormFuView normUnitFu;

    TextView rightText;

    /**
     * Screen width minus two 16-unit side margins converted through SystemUtils.pxToDp; it caps
     * the width of each tag view built in createTagView.
     */
    int maxTextWidth;

    public static final String SPEC_VALUE_EXTRA = "spec_value";
    public static final String TYPE_EXTRA = "type";

    public static final String DEFAULT_VALUE_EXTRA = "default_value";

    /**
     * Received through the intent; saveAndFinish fills its fields and sends the same object back
     * as the result.
     */
    private DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean specValueBean;

    private String type;
    private String defaultValue;

    /**
     * The steps run in this order: maxTextWidth is computed before setupTitleBar because
     * setupTitleBar builds the tag views that read it, and readIntentExtras runs first because
     * refreshLayout needs type and defaultValue.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.demand_order_rule_activity_layout);

        maxTextWidth = getResources().getDisplayMetrics().widthPixels - 2 * SystemUtils.pxToDp(16);

        readIntentExtras();
        setupTitleBar();
    }

    private void readIntentExtras() {
        specValueBean = (DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean) getIntent().getSerializableExtra(SPEC_VALUE_EXTRA);
        type = getIntent().getStringExtra(TYPE_EXTRA);
        defaultValue = getIntent().getStringExtra(DEFAULT_VALUE_EXTRA);
    }

    ViewGroup container;

    /**
     * Besides the title bar, this builds all views, fills them through refreshLayout and opens the
     * keyboard on the first input of the active mode.
     */
    private void setupTitleBar() {
        final Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle("规格");
        titlebar.setRightClickListener(new RuleBackClickListener(this));
        titlebar.setTitleRightText("完成");
        rightText = findViewById(R.id.title_right_text);
        findViewById(R.id.title_divider).setVisibility(View.GONE);
        container = findViewById(R.id.container);
        initViews();
        refreshLayout();

        // In norm mode the first child is the InputItemView built for the first model, so a type
        // whose model list is empty would leave no child here.
        if (hasNormInputs()) {
            ((InputItemView) typeContainer.getChildAt(0)).showKeyboard();
        } else {
            inputContent.requestFocus();
            SystemUtils.showSoftInputDelayed(this, inputContent, 0L);
        }
    }

    /**
     * A null or unknown type finds no model list, which selects the free-text mode everywhere this
     * is checked.
     */
    private boolean hasNormInputs() {
        return NormInputModel.INPUTMODEL.get(type) != null;
    }

    /**
     * Relies on typeContainer holding exactly one InputItemView per model, in model order, as
     * fillNormInputs adds them; child i supplies the value for model i.
     */
    final void saveAndFinish() {
        if (hasNormInputs()) {
            List<NormInputModel> models = NormInputModel.INPUTMODEL.get(type);
            for (int i = 0; i < models.size(); i++) {
                NormInputModel normInputModel = models.get(i);
                final DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean.CodeBean field = specValueBean.getField(normInputModel.type);
                field.setUnit(normInputModel.unit);
                field.setName(normInputModel.type);
                field.setValue(((InputItemView) typeContainer.getChildAt(i)).getNorm());
            }
        } else {
            defaultValue = inputContent.getText().toString().trim();
        }

        // Both extras are returned in either mode; only the one matching the mode has been
        // updated.
        Intent intent = new Intent();
        intent.putExtra(SPEC_VALUE_EXTRA, specValueBean);
        intent.putExtra(DEFAULT_VALUE_EXTRA, defaultValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * bindTagViews must run before refreshLayout, since it assigns inputContent, which the
     * free-text branch writes to.
     */
    private void initViews() {
        type4Container = findViewById(R.id.type_4_container);
        bindTagViews(type4Container);
        typeContainerContainer = findViewById(R.id.type_container_container);
        typeContainer = findViewById(R.id.type_container);
        normUnitFu = findViewById(R.id.norm_unit_fu);
        normUnitFu.addUnits(normUnits, typeContainer);
    }

    public void refreshLayout() {
        if (hasNormInputs()) {
            type4Container.setVisibility(View.GONE);
            typeContainerContainer.setVisibility(View.VISIBLE);
            List<NormInputModel> models = NormInputModel.INPUTMODEL.get(type);
            fillNormInputs(models, specValueBean);

        } else {
            type4Container.setVisibility(View.VISIBLE);
            typeContainerContainer.setVisibility(View.GONE);

            final String text = defaultValue;
            inputContent.setText(text);
            if (!TextUtils.isEmpty(text)) {
                // Puts the cursor after the restored text; skipped for null or empty text.
                inputContent.setSelection(text.length());
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.exit_right);
    }

    /**
     * Clears old children first so a repeated call does not stack duplicate inputs. A stored value
     * of "c", in any case, is shown as an empty field rather than as text.
     */
    private void fillNormInputs(List<NormInputModel> normInputModels, DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean extraSpec) {
        typeContainer.removeAllViews();
        for (int i = 0; i < normInputModels.size(); i++) {
            NormInputModel normInputModel = normInputModels.get(i);
            InputItemView inputItemView = new InputItemView(this, R.layout.demandv2_view_demandordernorm_input);
            inputItemView.setTextChanger(this);
            final DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean.CodeBean field = extraSpec.getField(normInputModel.type);
            inputItemView.bindModel(normInputModel);
            String value = field.getValue();
            if ("c".equalsIgnoreCase(value)) {
                inputItemView.setInputContent("");
            } else {
                inputItemView.setInputContent(value);
            }

            typeContainer.addView(inputItemView);
        }
    }

    /**
     * Scans the inputs in order and stops at the first one whose hint is "c". For example, with
     * hints a, c, b, only the first input counts: if it is empty the done text stays disabled even
     * when the third is filled. The disabled colour is the same colour with alpha 0x40.
     */
    @Override
    public void onTextChanged(String text) {
        for (int i = 0, m = typeContainer.getChildCount(); i < m; i++) {
            InputItemView itemView = (InputItemView) typeContainer.getChildAt(i);
            String itemText = itemView.getInputEt().getText().toString();
            // Inputs from a "c" hint onwards don't count towards enabling the done button
            if ("c".equalsIgnoreCase(itemView.getInputEt().getHint().toString())) {
                break;
            }

            if (!TextUtils.isEmpty(itemText)) {
                rightText.setEnabled(true);
                rightText.setTextColor(Color.parseColor("#282d3b"));
                return;
            }
        }
        rightText.setEnabled(false);
        rightText.setTextColor(Color.parseColor("#40282d3b"));
    }

    /**
     * Wires the free-text field's clear icon, text watcher and editor action, then adds one tag
     * per entry of tagTexts. Each tag is 36 high with right and bottom margins of 12, both passed
     * through SystemUtils.pxToDp.
     */
    private void bindTagViews(View type4Views) {
        clickSelectChar = type4Views.findViewById(R.id.click_selectchar);
        inputContent = (EditText) type4Views.findViewById(R.id.input_content);
        clearIcon = type4Views.findViewById(R.id.clear_icon);

        clearIcon.setOnClickListener(new ClearTextClickListener(this));
        inputContent.addTextChangedListener(new WordLimitWatcher(this));
        inputContent.setOnEditorActionListener(new SubmitEditorActionListener(this));

        int margin = SystemUtils.pxToDp(12);
        for (String tagText : tagTexts) {
            TextView textView = createTagView(clickSelectChar);
            textView.setText(tagText);
            textView.setOnClickListener(new InsertTextClickListener(this, textView));
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, SystemUtils.pxToDp(36));
            params.rightMargin = margin;
            params.bottomMargin = margin;
            clickSelectChar.addView(textView, params);
        }
    }

    @Override
    protected void onStateChanged(int state) {

    }

    private TextView createTagView(ViewGroup parent) {
        // Inflated against the parent but not attached, so the caller can add it with its own
        // FlexboxLayout params.
        TextView tagText = (TextView) LayoutInflater.from(this).inflate(R.layout.favorite_productname_item, parent, false);
        tagText.setMaxWidth(maxTextWidth);
        final int dpToPx = DensityUtils.dpToPx(this, 20.0F);
        tagText.setPadding(dpToPx, tagText.getPaddingTop(), dpToPx, tagText.getPaddingBottom());
        tagText.setBackgroundResource(R.drawable.new_demand_tag_gray_stroke_bg);
        tagText.setTextColor(Color.parseColor("#525662"));
        return tagText;
    }

    /**
     * Hides the keyboard from whichever view holds focus, covering both the norm inputs and the
     * free-text field.
     */
    @Override
    protected void onPause() {
        super.onPause();
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            SoftInputUtils.hideKeyboard(currentFocus, imm);
        }
    }
}
