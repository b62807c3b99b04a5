/*
 * A dialog that shows suppliers as text-labelled map markers above a horizontal card list, and
 * keeps the two in step. showSuppliers drops suppliers without coordinates and sorts the rest with
 * DistanceComparator. It then rebuilds the markers so that markers.get(i) belongs to card i.
 * Selection works in both directions: tapping a marker scrolls the list, and snapping the list
 * highlights the matching marker and pans to it. showSuppliers may run before the view exists; the
 * list is then only stored, and onCreateView builds the markers from it. The map view's lifecycle
 * is forwarded from the fragment's callbacks.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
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
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.supplier.SupplierDetailsWebActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libview.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 邀请供应商-地图模式
 */
public class SupplierMapFragment extends DialogFragment {

    private static final String TAG = "SupplierMapFragment";

    /**
     * 默认的最小纬度差/经度差,要是小于这个值，就手动调整
     */
    private static final double MIN_LAT_SPAN = 0.1;
    /**
     * computeBounds widens the framed area on an axis whose marker spread is under 0.1 degrees.
     */
    private static final double MIN_LNG_SPAN = 0.1;

    /**
     * 只有一个标记点的时候的缩放级别
     */
    private static final int SINGLE_MARKER_ZOOM = 8;

    /**
     * Set in initMap and cleared in onDestroyView; enableMyLocation checks for null, but locateMe
     * and selectAt use it directly.
     */
    AMap map;  // null if the mapview isn't set.
    private TextureMapView mapView;
    private UiSettings uiSettings;

    /**
     * The filtered, sorted list shared with SupplierAdapter as the same instance; it survives
     * onDestroyView so a new view can rebuild from it.
     */
    private List<SupplierInfo> suppliers;
    /**
     * Kept parallel to suppliers: each supplier adds exactly one marker in order, so a marker's
     * index is its card position.
     */
    private final ArrayList<Marker> markers = new ArrayList<>();

    // 原点坐标
    private DPoint origin;

    private SupplierContract.SupplierPresenter inviteHelper;

    private int horizontalPadding, topPadding, bottomPadding;

    /**
     * The marker currently drawn with the selected icon; set to null whenever the markers are
     * rebuilt.
     */
    private Marker selectedMarker;

    private RecyclerView recyclerView;
    private SupplierAdapter adapter;
    private LinearLayoutManager layoutManager;

    private MapFragmentListener listener;

    /**
     * 客户代码用于监听地图实例生命周期的instance.
     */
    interface MapFragmentListener {
        /**
         * 设置监听的时候触发.
         */
        void onFragmentAttached(SupplierMapFragment fragment);

        /**
         * 当前对话框注销的时候触发.
         */
        void onFragmentDestroyed();
    }

    /**
     * ViewStub.inflate removes the stub from the hierarchy, so a later call finds no stub and only
     * re-enables the location layer.
     */
    final void inflateControls() {
        enableMyLocation();

        View view = getView();
        if (view == null) return;
        ViewStub stub = view.findViewById(R.id.controls_stub);
        if (stub == null) return;

        View inflated = stub.inflate();
        bindZoomControls(inflated);
    }

    private void bindZoomControls(View parent) {
        View.OnClickListener clickListener = new MapControlClickListener(this);
        parent.findViewById(R.id.my_location).setOnClickListener(clickListener);
        parent.findViewById(R.id.zoom_in).setOnClickListener(clickListener);
        parent.findViewById(R.id.zoom_out).setOnClickListener(clickListener);
    }

    /**
     * 开启我的位置图层.
     */
    private void enableMyLocation() {
        if (map == null) return;
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(6);
        map.setMyLocationStyle(style);
        map.setMyLocationEnabled(true);
    }

    /**
     * Without permission it only requests it, with a null callback, and returns; the user has to
     * tap again after granting.
     */
    final void locateMe() {
        PermissionHelper pm = PermissionHelper.getInstance();
        if (!hasLocationPermission(pm)) {
            pm.requestPermission((Activity) getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION, (PermissionHelper.PermissionCallback) null);
            return;
        }

        Location location = map.getMyLocation();
        if (location == null) {
            ToastUtils.showToastRes(getContext(), R.string.map_location_fail, 0);
            return;
        }

        Bundle extras = location.getExtras();
        if (extras != null) {
            // getInt returns 0 for a missing key, so a location without an errorCode extra is
            // accepted.
            int errorCode = extras.getInt("errorCode");
            if (errorCode != 0) {
                ToastUtils.showToastRes(getContext(), R.string.map_location_fail, 0);
                return;
            }
        }

        final LatLng me = new LatLng(location.getLatitude(), location.getLongitude());
        map.animateCamera(CameraUpdateFactory.newLatLng(me));
    }

    private boolean hasLocationPermission(PermissionHelper pm) {
        return pm.hasPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The paddings are read once and used by fitCamera; the renderer is built here so it
        // exists before onCreateView creates marker icons.
        Resources r = getResources();
        horizontalPadding = r.getDimensionPixelSize(R.dimen.supplier_map_view_horizontal_padding);
        topPadding = r.getDimensionPixelSize(R.dimen.supplier_map_view_top_padding);
        bottomPadding = r.getDimensionPixelSize(R.dimen.supplier_map_view_bottom_padding);

        createMarkerRenderer();
    }

    /**
     * One inflated view is reused to draw every marker icon, so rendering must not overlap.
     */
    private void createMarkerRenderer() {
        View markerView = View.inflate(getActivity(), R.layout.map_marker_icon, null);
        TextView textView = markerView.findViewById(R.id.text);

        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        markerRenderer = new MarkerRenderer(markerView, textView);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CustomDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initMap sets map before addMarkers uses it, and setupList creates
        // layoutManager before selectFirst scrolls it. A null suppliers list gives no markers and
        // an empty list.
        View view = inflater.inflate(R.layout.supplier_map_fragment, container, false);

        view.findViewById(R.id.close).setOnClickListener(new BackClickListener(this));

        mapView = view.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        initMap();
        map.setOnMapLoadedListener(new MapLoadedListener(this));
        addMarkers(suppliers);
        fitCamera(map, markers);

        recyclerView = view.findViewById(R.id.recycler_view);
        setupList(recyclerView, suppliers);
        selectFirst();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Notifies the listener only after the fragment itself is destroyed, not when just its
        // view goes away.
        if (listener != null) listener.onFragmentDestroyed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the map view and forgets its markers; suppliers is kept so onCreateView can
        // rebuild them.
        mapView.onDestroy();
        mapView = null;
        map = null;
        uiSettings = null;
        markers.clear();
    }

    private void initMap() {
        map = mapView.getMap();
        uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        map.setOnMarkerClickListener(new MarkerClickListener());
    }

    @Override
    public void onPause() {
        super.onPause();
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
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The company name is drawn into the icon, and the info window is turned off, so a tap shows
     * no popup.
     */
    private MarkerOptions createMarkerOptions(MarkerData data) {
        SupplierInfo supplier = data.supplier;
        LatLng position = new LatLng(supplier.getLat(), supplier.getLng());

        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.icon(normalIcon(data));
        options.infoWindowEnable(false);

        return options;
    }

    /**
     * 把提供地点的供应商添加到地图上.
     * 并把供应商数据绑定到新加的标记上.
     */
    private void addMarkers(List<SupplierInfo> suppliers) {
        // A null list adds nothing, leaving the map empty.
        if (suppliers == null) return;

        for (SupplierInfo supplier : suppliers) {
            Marker marker = addMarker(supplier);
            markers.add(marker);
        }
    }

    private Marker addMarker(SupplierInfo supplier) {
        MarkerData data = new MarkerData(supplier);
        MarkerOptions markerOptions = createMarkerOptions(data);
        Marker marker = map.addMarker(markerOptions);

        // The attached MarkerData caches this marker's two icons and lets MarkerClickListener tell
        // supplier markers from others.
        marker.setObject(data);
        return marker;
    }

    /**
     * Keeps the input order in a new list; null stays null.
     */
    private List<SupplierInfo> filterWithLatLng(List<SupplierInfo> suppliers) {
        if (suppliers == null) return null;
        ArrayList<SupplierInfo> result = new ArrayList<>(suppliers.size());
        for (SupplierInfo supplier : suppliers) {
            if (supplier.hasLatLng()) result.add(supplier);
        }
        return result;
    }

    /**
     * Only called with two or more markers. For example, with latitudes 30.00 and 30.04 the spread
     * of 0.04 is under MIN_LAT_SPAN, so north is passed to GeoMath.clampLatitude with +0.1 and
     * south with −0.1. Longitude spread is measured with GeoMath.clockwiseDistance from west to
     * east.
     */
    private static LatLngBounds computeBounds(List<Marker> markers) {
        CoordinateBounds b = new CoordinateBounds();
        for (Marker marker : markers) {
            b.include(marker.getPosition());
        }

        double north = b.getMaxLatitude();
        double east = b.getEastLongitude();
        double south = b.getMinLatitude();
        double west = b.getWestLongitude();

        if (Math.abs(north - south) < MIN_LAT_SPAN) {
            north = GeoMath.clampLatitude(north, MIN_LAT_SPAN);
            south = GeoMath.clampLatitude(south, -MIN_LAT_SPAN);
        }

        if (GeoMath.clockwiseDistance(west, east) < MIN_LNG_SPAN) {
            east = GeoMath.normalizeLongitude(east, MIN_LNG_SPAN);
            west = GeoMath.normalizeLongitude(west, -MIN_LNG_SPAN);
        }

        LatLng sw = new LatLng(south, west);
        LatLng ne = new LatLng(north, east);

        return new LatLngBounds(sw, ne);
    }

    /**
     * A single point has no area to fit, so one marker is centred at SINGLE_MARKER_ZOOM; several
     * are fitted with the dimension paddings. moveCamera jumps without animation.
     */
    private void fitCamera(AMap map, List<Marker> markers) {
        final int count;
        // count is assigned inside the condition; with no markers the camera stays where it is.
        if (markers == null || (count = markers.size()) <= 0) return;

        if (count == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), SINGLE_MARKER_ZOOM));
        } else {
            LatLngBounds bounds = computeBounds(markers);
            map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, horizontalPadding, horizontalPadding, topPadding, bottomPadding));
        }
    }

    /**
     * Before the view exists, this only stores the list. After that, it removes the old markers
     * from the map and rebuilds them, then refits the camera, replaces the card adapter and
     * selects the first supplier.
     */
    private void updateSuppliers(List<SupplierInfo> filtered) {
        suppliers = filtered;
        if (mapView == null) return;
        for (Marker marker : markers) marker.remove();
        markers.clear();
        // Cleared before the rebuild so selectMarker does not try to restore the icon of a marker
        // already removed.
        selectedMarker = null;
        addMarkers(this.suppliers);
        fitCamera(map, markers);

        // 同时更新地图模式（卡片）上的供应商
        adapter = new SupplierAdapter(getContext(), this.suppliers);
        recyclerView.setAdapter(adapter);

        selectFirst();
    }

    /**
     * Sorts in place. showSuppliers passes the fresh copy from filterWithLatLng, so the caller's
     * list keeps its order.
     */
    private static List<SupplierInfo> sortSuppliers(List<SupplierInfo> suppliers) {
        if (suppliers == null) return null;
        Collections.sort(suppliers, new DistanceComparator());

        return suppliers;
    }

    public void showSuppliers(List<SupplierInfo> suppliers) {
        List<SupplierInfo> filtered = filterWithLatLng(suppliers);
        List<SupplierInfo> sorted = sortSuppliers(filtered);

        updateSuppliers(sorted);
    }

    /**
     * Rebinding asks inviteHelper.isInvited again, so cards show the current invite state.
     */
    public void refreshList() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setListeners(MapFragmentListener listener, SupplierContract.SupplierPresenter inviteHelper) {
        this.listener = listener;
        // onFragmentAttached runs before inviteHelper is assigned, so during that callback the
        // fragment still holds the previous presenter.
        if (listener != null) listener.onFragmentAttached(this);

        this.inviteHelper = inviteHelper;
    }

    public void setOrigin(DPoint origin) {
        this.origin = origin;
    }

    private MarkerRenderer markerRenderer;

    private class MarkerRenderer {
        final View view;
        final TextView textView;

        MarkerRenderer(View view, TextView textView) {
            this.view = view;
            this.textView = textView;
        }

        /**
         * The selected state is pushed to the view and its children so state-based drawables
         * apply. An UNSPECIFIED measure lets the view take its natural size, and it is drawn into
         * a new ARGB bitmap of exactly that size. The shared view keeps the state of the last
         * call.
         */
        Bitmap renderToBitmap(CharSequence text, boolean selected) {
            view.setSelected(selected);
            if (view instanceof ViewGroup) ((ViewGroup) view).dispatchSetSelected(selected);
            textView.setText(text);

            int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(size, size);

            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            view.layout(0, 0, w, h);

            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            view.draw(canvas);
            return b;
        }
    }

    /**
     * 用于在地图和列表项之间建立关联。
     */
    private class MarkerData {
        final SupplierInfo supplier;
        /**
         * Built lazily, at most once each per MarkerData, so switching selection back and forth
         * does not render again.
         */
        BitmapDescriptor normalIcon, selectedIcon;

        MarkerData(SupplierInfo supplier) {
            this.supplier = supplier;
        }
    }

    private static BitmapDescriptor createBlueMarkerIcon() { return BitmapDescriptorFactory.defaultMarker(240.0F); }
    private static BitmapDescriptor createRedMarkerIcon() { return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED); }

    private BitmapDescriptor normalIcon(MarkerData data) {
        if (data.normalIcon == null) {
            data.normalIcon = BitmapDescriptorFactory.fromBitmap(markerRenderer.renderToBitmap(data.supplier.getCompanyName(), false));
        }
        return data.normalIcon;
    }

    private BitmapDescriptor selectedIcon(MarkerData data) {
        if (data.selectedIcon == null) {
            data.selectedIcon = BitmapDescriptorFactory.fromBitmap(markerRenderer.renderToBitmap(data.supplier.getCompanyName(), true));
        }
        return data.selectedIcon;
    }

    /**
     * Restores the previous marker's normal icon, then gives the new one the selected icon and
     * lifts it above overlapping markers; null just clears the selection.
     */
    private void selectMarker(Marker marker) {
        if (marker == selectedMarker) return;

        if (selectedMarker != null) selectedMarker.setIcon(normalIcon((MarkerData) selectedMarker.getObject()));
        selectedMarker = marker;
        if (marker != null) {
            marker.setIcon(selectedIcon((MarkerData) marker.getObject()));
            marker.setToTop();
        }
    }

    /**
     * 地图标记的点击响应.
     * 切换到标记点被点击的供应商.
     */
    private class MarkerClickListener implements AMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returning false in both cases leaves the map's own click handling in place.
            if (!(marker.getObject() instanceof MarkerData)) return false;
            selectMarker(marker);

            // indexOf relies on markers being parallel to the cards, so the position is the
            // matching card.
            int position = markers.indexOf(marker);
            layoutManager.scrollToPositionWithOffset(position, 0);

            return false;
        }
    }

    private class CenterSnapHelper extends ListSnapHelper {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            // The fling target can be outside the list; selectAt clamps it.
            int result = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            selectAt(result);
            return result;
        }

        @Nullable
        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            View result = super.findSnapView(layoutManager);

            // getChildAdapterPosition gives -1 (NO_POSITION) for a view not bound to the adapter,
            // which is skipped.
            int selected = result != null ? recyclerView.getChildAdapterPosition(result) : -1;
            if (selected != -1) selectAt(selected);

            return result;
        }
    }

    /**
     * 选择指定位置的供应商标记。
     */
    private void selectAt(int position) {
        // Clamps the position, e.g. a target of 7 with 5 markers becomes 4 and −1 becomes 0. The
        // camera pans only when the selection actually changes.
        if (markers.isEmpty()) return;

        if (position < 0) position = 0;
        else if (position >= markers.size()) position = markers.size() - 1;

        Marker target = markers.get(position);
        if (target == selectedMarker) return;
        selectMarker(target);
        map.animateCamera(CameraUpdateFactory.newLatLng(target.getPosition()));
    }

    /**
     * Highlights and scrolls to the first supplier without moving the camera, which fitCamera has
     * just framed.
     */
    private void selectFirst() {
        int index = firstIndex();
        if (index != -1) {
            selectMarker(markers.get(index));
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    private int firstIndex() {
        return suppliers == null || suppliers.isEmpty() ? -1 : 0;
    }

    /**
     * Set up the {@link RecyclerView}
     */
    private void setupList(RecyclerView list, List<SupplierInfo> suppliers) {
        // Runs once per onCreateView; updateSuppliers swaps only the adapter and keeps the snap
        // helper and layout manager.
        list.setHasFixedSize(true);
        Context context = list.getContext();
        new CenterSnapHelper().attachToRecyclerView(list);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(layoutManager);
        adapter = new SupplierAdapter(context, suppliers);
        list.setAdapter(adapter);
    }

    /**
     * One listener serves the whole card and its invite button. The card opens the supplier
     * details page and logs a card click, and the button asks the presenter to invite and logs the
     * invite.
     */
    private class SupplierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SupplierView supplierView;

        public SupplierViewHolder(View itemView) {
            super(itemView);

            supplierView = itemView.findViewById(R.id.supplier_view);
            supplierView.getInviteButton().setOnClickListener(this);
            supplierView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            SupplierView v_s = supplierView;
            if (v == v_s) {
                SupplierInfo supplier = v_s.getSupplier();
                if (supplier == null) return;
                SupplierDetailsWebActivity.openSupplierDetails(getContext(), supplier.getMemberId(), supplier.getCompanyName(), origin == null ? null : Double.toString(origin.getLongitude()), origin == null ? null : Double.toString(origin.getLatitude()));
                UmengTracker.trackMemberCardClick(supplier.getMemberId());
            } else if (v == v_s.getInviteButton()) {
                // inviteHelper must already be set through setListeners.
                inviteHelper.inviteSupplier(supplierView.getSupplier());
                UmengTracker.trackInviteClick();
            }
        }
    }

    /**
     * 供应商列表(卡片)的adapter
     */
    private class SupplierAdapter extends RecyclerView.Adapter {
        /**
         * The same list instance as the fragment's suppliers field when created.
         */
        private List<SupplierInfo> suppliers;

        LayoutInflater inflater;

        public SupplierAdapter(Context context, List<SupplierInfo> suppliers) {
            this.inflater = LayoutInflater.from(context);
            this.suppliers = suppliers;
        }

        @Override
        public int getItemCount() {
            return suppliers != null ? suppliers.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SupplierViewHolder sh = (SupplierViewHolder) holder;
            final SupplierInfo supplier = suppliers.get(position);
            sh.supplierView.bind(supplier, inviteHelper.isInvited(supplier));

            View itemView = holder.itemView;
            int padding;
            // Only the last card gets a right padding equal to its left padding, e.g. 16 left
            // gives 16 right. Recycled holders are set back to 0 when bound elsewhere, and
            // setPadding runs only when the value changes.
            if (position == getItemCount() - 1) padding = itemView.getPaddingLeft();
            else padding = 0;

            if (padding != itemView.getPaddingRight()) {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), padding, itemView.getPaddingBottom());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.supplier_item_view_map_mode, parent, false);
            return new SupplierViewHolder(itemView);
        }
    }
}
