/*
 * Vertical LinearLayout with a white background that inflates its content into itself. It wires an
 * agreement line, a checkbox and an open button to listeners that each receive this view. Both
 * constructors cast the context to Activity, so creating the view with any other context throws
 * ClassCastException. Construction runs bindActivity, then initLayout, then initProtocolView, and
 * the layout is ready once the constructor returns.
 */
package com.melbeza.steel.finance.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class QuickOpenCreditBuyView extends LinearLayout  {

    /**
     * Holds the constructor's context after the cast to Activity.
     */
    Context context;
    private TextView protocolText;
    private TextView openButton;
    boolean agreed;
    private CheckBox protocolCheckBox;

    public QuickOpenCreditBuyView(@NonNull Context context) {
        super(context);
        bindActivity((Activity) context);
    }

    private void initProtocolView() {
        // Passing this as the root attaches the inflated layout to this view, and the findViewById
        // calls below search inside it.
        View root =LayoutInflater.from(getContext()).inflate(R.layout.dialog_quickopencreditbuy,this);
        protocolText = (TextView) root.findViewById(R.id.service_protocal);
        Spannable spanText = new SpannableStringBuilder("我已阅读并同意《赊销宝服务协议》");
        // The prefix is seven characters long, so both spans start at index 7 and cover the
        // bracketed title up to the end.
        spanText.setSpan(new CreditRuleLinkClickListener(this),7,spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.common_blue)),7,spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without a LinkMovementMethod, the clickable span would not receive taps.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(spanText);
        openButton = (TextView) root.findViewById(R.id.quick_open_bt);
        protocolCheckBox = (CheckBox) root.findViewById(R.id.service_protocol_cb);
        protocolCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        // Checkbox changes go to AgreementCheckListener and button taps go to
        // QuickOpenClickListener, both bound to this view.
        openButton.setOnClickListener(new QuickOpenClickListener(this));
    }

    public QuickOpenCreditBuyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindActivity((Activity) context);
    }

    private void bindActivity(Activity context) {
        this.context =context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        initLayout();
    }

    private void initLayout(){
        initProtocolView();
    }
}
