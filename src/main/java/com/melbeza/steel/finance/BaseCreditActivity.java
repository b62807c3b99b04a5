/*
 * Base screen for the credit pages. On create it sets one shared layout, then looks up the title
 * bar and the customer service button and wires that button. It exposes both views to subclasses
 * through getters.
 */
package com.melbeza.steel.finance;

import android.os.Bundle;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

abstract class BaseCreditActivity extends BaseActivity {

    private FloatingActionButton customerServiceButton;

    private Titlebar titleBar;


    /**
     * Must run after setContentView, because both lookups search that layout, and the button
     * lookup must find a view before it is wired.
     */
    private void initViews() {
        customerServiceButton = (FloatingActionButton) findViewById(R.id.customer_service);
        CustomerServiceHelper.setupCustomerService(this, customerServiceButton);
        titleBar = (Titlebar) findViewById(R.id.title_bar);
    }

    /**
     * Returns null until this class's onCreate has run, so subclasses read it only after calling
     * super.onCreate.
     */
    public FloatingActionButton getCustomerServiceButton() {
        return customerServiceButton;
    }

    public Titlebar getTitleBar() {
        return titleBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_credit_buying_activity);
        initViews();
    }
}
