/*
 * Shows the raw text of a scanned code that is not an http or https URL; openScanResult passes
 * that text in the EXTRA_VALUE extra.
 */
package com.melbeza.steel.im.qrcode;

import android.os.Bundle;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

public class UnidentifiedQRCodeActivity extends BaseActivity {
    /**
     * Intent extra key holding the scanned string; the screen shows whatever getStringExtra
     * returns for it.
     */
    public static final String EXTRA_VALUE = "value";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unidentified_qrcode);
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getString(R.string.prompt));

        String barcodeStr = getIntent().getStringExtra(EXTRA_VALUE);

        TextView valueView = (TextView) findViewById(R.id.value);
        valueView.setText(barcodeStr);
    }

    @Override
    protected void handleRequestCode(int permissionType) {
    }
}
