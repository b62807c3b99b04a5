package com.melbeza.steel.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.InputValidator;
import com.melbeza.steel.cache.PickerDialog;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.picker.OptionPicker;
import com.melbeza.steel.order.fragment.MaterialSearchFragment;
import com.melbeza.steel.order.fragment.ProductNameFragment;
import com.melbeza.steel.order.fragment.SteelFactoryFragment;
import com.melbeza.steel.order.loader.ProductItemPresenter;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.order.widget.OrderWorkView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 品名、材质、单价、规格、材质、重量编辑页
 */
public class ProductInfoEditActivity extends BaseActivity implements View.OnClickListener, OrderWorkView, TextView.OnEditorActionListener {
    /**
     * Key of the incoming item extra. The result goes back under EXTRA_PRODUCT_INFO_EDIT, a
     * different key, so callers must read that key.
     */
    public static final String EXTRA_PRODUCT_INFO = "product_info";
    public static final String EXTRA_PRODUCT_INFO_EDIT = "product_info_edit";
    public static final String EXTRA_PRODUCT_ACTION = "product_action";
    /**
     * Modes for validateInput. SILENT shows nothing, and CHECK_ONLY is forwarded as a flag to
     * InputValidator. Only SHOW_TOAST shows the price toasts.
     */
    public static final int MODE_SILENT = 0;
    public static final int MODE_CHECK_ONLY = 1;
    public static final int MODE_SHOW_TOAST = 2;
    /**
     * Read from EXTRA_PRODUCT_ACTION, defaulting to ACTION_EDIT. Only ACTION_ADD changes the
     * title.
     */
    public static final int ACTION_EDIT = 1;
    public static final int ACTION_ADD = 2;
    /**
     * Working item that the fields and the presenter edit in place. onCreate guarantees it is
     * non-null, which the steel-factory and picker branches of onClick rely on.
     */
    TradeOrderModel.OrderProductInfoBean.ProductListBean productInfo;
    /**
     * Clone taken in onCreate before any edit, used by onBackPressed to detect changes. It is null
     * if cloning failed.
     */
    private TradeOrderModel.OrderProductInfoBean.ProductListBean originalProductInfo;

    private Titlebar titlebar;
    private int action;
    private TextView productNameText;
    private TextView materialText;
    EditText normEdit;
    EditText quantityEdit;
    TextView unitText;
    /**
     * 钢厂
     */
    private TextView steelFactoryText;
    private EditText priceEdit;
    TextView weightTypeText;
    TextView warrantyTypeText;
    private TextView confirmButton;
    private ProductNameFragment productNameFragment;
    private MaterialSearchFragment materialFragment;
    private SteelFactoryFragment steelFactoryFragment;
    private FragmentManager fragmentManager;
    /**
     * Last fragment opened from onClick, so back can hide it instead of leaving the page.
     */
    private Fragment currentFragment;
    private ProductItemPresenter controller;
    /**
     * Order of the items in the weighing-method picker.
     */
    private List<TradeOrderModel.EWeightType> weightTypes = Arrays.asList(TradeOrderModel.EWeightType.LIJI_EWEIGHTTYPE,
            TradeOrderModel.EWeightType.GUOBANG_EWEIGHTTYPE, TradeOrderModel.EWeightType.CONTRACT_EWEIGHTTYPE);
    private List<TradeOrderModel.EWarrantyType> warrantyTypes = Arrays.asList(TradeOrderModel.EWarrantyType.HAVE_WARRANT,
            TradeOrderModel.EWarrantyType.NO_WARRANT, TradeOrderModel.EWarrantyType.CONTRACT_WARRANT);

    /***
     * 单位选择器的单位
     */
    public static List<String> UNIT_NAMES = Arrays.asList("张", "吨", "卷", "米", "支", "件", "平方米", "千克");

    /**
     * Either 1–8 digits with no leading zero, or "0", each optionally followed by one or two
     * decimals. Examples: "12.5" and "0.05" match, while "0", "012", "1.234" and the 9-digit
     * "123456789" do not.
     */
    private static Pattern PRICE_PATTERN = Pattern.compile("^[1-9]\\d{0,7}([.]\\d{1,2})?|^0[.]\\d{1,2}");

    /**
     * Returns true when the input is invalid, not when it is valid.
     */
    private boolean validateInput(@CheckMode int mode) {
        boolean flag = false;
        // A value of -1 means no weighing method or warranty type has been chosen yet.
        if (TextUtils.isEmpty(productInfo.getProductName())
        ||  TextUtils.isEmpty(productInfo.getMaterialName())
        || TextUtils.isEmpty(productInfo.getFormatName())
        || TextUtils.isEmpty(productInfo.getQuantity())
        || TextUtils.isEmpty(productInfo.getPrice())
        || TextUtils.isEmpty(productInfo.getViewUnit())
        || TextUtils.isEmpty(productInfo.getFactoryName())
        || productInfo.getWeightType() == -1
        || productInfo.getWarrantyType() == -1) {
            flag = true;
        }
        // The quantity is checked against the unit shown on screen, not productInfo's stored unit.
        if (!InputValidator.validateInput(this, unitText.getText().toString(), productInfo.getQuantity(), mode == MODE_CHECK_ONLY, new ProductQuantityValidator(this))) {
            flag |= true;
        }
        try {
            if (!TextUtils.isEmpty(productInfo.getPrice())) {
                double price = Double.parseDouble(productInfo.getPrice());
                // A price below 10 fails only for the ton unit. "9.99" per 吨 fails here, but
                // "9.99" per 张 passes this check.
                if (TextUtils.equals(productInfo.getViewUnit(), "吨") && price < 10) {
                    if (mode == MODE_SHOW_TOAST) {
                        ToastUtils.showToastOnce(this, "单价需大于等于10元/吨");
                    }
                    flag |= true;
                }
                // Runs even when the ton check already failed, so under SHOW_TOAST both toasts can
                // be requested.
                if (!PRICE_PATTERN.matcher(productInfo.getPrice()).matches()) {
                    if (mode == MODE_SHOW_TOAST) {
                        ToastUtils.showToastOnce(this, "仅支持八位整数两位小数");
                    }
                    flag |= true;
                }
            }
        } catch (NumberFormatException exc) {
            flag |= true;
        }

        return flag;
    }

    /**
     * Marker annotation on mode parameters. It has no members, so the compiler accepts any int.
     */
    public @interface CheckMode {

    }

    /**
     * True blocks confirmation. It uses silent mode, so a blocked confirm tap shows no price
     * toast.
     */
    private boolean hasInvalidInput() {
        return validateInput(MODE_SILENT);
    }

    /**
     * Fills the views from productInfo. The views and the controller must already exist, which is
     * why onCreate calls this last.
     */
    private void loadProductInfo() {
        if (productInfo != null) {
            showProductName(productInfo.getProductName(), "0");
            if (!TextUtils.isEmpty(productInfo.getMaterialName())) {
                showMaterial(productInfo.getMaterialName());
            }
            if (!TextUtils.isEmpty(productInfo.getViewUnit())) {
                showUnit(productInfo.getViewUnit());
            } else {
                // An empty unit defaults to "吨" in the item itself, not only on screen. This can
                // make productInfo differ from its baseline and trigger the exit prompt.
                productInfo.setViewUnit("吨");
                showUnit("吨");
            }

            if (!TextUtils.isEmpty(productInfo.getQuantity())) {
                showQuantity(productInfo.getQuantity());
            }
            if (!TextUtils.isEmpty(productInfo.getPrice())) {
                showPrice(productInfo.getPrice());
            }
            if (!TextUtils.isEmpty(productInfo.getFormatName())) {
                showNorm(productInfo.getFormatName());
            }
            if (!TextUtils.isEmpty(productInfo.getFactoryName())) {
                List<SteelWorkInfo> tmp = new ArrayList<>();
                tmp.add(new SteelWorkInfo(productInfo.getFactoryName()));
                showSteelFactories(tmp);
            } else {
                // A missing mill goes through the presenter's onSelected rather than straight to
                // showSteelFactories, letting the presenter handle the "不限钢厂" default.
                List<SteelWorkInfo> tmp = new ArrayList<>();
                tmp.add(new SteelWorkInfo("不限钢厂"));
                controller.onSelected(tmp);
            }
            if (productInfo.getWarrantyType() != -1) {
                // Shows the enum's label, switches to normal text colour and removes the hint
                // drawable.
                warrantyTypeText.setText(TradeOrderModel.EWarrantyType.getByNum(productInfo.getWarrantyType()).toString());
                warrantyTypeText.setTextColor(getResources().getColor(R.color.common_text));
                warrantyTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (productInfo.getWeightType() != -1) {
                weightTypeText.setText(TradeOrderModel.EWeightType.getByNum(productInfo.getWeightType()).toString());
                weightTypeText.setTextColor(getResources().getColor(R.color.common_text));
                weightTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    final void refreshConfirmButton() {
        updateConfirmButton(MODE_SILENT);
    }

    private void handleTextChanged(boolean validInput) {

    }

    private void hideKeyboard () {
        // findFocus may return null. The instanceof test then fails, so nothing is hidden.
        View view = getWindow().getDecorView().findFocus();
        if (view instanceof EditText) {
            SystemUtils.hideSoftInput(this, view);
        }
    }

    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    private void initViews() {
        titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setBackClickListener(new ProductInfoEditTitlebarListener(this));
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        productNameText = (TextView) findViewById(R.id.product_name);
        productNameText.setOnClickListener(this);
        materialText = (TextView) findViewById(R.id.materal);

        materialText.setOnClickListener(this);

        normEdit = (EditText) findViewById(R.id.norm);
        normEdit.setOnClickListener(this);

        quantityEdit = (EditText) findViewById(R.id.quantity);
        quantityEdit.setOnClickListener(this);

        steelFactoryText = (TextView) findViewById(R.id.steel_factory);
        steelFactoryText.setOnClickListener(this);

        priceEdit = (EditText) findViewById(R.id.single_price);
        priceEdit.setOnClickListener(this);

        unitText = (TextView) findViewById(R.id.unit);
        unitText.setOnClickListener(this);

        weightTypeText = findViewById(R.id.weight_type);
        warrantyTypeText = findViewById(R.id.warranty_book);
        weightTypeText.setOnClickListener(this);
        warrantyTypeText.setOnClickListener(this);

        // In edit mode the title set by the layout stays.
        if (action == ACTION_ADD) {
            titlebar.setTitle("增加采购商品");
        }

        // Each EditText gets a watcher and shares this activity's onEditorAction handler.
        quantityEdit.addTextChangedListener(new QuantityWatcher(this));
        quantityEdit.setOnEditorActionListener(this);

        normEdit.addTextChangedListener(new NormWatcher(this));
        normEdit.setOnEditorActionListener(this);

        priceEdit.addTextChangedListener(new PriceWatcher(this));
        priceEdit.setOnEditorActionListener(this);
    }

    private void showUnitPicker(String current) {
        OptionPicker picker = new OptionPicker
                .Builder(this, new ViewUnitSelectListener(this)).setDividerColor(getResources().getColor(R.color.line_grey))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setTextColor(getResources().getColor(R.color.common_text)).setTextSize(20).setSubmitText("完成")
                .build();
        picker.setItems(UNIT_NAMES);
        picker.show();

        // Index 1 is "吨" in UNIT_NAMES. For example "卷" selects index 2, while an empty or unknown
        // unit keeps index 1.
        int selectedIndex = 1; // 默认选中吨
        if (!TextUtils.isEmpty(current)) {
            for (int i = 0; i < UNIT_NAMES.size(); i++) {
                if (TextUtils.equals(UNIT_NAMES.get(i), current)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        picker.setSelection(selectedIndex);
        // The chosen unit is applied by ViewUnitSelectListener. This dismiss callback is separate.
        picker.setOnDismissListener(new ProductInfoEditCallback(this));
    }

    @Override
    public void showPrice(String price) {
        priceEdit.setText(price);

        refreshConfirmButton();
    }

    @Override
    public void showUnit(String unit) {
        unitText.setText(unit);

        refreshConfirmButton();
    }

    @Override
    public void showMaterial(String type) {
        materialText.setText(type);
        materialText.setTextColor(getResources().getColor(R.color.common_text));
        materialText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        refreshConfirmButton();
    }

    @Override
    public void showNorm(String norm) {
        normEdit.setText(norm);

        refreshConfirmButton();
    }

    @Override
    public void showSteelFactories(List<SteelWorkInfo> steelWorkInfos) {
        // Either the no-limit entry or a list joined with "、". Null or empty clears the text and
        // restores the search icon. Unlike the other show* methods, this one does not refresh the
        // confirm button.
        if (steelWorkInfos != null && steelWorkInfos.size() > 0) {
            if (steelWorkInfos.contains(SteelWorkInfo.NOLIMIT_STEELWORKINFO)) {
                steelFactoryText.setText("不限钢厂");
                steelFactoryText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            } else {
                StringBuilder sb = new StringBuilder();
                for(SteelWorkInfo info: steelWorkInfos) {
                    sb.append(info.getName()).append("、");
                }
                // The last character is the trailing "、" separator, removed here: [A, B] gives
                // "A、B、", then "A、B".
                steelFactoryText.setText(sb.toString().substring(0, sb.length() - 1));
                steelFactoryText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            steelFactoryText.setText(null);
            steelFactoryText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.edit_searchicon),null);
        }
    }

    @Override
    public void showProductName(String productName, String code) {
        // An empty name leaves the previous text and hint styling, but the button is still
        // refreshed.
        if (!TextUtils.isEmpty(productName)) {
            productNameText.setText(productName);
            productNameText.setTextColor(getResources().getColor(R.color.common_text));
            productNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        refreshConfirmButton();
    }

    @Override
    public void showQuantity(String quantity) {
        quantityEdit.setText(quantity);
        refreshConfirmButton();
    }

    @Override
    protected void onTitleButtonClicked(int index) {

    }

    @Override
    public void onBackPressed() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A visible search fragment is hidden first, so back closes the overlay instead of the
        // page.
        if (currentFragment != null && currentFragment.isVisible()) {
            transaction.hide(currentFragment).commitAllowingStateLoss();
        } else {
            // 如果数据有改动就提示，否则直接退出页面
            if (!productInfo.equals(originalProductInfo)) {
                CommonDialog dialog = new CommonDialog.DialogBuilder(this)
                        .setTitle(getResources().getString(R.string.logistics_back_hint_dialog))
                        .setMessageEnabled(false)
                        .setCallback(new ProductInfoExitCallback(this))
                        .create(CommonDialog.class);
                dialog.show();
                return;
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Opened for every click with slide animations, but only the fragment branches commit it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_bottom, R.anim.exit_down);
        if (view.getId() == R.id.product_name) {
            // Each search fragment is created and added once, then only shown again on later
            // clicks, so its state survives between openings.
            if (productNameFragment == null) {
                productNameFragment = new ProductNameFragment();
                // Selections go to the presenter, which owns the shared productInfo.
                productNameFragment.setSelectionListener(controller);
                transaction.add(R.id.fragment_container, productNameFragment, "2131232513").commit();
            } else {
                transaction.show(productNameFragment).commit();
            }

            if (productInfo != null && !TextUtils.isEmpty(productInfo.getProductName())) {
                productNameFragment.setPresetText(productInfo.getProductName());
            }
            // Recorded so onBackPressed can hide this fragment. Early returns keep the fragment
            // branches from reaching super.onClick.
            currentFragment = productNameFragment;
            return;
        } else if (view.getId() == R.id.materal) {
            if (materialFragment == null) {
                materialFragment = new MaterialSearchFragment();
                materialFragment.setSelectionListener(controller);
                transaction.add(R.id.fragment_container, materialFragment, "2131232119").commit();
            } else {
                transaction.show(materialFragment).commit();
            }

            if (productInfo != null && !TextUtils.isEmpty(productInfo.getMaterialName())) {
                materialFragment.setPresetText(productInfo.getMaterialName());
            }

            currentFragment = materialFragment;
            return;
        } else if (view.getId() == R.id.steel_factory) {
            if (steelFactoryFragment == null) {
                steelFactoryFragment = new SteelFactoryFragment();
                steelFactoryFragment.setSelectionListener(controller);
                transaction.add(R.id.fragment_container, steelFactoryFragment, "2131233002").commit();
            } else {
                transaction.show(steelFactoryFragment).commit();
            }
            // No null check is needed here because onCreate never leaves productInfo null.
            if (!TextUtils.isEmpty(productInfo.getFactoryName())) {
                steelFactoryFragment.setPendingSearch(productInfo.getFactoryName());
            }
            currentFragment = steelFactoryFragment;
            return;
        } else if (view.getId() == R.id.unit) {
            hideKeyboard();
            showUnitPicker(unitText.getText().toString());
        } else if (view.getId() == R.id.confirm) {
            // The same silent check that disables the button, repeated at tap time.
            if (hasInvalidInput()) {
                return;
            }

            Intent resultIntent = new Intent();
            // The same instance the fields edited, not a copy, is returned under the edit key.
            resultIntent.putExtra(EXTRA_PRODUCT_INFO_EDIT, productInfo);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else if (view.getId() == R.id.weight_type) {
            // unitText is passed only as the view for hiding the soft keyboard. The current type
            // is preselected through getByNum.
            SystemUtils.hideSoftInput(this, unitText);
            PickerDialog.showStyled(this, TradeOrderModel.EWeightType.getByNum(productInfo.getWeightType()),weightTypes,
                    new WeightTypeSelectListener(this),
                    null,0, "请选择计量方式", getResources().getColor(R.color.common_text));
        } else if (view.getId() == R.id.warranty_book) {
            SystemUtils.hideSoftInput(this, unitText);
            PickerDialog.showStyled(this, TradeOrderModel.EWarrantyType.getByNum(productInfo.getWarrantyType()),warrantyTypes,
                    new WarrantyTypeSelectListener(this),
                    null,0, "请选择质保书", getResources().getColor(R.color.common_text));
        }
        // Reached by the unit, confirm, weighing, warranty and any other ids. Confirm also reaches
        // it after finish().
        super.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productinfo_edit);

        // 初始化页面数据
        productInfo = (TradeOrderModel.OrderProductInfoBean.ProductListBean) getIntent().getSerializableExtra(EXTRA_PRODUCT_INFO);
        action = getIntent().getIntExtra(EXTRA_PRODUCT_ACTION, ACTION_EDIT);
        if (productInfo == null) {
            productInfo = new TradeOrderModel.OrderProductInfoBean.ProductListBean();
        }
        // 拷贝原数据到originalProductInfo
        try {
            // The baseline is cloned before the presenter or loadProductInfo can change the item,
            // so later edits show up as differences.
            originalProductInfo = (TradeOrderModel.OrderProductInfoBean.ProductListBean) productInfo.clone();
        } catch (CloneNotSupportedException e) {
            originalProductInfo = null;
            e.printStackTrace();
        }

        // The presenter must exist before loadProductInfo, which may call controller.onSelected.
        // The views must exist before any show* call.
        controller = new ProductItemPresenter(productInfo);
        controller.setView(this);

        initViews();
        initFragmentManager();

        loadProductInfo();
        refreshConfirmButton();
    }

    /**
     * 监听软键盘下一步操作，收起软键盘
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning true for every action consumes it, so the editor's default Next or Done
        // handling never runs. Next only hides the keyboard.
        if (i == EditorInfo.IME_ACTION_NEXT) {
            hideKeyboard();
        }
        return true;
    }

    /**
     * Static entry point that lets package helpers holding the activity rerun validation in a
     * chosen mode.
     */
    static void updateConfirmButtonFor(ProductInfoEditActivity activity, int mode) {
        activity.updateConfirmButton(mode);
    }

    private void updateConfirmButton(@CheckMode int mode) {
        // Invalid input disables the button and paints it grey. Valid input enables it with the
        // order button background.
        if (validateInput(mode)) {
            this.confirmButton.setEnabled(false);
            this.confirmButton.setBackgroundColor(Color.parseColor("#d5d5d7"));
        } else {
            this.confirmButton.setEnabled(true);
            this.confirmButton.setBackground(getResources().getDrawable(R.drawable.commit_tradeorder_btbg));
        }
    }
}
