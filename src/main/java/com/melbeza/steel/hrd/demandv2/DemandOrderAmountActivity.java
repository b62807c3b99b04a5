/*
 * Lets the user enter a purchase quantity and choose its unit, and checks the text against a
 * format tied to that unit. onCreate reads the incoming amount and unit extras. initViews then
 * prefills the input, finds the unit's position in UNIT_LIST, and wires the clear icon, text
 * watcher, unit label and title bar button to helper listener classes, which call back into
 * validate, validateAmount and showUnitPicker. The keyboard is hidden on pause, and closing slides
 * the screen out to the right.
 */
package com.melbeza.steel.hrd.demandv2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.InputValidator;
import com.melbeza.steel.im.tracking.SoftInputUtils;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.picker.OptionPicker;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class DemandOrderAmountActivity extends BaseActivity {

    /**
     * Used with matches(), so the whole text must fit one branch: one to six digits with no
     * leading zero and up to three decimals, or a zero followed by one to three decimals. For
     * example "123456.789" and "0.5" pass, while "0", "01" and "1234567" fail.
     */
    private static Pattern TON_PATTERN = Pattern.compile("^[1-9]\\d{0,5}([.]\\d{1,3})?|^0[.]\\d{1,3}");
    /**
     * Same shape as the ton form but with at most two decimals, so "12.34" passes and "12.345"
     * fails.
     */
    private static Pattern METER_PATTERN = Pattern.compile("^[1-9]\\d{0,5}([.]\\d{1,2})?|^0[.]\\d{1,2}");
    /**
     * Allows at most five integer digits and two decimals, so "12345.67" passes and "123456"
     * fails.
     */
    private static Pattern SQUARE_METER_PATTERN = Pattern.compile("^[1-9]\\d{0,4}([.]\\d{1,2})?|^0[.]\\d{1,2}");
    /**
     * Whole numbers from 1 to 999999 with no decimal part; used for every unit that has no pattern
     * of its own.
     */
    private static Pattern INTEGER_PATTERN = Pattern.compile("^[1-9]\\d{0,5}");

    public static final String AMOUNT_EXTRA = "amount";
    public static final String UNIT_EXTRA = "unit";

    EditText amountInput;
    View clearIcon;
    /**
     * Index of the incoming unit in UNIT_LIST; it stays 0 when the unit is null or not in the
     * list.
     */
    int unitIndex;
    TextView unitText;
    TextView rightTitleText;
    /**
     * Shared list fed to the picker; its order defines the indices used by unitIndex and
     * showUnitPicker.
     */
    public static List<String> UNIT_LIST = Arrays.asList("张","吨","卷","米","支","件","平方米","千克");

    private String amount;
    private String unit;

    @Override
    protected void handleEvent(int what) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demand_order_amount_activity_layout);
        // Extras must be read before initViews, which uses amount and unit.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        SoftInputUtils.hideKeyboard(amountInput, imm);
    }

    private void readIntentExtras() {
        // Either extra may be absent, which leaves the field null; initViews guards both with
        // TextUtils.isEmpty.
        amount = getIntent().getStringExtra(AMOUNT_EXTRA);
        unit = getIntent().getStringExtra(UNIT_EXTRA);

    }

    private void initViews() {
        final Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle("采购量");
        titlebar.setTitleRightText("完成");
        clearIcon = findViewById(R.id.clear_icon);
        rightTitleText = findViewById(R.id.title_right_text);
        findViewById(R.id.title_divider).setVisibility(View.GONE);
        amountInput = (EditText) findViewById(R.id.input_content);
        amountInput.requestFocus();

        for(int i = 0 ; i < UNIT_LIST.size() ; i++){
            if(UNIT_LIST.get(i).equals(unit)){
                unitIndex = i;
                break;
            }
        }
        clearIcon.setOnClickListener(new ClearAmountClickListener(DemandOrderAmountActivity.this));

        // The watcher is added before setText, so it also receives the prefilled amount.
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        amountInput.setText(amount);
        if (!TextUtils.isEmpty(amount)) {
            // Puts the cursor after the prefilled text.
            amountInput.setSelection(amount.length());
        }

        unitText = (TextView) findViewById(R.id.unit);
        // Without a unit extra, the label keeps the text from the layout.
        if (!TextUtils.isEmpty(unit)) {
            unitText.setText(unit);
        }

        unitText.setOnClickListener(new SearchClickListener(this));

        titlebar.setRightClickListener(new AmountTitlebarListener(this));

    }

    final boolean validate(String unit, String amount) {
        // The strict form: failures show a toast, and no extra condition applies.
        return validateAmount(unit, amount, true, null);
    }

    // 按单位校验数量格式；alert 为 true 时校验失败会弹出提示
    boolean validateAmount(String unit, String amount, boolean alert, InputValidator.Condition2 condition2) {
        // A null condition counts as met, so the pattern alone decides; otherwise both the pattern
        // and the condition must hold.
        boolean isSatisfied = condition2 != null ? condition2.isSatisfied() : true;
        boolean valid = false;
        // Units with no case here, such as 千克 or 张, fall through to the integer check.
        switch (unit) {
            case "吨":
                valid = TON_PATTERN.matcher(amount).matches() && isSatisfied;
                if (!valid && alert) {
                    ToastUtils.showToastOnce(this, getResources().getString(R.string.alert_6i_3d));
                }
                break;
            case "米":
                valid = METER_PATTERN.matcher(amount).matches() && isSatisfied;
                if (!valid && alert) {
                    ToastUtils.showToastOnce(this, getResources().getString(R.string.alert_6i_2d));
                }
                break;
            case "平方米":
                valid = SQUARE_METER_PATTERN.matcher(amount).matches() && isSatisfied;
                if (!valid && alert) {
                    ToastUtils.showToastOnce(this, getResources().getString(R.string.alert_5i_2d));
                }
                break;
            default:
                valid = INTEGER_PATTERN.matcher(amount).matches() && isSatisfied;
                if (!valid && alert) {
                    ToastUtils.showToastOnce(this, getResources().getString(R.string.alert_6i));
                }
        }

        return valid;
    }

    final void showUnitPicker(String type) {
        OptionPicker picker = new OptionPicker.Builder(this, new AmountPickerListener(this))
                .setDividerColor(getResources().getColor(R.color.line_grey))
                .setBgColor(getResources().getColor(R.color.white))
                .setTextColor(getResources().getColor(R.color.common_text))
                .setTextSize(20)
                .build();
        picker.setPicker(UNIT_LIST);
        picker.show();
        // Falls back to the first unit when type is empty or not in UNIT_LIST.
        int index = 0;
        if (!TextUtils.isEmpty(type)) {
            for (int i = 0; i < UNIT_LIST.size(); i++) {
                String rangeType = UNIT_LIST.get(i);
                if (TextUtils.equals(rangeType, type)) {
                    index = i;
                    break;
                }
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnOptionsSelectListener(new EmptyCallback(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for the enter animation and exit_right for the exit slides this screen out
        // after it closes.
        overridePendingTransition(0, R.anim.exit_right);
    }

}
