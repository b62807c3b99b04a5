/*
 * Shows a trade option row with left text, right text and an optional description, inflated as a
 * vertical LinearLayout. Constructors given an AttributeSet fill the texts from XML attributes
 * after the child views exist. The setters change these texts later, and showMoreIcon and
 * hideMoreIcon add or remove a trailing icon on the right text.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class TradeModeItemView extends LinearLayout {
    TextView leftView;
    TextView rightView;
    TextView descView;

    public TradeModeItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Walks only the attributes present in the XML, so absent ones keep the layout's defaults.
     * Index 0 sets and shows the description, 1 and 2 set the left and right text, 4 sets the
     * right hint, and 3 adds or removes the more icon. Recycling returns the array, so it must not
     * be read afterwards.
     */
    private void readAttributes(@Nullable AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.TradeModeItemView);
        int count = typedArray.getIndexCount();

        // Attribute indices within R.styleable.TradeModeItemView
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr){
                case 1:
                    String left = typedArray.getString(attr);
                    leftView.setText(left);
                    break;
                case 2:
                    String right = typedArray.getString(attr);
                    rightView.setText(right);
                    break;
                case 4:
                    String fixTip = typedArray.getString(attr);
                    rightView.setHint(fixTip);
                    break;
                case 3:
                    if(typedArray.getBoolean(attr,false)){
                        rightView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.item_more_icon,0);
                    }else{
                        rightView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    }
                    break;
                case 0:
                    String desc = typedArray.getString(attr);
                    descView.setText(desc);
                    descView.setVisibility(VISIBLE);
                    break;
            }
        }
        typedArray.recycle();

    }

    /**
     * With a root given, inflate returns this view, so the lookups search its own children. They
     * must run before readAttributes.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        View view =  View.inflate(getContext(),R.layout.trade_mode_item_layout,this);
        leftView = (TextView) view.findViewById(R.id.trade_item_left);
        rightView = (TextView) view.findViewById(R.id.trade_item_right);
        descView = (TextView)view.findViewById(R.id.trade_item_desc);
    }

    public void hideMoreIcon(){
       rightView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }

    public void showMoreIcon(){
        rightView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.item_more_icon,0);

    }

    public TextView getRightView() {
        return rightView;
    }

    /**
     * Returns the right view's text; an empty view gives an empty string.
     */
    public String getText(){
        return rightView.getText().toString();
    }

    public void hideDesc() {
        descView.setVisibility(GONE);
    }

    public void setDescText(String string) {
        descView.setText(string);
        descView.setVisibility(VISIBLE);
    }

    public void setLeftText(String left) {
        leftView.setText(left);
    }

    public void setRightText(String text){
        rightView.setText(text);
    }

    /**
     * initViews must come first because readAttributes writes into the child views.
     */
    public TradeModeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(attrs);
    }

    public TradeModeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        readAttributes(attrs);
    }
}
