/*
 * Records a tracking event, then starts MyBarCodeActivity from the add-contact activity each time
 * the entry is tapped, passing no extras.
 */
package com.melbeza.steel.im.contact;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.mine.MyBarCodeActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class MyBarCodeClickListener implements View.OnClickListener {
    final AddContactActivity activity;

    MyBarCodeClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackMyBarCode();
        Intent myBarCodeActivity = new Intent(activity, MyBarCodeActivity.class);
        activity.startActivity(myBarCodeActivity);
    }
}
