package com.melbeza.steel.hrd.supplier;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.model.SupplierInfo;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.List;

/**
 * Shows a list of suppliers, each bound through a SupplierInfoView, and opens supplier details on
 * click with the user's location when it is known. calculateDistances is a static helper that
 * fills in each supplier's distance from a centre point.
 */
public class SupplierAdapter extends RecyclerView.Adapter<SupplierAdapter.SupplierViewHolder> {
	/**
	 * Keeps the caller's list reference; getItemCount treats null as empty.
	 */
	private List<SupplierInfo> suppliers;
	/**
	 * When true, rows get an 8-unit light grey gap instead of a 1 px divider line.
	 */
	private boolean compactDivider = false;
	/**
	 * Read when an item is clicked, not when it is bound, so a later setUserLocation also applies
	 * to rows already shown.
	 */
	private DPoint userLocation;

	public SupplierAdapter(List<SupplierInfo> suppliers) {
		this.suppliers = suppliers;
	}

	public SupplierAdapter(List<SupplierInfo> suppliers, boolean compactDivider) {
		this.suppliers = suppliers;
		this.compactDivider = compactDivider;
	}

	@Override
	public int getItemCount() {
		return this.suppliers == null ? 0 : this.suppliers.size();
	}

	/**
	 * One DPoint is reused for every supplier. Suppliers with no coordinates, or with NaN in
	 * either one, keep their previous distance.
	 */
	public static void calculateDistances(DPoint center, List<SupplierInfo> suppliers) {
		DPoint supplierPoint = new DPoint();
		for (SupplierInfo supplier : suppliers) {
			if (supplier.hasLatLng()) {
				double lat = supplier.getLat();
				double lng = supplier.getLng();
				if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
					supplierPoint.setLatitude(lat);
					supplierPoint.setLongitude(lng);
					// calculate distances
					int distance = (int)CoordinateConverter.calculateLineDistance(center, supplierPoint);
					supplier.setDistance(distance);
				}
			}
		}
	}

	@Override
	public SupplierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.supplier_info_item_view, parent, false);
		return new SupplierViewHolder(view, this.compactDivider);
	}

	@Override
	public void onBindViewHolder(SupplierViewHolder holder, int position) {
		SupplierInfo model = suppliers.get(position);
		holder.supplierView.bindSupplier(model);
	}

	public void setUserLocation(DPoint userLocation) {
		this.userLocation = userLocation;
	}

	public class SupplierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		SupplierInfoView supplierView;
		View divider;

		public SupplierViewHolder(View itemView, boolean compactDivider) {
			super(itemView);
			supplierView = (SupplierInfoView) itemView.findViewById(R.id.supplier_info_view);
			divider = itemView.findViewById(R.id.divider);
			if (compactDivider) {
				// pxToDp(8) sets the height of the compact gap.
				divider.getLayoutParams().height = SystemUtils.pxToDp(8);
				divider.setBackgroundColor(Color.parseColor("#F6F6F7"));
			} else {
				divider.getLayoutParams().height = 1;
				divider.setBackgroundColor(itemView.getResources().getColor(R.color.divide_color));
			}
			supplierView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Does nothing if the view has no supplier bound.
			SupplierInfo supplier = supplierView.getSupplier();
			if (supplier != null) {
				SupplierDetailsWebActivity.openSupplierDetails(
						supplierView.getContext(),
						supplier.getMemberId(),
						supplier.getCompanyName(),
						userLocation != null ? Double.toString(userLocation.getLongitude()) : null,
						userLocation != null ? Double.toString(userLocation.getLatitude()) : null);

				// track
				UmengTracker.trackSupplierListClick(supplier.getMemberId());
			}
		}
	}
}
