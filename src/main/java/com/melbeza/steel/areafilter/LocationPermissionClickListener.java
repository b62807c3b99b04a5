/*
 * Asks for coarse location permission on each tap. When granted, it starts locating, swaps in a
 * rotating loading image and shows a locating message. When denied, it shows the failure text and
 * a refresh icon.
 */
package com.melbeza.steel.areafilter;

import android.app.Activity;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.PermissionHelper;

class LocationPermissionClickListener implements View.OnClickListener {
    final SelectAreaPopup popup;

    LocationPermissionClickListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper helper = PermissionHelper.getInstance();
        // popup.context must be an Activity, since both the cast and the permission request need
        // one.
        final Activity activity = (Activity) popup.context;
        helper.requestPermission(activity, "android.permission.ACCESS_COARSE_LOCATION", new PermissionHelper.ActionCallback() {
            @Override
            public void onGranted() {
                popup.startLocation();
                popup.loadingImage.setImageResource(R.drawable.loading);
                popup.startRotate();
                popup.locationText.setText(R.string.locationing_area);
            }

            @Override
            public void onDenied() {
                popup.locationText.setText(R.string.location_fail);
                popup.loadingImage.setImageResource(R.drawable.location_refresh);
            }
        });
    }
}
