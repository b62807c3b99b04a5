/*
 * Opens the system location-source settings screen when clicked.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {
    /**
     * Activity reference
     */
    final FindSupplierActivity activity;

    LocationSettingsClickListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The screen is started for a result with request code 0, so the activity's result handler
        // sees code 0 when the user comes back from settings.
        activity.startActivityForResult(gpsIntent, 0);
    }
}
