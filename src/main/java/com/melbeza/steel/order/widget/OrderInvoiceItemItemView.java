/*
 * One quantity row: a title, a numeric EditText and a unit label, shown either read-only or
 * editable. bindItemEditable sets input filtering from the unit's precision range, formats the
 * starting quantity, and styles the row by editability. When the row is editable, it also
 * registers an InputFocusScroller on the activity's decor view. The text watcher added in
 * onFinishInflate is constructed with this view. textChangedListener holds the
 * QuantityTextListener supplied at bind time. The attach and detach hooks keep the scroller
 * registered only while the row is in a window.
 */
package com.melbeza.steel.order.widget;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.DecimalInputFilter;
import com.melbeza.steel.cache.InputValidator;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;

public class OrderInvoiceItemItemView extends LinearLayout {
    private TextView itemTitleView;
    private LinearLayout quantityContainer;
    private EditText quantityEditText;
    private TextView unitView;
    /**
     * Replaced on every bind; bindItem sets it to null.
     */
    QuantityTextListener textChangedListener;
    boolean editable;
    /**
     * Kept across binds and across detach and attach, so the same object is the one removed and
     * re-added.
     */
    private InputFocusScroller keyboardListener;

    public interface QuantityTextListener {
        void onQuantityTextChanged(String quantity);
    }

    public OrderInvoiceItemItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemTitleView = (TextView) findViewById(R.id.item_title);
        quantityContainer = (LinearLayout) findViewById(R.id.quantity_container);
        quantityEditText = (EditText) findViewById(R.id.quantity_tv);
        unitView = (TextView) findViewById(R.id.unit_tv);
        // Added once here rather than in bind, so rebinding a reused row does not stack watchers.
        quantityEditText.addTextChangedListener(new WebViewClientListener(this));
    }

    public void setTextChangedListener(QuantityTextListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public OrderInvoiceItemItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read-only shortcut: editable false and no listener.
     */
    public void bindItem(String itemTitle, String quantity, String unit) {
        bindItemEditable(itemTitle, quantity, unit, false, null);
    }

    public OrderInvoiceItemItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Editable shortcut; the row still ends up read-only if listener is null.
     */
    public void bindItemWithListener(String itemTitle, String quantity, String unit, QuantityTextListener listener) {
        bindItemEditable(itemTitle, quantity, unit, true, listener);
    }

    @RequiresApi(api = 21)
    public OrderInvoiceItemItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * InputValidator.getPrecisionRange(unit) supplies both entries to DecimalInputFilter, and the
     * second entry also sets how formatFixed renders the quantity. An empty quantity is parsed as
     * "0". An unparsable one such as "abc" lands in the catch and 0.0 is formatted instead, so the
     * field never shows the raw text.
     */
    public void bindItemEditable(String itemTitle, String quantity, String unit, boolean isEditable, QuantityTextListener listener) {
        this.editable = isEditable;
        this.textChangedListener = listener;
        int[] precisionRange = InputValidator.getPrecisionRange(unit);
        quantityEditText.setFilters(new InputFilter[]{new DecimalInputFilter(getContext(), precisionRange[0], precisionRange[1])});
        quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        String quantityString = null;
        try {
            double quantityNum = Double.parseDouble(TextUtils.isEmpty(quantity) ? "0" : quantity);
            quantityString = InquireFormat.formatFixed(quantityNum, precisionRange[1]);
         } catch (NumberFormatException ne) {
            quantityString = InquireFormat.formatFixed(0.0, precisionRange[1]);
        }

        // Editing needs both conditions. isEditable true with a null listener still gives a row
        // with no background and no focus.
        if (!isEditable || listener == null) {
            quantityContainer.setBackground(null);
            quantityEditText.setFocusable(false);
            quantityEditText.setFocusableInTouchMode(false);
            quantityEditText.setTextColor(getResources().getColor(R.color.common_text));
        } else {
            quantityContainer.setBackground(getResources().getDrawable(R.drawable.invoice_quantity_itemitem_bg));
            quantityEditText.setFocusable(true);
            quantityEditText.setFocusableInTouchMode(true);
            addKeyboardListener();
            quantityEditText.setTextColor(getResources().getColor(R.color.assist_color));
        }

        itemTitleView.setText(itemTitle);
        quantityEditText.setText(quantityString);
        //有内容时把光标移到文本末尾
        if (!TextUtils.isEmpty(quantityString) && !TextUtils.isEmpty(quantityEditText.getText())) {
            quantityEditText.setSelection(quantityEditText.getText().length());
        }

        unitView.setText(unit);
    }

    /**
     * Registers an InputFocusScroller on the window's decor view once per row; does nothing when
     * the context is not an Activity.
     */
    private void addKeyboardListener() {
        Context context = getContext();
        if (context instanceof Activity && keyboardListener == null) {
            final Activity activity = (Activity) context;
            keyboardListener = new InputFocusScroller(
                    this,
                    activity.getWindow(),
                    activity.getWindow().getDecorView().findViewById(android.R.id.content)
            );
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (keyboardListener != null && getContext() instanceof Activity) {
            ViewTreeObserver observer = ((Activity) getContext()).getWindow().getDecorView().getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(keyboardListener);
            observer.addOnGlobalLayoutListener(keyboardListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (keyboardListener != null && getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        super.onDetachedFromWindow();
    }
}
