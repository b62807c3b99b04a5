/*
 * Activity that only inflates the new-friends layout when created, and whose title-button callback
 * ignores every button id.
 */
package com.melbeza.steel.im.contact;

import android.os.Bundle;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;

public class NewFriendsActivity extends BaseActivity {
    @Override
    protected void onTitleButtonClicked(int buttonId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
    }

}
