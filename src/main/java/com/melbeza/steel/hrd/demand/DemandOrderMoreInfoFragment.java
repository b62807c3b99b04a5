/*
 * Edits the optional settings of a demand order that is being drafted, writing each choice
 * straight into the shared order form. The form comes from DemandDataManager when the fragment
 * attaches. In onCreateView, loadFromForm copies the form's values into fields, and bindViews then
 * sets up the switches and rows from those fields. Each switch or row gets its own listener class,
 * which updates both a field here and the form. The quote requirements are held in a static set
 * shared by every instance, and buildQuoteRequirement turns that set back into the form's
 * comma-separated string.
 */
package com.melbeza.steel.hrd.demand;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes.EPhoneDisplayType;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes.EQuoteEndTimeType;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes.EQuoteRequireMent;
import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes.ETradeType;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.view.OptionDialog;
import com.melbeza.steel.hrd.demand.view.TitleSwitchView;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libview.picker.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class DemandOrderMoreInfoFragment extends BaseFragment {

    TitleSwitchView quoteUntilView;
    TitleSwitchView tradeTypeView;
    private TitleSwitchView partQuoteSwitch;
    private TitleSwitchView showGrabHallSwitch;
    private TitleSwitchView seePhoneSwitch;
    private TitleSwitchView taxSwitch;
    private TitleSwitchView transFeeSwitch;
    /**
     * These defaults apply only until loadFromForm manages to parse the form's values.
     */
    EQuoteEndTimeType quoteEndTimeType = EQuoteEndTimeType.CONTINUE_3_DAYS;
    ETradeType tradeType = ETradeType.RECEIVE_IMMEDIATELY;
    EPhoneDisplayType phoneDisplayType = EPhoneDisplayType.CAN_SEE_AFTERQUOTE;
    OptionDialog dialog;
    DemandOrderForm orderForm;
    boolean pickingOtherTime;
    private DatePicker timePicker;

    /**
     * The set is static, so every instance and every toggle listener reads and changes the same
     * set; loadFromForm resets it each time a view is created.
     */
    static HashSet<EQuoteRequireMent> quoteRequirements = new HashSet<>(3);

    static {
        quoteRequirements.add(EQuoteRequireMent.QUOTE_WITH_TAX);
        quoteRequirements.add(EQuoteRequireMent.QUOTE_PART);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later step reads this form, so nothing works until the fragment has attached.
        orderForm = DemandDataManager.getInstance(getContext()).getData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demandorder_moreinfo, container, false);
        // loadFromForm must run first, because bindViews sets the initial switch states and row
        // texts from the fields that it fills.
        loadFromForm();
        bindViews(view);

        return view;
    }

    private void loadFromForm() {
        String formQuoteRequirement = this.orderForm.getQuoteRequirement();
        // The set is cleared for every form; one without a requirement string (null) gets the
        // default back.
        quoteRequirements.clear();
        if (formQuoteRequirement == null) {
            quoteRequirements.add(EQuoteRequireMent.QUOTE_WITH_TAX);
            quoteRequirements.add(EQuoteRequireMent.QUOTE_PART);
        }
        // An empty string skips parsing, so "" leaves the set empty, while null brings back the
        // two defaults.
        if (!TextUtils.isEmpty(formQuoteRequirement)) {
            // Non-numeric entries are skipped, so "1,x" keeps just type 1.
            String[] types = formQuoteRequirement.split(",");
            if (types.length > 0) {
                for (int i = 0; i < types.length; i++) {
                    try {
                        int requirement = Integer.parseInt(types[i]);
                        quoteRequirements.add(EQuoteRequireMent.getByType(requirement));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }

        // Both parses share one try block, and Integer.parseInt also throws on null. If the
        // contact display fails to parse, the trade type is never read, so both fields keep their
        // previous values.
        try {
            phoneDisplayType = EPhoneDisplayType.getByType(Integer.parseInt(orderForm.getContactDisplay()));
            tradeType = ETradeType.getByType(Integer.parseInt(this.orderForm.getTradeType()));
        } catch (NumberFormatException e) {
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initDialog() {
        dialog = new OptionDialog(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog only exists from this point, after onCreateView, so the trade-type and
        // end-time listeners need the view to have been created.
        initDialog();
    }

    private void bindViews(View view) {
        seePhoneSwitch = view.findViewById(R.id.see_phone);
        seePhoneSwitch.setSwitchRow("允许卖家报价后查看我的手机号", phoneDisplayType == EPhoneDisplayType.CAN_SEE_AFTERQUOTE,
                new PhoneDisplayToggleListener(this));

        taxSwitch = view.findViewById(R.id.containtax);
        taxSwitch.setSwitchRow("报价含税", quoteRequirements.contains(EQuoteRequireMent.QUOTE_WITH_TAX),
                new TaxQuoteToggleListener(this));

        transFeeSwitch = view.findViewById(R.id.contain_transelate_price);
        // This switch is inverted: it is on while QUOTE_WITH_TRANS_FEE is absent from the set, and
        // TransFeeToggleListener mirrors this.
        transFeeSwitch.setSwitchRow("报价不含运费", !quoteRequirements.contains(EQuoteRequireMent.QUOTE_WITH_TRANS_FEE),
                new TransFeeToggleListener(this));

        partQuoteSwitch = view.findViewById(R.id.alow_part_quote);
        partQuoteSwitch.setSwitchRow("允许对部分商品进行报价", quoteRequirements.contains(EQuoteRequireMent.QUOTE_PART),
                new PartQuoteToggleListener(this));

        showGrabHallSwitch = view.findViewById(R.id.show_grab_hall);
        int overt = orderForm.getOvert();
        boolean offerDirectOrder = orderForm.isOfferDirectOrder();

        // The row is hidden only when overt is 0 and the order does not offer a direct order; in
        // every other case it is shown.
        if (overt == 0 & offerDirectOrder == false) {
            view.findViewById(R.id.show_grab_hall_divider).setVisibility(View.GONE);
            showGrabHallSwitch.setVisibility(View.GONE);
        } else {
            showGrabHallSwitch.setVisibility(View.VISIBLE);
            view.findViewById(R.id.show_grab_hall_divider).setVisibility(View.VISIBLE);
            // The switch is on when overt is 0, matching OvertToggleListener, which writes 0 on
            // Open and 1 on Close.
            boolean switchValue = overt == 0;
            showGrabHallSwitch.setSwitchRow("公开发布，获得更多供应商报价", switchValue, new OvertToggleListener(this));
        }

        tradeTypeView = view.findViewById(R.id.quote_type);
        tradeTypeView.setTextRow("交易方式", tradeType.toString(), new TradeTypeClickListener(this));

        quoteUntilView = view.findViewById(R.id.quote_until);
        quoteUntilView.setTextRow("报价截止", quoteEndTimeType.toString(), new QuoteEndTimeClickListener(this));
    }

    private void initTimePicker() {
        Calendar cal = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // The first selectable date is tomorrow; Calendar rolls an overflowing day into the next
        // month, so the 31st plus one gives the 1st of the next month.
        selectedDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), day + 1);
        // The range ends ten years later in the same month, two days earlier when the day is past
        // 2. For example, on the 15th the last date is the 13th ten years on, and on the 2nd it
        // stays the 2nd.
        endDate.set(cal.get(Calendar.YEAR) + 10, cal.get(Calendar.MONTH), day > 2 ? day - 2 : day);
        timePicker = new DatePicker.Builder(getContext(), new QuoteEndDateSelectListener(this))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setTextSize(21)
                .setDate(selectedDate)
                .setRange(selectedDate, endDate)
                .setDecorView((ViewGroup) null)
                .setOnCancelClickListener(new QuoteEndTimeRowClickListener(this)).build();
    }

    final void showTimePicker() {
        // The picker is built once and reused, so its range stays fixed at the date of its first
        // use.
        if (timePicker == null) {
            initTimePicker();
        }
        timePicker.show();
    }

    final void showQuoteEndDialog() {
        dialog.setOptions(R.layout.dialog_quote_endtime, quoteEndTimeType, new QuoteEndTimeCheckListener(this));
        // QuoteEndTimeCheckListener clears this flag when "other time" is chosen.
        pickingOtherTime = true;
        dialog.show();
    }

    final String buildQuoteRequirement() {
        StringBuilder builder = new StringBuilder();
        // HashSet gives no fixed order, so the types may appear in any order in the result.
        for (EQuoteRequireMent requireMent : quoteRequirements) {
            builder.append(requireMent.getType());
            builder.append(",");
        }
        String res = builder.toString();
        // Removes the trailing comma, so a set holding types 1 and 2 gives "1,2", and an empty set
        // gives "".
        if (!TextUtils.isEmpty(res) && res.charAt(res.length() - 1) == ',') {
            res = res.substring(0, res.length() - 1);
        }
        return res;
    }

    final String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
