/*
 * Shows suppliers in SupplierView rows, asks the presenter whether each one is invited, and passes
 * invites back to it. Subclasses hook into binding, invites and row clicks through three
 * overridable methods that do nothing here. The static calculateDistances writes distances onto
 * supplier objects, while the stored user point only feeds the details screen opened by a row
 * click.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.supplier.SupplierDetailsWebActivity;

import java.util.List;

public class SupplierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Decides each row's invited state and receives invites; it must not be null once rows are
     * bound.
     */
    private final SupplierContract.SupplierPresenter selectionProvider;
    private final FragmentActivity context;

    /**
     * Null is allowed and counts as an empty list.
     */
    private List<SupplierInfo> suppliers;
    private DPoint userPoint;

    public SupplierAdapter(FragmentActivity context, SupplierContract.SupplierPresenter selectionProvider,
                           List<SupplierInfo> suppliers) {
        this.context = context;
        this.selectionProvider = selectionProvider;
        this.suppliers = suppliers;
    }

    @Override
    public int getItemCount() {
        return suppliers == null ? 0 : suppliers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types, which subclasses may create, are not bound here.
        if (holder instanceof SupplierViewHolder) {
            SupplierViewHolder viewHolder = (SupplierViewHolder) holder;
            SupplierInfo supplier = suppliers.get(position);
            // onBindItemView runs after bind, so overrides see the row with the supplier's data
            // already in it.
            viewHolder.supplierView.bind(supplier, selectionProvider.isInvited(supplier));
            onBindItemView(viewHolder.supplierView);
        }
    }

    public void onBindItemView(SupplierView itemView) {
        // do nothing here
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.supplier_item_view, parent, false);
        return new SupplierViewHolder(itemView);
    }

    /**
     * Stores the given list reference rather than a copy, so the caller's later in-place changes
     * show on the next redraw.
     */
    public void setSuppliers(List<SupplierInfo> suppliers) {
        this.suppliers = suppliers;
        notifyDataSetChanged();
    }

    public List<SupplierInfo> getSuppliers() {
        return suppliers;
    }

    public void setUserLocation(double lat, double lng) {
        userPoint = new DPoint(lat, lng);
    }

    /**
     * Reuses one point for every supplier and skips those without coordinates or with a NaN
     * latitude or longitude. The int cast truncates the line distance, so 1234.9 becomes 1234, and
     * the result is written onto the supplier.
     */
    public static void calculateDistances(DPoint userPoint, List<SupplierInfo> suppliers) {
        DPoint supplierPoint = new DPoint();
        for (SupplierInfo supplier : suppliers) {
            if (!supplier.hasLatLng()) {
                continue;
            }
            double lat = supplier.getLat();
            double lng = supplier.getLng();
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                supplierPoint.setLatitude(lat);
                supplierPoint.setLongitude(lng);
                int distance = (int) CoordinateConverter.calculateLineDistance(userPoint, supplierPoint);
                supplier.setDistance(distance);
            }
        }
    }

    protected void onSupplierInvite(SupplierInfo supplier) {

    }

    protected void onSupplierClick(SupplierInfo supplier) {

    }

    /**
     * One listener handles both the row and its invite button, told apart by which view was
     * clicked.
     */
    private class SupplierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SupplierView supplierView;

        public SupplierViewHolder(View itemView) {
            super(itemView);
            supplierView = (SupplierView) itemView.findViewById(R.id.supplier_view);
            supplierView.getInviteButton().setOnClickListener(this);
            supplierView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == supplierView) {
                SupplierInfo supplier = supplierView.getSupplier();
                if (supplier != null) {
                    // Passes longitude before latitude as strings, or null for both when no user
                    // location has been set.
                    SupplierDetailsWebActivity.openSupplierDetails(context,
                            supplier.getMemberId(),
                            supplier.getCompanyName(),
                            userPoint == null ? null : Double.toString(userPoint.getLongitude()),
                            userPoint == null ? null : Double.toString(userPoint.getLatitude())
                    );
                    onSupplierClick(supplier);
                }
            } else if (v == supplierView.getInviteButton()) {
                SupplierInfo supplier = supplierView.getSupplier();
                // The subclass hook runs before the presenter records the invite.
                onSupplierInvite(supplier);
                selectionProvider.inviteSupplier(supplier);
            }
        }
    }
}
