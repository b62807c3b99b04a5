/*
 * Shows the app's about screen: a title, the version label and a link that opens the service
 * agreement page in ProtocolActivity. The version label also works as a hidden entry.
 * onVersionClicked counts quick taps in clickCount and lastClickTime, and once enough arrive,
 * showEnvDialog asks for a pass phrase. Only the exact expected text opens EnvSettingActivity. If
 * the version name cannot be read, the label gets no text and no click listener, so the hidden
 * entry cannot be reached.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DensityUtil;
import com.melbeza.steel.libutils.view.Titlebar;

public class AboutUsActivity extends BaseActivity {
    Titlebar titleBar;
    EditText inputEdit;
    TextView versionText;
    int clickCount = 0;
    long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity_layout);
        initViews();
    }

    @Override
    protected void handleRequestCode(int statusType) {

    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.titlebar);
        versionText = (TextView) findViewById(R.id.version_tv);
        titleBar.setTitle(getString(R.string.about_us));
        try {
            String versionName = DensityUtil.getVersionName(this);
            versionText.setText(String.format(getString(R.string.app_version), versionName));
            // The listener is attached inside the try, so it exists only when the version lookup
            // succeeded.
            versionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVersionClicked();
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        findViewById(R.id.app_service_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutUsActivity.this, ProtocolActivity.class);
                intent.putExtra("protocol_title", getString(R.string.app_server_protocol));
                // The agreement address is AppConstants.APP_URL with "/service-agreement"
                // appended, and it is passed with the title as extras keyed protocol_title and
                // protocol_url.
                intent.putExtra("protocol_url", AppConstants.APP_URL + "/service-agreement");
                startActivity(intent);
            }
        });
    }

    // Repeated taps on the version text open the hidden environment dialog
    private void onVersionClicked() {
        // A tap counts when lastClickTime is 0 or at most 500 ms have passed since it. A slower
        // tap counts nothing and resets both counters.
        if (lastClickTime == 0) {
            clickCount++;
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastClickTime) <= 500) {
                clickCount++;
                lastClickTime = currentTime;
            } else {
                lastClickTime = 0;
                clickCount = 0;
            }
        }
        // It takes 11 counted taps to open the dialog. The first tap sets clickCount to 1, each
        // later tap within 500 ms adds 1, and the 11th makes it 11 > 10. Both counters reset
        // before the dialog opens, so the next series starts again from the first tap.
        if (clickCount > 10) {
            lastClickTime = 0;
            clickCount = 0;
            showEnvDialog();
        }
    }

    private void showEnvDialog() {
        final Dialog dialog = new Dialog(this);
        View rootView = View.inflate(this, R.layout.change_net_dialog, null);
        dialog.setContentView(rootView);
        // Touches outside the dialog do not dismiss it; the cancel and OK buttons do.
        dialog.setCanceledOnTouchOutside(false);
        // Kept in a field so the OK handler reads the input of the dialog currently showing.
        inputEdit = (EditText) rootView.findViewById(R.id.input);
        rootView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK always closes the dialog. Only an exact, case-sensitive match of the entered
                // text starts EnvSettingActivity, and any other input just closes the dialog
                // without a message.
                dialog.dismiss();
                if ("steelmarket.example".equals(inputEdit.getText().toString())) {
                    Intent intent = new Intent(AboutUsActivity.this.getApplication(), EnvSettingActivity.class);
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }
}
