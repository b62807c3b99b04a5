/*
 * Routes clicks from the on-map controls. The location button asks the fragment to locate the
 * user, and the zoom buttons animate the fragment's map camera one zoom step in or out.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.melbeza.steel.R;

class MapControlClickListener implements View.OnClickListener {

    final SupplierMapFragment fragment;

    MapControlClickListener(SupplierMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Views with any other id are ignored.
        switch (view.getId()) {
            case R.id.my_location:
                fragment.locateMe();
                break;
            case R.id.zoom_in:
                fragment.map.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.zoom_out:
                fragment.map.animateCamera(CameraUpdateFactory.zoomOut());
                break;
        }
    }
}
