/*
 * Shows one supplier's position on a map, given as latitude and longitude strings in the launching
 * intent, with the company name drawn into the marker icon. Callers go through start or
 * createIntent, which refuse empty or non-numeric coordinates so that onCreate can parse them
 * without checks. In onCreate the marker view is built, the map view is created and its map
 * configured, and the marker is placed with the camera centred on it. Map view lifecycle calls are
 * forwarded from the activity. The on-screen controls and the user's own location are handled by
 * setupControls, bindControls and moveToMyLocation.
 */
package com.melbeza.steel.hrd.supplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

public class SupplierDetailsMapActivity extends BaseActivity {
    /**
     * The coordinates travel as strings; createIntent checks that they parse as doubles before
     * addSupplierMarker converts them with Double.valueOf.
     */
    public static final String LATITUDE_KEY = "Latitude";
    public static final String LONGITUDE_KEY = "Longitude";
    public static final String COMPANY_NAME_KEY = "company_name";

    /**
     * Null until setupMap assigns it from mapView; enableMyLocation returns early while it is
     * still null.
     */
    AMap map;
    private TextureMapView mapView;
    private UiSettings uiSettings;
    /**
     * Built once in createMarkerView and reused for every icon render, so selection and text set
     * by one render stay on the view until the next.
     */
    private MarkerIconView markerView;


    /**
     * Turns on the location layer first, then inflates the controls stub. A ViewStub inflates only
     * once and is then removed from the hierarchy, so a later call normally finds no stub and
     * returns after refreshing the location layer.
     */
    final void setupControls() {
        enableMyLocation();
        ViewStub controlsStub = findViewById(R.id.controls_stub);
        if (controlsStub == null) {
            return;
        }
        final View controlLayout = controlsStub.inflate();
        bindControls(controlLayout);
    }

    /**
     * The marker layout is inflated without a parent, so its root carries no layout params;
     * wrap-content params are given here before it is measured for rendering.
     */
    private void createMarkerView() {
        View view = View.inflate(this, R.layout.map_marker_icon, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        markerView = new MarkerIconView(view, textView);
    }

    /**
     * Holds the inflated marker layout and its label so that each icon can be rendered off screen
     * without inflating again.
     */
    private class MarkerIconView {
        final View view;
        final TextView label;

        MarkerIconView(View view,
                       TextView label) {
            this.view = view;
            this.label = label;
        }

        /**
         * Sets the selection state and the text, then measures the view at its natural size, lays
         * it out at the origin and draws it into a new ARGB_8888 bitmap. The result is as big as
         * the content, so a longer company name gives a wider icon.
         */
        Bitmap renderToBitmap(CharSequence text, boolean selected) {
            view.setSelected(selected);
            View v = view;
            // View.setSelected only dispatches to children when the value changes, so this pushes
            // the state to the children even when the root was already in that state.
            if (v instanceof ViewGroup) {
                ((ViewGroup) v).dispatchSetSelected(selected);
            }
            label.setText(text);
            // An UNSPECIFIED spec of size 0 lets the view report the size its content wants, with
            // no limit from a parent.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            view.layout(0, 0, measuredWidth, measuredHeight);
            // Bitmap.createBitmap rejects a zero width or height, so the marker layout must
            // measure to a non-empty size.
            Bitmap iconBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(iconBitmap);
            view.draw(canvas);
            return iconBitmap;
        }
    }

    /**
     * Fetches the map only if it is not already held, then turns off the zoom buttons and the
     * rotate and tilt gestures.
     */
    private void setupMap() {
        if (map == null) {
            map = mapView.getMap();
        }
        uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
    }

    /**
     * The style type value is passed to the map SDK as it stands, and enabling the location layer
     * comes after the style is set so that the style applies.
     */
    private void enableMyLocation() {
        if (map == null) {
            return;
        }
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(6);
        map.setMyLocationStyle(locationStyle);
        map.setMyLocationEnabled(true);
    }

    /**
     * Without coarse location permission, it requests the permission with no callback and returns,
     * so the camera does not move after the grant and the user has to trigger this again.
     */
    final void moveToMyLocation() {
        PermissionHelper helper = PermissionHelper.getInstance();
        if (!hasLocationPermission(helper)) {
            helper.requestPermission((Activity) this, "android.permission.ACCESS_COARSE_LOCATION",
                    (PermissionHelper.Callback) null);
            return;
        }

        Location location = map.getMyLocation();
        if (location == null) {
            ToastUtils.showToastRes(this, R.string.map_location_fail, Toast.LENGTH_SHORT);
            return;
        }

        // A fix can arrive with a non-zero errorCode in its extras; that is treated as a failure
        // just like a missing fix.
        Bundle extras = location.getExtras();
        if (extras != null && extras.getInt("errorCode") != 0) {
            ToastUtils.showToastRes(this, R.string.map_location_fail, Toast.LENGTH_SHORT);
            return;
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Only the centre is animated, so the current zoom level is kept.
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }


    /**
     * Icons are always rendered in the selected state.
     */
    private BitmapDescriptor createMarkerIcon(String text) {
        return BitmapDescriptorFactory.fromBitmap(markerView.renderToBitmap(text, true));
    }


    /**
     * The order matters: the marker view must exist before addSupplierMarker renders its icon, and
     * mapView.onCreate must run before setupMap asks the view for its map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_map);
        Intent intent = getIntent();
        String latitude = intent.getStringExtra(LATITUDE_KEY);
        String longitude = intent.getStringExtra(LONGITUDE_KEY);
        String companyName = intent.getStringExtra(COMPANY_NAME_KEY);
        createMarkerView();
        mapView = (TextureMapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        setupMap();
        map.setOnMapLoadedListener(new DetailsMapLoadedListener(this));
        addSupplierMarker(latitude, longitude, companyName);
        findViewById(R.id.back_iv).setOnClickListener(new MapCloseClickListener(this));
    }

    /**
     * TextureMapView needs the activity's lifecycle events forwarded to it to manage its rendering
     * and resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * One listener instance serves all three buttons in the inflated controls layout.
     */
    private void bindControls(View controlLayout) {
        DetailsMapControlClickListener clickListener = new DetailsMapControlClickListener(this);
        controlLayout.findViewById(R.id.my_location).setOnClickListener(clickListener);
        controlLayout.findViewById(R.id.zoom_in).setOnClickListener(clickListener);
        controlLayout.findViewById(R.id.zoom_out).setOnClickListener(clickListener);
    }

    /**
     * Double.valueOf throws on null or non-numeric text, so this relies on the extras having
     * passed createIntent's checks.
     */
    private void addSupplierMarker(String latitude, String longitude, String companyName) {
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(createMarkerIcon(companyName));
        markerOptions.infoWindowEnable(false);
        Marker marker = map.addMarker(markerOptions);
        // The camera jumps to the marker without animation at zoom 12.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 12f));
    }

    private boolean hasLocationPermission(PermissionHelper helper) {
        return helper.hasPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * Returns null when either coordinate is empty or does not parse. For example "31.23" and
     * "121.47" give an intent, while "" or "abc" give null. The company name is not checked.
     */
    public static Intent createIntent(Context context, String latitude, String longitude, String companyName) {
        if (TextUtils.isEmpty(latitude) ||
                TextUtils.isEmpty(longitude)) {
            return null;
        }
        try {
            Double.valueOf(latitude);
            Double.valueOf(longitude);
        } catch (NumberFormatException e) {
            return null;
        }
        Intent intent = new Intent(context, SupplierDetailsMapActivity.class);
        intent.putExtra(LATITUDE_KEY, latitude);
        intent.putExtra(LONGITUDE_KEY, longitude);
        intent.putExtra(COMPANY_NAME_KEY, companyName);
        return intent;
    }

    /**
     * Does nothing if createIntent refused the coordinates, so the caller gets no sign that
     * nothing opened.
     */
    public static void start(Context context, String latitude, String longitude, String companyName) {
        Intent intent = createIntent(context, latitude, longitude, companyName);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    protected void handleRequestCode(int id) {

    }
}
