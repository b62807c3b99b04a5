/*
 * Sends supplier invitations and remembers which suppliers were invited. inviteSupplier enqueues a
 * network call with the login key, the user id and the supplier's member id. A static callback
 * that holds the presenter weakly handles the result: on success it adds the supplier to the
 * invited set and notifies the view, and on failure it shows a toast. Results that arrive after
 * destroy are dropped.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.content.Context;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;

public class SupplierInvitePresenter implements SupplierContract.SupplierPresenter {

    /**
     * Membership depends on SupplierInfo's equals and hashCode. getInvitedSuppliers returns this
     * same set instance, so changes made by callers affect it.
     */
    private HashSet<SupplierInfo> invitedSuppliers = new HashSet<>();

    private final SupplierContract.SupplierView presenterView;
    private final Context context;
    private final long userId;
    /**
     * Set by destroy and checked in every callback branch; nothing here clears it.
     */
    private boolean destroyed;

    public SupplierInvitePresenter(SupplierContract.SupplierView view,
                                   Context context, long userId) {
        presenterView = view;
        this.context = context;
        this.userId = userId;

        // The presenter registers itself with the view during construction, so the view holds it
        // before any other presenter call.
        view.setPresenter(this);
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public void inviteSupplier(SupplierInfo info) {
        // Each call enqueues its own request, so inviting the same supplier twice sends two
        // requests.
        AccountHelper helper = AccountHelper.getInstance(context);
        String loginKey = helper.getLoginKey();
        Call<BaseModelIM<String>> call = SupplierNetApi.inviteSupplier(loginKey, userId,
                info.getMemberId());
        call.enqueue(new InviteCallback(this, info));
    }

    @Override
    public boolean isInvited(SupplierInfo info) {
        return invitedSuppliers.contains(info);
    }

    @Override
    public HashSet<SupplierInfo> getInvitedSuppliers() {
        return this.invitedSuppliers;
    }

    @Override
    public void addInvitedSuppliers(List<SupplierInfo> details) {
        invitedSuppliers.addAll(details);
    }

    /**
     * Static, holding the presenter only weakly, so a pending request does not keep the presenter,
     * and through it the view and context, from being collected.
     */
    private static class InviteCallback
            extends ResultCallback<BaseModelIM<String>, String> {

        private WeakReference<SupplierInvitePresenter> presenterRef;
        private final SupplierInfo supplierInfo;

        public InviteCallback(SupplierInvitePresenter presenter, SupplierInfo info) {
            this.presenterRef = new WeakReference<>(presenter);
            supplierInfo = info;
        }

        @Override
        public void onReqFailure(String errorCode, String errorMessage, String errorData) {
            SupplierInvitePresenter presenter = presenterRef.get();
            if (presenter == null || presenter.destroyed) {
                return;
            }
            // The quota error code gets its own message; otherwise the server's message is shown
            // if it is present, and a generic server error if it is not.
            if ("COUNT_INVITE_MSG".equals(errorCode)) {
                ToastUtils.showCenterRes(presenter.context, R.string.exceed_invite_count_limit, 0);
            } else if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.showCenterMessage(presenter.context, errorMessage, 0);
            } else {
                ToastUtils.showCenterRes(presenter.context, R.string.server_error_try_later, 0);
            }
        }

        @Override
        public void onFail(String status, String exceptionMessage) {
            SupplierInvitePresenter presenter = presenterRef.get();
            if (presenter == null || presenter.destroyed) {
                return;
            }

            ToastUtils.showCenterRes(presenter.context,
                    R.string.network_exception_and_try_again_later, 0);
        }

        @Override
        public void onSuccess(String ret) {
            SupplierInvitePresenter presenter = presenterRef.get();
            if (presenter == null || presenter.destroyed) {
                return;
            }

            // The set is updated before the view is told, so isInvited already returns true inside
            // onSupplierInvited.
            presenter.invitedSuppliers.add(supplierInfo);
            presenter.presenterView.onSupplierInvited(supplierInfo);
        }
    }


}
