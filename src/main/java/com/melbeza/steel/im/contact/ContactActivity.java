/*
 * Host screen that only inflates activity_contact; it overrides handleRequestCode with an empty
 * body and adds no state or listeners.
 */
package com.melbeza.steel.im.contact;

import android.os.Bundle;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;

public class ContactActivity extends BaseActivity {

    @Override
    protected void handleRequestCode(int msgWhat) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
    }
}
