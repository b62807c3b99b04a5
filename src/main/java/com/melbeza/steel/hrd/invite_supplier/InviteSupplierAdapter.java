/*
 * Specializes the shared supplier list adapter for the invite screen. Holders from
 * createSupplierViewHolder wrap a SupplierView that shows the supplier and its invited state.
 * Holders from createPlaceholderViewHolder show a contact's name and phone. bindSupplier picks the
 * bind path by holder class. Inviting an authorized supplier goes to the presenter. Unauthorized
 * suppliers and contacts instead get a dialog whose confirm action offers to call the merchant.
 * Tapping a supplier row opens its detail page, and tapping a contact's phone opens the call
 * dialog.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.supplier.SupplierDetailsActivity;
import com.melbeza.steel.hrd.supplier.SupplierListAdapter;
import com.melbeza.steel.hrd.supplier.model.MySupplierInfo;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class InviteSupplierAdapter extends SupplierListAdapter {

    /**
     * The presenter answers whether a supplier is already invited and carries out the invite
     * request.
     */
    private final SupplierContract.SupplierPresenter inviteListener;

    InviteSupplierAdapter(Activity activity, SupplierContract.SupplierPresenter inviteListener) {
        super(activity);
        this.inviteListener = inviteListener;
    }

    /**
     * The view is inflated against parent without being attached, because RecyclerView attaches
     * item views itself. The layout must contain a SupplierView with id supplier_view, or the
     * holder constructor fails.
     */
    @NonNull
    @Override
    protected RecyclerView.ViewHolder createSupplierViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(activity).inflate(
                R.layout.invite_supplier_my_supplier_supplier_item_with_header_layout,
                parent, false);
        return new SupplierViewHolder(itemView);
    }

    /**
     * Contact rows use their own layout, which must provide the name, phone and invite_btn views
     * that ContactViewHolder looks up.
     */
    @NonNull
    @Override
    protected RecyclerView.ViewHolder createPlaceholderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.invite_supplier_my_supplier_contact_item_with_header_layout,
                parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * The branch is chosen by the holder's concrete class, not by a view type. Supplier holders
     * get the SupplierInfo plus the presenter's invited flag, and contact holders get the
     * buyer-side contact record. A holder of any other class is left unbound.
     */
    @Override
    protected void bindSupplier(RecyclerView.ViewHolder holder, MySupplierInfo supplier) {
        if (holder instanceof SupplierViewHolder) {
            SupplierInfo supplierInfo = supplier.getSupplierInfo();
            ((SupplierViewHolder) holder).supplierView.bind(
                    supplierInfo, inviteListener.isInvited(supplierInfo)
            );
        } else if (holder instanceof ContactViewHolder) {
            bindContact((ContactViewHolder) holder, supplier.getBuyerSupplier());
        }
    }

    private void bindContact(ContactViewHolder holder, MySupplierInfo.BuyerSupplierVo buyerSupplier) {
        // The contact is kept on the holder so the click handler reads the phone number of
        // whichever contact the row shows now, not the one it was created for.
        holder.buyerSupplier = buyerSupplier;
        setTextOrHide(holder.nameView, buyerSupplier.getSupplierName());
        setTextOrHide(holder.phoneView, buyerSupplier.getSupplierPhone());
    }

    /**
     * A null or empty value hides the view instead of leaving a blank line. The VISIBLE branch
     * matters because a recycled row may have been hidden by an earlier bind.
     */
    private static void setTextOrHide(TextView view, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(value);
        }
    }

    /**
     * Row holder for a contact entry; it handles its own phone and invite clicks using the contact
     * bound most recently.
     */
    private class ContactViewHolder extends SupplierListAdapter.SectionHeaderViewHolder
            implements View.OnClickListener {

        final TextView nameView;
        final TextView phoneView;
        final TextView inviteButton;
        MySupplierInfo.BuyerSupplierVo buyerSupplier;

        ContactViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            phoneView = view.findViewById(R.id.phone);
            inviteButton = view.findViewById(R.id.invite_btn);

            // The listeners are set once per holder. Because onClick reads buyerSupplier at click
            // time, they stay correct after the holder is rebound.
            phoneView.setOnClickListener(this);
            inviteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == phoneView) {
                PhoneCallHelper.showCallDialog(buyerSupplier.getSupplierPhone(), InviteSupplierAdapter.this.activity);
                UmengTracker.trackEvent("邀请供应商-我的供应商-供应商列表-点击拨打电话");
            } else if (view == inviteButton) {
                // No invite request is sent for a contact; the dialog only offers to call the same
                // phone number.
                showContactDialog("该供应商为非平台会员不能进行报价，可联系商家提醒完成认证后报价",
                        buyerSupplier.getSupplierPhone());
            }
        }
    }

    /**
     * Row holder for a platform supplier; the bound SupplierInfo lives in the SupplierView, so
     * clicks read it back from there.
     */
    private class SupplierViewHolder extends SupplierListAdapter.SectionHeaderViewHolder
            implements View.OnClickListener {

        SupplierView supplierView;

        public SupplierViewHolder(View view) {
            super(view);

            supplierView = view.findViewById(R.id.supplier_view);
            // One listener serves both the invite button and the whole row, and onClick tells them
            // apart by comparing the clicked view.
            supplierView.getInviteButton().setOnClickListener(this);
            supplierView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == supplierView) {
                SupplierInfo supplier = supplierView.getSupplier();
                // getSupplier stays null until the first bind, so a row tap before binding does
                // nothing.
                if (supplier != null) {
                    SupplierDetailsActivity.start(InviteSupplierAdapter.this.activity, supplier.getMemberId(), supplier.getCompanyName());
                    UmengTracker.trackEvent("邀请供应商-我的供应商-供应商列表-点击");
                }
            } else if (view == supplierView.getInviteButton()) {
                SupplierInfo supplier = supplierView.getSupplier();

                // Only authorized suppliers are invited through the presenter. Any other supplier
                // gets a dialog that offers to call its contact number.
                if (supplier.isAuthorized()) {
                    UmengTracker.trackEvent("邀请供应商-我的供应商-邀请报价-点击");
                    inviteListener.inviteSupplier(supplier);
                } else {
                    showContactDialog("该供应商未完成认证不能进行报价，可联系商家提醒完成认证后报价",
                            supplier.getContactTel());
                }
            }
        }
    }

    /**
     * 弹窗提醒对方进行认证
     */
    private void showContactDialog(String message, String contactPhone) {
        // The dialog has two buttons. Confirm passes contactPhone to CallDialogListener, which
        // tracks the click and opens the call dialog, and cancel does nothing.
        Resources resources = activity.getResources();

        new CommonDialog.DialogBuilder(activity)
                .setMessage(message)
                .setCancelText(resources.getString(R.string.cancel))
                .setConfirmText("联系商家")
                .setCallback(new CallDialogListener(this, contactPhone))
                .create(CommonDialog.class)
                .show();
    }
}
