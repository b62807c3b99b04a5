/*
 * Shows suppliers as markers on an AMap map inside a dialog fragment, alongside a horizontal card
 * list that snaps to one card at a time. Supplier results come in through onSupplierResult.
 * Suppliers without coordinates are dropped, the shared list is refilled, and the markers are
 * rebuilt from it in the same order, so card i and marker i always describe the same supplier.
 * Snapping the cards or tapping a marker keeps the selected marker and the visible card in step.
 * Snapping onto the last card opens a loading dialog and asks the host callback for more
 * suppliers. The fragment passes its lifecycle events on to the map view and nulls the map
 * references in onDestroyView, so results that arrive without a view only update the list.
 */
package com.melbeza.steel.hrd.supplier;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.cache.MapNavigator;
import com.melbeza.steel.hrd.invite_supplier.CoordinateBounds;
import com.melbeza.steel.hrd.invite_supplier.GeoMath;
import com.melbeza.steel.hrd.invite_supplier.ListSnapHelper;
import com.melbeza.steel.hrd.supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.supplier.widget.MapFindSupplierInfoView;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libview.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindSupplierMapFragment extends DialogFragment {

    private static final String LOG_TAG = "FindSupplierMapFragment";

    /**
     * Smallest latitude and longitude spans, in degrees, that computeBounds will frame; a tighter
     * cluster of markers gets a wider box first.
     */
    private static final double MIN_LAT_SPAN = 0.1;
    private static final double MIN_LNG_SPAN = 0.1;

    /**
     * Zoom level used when exactly one marker is shown, since a single point has no bounds to fit.
     */
    private static final int DEFAULT_ZOOM = 8;

    TextureMapView mapView;
    AMap aMap;
    private UiSettings uiSettings;

    /**
     * Marker currently showing its selected icon; null until the first selection.
     */
    private Marker selectedMarker;

    /**
     * Wraps the one inflated marker layout that draws every marker icon.
     */
    private MarkerBitmapRenderer markerView;

    private SupplierAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    private TextView supplierCountText;
    TextView searchButton;

    /**
     * Index i here matches marker i in markers and card i in the list; replaceSuppliers refills
     * this same object, and the adapter reads this field directly.
     */
    private List<SupplierInfo> suppliers = new ArrayList<>();
    private final ArrayList<Marker> markers = new ArrayList<>();

    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /**
     * Stays true until the first result arrives while the map view exists; that load installs a
     * fresh adapter and selects the first supplier, while later loads only notify the adapter.
     */
    private boolean firstLoad = true;

    /**
     * Pixel paddings read from dimension resources in onCreate and placed around the box when
     * several markers are framed.
     */
    private int horizontalPadding;
    private int topPadding;
    private int bottomPadding;

    private static BitmapDescriptor createBlueMarker() {
        return BitmapDescriptorFactory.defaultMarker(240.0f);
    }

    private static BitmapDescriptor createRedMarker() {
        return BitmapDescriptorFactory.defaultMarker(0.0f);
    }

    private static List<SupplierInfo> sortSuppliers(List<SupplierInfo> infos) {
        if (infos == null) {
            return null;
        }
        Collections.sort(infos, new SupplierDistanceComparator());
        return infos;
    }

    /**
     * Null or empty text hides the label; the text is still set, so a hidden label holds the empty
     * value.
     */
    public void setSupplierCountText(String text) {
        if (TextUtils.isEmpty(text)) {
            supplierCountText.setVisibility(View.GONE);
        } else {
            supplierCountText.setVisibility(View.VISIBLE);
        }
        supplierCountText.setText(text);
    }

    /**
     * Also closes the loading dialog that MapSnapHelper opened when the last card was reached.
     */
    public void showNoMoreSuppliersToast() {
        loadingHelper.dismiss();
        ToastUtils.showMessage(getContext(), "没有更多商家了，请修改修改筛选条件", Toast.LENGTH_SHORT);
    }

    /**
     * Markers, camera and cards are rebuilt first, then any loading dialog opened by a load-more
     * request is closed.
     */
    public void onSupplierResult(List<SupplierInfo> result) {
        onSuppliersLoaded(result);
        loadingHelper.dismiss();
    }

    /**
     * The location style step does nothing while the map is not yet created; the control buttons
     * are wired only if the stub is found in the current view.
     */
    final void initControls() {
        updateLocationStyle();

        View root = getView();
        if (root != null) {
            ViewStub stub = root.findViewById(R.id.controls_stub);
            if (stub == null) {
                return;
            }
            View inflated = stub.inflate();
            bindControlButtons(inflated);
        }
    }

    private void bindControlButtons(View controls) {
        // One listener instance is shared by the location, zoom-in and zoom-out buttons.
        MapControlClickListener listener = new MapControlClickListener(this);
        controls.findViewById(R.id.my_location).setOnClickListener(listener);
        controls.findViewById(R.id.zoom_in).setOnClickListener(listener);
        controls.findViewById(R.id.zoom_out).setOnClickListener(listener);
    }

    /**
     * Host hooks: onAttached fires from setCallback, onRelease from onDestroy, and
     * onLoadMoreRequested(true) when the card list snaps to its last card.
     */
    interface SupplierMapCallback {

        void onAttached(FindSupplierMapFragment fragment);

        void onRelease();

        void onCameraChanged(double centerLat, double centerLng, float zoomLevel);

        void onLoadMoreRequested(boolean isMapMode);
    }

    private void initMarkerView() {
        // Inflated once without a parent, so it is given wrap-content layout params;
        // MarkerBitmapRenderer measures and draws it again for each icon.
        View markerView = View.inflate(getActivity(), R.layout.map_marker_icon, null);
        TextView textView = markerView.findViewById(R.id.text);

        markerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.markerView = new MarkerBitmapRenderer(markerView, textView);
    }

    /**
     * Must run after mapView.onCreate. Turns off the on-screen zoom buttons and the rotate and
     * tilt gestures, then installs the marker click and gesture listeners.
     */
    private void initMap() {
        aMap = mapView.getMap();
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        aMap.setOnMarkerClickListener(new MarkerClickListener());
        aMap.setAMapGestureListener(new MapGestureListener(this));
    }

    private void updateLocationStyle() {
        if (aMap == null) {
            return;
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Without coarse location permission it only requests it and returns, so the user must tap
     * again once it is granted. A null fix, or extras whose errorCode is nonzero, shows a failure
     * toast; a fix with no extras counts as valid.
     */
    final void moveToMyLocation() {
        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        if (!hasLocationPermission(permissionHelper)) {
            permissionHelper.requestPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, null);
            return;
        }
        Location location = aMap.getMyLocation();
        if (location == null) {
            ToastUtils.showToastRes(getContext(), R.string.map_location_fail, Toast.LENGTH_SHORT);
            return;
        }
        Bundle bundle = location.getExtras();
        if (bundle != null) {
            int errCode = bundle.getInt("errorCode");
            if (errCode != 0) {
                ToastUtils.showToastRes(getContext(), R.string.map_location_fail, Toast.LENGTH_SHORT);
                return;
            }
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        aMap.animateCamera(cameraUpdate);
    }

    private boolean hasLocationPermission(PermissionHelper permissionHelper) {
        Context context = getContext();
        String permission = Manifest.permission.ACCESS_COARSE_LOCATION;
        return permissionHelper.hasPermission(context, permission);
    }

    /**
     * The MarkerTag stored as the marker's object carries the supplier and its cached icons, which
     * selectMarker and MarkerClickListener read back.
     */
    private Marker addMarker(SupplierInfo supplier) {
        MarkerTag tag = new MarkerTag(supplier);
        MarkerOptions options = createMarkerOptions(tag);
        Marker marker = aMap.addMarker(options);
        marker.setObject(tag);
        return marker;
    }

    private MarkerOptions createMarkerOptions(MarkerTag tag) {
        SupplierInfo supplier = tag.supplier;
        LatLng point = new LatLng(supplier.getLat(), supplier.getLng());
        MarkerOptions options = new MarkerOptions();
        options.position(point);
        options.icon(getNormalIcon(tag));
        // Info windows are off; selection is shown through the icon and the card list instead.
        options.infoWindowEnable(false);
        return options;
    }

    /**
     * Appends in list order, which keeps each marker's index equal to its supplier's index; a null
     * list adds nothing.
     */
    private void addMarkers(List<SupplierInfo> suppliers) {
        if (suppliers != null) {
            for (SupplierInfo supplier : suppliers) {
                Marker marker = addMarker(supplier);
                markers.add(marker);
            }
        }
    }

    /**
     * Mutates the shared list in place; newSuppliers must not be null.
     */
    private void replaceSuppliers(List<SupplierInfo> newSuppliers) {
        suppliers.clear();
        suppliers.addAll(newSuppliers);
    }

    // Keeps only the suppliers that have coordinates.
    private List<SupplierInfo> filterWithLocation(List<SupplierInfo> infos) {
        if (infos == null) {
            return null;
        }
        // Builds a new list and leaves the input unchanged; null input returns null, which
        // onSuppliersLoaded turns into an empty list.
        ArrayList<SupplierInfo> located = new ArrayList<>(infos.size());
        for (SupplierInfo info : infos) {
            if (info.hasLatLng()) {
                located.add(info);
            }
        }
        return located;
    }

    /**
     * Renders on first use and caches the result on the tag, so each marker's normal and selected
     * bitmaps are drawn at most once, however often the selection toggles.
     */
    private BitmapDescriptor getNormalIcon(MarkerTag tag) {
        if (tag.normalIcon == null) {
            tag.normalIcon = BitmapDescriptorFactory.fromBitmap(
                    markerView.renderBitmap(tag.supplier, false));
        }
        return tag.normalIcon;
    }

    private BitmapDescriptor getSelectedIcon(MarkerTag tag) {
        if (tag.selectedIcon == null) {
            tag.selectedIcon = BitmapDescriptorFactory.fromBitmap(
                    markerView.renderBitmap(tag.supplier, true));
        }
        return tag.selectedIcon;
    }

    /**
     * A null or empty list leaves the camera alone; one marker is centred at DEFAULT_ZOOM; two or
     * more are framed by computeBounds with the stored paddings (horizontal on both sides, then
     * top and bottom). moveCamera jumps without animation.
     */
    private void fitMapToMarkers(AMap map, List<Marker> markers) {
        if (markers != null && markers.size() > 0) {
            if (markers.size() == 1) {
                LatLng target = markers.get(0).getPosition();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                        target, DEFAULT_ZOOM);
                map.moveCamera(cameraUpdate);
            } else {
                LatLngBounds bounds = computeBounds(markers);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds,
                        horizontalPadding, horizontalPadding, topPadding, bottomPadding);
                map.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * Returns 0 whenever any supplier exists and NO_POSITION for an empty list.
     */
    private int getFirstSupplierIndex() {
        if (suppliers == null || suppliers.isEmpty()) {
            return RecyclerView.NO_POSITION;
        }
        return 0;
    }

    private void setupRecyclerView(RecyclerView recyclerView, List<SupplierInfo> suppliers) {
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        // The snap helper keeps one card aligned, and its overrides drive the marker selection.
        new MapSnapHelper().attachToRecyclerView(recyclerView);

        layoutManager = new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter does not keep this argument; it reads the fragment's suppliers field.
        adapter = new SupplierAdapter(context, suppliers);
        recyclerView.setAdapter(adapter);
    }

    private class MapSnapHelper extends ListSnapHelper {

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            // selectMarkerAt clamps the target, so NO_POSITION (-1) selects marker 0. Landing on
            // the last card (for example position 9 of 10) shows the loading dialog and requests
            // more; onSupplierResult or showNoMoreSuppliersToast closes it.
            int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            selectMarkerAt(position);
            if (position == adapter.getItemCount() - 1 && callback != null) {
                loadingHelper.show(getActivity(), "加载中...");
                callback.onLoadMoreRequested(true);
            }
            lastSelectedPosition = position;
            return position;
        }

        @Override
        @Nullable
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            // Runs while the list settles. It selects the marker for the card at the snap point
            // and skips views that have no adapter position.
            View snapView = super.findSnapView(layoutManager);
            if (snapView != null) {
                int position = recyclerView.getChildAdapterPosition(snapView);
                if (position != RecyclerView.NO_POSITION) {
                    selectMarkerAt(position);
                }
            }
            return snapView;
        }
    }

    /**
     * Clamps into range: with 5 markers, 7 becomes 4 and -1 becomes 0. If the clamped marker is
     * already selected it returns early, so repeated snap callbacks don't restart the camera pan;
     * otherwise the camera pans to the marker and keeps its zoom.
     */
    private void selectMarkerAt(int index) {
        if (markers.isEmpty()) {
            return;
        }

        if (index < 0) {
            index = 0;
        } else if (index >= markers.size()) {
            index = markers.size() - 1;
        }

        Marker marker = markers.get(index);
        if (marker == selectedMarker) {
            return;
        }

        selectMarker(marker);
        CameraUpdate update = CameraUpdateFactory.newLatLng(marker.getPosition());
        aMap.animateCamera(update);
    }

    /**
     * Puts the previous marker back to its normal icon before giving the new one its selected
     * icon; setToTop draws it above overlapping markers. Passing null only clears the selection.
     */
    private void selectMarker(Marker marker) {
        if (marker == selectedMarker) {
            return;
        }

        if (selectedMarker != null) {
            MarkerTag oldTag = (MarkerTag) selectedMarker.getObject();
            selectedMarker.setIcon(getNormalIcon(oldTag));
        }

        selectedMarker = marker;

        if (selectedMarker != null) {
            MarkerTag newTag = (MarkerTag) selectedMarker.getObject();
            selectedMarker.setIcon(getSelectedIcon(newTag));
            selectedMarker.setToTop();
        }
    }

    /**
     * Indexes markers by supplier position, so markers must already be built from suppliers.
     * Selects marker 0 without moving the camera and scrolls card 0 to the start.
     */
    private void scrollToFirstSupplier() {
        int firstSupplierPos = getFirstSupplierIndex();
        if (firstSupplierPos != RecyclerView.NO_POSITION) {
            Marker firstMarker = markers.get(firstSupplierPos);
            selectMarker(firstMarker);
            layoutManager.scrollToPositionWithOffset(firstSupplierPos, 0);
        }
    }

    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paddings and the marker view are prepared before any view exists, because onCreateView
        // already fits the camera and renders icons.
        Resources res = getResources();
        horizontalPadding = res.getDimensionPixelSize(R.dimen.supplier_map_view_horizontal_padding);
        topPadding = res.getDimensionPixelSize(R.dimen.supplier_map_view_top_padding);
        bottomPadding = res.getDimensionPixelSize(R.dimen.supplier_map_view_bottom_padding);

        initMarkerView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle state) {
        return new CustomDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_supplier_map_fragment, container, false);

        mapView = view.findViewById(R.id.map);
        // The map view receives the saved state and must be created before initMap calls getMap.
        mapView.onCreate(savedInstanceState);

        initMap();
        aMap.setOnMapLoadedListener(new MapLoadedListener(this));

        // Suppliers that arrived while there was no view are drawn now.
        addMarkers(suppliers);
        fitMapToMarkers(aMap, markers);

        supplierCountText = view.findViewById(R.id.supplier_number_text);
        recyclerView = view.findViewById(R.id.recycler_view);
        setupRecyclerView(recyclerView, suppliers);
        scrollToFirstSupplier();

        searchButton = view.findViewById(R.id.map_search_button);
        searchButton.setOnClickListener(new SearchHereClickListener(this));
        return view;
    }

    /**
     * Example: markers at latitudes 31.20 and 31.25 span 0.05, which is below 0.1, so north goes
     * to GeoMath.clampLatitude with +MIN_LAT_SPAN and south with -MIN_LAT_SPAN. Longitude is
     * measured west-to-east with GeoMath.clockwiseDistance and widened the same way through
     * normalizeLongitude.
     */
    private static LatLngBounds computeBounds(List<Marker> markers) {
        final CoordinateBounds bounds = new CoordinateBounds();
        for (Marker marker : markers) {
            bounds.include(marker.getPosition());
        }

        double northLat = bounds.getMaxLatitude();
        double eastLng = bounds.getEastLongitude();
        double southLat = bounds.getMinLatitude();
        double westLng = bounds.getWestLongitude();

        if (Math.abs(northLat - southLat) < MIN_LAT_SPAN) {
            northLat = GeoMath.clampLatitude(northLat, MIN_LAT_SPAN);
            southLat = GeoMath.clampLatitude(southLat, -MIN_LAT_SPAN);
        }

        if (GeoMath.clockwiseDistance(westLng, eastLng) < MIN_LNG_SPAN) {
            eastLng = GeoMath.normalizeLongitude(eastLng, MIN_LNG_SPAN);
            westLng = GeoMath.normalizeLongitude(westLng, -MIN_LNG_SPAN);
        }

        LatLng southwest = new LatLng(southLat, westLng);
        LatLng northeast = new LatLng(northLat, eastLng);
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * Only suppliers with coordinates are kept, and null input becomes an empty list.
     */
    private void onSuppliersLoaded(List<SupplierInfo> suppliers) {
        List<SupplierInfo> newSuppliers = filterWithLocation(suppliers);
        if (newSuppliers == null) {
            newSuppliers = new ArrayList<>();
        }

        replaceSuppliers(newSuppliers);
        // With a live map, aMap.clear removes every marker and overlay, markers are rebuilt from
        // the new list and the camera is refitted. Without a view, only the shared list changes,
        // and onCreateView draws it later.
        if (mapView != null) {
            markers.clear();
            aMap.clear();
            addMarkers(this.suppliers);
            fitMapToMarkers(aMap, markers);
            // Later loads reuse the adapter and show a toast when nothing is in range; the first
            // load installs a new adapter and selects the first supplier.
            if (!firstLoad) {
                adapter.notifyDataSetChanged();
                if (newSuppliers.size() == 0) {
                    ToastUtils.showMessage(getContext(), "当前范围内没有供应商", Toast.LENGTH_SHORT);
                }
            } else {
                firstLoad = false;
                adapter = new SupplierAdapter(getContext(), this.suppliers);
                recyclerView.setAdapter(adapter);
                scrollToFirstSupplier();
            }
        } else {
            notifyAdapterChanged();
        }
    }

    /**
     * Set by the host; MapSnapHelper also uses it to request more suppliers.
     */
    SupplierMapCallback callback;
    /**
     * Calls onAttached straight away with this fragment; passing null just detaches.
     */
    public void setCallback(SupplierMapCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.onAttached(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback.onRelease();
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling mapView and aMap sends later results down the no-view branch of
        // onSuppliersLoaded, and markers belonging to the destroyed map are dropped.
        super.onDestroyView();
        mapView.onDestroy();
        mapView = null;
        aMap = null;
        uiSettings = null;
        markers.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view follows the fragment's pause and resume.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map view's state in the fragment bundle, which onCreateView later hands back
        // to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Written by MapSnapHelper with each fling target position.
     */
    private int lastSelectedPosition = 0;

    /**
     * A tap on the card opens the supplier details page; a tap on the bottom area opens the map
     * chooser for a route to that supplier.
     */
    private class SupplierCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MapFindSupplierInfoView cardView;
        View bottomView;

        public SupplierCardHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.supplier_view);
            cardView.setOnClickListener(this);
            bottomView = view.findViewById(R.id.bottom_con);
            bottomView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == cardView) {
                UmengTracker.trackEvent("供应商列表-地图模式-点击");
                SupplierInfo supplierInfo = cardView.getSupplier();
                if (supplierInfo != null) {
                    // Passes the centre point's longitude and then its latitude as strings, or
                    // null for both when no centre point has been set.
                    SupplierDetailsWebActivity.openSupplierDetails(getContext(),
                            supplierInfo.getMemberId(), supplierInfo.getCompanyName(),
                            centerPoint != null ?
                                    Double.toString(centerPoint.getLongitude()) : null, centerPoint != null ?
                                    Double.toString(centerPoint.getLatitude()) : null);
                }
            }else if (v == bottomView) {
                UmengTracker.trackEvent("供应商列表-地图模式-查看路线");
                MapNavigator.showMapChooser(getContext(), cardView.getSupplier());
            }

        }
    }

    /**
     * Reference point passed along with supplier detail requests; set by the host.
     */
    private DPoint centerPoint;
    public void setCenterPoint(DPoint centerPoint) {
        this.centerPoint = centerPoint;
    }

    /**
     * Item count and binding read the fragment's suppliers field, so a change there shows up after
     * a notify.
     */
    private class SupplierAdapter extends RecyclerView.Adapter {
        LayoutInflater inflater;

        public SupplierAdapter(Context context, List<SupplierInfo> suppliers) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return suppliers != null ? suppliers.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SupplierCardHolder cardHolder = (SupplierCardHolder) holder;
            SupplierInfo supplierInfo = suppliers.get(position);
            cardHolder.cardView.bindSupplier(supplierInfo);
            View itemView = holder.itemView;

            // The last card gets a right padding equal to its left padding.
            int rightPadding = 0;
            // Views are recycled, so cards other than the last are reset to a right padding of 0;
            // setPadding runs only when the value differs.
            if (position == getItemCount() - 1) {
                rightPadding = itemView.getPaddingLeft();
            }
            if (rightPadding != itemView.getPaddingRight()) {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(),
                        rightPadding, itemView.getPaddingBottom());
            }

            // The logo is hidden first so a recycled view can't keep it; it is shown only for
            // quality partners without the digital leader flag.
            View branchView = itemView.findViewById(R.id.map_card_branch_partner_logo);
            branchView.setVisibility(View.GONE);

            Resources res = getResources();
            // Quality partner styling takes precedence over steel partner, which takes precedence
            // over the default background.
            if (supplierInfo.isQualityPartner()) {
                cardHolder.cardView.setBackground(res.getDrawable(R.drawable.map_card_branch_partner_bg));
                if (supplierInfo.isDigitalLeaderFlag())
                    branchView.setVisibility(View.GONE);
                else
                    branchView.setVisibility(View.VISIBLE);
            } else if (supplierInfo.isSteelPartner()) {
                cardHolder.cardView.setBackground(res.getDrawable(R.drawable.map_card_steel_partner_bg));
            } else {
                cardHolder.cardView.setBackground(res.getDrawable(R.drawable.list_item_bg_selector));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.find_supplier_item_view_map_mode, parent, false);
            return new SupplierCardHolder(view);
        }
    }

    /**
     * Each call restyles the one shared view, and the new bitmap it returns holds the result for
     * that supplier and state.
     */
    private class MarkerBitmapRenderer {
        final View view;
        final TextView nameText;

        MarkerBitmapRenderer(View view, TextView nameText) {
            this.view = view;
            this.nameText = nameText;
        }

        Bitmap renderBitmap(SupplierInfo info, boolean selected) {
            Resources res = FindSupplierMapFragment.this.getResources();
            if (info.isQualityPartner()) {
                view.setBackground(res.getDrawable(R.drawable.map_marker_icon_bg_branch_partner));
            } else if (info.isSteelPartner()){
                view.setBackground(res.getDrawable(R.drawable.map_marker_icon_bg_partner));
            } else {
                view.setBackground(res.getDrawable(R.drawable.map_marker_icon_bg));
            }
            view.setSelected(selected);
            // The selected state is pushed down to the children so their state-based drawables
            // change too.
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).dispatchSetSelected(selected);
            }
            nameText.setText(info.getCompanyName());
            // The unspecified spec lets the view size itself to its content, so a longer company
            // name gives a wider icon; it is then laid out and drawn into a new ARGB_8888 bitmap.
            int mdSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(mdSpec, mdSpec);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Stored on each marker through setObject; getNormalIcon and getSelectedIcon fill in the icons
     * on first use.
     */
    private class MarkerTag {
        final SupplierInfo supplier;
        BitmapDescriptor normalIcon;
        BitmapDescriptor selectedIcon;

        MarkerTag(SupplierInfo supplier) {
            this.supplier = supplier;
        }
    }

    private class MarkerClickListener implements AMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            Object object = marker.getObject();
            // Markers without a MarkerTag are left to the map's default handling.
            if (!(object instanceof MarkerTag)) {
                return false;
            }

            selectMarker(marker);

            // A marker's index equals its card's index, so the list scrolls that card to the
            // start.
            int index = markers.indexOf(marker);
            layoutManager.scrollToPositionWithOffset(index, 0);

            // Returning false leaves the map's default click handling in place as well.
            return false;
        }
    }
}
