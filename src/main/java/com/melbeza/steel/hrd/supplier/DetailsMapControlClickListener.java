/*
 * Dispatches taps from the detail map's zoom-in, zoom-out and my-location buttons to the
 * activity's map camera or its location move, choosing the action by view id.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.melbeza.steel.R;

class DetailsMapControlClickListener implements View.OnClickListener {
    /**
     * Activity reference
     */
    final SupplierDetailsMapActivity activity;

    DetailsMapControlClickListener(SupplierDetailsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // One listener instance serves all three buttons, so the view id decides the action; any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.zoom_in:
                activity.map.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.zoom_out:
                activity.map.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.my_location:
                activity.moveToMyLocation();
                break;
            default:
                break;
        }
    }
}
