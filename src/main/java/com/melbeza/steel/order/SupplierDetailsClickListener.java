/*
 * Opens the supplier details page for the supplier id and name captured when the company header
 * row was bound.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.hrd.supplier.SupplierDetailsWebActivity;

class SupplierDetailsClickListener implements View.OnClickListener {
    final InvoiceAdapter.CompanyHeaderViewHolder holder;
    final String supplierId;
    final String supplierName;

    SupplierDetailsClickListener(InvoiceAdapter.CompanyHeaderViewHolder companyHeaderViewHolder, String supplierId, String supplierName) {
        this.holder = companyHeaderViewHolder;
        this.supplierId = supplierId;
        this.supplierName = supplierName;
    }

    @Override
    public void onClick(View v) {
        // The context is taken from the holder's item view at click time rather than stored in
        // this listener.
        SupplierDetailsWebActivity.openSupplierDetails(this.holder.itemView.getContext(), this.supplierId, this.supplierName);
    }
}
