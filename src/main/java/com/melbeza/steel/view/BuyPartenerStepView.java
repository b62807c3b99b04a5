/*
 * Shows a three-step progress indicator made of icons, connecting lines and labels. Each
 * constructor inflates the same layout into the view and binds its children. setStep then repaints
 * every part for step 1, 2 or 3. bindViews stores the original color lists of labels two and
 * three, so going back to an earlier step can restore them. The step one icon and label are drawn
 * the same way in every state.
 */
package com.melbeza.steel.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.R;

public class BuyPartenerStepView extends RelativeLayout {
    private TextView step1Icon;

    private TextView step2Icon;

    private TextView step3Icon;

    private View     step2Line;

    private View     step3Line;

    private TextView step1Text;

    private TextView step2Text;

    private TextView step3Text;

    private ColorStateList step2TextColors;

    private ColorStateList step3TextColors;

    public BuyPartenerStepView(Context context) {
        // Delegates so that inflation and binding happen once, in the two-argument constructor.
        this(context, null);
    }

    /**
     * Every constructor inflates the layout and binds the children.
     */
    public BuyPartenerStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.buy_partener_view, this);
        bindViews();
    }

    public BuyPartenerStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.buy_partener_view, this);
        bindViews();
    }

    /**
     * The four-argument super constructor only exists from API 21.
     */
    @TargetApi(21)
    public BuyPartenerStepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.buy_partener_view, this);
        bindViews();
    }

    /**
     * Only the first icon uses step_bg. Both lines get the color that setStepTwoState keeps for
     * the third line. Labels two and three get back the color lists saved in bindViews.
     */
    private void setStepOneState() {
        Resources resource = getResources();
        step1Icon.setBackground(resource.getDrawable(R.drawable.step_bg));
        step2Icon.setBackground(resource.getDrawable(R.drawable.step_bg_disable));
        step3Icon.setBackground(resource.getDrawable(R.drawable.step_bg_disable));
        step2Line.setBackgroundColor(Color.parseColor("#d3e0f5"));

        step3Line.setBackgroundColor(Color.parseColor("#d3e0f5"));

        step2Text.setTextColor(step2TextColors);

        step3Text.setTextColor(step3TextColors);
    }

    /**
     * Steps one and two are drawn as reached. The second line and label take the colors that
     * setStepThreeState also uses, while the third stays as in the step-one state.
     */
    private void setStepTwoState() {
        Resources resource = getResources();
        step1Icon.setBackground(resource.getDrawable(R.drawable.step_bg));
        step2Icon.setBackground(resource.getDrawable(R.drawable.step_bg));
        step3Icon.setBackground(resource.getDrawable(R.drawable.step_bg_disable));
        step2Line.setBackgroundColor(Color.parseColor("#0000f0"));

        step3Line.setBackgroundColor(Color.parseColor("#d3e0f5"));

        step2Text.setTextColor(Color.parseColor("#4b8aef"));

        step3Text.setTextColor(step3TextColors);
    }

    private void setStepThreeState() {
        Resources resource = getResources();
        step1Icon.setBackground(resource.getDrawable(R.drawable.step_bg));
        step2Icon.setBackground(resource.getDrawable(R.drawable.step_bg));
        step3Icon.setBackground(resource.getDrawable(R.drawable.step_bg));
        step2Line.setBackgroundColor(Color.parseColor("#0000f0"));

        step3Line.setBackgroundColor(Color.parseColor("#0000f0"));

        step2Text.setTextColor(Color.parseColor("#4b8aef"));

        step3Text.setTextColor(Color.parseColor("#4b8aef"));
    }

    /**
     * Must run after the layout is inflated into this view; otherwise every lookup returns null
     * and the getTextColors calls below throw.
     */
    void bindViews() {
        step1Icon = (TextView)findViewById(R.id.buy_partner_step_1_icon);
        step2Icon = (TextView)findViewById(R.id.buy_partner_step_2_icon);
        step3Icon = (TextView)findViewById(R.id.buy_partner_step_3_icon);
        step2Line = findViewById(R.id.buy_partner_step_2_line);
        step3Line = findViewById(R.id.buy_partner_step_3_line);

        step1Text = (TextView)findViewById(R.id.buy_partner_step_1_text);
        step2Text = (TextView)findViewById(R.id.buy_partner_step_2_text);
        step3Text = (TextView)findViewById(R.id.buy_partner_step_3_text);
        // Saves the full ColorStateList from the layout before any setTextColor call replaces it
        // with a single color. This is what lets setStepOneState restore it later.
        step2TextColors = step2Text.getTextColors();
        step3TextColors = step3Text.getTextColors();
    }

    /**
     * Values other than 1, 2 or 3, such as 0 or 4, change nothing and leave the last state on
     * screen. For example, setStep(3) followed by setStep(1) returns labels two and three to their
     * saved colors.
     */
    public void setStep(int step) {
        if (1 == step) {
            setStepOneState();
        } else if (2 == step) {
            setStepTwoState();
        } else if (3 == step) {
            setStepThreeState();
        }
    }

}
