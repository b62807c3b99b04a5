/*
 * Click handler for the commit-success screen. It opens MainActivity with the "tab_index" extra
 * set to the home tab's index.
 */
package com.melbeza.steel.hrd.demand;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.MainActivity;

class GoHomeClickListener implements View.OnClickListener{
    final DemandOrderCommitSuccessActivity hostActivity;
    final Activity activity;
    GoHomeClickListener(DemandOrderCommitSuccessActivity hostActivity,Activity activity) {
        this.hostActivity = hostActivity;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("tab_index", MainActivity.TabType.HOME.getIndex());
        activity.startActivity(intent);
    }
}
