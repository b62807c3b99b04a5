/*
 * Wraps SupplierAdapter with one fixed header view at position 0, moving every supplier position
 * down by one. Counts, view types and binding are all offset to match.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;

import java.util.List;

public class SupplierHeaderAdapter extends SupplierAdapter {

    /**
     * Position 0 always reports this type, and onCreateViewHolder wraps headerView when it sees
     * it, so the base adapter must not use this value for its own rows.
     */
    public static final int HEADER_VIEW_TYPE = 1000;

    private final View headerView;

    public SupplierHeaderAdapter(androidx.fragment.app.FragmentActivity context, SupplierContract.SupplierPresenter inviteCallback,
                                 List<SupplierInfo> suppliers, View headerView) {
        super(context, inviteCallback, suppliers);
        this.headerView = headerView;
    }

    @Override
    public int getItemCount() {
        // One slot is added for the header, so an empty supplier list still has a count of 1 and
        // shows the header.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is never bound. Other positions shift back by one, so list position 3 binds
        // supplier index 2.
        if (position > 0) {
            super.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            // The same headerView instance is handed out each time; it is not inflated again.
            return new HeaderViewHolder(this, headerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
