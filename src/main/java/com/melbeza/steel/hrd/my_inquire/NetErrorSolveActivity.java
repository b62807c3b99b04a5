/*
 * Shows a single static layout and nothing more; handleRequestCode is empty, so request codes
 * passed to it have no effect.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.os.Bundle;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;

public class NetErrorSolveActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_error_solve);
    }

    @Override
    protected void handleRequestCode(int requestCode) {

    }
}
