/*
 * Opens a map screen for a list of suppliers and passes its inputs through a static field instead
 * of the Intent. start stores the MapParams and launches the activity. onCreate takes them once,
 * clears the field, and hands the listeners, the supplier list and the center point to the map
 * fragment declared in the layout.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.DPoint;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.libutils.BaseActivity;

import java.util.List;

public class InviteSupplierMapActivity extends BaseActivity {

    /**
     * Holds at most one pending set of parameters. A second start before onCreate runs replaces
     * the first.
     */
    private static MapParams pendingParams;

    public static void start(Context context, MapParams mapParams) {
        if (mapParams == null) return;
        pendingParams = mapParams;
        context.startActivity(new Intent(context, InviteSupplierMapActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapParams mapParams = pendingParams;
        // With no parameters, for example when the activity is recreated after the field was
        // cleared, the screen closes at once.
        if (mapParams == null) {
            finish();
            return;
        }
        pendingParams = null;
        setContentView(R.layout.activity_invite_supplier_map);
        setContentFitsSystemWindows(false);
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        SupplierMapFragment mapFragment = (SupplierMapFragment) fm.findFragmentById(R.id.map_fragment);
        mapFragment.setListeners(mapParams.listener, mapParams.presenter);
        mapFragment.showSuppliers(mapParams.suppliers);
        mapFragment.setOrigin(mapParams.center);
    }

    @Override
    protected void onTitleButtonClicked(int which) {

    }

    /**
     * Carries the supplier list, map center, fragment listener and presenter from start to
     * onCreate.
     */
    public static class MapParams {
        private final List<SupplierInfo> suppliers;
        private final DPoint center;

        private final SupplierMapFragment.MapFragmentListener listener;

        private final SupplierContract.SupplierPresenter presenter;

        public MapParams(List<SupplierInfo> suppliers, DPoint center, SupplierMapFragment.MapFragmentListener listener, SupplierContract.SupplierPresenter presenter) {
            this.suppliers = suppliers;
            this.center = center;
            this.listener = listener;
            this.presenter = presenter;
        }
    }
}
