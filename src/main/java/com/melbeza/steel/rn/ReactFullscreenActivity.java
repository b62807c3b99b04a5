/*
 * Shows a React page in the fullscreen layout: initLayout skips the title bar and takes its root
 * view from fullscreen_content.
 */
package com.melbeza.steel.rn;

import android.os.Bundle;

import com.facebook.react.ReactRootView;
import com.melbeza.steel.R;

public class ReactFullscreenActivity extends ReactPageActivity {

    @Override
    protected void initLayout(Bundle launchOptions) {
        setContentView(R.layout.rn_activity_fullscreen);
        reactRootView = findViewById(R.id.fullscreen_content);
    }
}
