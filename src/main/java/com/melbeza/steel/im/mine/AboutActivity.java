/*
 * Shows the about screen. It titles the bar, fills the version label from the installed package's
 * version name, and opens ProtocolActivity with the service agreement's title and URL when the
 * protocol link is tapped.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.JsonUtils;
import com.melbeza.steel.libutils.view.Titlebar;

public class AboutActivity extends BaseActivity {

    TextView versionText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity_layout);
        versionText = (TextView) findViewById(R.id.version_tv);
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle("关于采钢宝");
        // If the package lookup fails, the version label keeps its layout text and only a stack
        // trace is logged.
        try {
            versionText.setText("采钢宝 V" + JsonUtils.getVersionName(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.protocol_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this,ProtocolActivity.class);
                intent.putExtra("protocol_title", getString(R.string.app_server_protocol));
                intent.putExtra("protocol_url",AppConstants.APP_URL + "/service-agreement");
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty because this screen reacts to no user status.
     */
    @Override
    protected void handleRequestCode(int userStatus) {

    }
}
