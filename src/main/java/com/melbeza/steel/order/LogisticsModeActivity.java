/*
 * Screen for choosing seller transport or buyer pickup and entering the receiving region, detailed
 * address and arrival date. onCreate reads a LogisticsModeInfo from the intent and binds views,
 * and initData then fills the fields and highlights the chosen mode. The region comes from an
 * OptionPicker over AreaDataLoader data, the address from DetailsAddressActivity through
 * onActivityResult, and the date from a lazily built DatePicker through DatePickCallback; each
 * update re-runs updateConfirmButton. Confirming returns a new LogisticsModeInfo built from the
 * current fields, and back from the key or title bar goes through an exit dialog.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.AreaDataLoader;
import com.melbeza.steel.cache.DatePicker;
import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.picker.OptionPicker;
import com.melbeza.steel.order.model.LogisticsModeInfo;

import java.text.SimpleDateFormat;

public class LogisticsModeActivity extends BaseActivity
{
    /**
     * Request code for DetailsAddressActivity, matched in onActivityResult.
     */
    public static final int REQUEST_ADDRESS = 1000;
    /**
     * The two logisticsType values; onClick assigns the same literals when a mode is tapped.
     */
    public static final String SELLER_TRANSIT = "seller_transit";
    public static final String BUYER_TAKE = "buyer_take";
    /**
     * One key serves both directions: onCreate reads the incoming info under it and the confirm
     * branch returns the result under it.
     */
    public static final String EXTRA_LOGISTICS_TYPE_RESULT = "logistics_type_result";

    /**
     * onCreate dereferences this directly, so callers must always supply the extra.
     */
    private LogisticsModeInfo logisticsModeInfo;
    /**
     * The current mode; at confirm, any value other than BUYER_TAKE is returned as seller
     * transport.
     */
    private String logisticsType;

    private Titlebar titleBar;
    private FrameLayout sellerLogisticsLayout;
    private ImageView sellerChooseIcon;
    private FrameLayout buyerLogisticsLayout;
    private ImageView buyerChooseIcon;
    private TextView receivingSpaceText;
    private ImageView receivingSpaceArrow;
    private TextView detailedAddressText;
    private ImageView detailsAddressArrow;
    /**
     * Package-private so DatePickCallback can write the chosen date into it.
     */
    TextView lastTimeText;
    private ImageView lastTimeArrow;
    private TextView confirmButton;
    private TextView tipsText;
    private TextView receivingSpaceTitle;

    /**
     * Created on first use in showDatePicker and reused afterwards, so its format and listener are
     * set up only once.
     */
    DatePicker datePicker;
    /** 当前的省市区及其编码 */
    String province;
    /**
     * These region fields start from the incoming info, are overwritten by the area picker, and
     * are what confirm returns; the region text view only mirrors them.
     */
    String area;
    String city;
    String areaCode;
    String cityCode;
    String provinceCode;

    /**
     * Reloaded on every region tap; the picker callback indexes this same object with the picked
     * positions.
     */
    AreaInfo areaInfo;

    private void initData()
    {
        // If the type is neither value, neither mode method runs and the layout keeps its initial
        // look.
        if(SELLER_TRANSIT.equals(logisticsType))
        {
            showSellerTransitMode();
        }else if(BUYER_TAKE.equals(logisticsType))
        {
            showBuyerTakeMode();
        }
        area = logisticsModeInfo.getArea();
        areaCode = logisticsModeInfo.getAreaCode();
        city = logisticsModeInfo.getCity();
        cityCode = logisticsModeInfo.getCityCode();
        province = logisticsModeInfo.getProvince();
        provinceCode = logisticsModeInfo.getProvinceCode();
        // Only a non-empty province replaces the layout's placeholder text, which
        // updateConfirmButton treats as not filled in.
        if(!TextUtils.isEmpty(logisticsModeInfo.getProvince()))
        {
            receivingSpaceText.setText(province + " " + city + " " + area);
            receivingSpaceText.setTextColor(getResources().getColor(R.color.textColorPrimary));
            receivingSpaceArrow.setImageDrawable(getResources().getDrawable(R.drawable.item_more_icon_dark));
        }
        if(!TextUtils.isEmpty(logisticsModeInfo.getDetailAddress()))
        {
            detailedAddressText.setText(logisticsModeInfo.getDetailAddress());
            detailedAddressText.setTextColor(getResources().getColor(R.color.textColorPrimary));
            detailsAddressArrow.setImageDrawable(getResources().getDrawable(R.drawable.item_more_icon_dark));
        }
        if(!TextUtils.isEmpty(logisticsModeInfo.getAppointedArrivalDate()))
        {
            lastTimeText.setText(logisticsModeInfo.getAppointedArrivalDate());
            lastTimeText.setTextColor(getResources().getColor(R.color.textColorPrimary));
            lastTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.item_more_icon_dark));
        }
        updateConfirmButton();
    }

    /**
     * Enables confirm only when the region text is non-empty and not the please_choose
     * placeholder, and the trimmed address is non-empty and not the please_fill_in placeholder.
     * The date is read but not required.
     */
    final void updateConfirmButton() {
        String receivingSpaces = receivingSpaceText.getText().toString();
        String address = detailedAddressText.getText().toString().trim();
        String time = lastTimeText.getText().toString();
        if(receivingSpaces.length() > 0 && !getString(R.string.please_choose).equals(receivingSpaces)
                && address.length() > 0 && !getString(R.string.please_fill_in).equals(address))
        {
            confirmButton.setBackground(getResources().getDrawable(R.drawable.btn_corners_bg));
            confirmButton.setClickable(true);
        }else
        {
            confirmButton.setBackground(getResources().getDrawable(R.drawable.btn_corners_bg_un_check));
            // onCreate also sets this to false after registering the click listener, because
            // registering a listener makes the view clickable.
            confirmButton.setClickable(false);
        }
    }

    /**
     * Reached from both the hardware back key and the title bar; ExitConfirmListener finishes the
     * activity if the user confirms.
     */
    final void showExitDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setTitle(getResources().getString(R.string.logistics_back_hint_dialog))
                .setMessageEnabled(false)
                .setCallback(new ExitConfirmListener(this));
        CommonDialog dialog = builder.create(CommonDialog.class);
        dialog.show();
    }

    /**
     * Mirror of showSellerTransitMode: swaps which check icon is shown and which frame gets the
     * pressed background, then sets the pickup title and tips.
     */
    private void showBuyerTakeMode()
    {
        receivingSpaceTitle.setText("提货地址");
        sellerChooseIcon.setVisibility(View.GONE);
        sellerLogisticsLayout.setBackground(getResources().getDrawable(R.drawable.frame_logistics_mode_normal));
        buyerChooseIcon.setVisibility(View.VISIBLE);
        buyerLogisticsLayout.setBackground(getResources().getDrawable(R.drawable.frame_logistics_mode_press));
        tipsText.setText("满足提货条件时即为交货时间");
    }

    private void showSellerTransitMode()
    {
        receivingSpaceTitle.setText(R.string.receiving_space);
        buyerChooseIcon.setVisibility(View.GONE);
        buyerLogisticsLayout.setBackground(getResources().getDrawable(R.drawable.frame_logistics_mode_normal));
        sellerChooseIcon.setVisibility(View.VISIBLE);
        sellerLogisticsLayout.setBackground(getResources().getDrawable(R.drawable.frame_logistics_mode_press));
        tipsText.setText("标的货物到达买家指定收货地址的时间");
    }

    private void showDatePicker() {
        if (datePicker == null) {
            // The same format object goes to the picker and to DatePickCallback, so the text
            // written back is in the form that show() receives on the next open.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            datePicker = new DatePicker(this);
            datePicker.typeEnabled[3] = false;
            datePicker.setDateFormat(dateFormat);
            datePicker.setOnDateSelectedListener(new DatePickCallback(this, dateFormat));
        }
        // The current text, which may still be the placeholder, is handed to the picker as its
        // starting value.
        String text = lastTimeText.getText().toString();
        datePicker.show(text);
    }

    /**
     * Called from the picker callback after the region fields change; it redraws from those fields
     * and re-checks the confirm button.
     */
    public void refreshAddressDisplay() {
        receivingSpaceText.setText(province + " " + city + " " + area);
        receivingSpaceText.setTextColor(getResources().getColor(R.color.textColorPrimary));
        receivingSpaceArrow.setImageDrawable(getResources().getDrawable(R.drawable.item_more_icon_dark));
        updateConfirmButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(REQUEST_ADDRESS == requestCode)
        {
            // A cancelled result or an empty address leaves the current address untouched.
            if(RESULT_OK == resultCode && null != data)
            {
                String detailsAddress = data.getStringExtra("details_address");
                if(!TextUtils.isEmpty(detailsAddress))
                {
                    detailedAddressText.setText(detailsAddress);
                    detailedAddressText.setTextColor(getResources().getColor(R.color.textColorPrimary));
                    detailsAddressArrow.setImageDrawable(getResources().getDrawable(R.drawable.item_more_icon_dark));
                    updateConfirmButton();
                }
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        Intent intent;
        switch (v.getId())
        {
            case R.id.buyer_logistics :
                logisticsType = "buyer_take";
                // The mode is redrawn only if the other mode's check icon is showing; tapping the
                // already selected mode changes nothing visible.
                if(sellerChooseIcon.getVisibility() == View.VISIBLE)
                {
                    showBuyerTakeMode();
                }
                updateConfirmButton();
                break;
            case R.id.seller_logistics :
                logisticsType = "seller_transit";
                if(buyerChooseIcon.getVisibility() == View.VISIBLE)
                {
                    showSellerTransitMode();
                }
                updateConfirmButton();
                break;
            case R.id.receiving_space :
                areaInfo = AreaDataLoader.getInstance(this).loadAreaInfo();
                // If area data cannot be loaded, the tap does nothing.
                if (areaInfo != null) {
                    // The preselection comes from the current region, which starts as the incoming
                    // info and follows any region picked earlier on this page.
                    showAreaPicker(province, city, area);
                }

                break;
            case R.id.detailed_address :
                intent = new Intent(this,DetailsAddressActivity.class);
                String s = detailedAddressText.getText().toString().trim();
                // The placeholder is sent as an empty string so the address page opens blank.
                if (getString(R.string.please_fill_in).equals(s)) {
                    s = "";
                }
                intent.putExtra("details_address", s);
                startActivityForResult(intent,REQUEST_ADDRESS);
                overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
                break;
            case R.id.last_time :
                showDatePicker();
                break;
            case R.id.btn_make_sure:
                // The result object is built from the current fields, not the incoming one, so
                // values the user did not touch are copied from the fields that initData filled.
                LogisticsModeInfo afterChooseLogisticsModeInfo = new LogisticsModeInfo();
                if(BUYER_TAKE.equals(logisticsType))
                {
                    afterChooseLogisticsModeInfo.setLogisticsTypeString("买家自提");
                    afterChooseLogisticsModeInfo.setLogisticsType(logisticsType);
                }else
                {
                    afterChooseLogisticsModeInfo.setLogisticsTypeString("卖家承运");
                    afterChooseLogisticsModeInfo.setLogisticsType(logisticsType);
                }
                afterChooseLogisticsModeInfo.setArea(area);
                afterChooseLogisticsModeInfo.setCity(city);
                afterChooseLogisticsModeInfo.setProvince(province);
                afterChooseLogisticsModeInfo.setAreaCode(areaCode);
                afterChooseLogisticsModeInfo.setCityCode(cityCode);
                afterChooseLogisticsModeInfo.setProvinceCode(provinceCode);
                afterChooseLogisticsModeInfo.setDetailAddress(detailedAddressText.getText().toString());
                String date = lastTimeText.getText().toString();
                // A date still showing the placeholder is left unset in the result.
                if (!getString(R.string.please_choose).equals(date)) {
                    afterChooseLogisticsModeInfo.setAppointedArrivalDate(date);
                }
                Intent it = new Intent();
                it.putExtra(EXTRA_LOGISTICS_TYPE_RESULT, afterChooseLogisticsModeInfo);
                setResult(RESULT_OK, it);
                finish();
                break;
        }
    }

    @Override
    protected void onTitleButtonClicked(int action)
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_mode);

        logisticsModeInfo = (LogisticsModeInfo) getIntent().getSerializableExtra(EXTRA_LOGISTICS_TYPE_RESULT);
        logisticsType = logisticsModeInfo.getLogisticsType();

        sellerLogisticsLayout = (FrameLayout) findViewById(R.id.seller_logistics);
        sellerLogisticsLayout.setOnClickListener(this);
        buyerLogisticsLayout = (FrameLayout) findViewById(R.id.buyer_logistics);
        buyerLogisticsLayout.setOnClickListener(this);
        sellerChooseIcon = (ImageView) findViewById(R.id.iv_seller_logistics_choose);
        buyerChooseIcon = (ImageView) findViewById(R.id.iv_buyer_logistics_choose);
        receivingSpaceTitle = (TextView) findViewById(R.id.receiving_space_title);
        receivingSpaceText = (TextView) findViewById(R.id.receiving_space);
        receivingSpaceText.setOnClickListener(this);
        receivingSpaceArrow = (ImageView) findViewById(R.id.receiving_space_right_iv);
        detailsAddressArrow = (ImageView) findViewById(R.id.details_address_right_iv);
        lastTimeArrow = (ImageView) findViewById(R.id.last_time_right_iv);
        confirmButton = (TextView) findViewById(R.id.btn_make_sure);
        confirmButton.setOnClickListener(this);
        confirmButton.setClickable(false);
        detailedAddressText = (TextView) findViewById(R.id.detailed_address);
        detailedAddressText.setOnClickListener(this);
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new ExitDialogBackListener(this));
        lastTimeText = (TextView) findViewById(R.id.last_time);
        tipsText = (TextView) findViewById(R.id.tips_tv);
        lastTimeText.setOnClickListener(this);
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK == keyCode)
        {
            showExitDialog();
            // Returning true consumes the back key, so the activity stays open until the dialog's
            // confirm calls finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The picker is fed three nested lists: provinces, cities per province, and areas per city.
     * The callback reads codes as province[p], city[p][c] and area[p][c][a].
     */
    private void showAreaPicker(String pro, String toCity, String toCountry) {
        OptionPicker picker = new OptionPicker.Builder(this, new OptionPicker.OptionPickFinishListener() {
            @Override
            public void onOptionPicked(int[] positions, String[] options) {
                province = options[0];
                provinceCode = areaInfo.province.get(positions[0]).getCode();
                city = options[1];
                cityCode = areaInfo.city.get(positions[0]).get(positions[1]).getCode();
                area = options[2];
                areaCode = areaInfo.area.get(positions[0]).get(positions[1]).get(positions[2]).getCode();
                refreshAddressDisplay();
            }
        }).setDividerColor(getResources().getColor(R.color.line_grey))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setTextColor(getResources().getColor(R.color.common_text))
                .setTextSize(20).build();
        picker.setPicker(areaInfo.province, areaInfo.city, areaInfo.area);
        // No work is done while the wheels move; only the finish callback updates the fields.
        picker.setOnOptionsSelectListener(new OptionPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelected(int options1, int option2, int options3, View v)
            {
            }
        });
        picker.show();
        // Preselection is tried only when all three names are present; otherwise the wheels start
        // at 0, 0, 0.
        if (!TextUtils.isEmpty(pro) && !TextUtils.isEmpty(toCity) && !TextUtils.isEmpty(toCountry)) {
            // Each search falls back to index 0 when the name is not found. For example, a
            // province found at 5 with an unknown city selects city 0, and the area is then
            // searched within city 0 of province 5.
            int indexPro = 0;
            for (int i = 0; i < areaInfo.province.size(); i++) {
                String x = areaInfo.province.get(i).getPickerViewText();
                if (TextUtils.equals(x, pro)) {
                    indexPro = i;
                    break;
                }
            }
            int indexCty = 0;
            for (int i = 0 ; i< areaInfo.city.get(indexPro).size(); i++) {
                String x = areaInfo.city.get(indexPro).get(i).getPickerViewText();
                if (TextUtils.equals(x, toCity)) {
                    indexCty = i;
                    break;
                }
            }
            int indexArea = 0;
            for (int i = 0 ; i< areaInfo.area.get(indexPro).get(indexCty).size(); i++) {
                String x = areaInfo.area.get(indexPro).get(indexCty).get(i).getPickerViewText();
                if (TextUtils.equals(x, toCountry)) {
                    indexArea = i;
                    break;
                }
            }
            picker.setSelectOptions(indexPro, indexCty, indexArea);
        } else {
            picker.setSelectOptions(0, 0, 0);
        }
    }
}
