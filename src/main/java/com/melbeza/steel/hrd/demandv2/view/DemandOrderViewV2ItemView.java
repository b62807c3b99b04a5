/*
 * One labelled row of the order card: a title, a content line and an underline, inflated from
 * view_demandorderview_itemview. The children exist only after the two-argument constructor, which
 * inflates the layout and reads the XML attributes, and every other method relies on them.
 * setContent, setInEditable and setIslegalInput then change the text, the trailing arrow and click
 * listener, and the title and underline colors.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;

public class DemandOrderViewV2ItemView extends LinearLayout implements EditableView {
    private TextView titleView;
    private TextView contentView;
    private View underlineView;
    /**
     * Holds the current mode; setInEditable is where the row's look actually changes.
     */
    private boolean inEditable = true;

    public DemandOrderViewV2ItemView(Context context) {
        super(context);
    }

    public DemandOrderViewV2ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(attrs);
    }

    public DemandOrderViewV2ItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DemandOrderViewV2ItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_demandorderview_itemview, this);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        underlineView = findViewById(R.id.underline);
    }

    public String getContent() {
        // Returns the displayed text, which can be the hint set from attributes rather than text
        // the user entered.
        return contentView.getText().toString();
    }

    public void setContent(String content) {
        contentView.setText(content);
        // Only non-empty text changes the color; setting "" keeps the color of the previous text
        // or hint.
        if(!TextUtils.isEmpty(content)){
            contentView.setTextColor(getResources().getColor(R.color.common_text));
        }
    }

    private void readAttributes(AttributeSet attrs) {
        // The indices follow the order of the DemandOrderViewV2ItemView styleable: 0 hint, 1
        // content, 2 title, 3 and 4 underline margins, and 5 underline visibility, which defaults
        // to shown.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DemandOrderViewV2ItemView);
        String title = typedArray.getString(2);
        String hint = typedArray.getString(0);
        String content = typedArray.getString(1);
        titleView.setText(title);
        // Content given in the attributes is shown in the assist color; otherwise the hint is
        // shown in the common text color.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setTextColor(getResources().getColor(R.color.assist_color));
        } else {
            contentView.setText(hint);
            contentView.setTextColor(getResources().getColor(R.color.common_text));
        }
        // -1 marks a dimension that was not set. When the left margin is given, the right margin
        // is not applied, so setting both applies only the left one. The params are changed in
        // place during construction, before the first layout.
        int marginLeft = typedArray.getDimensionPixelSize(3, -1);
        int marginRight = typedArray.getDimensionPixelSize(4, -1);
        if (marginLeft != -1) {
            LinearLayout.LayoutParams params = (LayoutParams) underlineView.getLayoutParams();
            params.leftMargin = marginLeft;
        } else if (marginRight != -1) {
            LinearLayout.LayoutParams params = (LayoutParams) underlineView.getLayoutParams();
            params.rightMargin = marginRight;
        }
        boolean showUnderline = typedArray.getBoolean(5, true);
        underlineView.setVisibility(showUnderline ? VISIBLE : GONE);
        // The TypedArray is recycled after its last read and must not be used after this line.
        typedArray.recycle();
    }

    @Override
    public void setInEditable(boolean inEditable) {
        this.inEditable = inEditable;
        // In read-only mode the arrow is removed and the click listener cleared, so the row stops
        // reacting to taps. Switching back to editable restores only the arrow, and the caller
        // must set the listener again.
        if (!this.inEditable) {
            contentView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setOnClickListener(null);
        } else {
            contentView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right_grey), null);
        }
    }
    /**
     * false paints the title and underline alert red; true restores a black title and a light grey
     * underline.
     */
    public void setIslegalInput(boolean legalInput){
        if(legalInput){
            titleView.setTextColor(getResources().getColor(R.color.black));
            underlineView.setBackgroundColor(Color.parseColor("#f1f2f3"));
        }else{
            titleView.setTextColor(getResources().getColor(R.color.alert_red));
            underlineView.setBackgroundColor(getResources().getColor(R.color.alert_red));
        }
    }
}
