/*
 * Edits the extra settings of a demand order form handed in by the caller, then returns the edited
 * form as the activity result. onCreate reads the form, edit mode and quote-end-time flag from the
 * intent and builds the cascading picker data. loadFormValues then turns the form's strings into
 * the enum fields, bindViews fills the rows from those fields, and applyEditMode locks rows; each
 * of these steps reads what the step before it set. The show methods build pickers from the
 * prepared lists and preselect the entry that matches a current value. The selected quote
 * requirements live in a static set that every instance shares, and finish returns the form along
 * with the modified flag.
 */
package com.melbeza.steel.hrd.demandv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes.EPhoneDisplayTypeV2;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes.EQuoteEndTimeTypeNew;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes.EQuoteRequireMent;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes.ETradeTypeNew;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.model.PickerInfo;
import com.melbeza.steel.hrd.demand.view.TitleSwitchView;
import com.melbeza.steel.cache.CenteredImageSpan;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.picker.DatePicker;
import com.melbeza.steel.libview.picker.OptionPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class DemandOrderOtherSettingV2Activity extends BaseActivity {

    /**
     * start packs these three keys into the intent, onCreate reads them back, and finish packs the
     * result with them, so the caller finds the edited form under EXTRA_FORM and the flag under
     * EXTRA_QUOTE_END_TIME_MODIFIED.
     */
    public static final String EXTRA_FORM = "demand_order_form";
    public static final String EXTRA_EDIT_MODE = "edit_mode";
    public static final String EXTRA_QUOTE_END_TIME_MODIFIED = "is_modified_quote_end_time";

    /**
     * These are SimpleDateFormat patterns used through formatDate. DATE_FORMAT matches a date row
     * against a stored end date, HOUR_FORMAT gives the current hour for today's hour list, and
     * MONTH_DAY_FORMAT labels each date row after today.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String HOUR_FORMAT = "HH";
    public static final String MONTH_DAY_FORMAT = "MM月dd日";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private Titlebar titleBar4;
    //从上层页面获取的表单数据
    DemandOrderForm form;
    //编辑模式
    int editMode;
    //截标时间是否有修改
    boolean quoteEndTimeModified = false;
    //截标时间多级联动选择器
    OptionPicker quoteEndPicker;
    //截标时间一级选项
    List<PickerInfo.PickerDataBean> quoteEndTimeFirstLevel = new ArrayList<>();
    //截标时间二级选项
    List<List<PickerInfo.PickerDataBean>> quoteEndTimeDates = new ArrayList<>();
    //截标时间三级选项
    List<List<List<PickerInfo.PickerDataBean>>> quoteEndTimeHours = new ArrayList<>();

    //截标时间 3天
    String quoteEndTime3Days = EQuoteEndTimeTypeNew.CONTINUE_3_DAYS.toString();

    //截标时间 7天
    String quoteEndTime7Days = EQuoteEndTimeTypeNew.CONTINUE_7_DAYS.toString();
    //截标时间 其他
    String quoteEndTimeOther = EQuoteEndTimeTypeNew.OTHER.toString();

    //交易方式
    List<PickerInfo.PickerDataBean> tradeTypeOptions = new ArrayList<>();
    //交易方式子项
    List<List<PickerInfo.PickerDataBean>> tradeTypeSubOptions = new ArrayList<>();

    //交易方式 即时到账
    String tradeTypeReceiveImmediately = ETradeTypeNew.RECEIVE_IMMEDIATELY.toString();
    //交易方式 担保交易
    String tradeTypeDealWithCredit = ETradeTypeNew.DEAL_WITH_CREDIT.toString();
    //交易方式 赊销宝
    String tradeTypeCreditBao = ETradeTypeNew.CREDIT_BAO.toString();
    //交易方式 现货现款
    String tradeTypeReceiveSpotCash = ETradeTypeNew.RECEIVE_SPOT_CASH.toString();
    //交易方式 货到付款
    String tradeTypeDealCashOnDelivery = ETradeTypeNew.DEAL_CASH_ON_DELIVERY.toString();
    //交易方式 账期付款
    String tradeTypeCreditAccountPayment = ETradeTypeNew.CREDIT_ACCOUNT_PAYMENT.toString();

    //UI相关控件
    private TitleSwitchView containTaxSwitch;
    private TitleSwitchView translatePriceSwitch;
    TitleSwitchView quoteUntilSwitch;
    TitleSwitchView receivingTimeSwitch;
    TitleSwitchView tradeTypeSwitch;
    TitleSwitchView phoneSwitch;
    private TitleSwitchView openInquireSwitch; //公开询价开关
    /**
     * This set is static, so it outlives each instance. loadFormValues clears it for every form.
     * When the form carries no requirement string (null), the default (with tax) is restored.
     */
    static HashSet<EQuoteRequireMent> quoteRequirements = new HashSet<>(3);
    //默认值设置为虚拟号码
    EPhoneDisplayTypeV2 phoneDisplayType = EPhoneDisplayTypeV2.USE_VIRTUAL_NUM;
    //默认值设置为3天
    EQuoteEndTimeTypeNew quoteEndTimeType = EQuoteEndTimeTypeNew.CONTINUE_3_DAYS;
    //默认值设置为现货现款
    ETradeTypeNew tradeType = ETradeTypeNew.RECEIVE_SPOT_CASH;

    /**
     * showDeliveryDatePicker builds this picker and stores it here; building it does not show it.
     */
    DatePicker deliveryDatePicker;

    static {
        // Puts the with-tax requirement into the shared set before any form has been loaded.
        quoteRequirements.add(EQuoteRequireMent.QUOTE_WITH_TAX);
    }

    //构建账期付款交易方式文本,展示交易方式text
    final String getTradeTypeText() {
        String tradeTypeString = "";
        // Only credit account payment carries a repay period. With an agreed repay day of 30, the
        // text is the type name, a space, then "30天". Any other type shows just its name.
        if (tradeType == ETradeTypeNew.CREDIT_ACCOUNT_PAYMENT) {
            //显示账期付款，在后面追加日期
            tradeTypeString = tradeType.toString() + " " + form.getAgreedRepayDay() + "天";
        } else {
            tradeTypeString = tradeType.toString();
        }
        return tradeTypeString;
    }

    //构建虚拟号和隐私设置的提示信息
    private SpannableStringBuilder buildPrivacyLabel() {
        // 要让图片替代指定的文字就要用ImageSpan
        // 替换文字所用的图片
        String holderStr = "隐私设置 i";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(holderStr);
        Drawable d = getResources().getDrawable(R.drawable.question_mark_icon);
        // ImageSpan draws its drawable inside the drawable's bounds, so without setBounds the icon
        // would be drawn at zero size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        // The placeholder string has six characters, and index 5 is the trailing "i", so the range
        // 5 to 6 replaces exactly that letter with the icon.
        stringBuilder.setSpan(new CenteredImageSpan(d), 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The image span is read back to get its exact start and end, and a VirtualNumberSpan is
        // then laid over the same range as the icon.
        CenteredImageSpan[] spans = stringBuilder.getSpans(5, 6, CenteredImageSpan.class);
        if (spans != null && spans.length > 0) {
            int start = stringBuilder.getSpanStart(spans[0]);
            int end = stringBuilder.getSpanEnd(spans[0]);
            stringBuilder.setSpan(new VirtualNumberSpan(this), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return stringBuilder;
    }

    //被点击事件的ClickSpan
    private class PrivacyClickSpan extends ClickableSpan {
        private Context context;
        private int position;

        public PrivacyClickSpan(Context context, int position) {
            this.context = context;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {

        }

    }

    final String getQuoteRequirementText() {
        String textResult = "";
        // Appends the type code of each selected requirement followed by a comma, and the trailing
        // comma is cut below. An empty set gives an empty string. Two entries come out in HashSet
        // iteration order, which that class does not fix.
        StringBuilder sb = new StringBuilder();
        for (EQuoteRequireMent type : quoteRequirements) {
            sb.append(type.getType()).append(",");
        }
        textResult = sb.toString();
        if (!TextUtils.isEmpty(textResult) && textResult.charAt(textResult.length() - 1) == ',') {
            textResult = textResult.substring(0, textResult.length() - 1);
        }

        return textResult;
    }

    private void loadFormValues() {
        //报价要求
        String request = form.getQuoteRequirement();
        quoteRequirements.clear();
        // A null requirement string restores the with-tax default. An empty string leaves the set
        // empty, so the two cases give different tax switch states in bindViews.
        if (request == null) {
            quoteRequirements.add(EQuoteRequireMent.QUOTE_WITH_TAX);
        }
        if (!TextUtils.isEmpty(request)) {
            // Entries that are not integers are skipped.
            String[] requests = request.split(",");
            if (requests.length > 0) {
                // For a value like "1,x,2", only 1 and 2 are looked up through getByType. A
                // repeated code adds nothing, because the set holds each value once.
                for (int i = 0; i < requests.length; ++i) {
                    try {
                        int type = Integer.parseInt(requests[i]);
                        EQuoteRequireMent aType = EQuoteRequireMent.getByType(type);
                        quoteRequirements.add(aType);
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }

        // An end-time type that is null or not a number leaves quoteEndTimeType unchanged, which
        // on a fresh instance is the three-day default.
        try {
            //截标时间
            int quoteEndType = Integer.parseInt(form.getQuoteEndTimeType());
            quoteEndTimeType = EQuoteEndTimeTypeNew.getByType(quoteEndType);
        } catch (NumberFormatException e) {
        }

            //交易方式

            try {
                int tradeTypeInt = Integer.parseInt(form.getTradeType());
                // Codes above 3 are looked up as they are. A code of 3 or less, a null or a
                // non-numeric string falls back to spot cash, and that code is written back into
                // the form so the returned form agrees with the row text. For example, "2" becomes
                // spot cash in both places.
                if (tradeTypeInt > 3) {
                    tradeType = ETradeTypeNew.getByType(Integer.parseInt(form.getTradeType()));
                } else {
                    tradeType = DemandOrderFieldTypes.ETradeTypeNew.RECEIVE_SPOT_CASH;
                    form.setTradeType("" + ETradeTypeNew.RECEIVE_SPOT_CASH.getType());
                }

            } catch (NumberFormatException e) {
                tradeType = DemandOrderFieldTypes.ETradeTypeNew.RECEIVE_SPOT_CASH;
                form.setTradeType("" + ETradeTypeNew.RECEIVE_SPOT_CASH.getType());
            }

            //是否可见电话
        try {
            // A missing or non-numeric contact display value keeps the virtual number default.
            phoneDisplayType = EPhoneDisplayTypeV2.getByType(Integer.parseInt(form.getContactDisplay()));
        } catch (NumberFormatException e) {
        }
    }

    //构建收货日期选择框
    final void showDeliveryDatePicker() {
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // The variable holds the day of the month. The range starts today and ends in the same
        // month ten years later, with the day moved back by 2 when it is above 2. So on the 15th
        // the last selectable day is the 13th, while on the 1st or 2nd the day is unchanged.
        int dayOfYear = calendar.get(Calendar.DAY_OF_MONTH);
        startDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), dayOfYear);
        if (dayOfYear > 2) {
            dayOfYear = dayOfYear - 2;
        }
        //只可以选择10年
        endDate.set(calendar.get(Calendar.YEAR) + 10, calendar.get(Calendar.MONTH), dayOfYear);

        // Only the year, month and day columns are shown. The listener receives this activity.
        deliveryDatePicker = new DatePicker.Builder(this, new DeliveryDatePickerListener(this))
                .setType(new boolean[]{true, true, true, false, false, false})//分别控制年月日时分秒的显示
                .setLabel("年", "月", "日", "", "", "")
                .setCyclic(false)//是否循环滚动
                .setDividerColor(Color.DKGRAY)
                .setTextSize(21)
                .setTitleText("请选择收货日期")
                .setTitleColor(Color.parseColor("#282D3B"))
                .setCancelable(false)
                .setDate(startDate)
                .setRange(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    private void bindViews() {

        titleBar4 = (Titlebar) findViewById(R.id.title_bar);
        //含税
        containTaxSwitch = (TitleSwitchView) findViewById(R.id.contain_tax);
        // Both switch states come from the set that loadFormValues fills, so that method must run
        // first.
        containTaxSwitch.setSwitchRow(getString(R.string.contain_tax),
                quoteRequirements.contains(EQuoteRequireMent.QUOTE_WITH_TAX), new QuoteWithTaxToggleListener(DemandOrderOtherSettingV2Activity.this));
        //含运费
        translatePriceSwitch = (TitleSwitchView) findViewById(R.id.contain_translate_price);
        translatePriceSwitch.setSwitchRow(getString(R.string.contain_translate_price),
                quoteRequirements.contains(EQuoteRequireMent.QUOTE_WITH_TRANS_FEE), new QuoteWithTransFeeToggleListener(this));
        //截标时间
        quoteUntilSwitch = (TitleSwitchView) findViewById(R.id.quote_until);
        quoteUntilSwitch.setRightTvColor(R.color.textColorPrimary);
        String quoteEndTimeTypeText = quoteEndTimeType.toString();
        String quoteEndTime = form.getQuoteEndTime();
        if (!TextUtils.isEmpty(quoteEndTime)) {
            if (quoteEndTime != null && quoteEndTime.length() > 3) {
                // A stored time with three colon-separated parts, such as "yyyy-MM-dd 15:00:00",
                // loses its last three characters and shows as "yyyy-MM-dd 15:00". An empty stored
                // time shows the type text, such as the three-day label, instead.
                if (quoteEndTime.contains(":")) {
                    String[] quoteEndTimes = quoteEndTime.split(":");
                    if (quoteEndTimes.length == 3) {
                        //自定义的交易时间，刨掉秒
                        quoteEndTime = quoteEndTime.substring(0, quoteEndTime.length() - 3);
                    }
                }
            }
        }
        String endTimeText = !TextUtils.isEmpty(quoteEndTime) ? quoteEndTime : quoteEndTimeTypeText;
        quoteUntilSwitch.setTextRow(getString(R.string.quote_until_time), endTimeText,
                new SaveQuoteTimeClickListener(this));

        //收货日期选择
        receivingTimeSwitch = (TitleSwitchView) findViewById(R.id.receiving_time);

        String expectedTime = form.getExpectedDeliveryDate();
        String receivingTimeString = "选填";
        if (!TextUtils.isEmpty(expectedTime)) {
            // The primary text colour is set only when a date exists, so the "选填" hint keeps the
            // default colour.
            receivingTimeSwitch.setRightTvColor(R.color.textColorPrimary);
            // Only the part before the first space is shown, so a stored date-time shows just its
            // date.
            String[] receivingTimeParts = splitDateParts(expectedTime);
            if (receivingTimeParts != null && receivingTimeParts.length > 0) {
                receivingTimeString = receivingTimeParts[0];//显示 年-月-日
            }
        }

        String rightText = TextUtils.isEmpty(expectedTime) ? "选填" : receivingTimeString;
        receivingTimeSwitch.setTextRow(getString(R.string.receiving_time), rightText,
                new OtherSettingPopupClickListener(DemandOrderOtherSettingV2Activity.this));

        //交易方式
        tradeTypeSwitch = (TitleSwitchView) findViewById(R.id.trade_type);
        tradeTypeSwitch.setRightTvColor(R.color.textColorPrimary);
        // The row text comes from getTradeTypeText, so tradeType and the form's agreed repay day
        // must already be set.
        tradeTypeSwitch.setTextRow("交易方式", getTradeTypeText(), new AgreedRepayDayClickListener(DemandOrderOtherSettingV2Activity.this));
        //隐私设置（电话显示方式）
        phoneSwitch = (TitleSwitchView) findViewById(R.id.see_phone);
        phoneSwitch.setSequenceRow(buildPrivacyLabel(), phoneDisplayType.toString(), new ContactDisplayClickListener(this));
        //公开询价
        openInquireSwitch = findViewById(R.id.open_inquire);
        int isPublicDemand = form.getOvert();
        // An overt value of 0 turns the open inquiry switch on; any other value leaves it off.
        boolean isPublic = isPublicDemand == 0 ? true : false;
        openInquireSwitch.setSwitchRow("公开询价", isPublic, new OvertToggleListener(this));

        findViewById(R.id.trade_type_tips).setOnClickListener(new OtherSettingClickListener(this));
    }

    @Override
    protected void onTitleButtonClicked(int i) {

    }

    private void initPickerData() {
        // Both picker data sets are built once per onCreate into instance lists that start empty.
        // This happens before the form check, so it runs even when the page closes at once.
        initQuoteEndTimeOptions();
        initTradeTypeOptions();
    }

    //初始化截标时间选择器数据
    private void initQuoteEndTimeOptions() {
        // These three first-level entries shape the cascade. Index 0 and index 1 (three and seven
        // days) each get one blank entry at the second and third levels. Index 2 (other) gets 31
        // dates, plus an hour list for each date. quoteEndTimeDates and quoteEndTimeHours must
        // keep this same index order.
        quoteEndTimeFirstLevel.add(new PickerInfo.PickerDataBean().setText(quoteEndTime3Days));
        quoteEndTimeFirstLevel.add(new PickerInfo.PickerDataBean().setText(quoteEndTime7Days));
        quoteEndTimeFirstLevel.add(new PickerInfo.PickerDataBean().setText(quoteEndTimeOther));
        //添加占位
        List<PickerInfo.PickerDataBean> blackPlaceHolder = new ArrayList<>();
        blackPlaceHolder.add(new PickerInfo.PickerDataBean().setText(" "));
        //添加占位
        List<PickerInfo.PickerDataBean> blackPlaceHolder2 = new ArrayList<>();
        blackPlaceHolder2.add(new PickerInfo.PickerDataBean().setText(" "));
        List<PickerInfo.PickerDataBean> dayDateList = new ArrayList<>();
        // Dates are counted from the server time rather than the device clock. The calendar keeps
        // that time of day, which addHourOptions uses for today's hours.
        long serverTime = IMAccount.getInstance().getServerTime();
        long now = serverTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        //从今天起的31天
        int dayNumber = 31;
        int currentDayNumber = calendar.get(Calendar.DAY_OF_MONTH);
        int startDayNumber = currentDayNumber;
        Date startDate = null;

        for (int i = 0; i < dayNumber; ++i) {
            // Calendar is lenient by default, so setting DATE past the end of the month rolls
            // over. If today is the 30th of a 31-day month, the steps set 30, then 31, then 32,
            // which becomes the 1st of the next month. Reading DATE back then gives 1, so the next
            // step sets 2.
            calendar.set(Calendar.DATE, startDayNumber);
            startDate = calendar.getTime();
            startDayNumber = calendar.get(Calendar.DATE);
            startDayNumber = startDayNumber + 1;
            String dateString = "";
            //第一次不要显示日期,显示今天
            if (i == 0) {
                dateString = "今天";
            } else {
                dateString = formatDate(startDate, MONTH_DAY_FORMAT);
            }
            // Each date row keeps its Date so showQuoteEndPicker can match it later. The hour list
            // added next lands at the same index in hourOptionsPerDate.
            dayDateList.add(new PickerInfo.PickerDataBean().setText(dateString).setDate(startDate));
            //构建逐时数据
            addHourOptions(startDate, i);
        }

        quoteEndTimeDates.add(blackPlaceHolder);
        quoteEndTimeDates.add(blackPlaceHolder2);
        quoteEndTimeDates.add(dayDateList);

        List<List<PickerInfo.PickerDataBean>> list3_0 = new ArrayList<>();
        List<PickerInfo.PickerDataBean> list3_0_list = new ArrayList<>();
        list3_0_list.add(new PickerInfo.PickerDataBean().setText(" "));
        list3_0.add(list3_0_list);
        List<List<PickerInfo.PickerDataBean>> list3_1 = new ArrayList<>();
        List<PickerInfo.PickerDataBean> list3_1_list = new ArrayList<>();
        list3_1_list.add(new PickerInfo.PickerDataBean().setText(" "));
        list3_1.add(list3_1_list);

        // The third level has the same shape as the second: one single blank list for each
        // fixed-length option, then one hour list per date.
        quoteEndTimeHours.add(list3_0);
        quoteEndTimeHours.add(list3_1);
        quoteEndTimeHours.add(hourOptionsPerDate);
    }

    //初始化交易方式选择器数据
    private void initTradeTypeOptions() {
        // The first level holds three entries in the order showTradeTypePicker relies on: spot
        // cash at 0, cash on delivery at 1, credit account payment at 2. The second-level lists
        // are added in that same order, and only index 2 gets a CreditDaysPickerList.
        tradeTypeOptions.add(new PickerInfo.PickerDataBean().setText(tradeTypeReceiveSpotCash));
        tradeTypeOptions.add(new PickerInfo.PickerDataBean().setText(tradeTypeDealCashOnDelivery));
        tradeTypeOptions.add(new PickerInfo.PickerDataBean().setText(tradeTypeCreditAccountPayment));

        //0
        tradeTypeSubOptions.add(new BlankPickerList(this));
        //1
        tradeTypeSubOptions.add(new BlankPickerList2(this));
        //2
        tradeTypeSubOptions.add(new CreditDaysPickerList(this));
    }

    private void applyEditMode() {
        // Mode 2 locks the tax, freight, trade type, privacy and receiving date rows; mode 3 locks
        // none of them. In both modes the open inquiry switch is locked only when the form's overt
        // value is 0, and the quote end row is never locked here. Other modes, including the
        // default 1, change nothing. This must run after bindViews, which assigns these switches.
        if (editMode == 2) {
            // 不可修改的字段
            containTaxSwitch.setInEditable(false);
            translatePriceSwitch.setInEditable(false);
            tradeTypeSwitch.setInEditable(false);
            phoneSwitch.setInEditable(false);
            receivingTimeSwitch.setInEditable(false);
            boolean newOpt = form.getOvert() == 0 ? false : true;
            if (newOpt) {

            } else {
                openInquireSwitch.setInEditable(false);
            }
        } else if (editMode == 3) {
            boolean newOpt = form.getOvert() == 0 ? false : true;
            if (newOpt) {

            } else {
                openInquireSwitch.setInEditable(false);
            }
        }
    }

    //按照空格分割确认收货日期
    final String[] splitDateParts(String expectedTime) {
        // Splitting "yyyy-MM-dd HH:mm:ss" on the space gives the date and the time. A string with
        // no space gives a one-element array holding the whole string.
        return expectedTime.split(" ");
    }

    @Override
    public void finish() {
        // The result is set only when a form exists. The early finish in onCreate for a missing
        // form therefore returns no data, with the default canceled result.
        if (form != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_FORM, form);
            intent.putExtra(EXTRA_QUOTE_END_TIME_MODIFIED, quoteEndTimeModified);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
        // The exit animation is applied after super.finish so that it replaces the default closing
        // transition.
        overridePendingTransition(0, R.anim.exit_right);
    }

    //展示交易方式详情
    public void showTradeTypeDetail() {
        String tradeTypeDetail = "即时到账：先款后货，付款后即时到达卖家账户，卖家再发货。\n\n" +
                "担保交易：资金保障更安全，先款后货，买家支付后货款冻结，收货后货款打至卖家账户。\n\n" +
                "赊销宝：先货后款，买家确认收货后在账期日内还款。";

        new CommonDialog.DialogBuilder(this).setTitle(tradeTypeDetail)
                .setConfirmText("我知道了")
                .setCancelText(null).create(CommonDialog.class)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_order_other_setting_activty);
        Intent intentData = getIntent();
        form = (DemandOrderForm) intentData.getSerializableExtra(EXTRA_FORM);
        // A missing edit mode defaults to 1, which applyEditMode treats as fully editable.
        editMode = intentData.getIntExtra(EXTRA_EDIT_MODE, 1);
        quoteEndTimeModified = intentData.getBooleanExtra(EXTRA_QUOTE_END_TIME_MODIFIED, false);

        initPickerData();
        // Without a form there is nothing to show or return, so the page closes at once.
        if (form == null) {
            finish();
            return;
        }

        // These three calls must stay in this order. bindViews reads the enum fields and the set
        // that loadFormValues fills, and applyEditMode uses the views that bindViews binds.
        loadFormValues();
        bindViews();
        applyEditMode();
    }

    //展示截标时间选择
    final void showQuoteEndPicker(String time1st, String time2nd, String time3rdHour) {
        quoteEndPicker = new OptionPicker.Builder(DemandOrderOtherSettingV2Activity.this, new QuoteEndTimePickerListener(DemandOrderOtherSettingV2Activity.this))
                .setTitleText("请选择报价截止时间").setTitleColor(Color.parseColor("#282D3B")).setCyclic(false)
                .setDividerColor(getResources().getColor(R.color.line_grey))
                .setBgColor(getResources().getColor(R.color.white))
                .setTextColor(getResources().getColor(R.color.common_text))
                .setTextSize(20)
                .build();
        // The three lists passed here must line up by index, as built in initQuoteEndTimeOptions.
        quoteEndPicker.setPicker(quoteEndTimeFirstLevel, quoteEndTimeDates, quoteEndTimeHours, new TimePickerChangeListener(DemandOrderOtherSettingV2Activity.this));
        quoteEndPicker.show();
        // Preselection needs both the first-level text and the date; if either is missing, the
        // first entry is selected. Otherwise time1st is matched against the entry texts, falling
        // back to index 0.
        if (TextUtils.isEmpty(time1st) || TextUtils.isEmpty(time2nd)) {
            quoteEndPicker.setSelectOptions(0, 0);
        } else {
            int index_0 = 0;
            for (int i = 0; i < quoteEndTimeFirstLevel.size(); ++i) {
                if (TextUtils.equals(quoteEndTimeFirstLevel.get(i).getPickerViewText(), time1st)) {
                    index_0 = i;
                    break;
                }
            }
            int index_1 = 0;
            // For the three-day and seven-day entries the second index stays 0, their only blank
            // item. For the other entry, each date is formatted as yyyy-MM-dd and compared with
            // time2nd, so the row labelled "今天" still matches today's date. No match gives 0.
            if (index_0 == 0) {

            } else if (index_0 == 1) {

            } else {
                List<PickerInfo.PickerDataBean> day = quoteEndTimeDates.get(index_0);
                for (int j = 0; j < day.size(); ++j) {
                    if (day.get(j).getDate() != null) {
                        String dateText = formatDate(day.get(j).getDate(), DATE_FORMAT);
                        if (TextUtils.equals(dateText, time2nd)) {
                            index_1 = j;
                            break;
                        }
                    }
                }
            }
            int index_2 = 0;
            // The hour is matched by its text, such as "15:00", within the chosen date's list. An
            // hour that is no longer offered, such as an hour already past today, leaves index 0.
            if (index_0 == 2) {
                List<List<PickerInfo.PickerDataBean>> hourOptionListAll = quoteEndTimeHours.get(index_0);
                List<PickerInfo.PickerDataBean> hourOptionList = hourOptionListAll.get(index_1);
                for (int j = 0; j < hourOptionList.size(); ++j) {
                    if (TextUtils.equals(time3rdHour, hourOptionList.get(j).getPickerViewText())) {
                        index_2 = j;
                        break;
                    }
                }
            }
            quoteEndPicker.setSelectOptions(index_0, index_1, index_2);
        }
    }

    /**
     * 启动本页面
     */
    public static void start(Activity activity, int requestCode, DemandOrderForm form, int editMode, boolean quoteEndTimeModified) {
        // Packs the same three keys that onCreate reads. The edited form returns to the caller's
        // onActivityResult with this requestCode.
        Intent intent = new Intent(activity, DemandOrderOtherSettingV2Activity.class);
        intent.putExtra(EXTRA_FORM, form);
        intent.putExtra(EXTRA_EDIT_MODE, editMode);
        intent.putExtra(EXTRA_QUOTE_END_TIME_MODIFIED, quoteEndTimeModified);
        activity.startActivityForResult(intent, requestCode);
    }

    //展示交易方式选择器
    void showTradeTypePicker(ETradeTypeNew oldTradeType, int months) {
        OptionPicker tradeTypePicker;
        // The old type's display text is what gets matched against the first-level entries.
        String tradeTypeString = oldTradeType.toString();

        tradeTypePicker = new OptionPicker.Builder(DemandOrderOtherSettingV2Activity.this, new TradeTypePickerListener(DemandOrderOtherSettingV2Activity.this))
                .setDividerColor(getResources().getColor(R.color.line_grey))
                .setBgColor(getResources().getColor(R.color.white))
                .setTextColor(getResources().getColor(R.color.common_text))
                .setTextSize(20)
                .setTitleText("请选择交易方式").setTitleColor(Color.parseColor("#282D3B")).setCyclic(false).setSubmitText("完成")
                .build();

        tradeTypePicker.setPicker(tradeTypeOptions, tradeTypeSubOptions);
        //弹出交易方式选择器

        tradeTypePicker.show();

        if (TextUtils.isEmpty(tradeTypeString)) {
            //默认值是现货现款，第二级无数据
            tradeTypePicker.setSelectOptions(0, 0);
        } else {
            //未匹配时定位到最后一项
            int index_0 = 2;
            for (int i = 0; i < tradeTypeOptions.size(); ++i) {
                if (TextUtils.equals(tradeTypeOptions.get(i).getPickerViewText(), tradeTypeString)) {
                    index_0 = i;
                    break;
                }
            }
            int index_1 = 0;

            int defaultMonths = 0;
            // The second-level index is zero-based months: credit account payment with 3 months
            // selects index 2, and 0 or fewer months select index 0. Every other type selects 0.
            if (oldTradeType == ETradeTypeNew.CREDIT_ACCOUNT_PAYMENT) {
                if (months < 1) {
                    defaultMonths = index_1;
                } else {
                    defaultMonths = months - 1;
                }
            } else {
                defaultMonths = 0;
            }
            index_1 = defaultMonths;
            tradeTypePicker.setSelectOptions(index_0, index_1);//根据交易方式定位
        }
    }

    //添加截标时间逐时选择数据
    private void addHourOptions(Date date, int day) {
        List<PickerInfo.PickerDataBean> calendarHour = new ArrayList<>();
        // Today's list starts one hour after the current hour: at 14:xx it holds 15:00 through
        // 24:00, ten entries, and at 23:xx it holds only 24:00. Each later day holds 01:00 through
        // 24:00, 24 entries. Hours below 10 get a leading zero.
        if (day == 0) {
            String dateText = formatDate(date, DemandOrderOtherSettingV2Activity.HOUR_FORMAT);
            int startHour = Integer.parseInt(dateText);
            for (int i = startHour + 1; i <= 24; ++i) {
                if (i < 10) {
                    calendarHour.add(new PickerInfo.PickerDataBean().setText("0" + i + ":00"));
                } else {
                    calendarHour.add(new PickerInfo.PickerDataBean().setText(i + ":00"));
                }
            }
        } else {
            for (int i = 1; i <= 24; ++i) {
                if (i < 10) {
                    calendarHour.add(new PickerInfo.PickerDataBean().setText("0" + i + ":00"));
                } else {
                    calendarHour.add(new PickerInfo.PickerDataBean().setText(i + ":00"));
                }
            }
        }


        // Lists are appended in call order, so the list at index i belongs to the i-th date row.
        hourOptionsPerDate.add(calendarHour);
    }

    //按照指定格式格式化时间
    String formatDate(Date startDate, String format) {
        // A new SimpleDateFormat is created on each call, using the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(startDate);
    }

    //每日的截标逐时选择
    private List<List<PickerInfo.PickerDataBean>> hourOptionsPerDate = new ArrayList<>();
}
