/*
 * Card row with a left title and either a sliding toggle or a right-side text. The child views
 * come from view_title_switch, which initView inflates, and they are looked up in onFinishInflate,
 * so the row setters need that lookup done first. setTextRow and setSequenceRow attach a click
 * listener only while inEditable is true, so setInEditable should come before them. setSwitchRow
 * shows the toggle instead of the text.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demandv2.view.EditableView;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.view.BaseCardLayout;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

/**
 * 标题开关控件
 */

public class TitleSwitchView extends BaseCardLayout implements EditableView {
    private TextView leftTitle;
    private SlidingToggleButton toggleButton;
    private TextView rightText;
    /**
     * Starts true, so rows accept click listeners until setInEditable(false) is called.
     */
    private boolean inEditable = true;

    public TitleSwitchView(Context context) {
        super(context);
    }

    public TitleSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TitleSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bindData(BaseCardInfo baseCardInfo) {

    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.view_title_switch, this);
    }

    /**
     * Returns an empty string while the right text view has not been found.
     */
    public String getRightContent() {
        if (rightText != null) {
            return rightText.getText().toString();
        }
        return "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftTitle = (TextView) findViewById(R.id.left_title);
        // LinkMovementMethod lets clickable spans in a CharSequence title, such as one passed to
        // setSequenceRow, respond to taps.
        leftTitle.setMovementMethod(LinkMovementMethod.getInstance());
        toggleButton = (SlidingToggleButton) findViewById(R.id.right_toggle_btn);
        rightText = (TextView) findViewById(R.id.right_text);
    }

    @Override
    public void setInEditable(boolean inEditable) {
        this.inEditable = inEditable;
        // Keeps the toggle's own editable flag in step with this row.
        toggleButton.setInEditable(inEditable);
        // Turning editing off removes the row's and the right text's listeners. Turning it back on
        // does not restore them, so the row has to be set again.
        if (!this.inEditable) {
            rightText.setOnClickListener(null);
            setOnClickListener(null);
        }
    }

    public void setRightContent(String rightContent) {
        // Shows the right text but leaves the toggle's visibility as it is.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(rightContent);
    }

    public void setRightTvColor(int colorId) {
        if (rightText != null) {
            // colorId is a color resource id that is resolved here, not a color value.
            rightText.setTextColor(getResources().getColor(colorId));
        }
    }

    public void setToggleChangeListener(SlidingToggleButton.OnToggleChangeListener onToggleChangeListener) {
        toggleButton.setToggleChangeListener(onToggleChangeListener);
    }

    /**
     * 设置成右侧文字的一行
     */
    public void setTextRow(String title, String content, OnClickListener onClickListener) {
        leftTitle.setText(title);
        // Hides the toggle so the row becomes a plain title and value line; the click listener
        // covers the whole row.
        toggleButton.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(content);
        if (inEditable) {
            setOnClickListener(onClickListener);
        }
    }

    public void setSequenceRow(CharSequence title, String content, OnClickListener onClickListener) {
        leftTitle.setText(title);
        toggleButton.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(content);
        if (inEditable) {
            // Unlike setTextRow, only the right text is clickable here.
            rightText.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置成开关一行
     */
    public void setSwitchRow(String title, boolean isOn, SlidingToggleButton.OnToggleChangeListener onToggleChangeListener) {
        leftTitle.setText(title);
        // The right text is only hidden, so getRightContent still returns its last text.
        rightText.setVisibility(View.GONE);
        toggleButton.setVisibility(View.VISIBLE);
        toggleButton.setToggleChangeListener(onToggleChangeListener);
        if (isOn) {
            toggleButton.setState(SlidingToggleButton.ToggleState.Open);
        } else {
            toggleButton.setState(SlidingToggleButton.ToggleState.Close);
        }
    }
}
