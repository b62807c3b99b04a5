/*
 * Declares the invite presenter and the view it drives. The presenter sends invitations and keeps
 * the set of invited suppliers, and the view is told about an invited supplier through
 * onSupplierInvited.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.libutils.mvp.BaseView;

import java.util.HashSet;
import java.util.List;

public interface SupplierContract {

    interface SupplierPresenter {

        void addInvitedSuppliers(List<SupplierInfo> details);

        void destroy();

        void inviteSupplier(SupplierInfo info);

        boolean isInvited(SupplierInfo info);

        HashSet<SupplierInfo> getInvitedSuppliers();
    }

    interface SupplierView extends BaseView<SupplierPresenter> {

        void onSupplierInvited(SupplierInfo detail);
    }
}
