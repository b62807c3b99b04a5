/*
 * Handles one page of the supplier-status lookup for the phone's contacts, then asks for the next
 * page. Each returned entry is matched to the local contact by mobile number and its fields are
 * copied in. A status is then chosen from the add flag and whether a member id is present. Both
 * success and failure advance the activity's page counter and call loadPage, so one failed page
 * does not stop later ones. The loading dialog is closed only for page 1.
 */
package com.melbeza.steel.hrd.supplier;

import android.text.TextUtils;

import com.melbeza.steel.hrd.supplier.model.ContactSupplierInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.util.List;

class ContactSupplierListCallback extends SimpleResultCallback<List<ContactSupplierInfo>> {
    final AddPhoneContactSupplierActivity addPhoneContactActivity;

    ContactSupplierListCallback(AddPhoneContactSupplierActivity activity) {
        addPhoneContactActivity = activity;
    }

    @Override
    public void onSuccess(List<ContactSupplierInfo> result) {
        // If either check is true, handling ends here: the page counter stays as it is and no
        // further page is requested.
        if (addPhoneContactActivity.resetTouchState() || addPhoneContactActivity.isFinishing()) {
            return;
        }

        if (addPhoneContactActivity.page == 1) {
            addPhoneContactActivity.loadingDialog.dismiss();
        }
        ++addPhoneContactActivity.page;

        if (result != null && result.size() > 0) {
            for (ContactSupplierInfo info : result) {
                // Returned entries whose mobile is not among the local contacts are skipped.
                ContactSupplierInfo destInfo = addPhoneContactActivity.contactsByMobile.get(info.mobile);
                if (destInfo != null) {
                    destInfo.copy(info);
                    String id = destInfo.memberId;
                    // Mapping: added with no member id gives alreadyInvite, added with an id gives
                    // alreadyAdd, not added with no id gives notRegister, and not added with an id
                    // gives notAdd.
                    if (destInfo.addFlag) {
                        // 已添加供应商
                        if (TextUtils.isEmpty(id)) {
                            //已经邀请过
                            destInfo.supplierStatus = ContactSupplierInfo.SupplierStatus.alreadyInvite;
                        } else {
                            //已经添加过
                            destInfo.supplierStatus = ContactSupplierInfo.SupplierStatus.alreadyAdd;
                        }
                    } else {
                        // 尚未添加供应商
                        if (TextUtils.isEmpty(id)) {
                            destInfo.supplierStatus = ContactSupplierInfo.SupplierStatus.notRegister;
                        } else {
                            destInfo.supplierStatus = ContactSupplierInfo.SupplierStatus.notAdd;
                        }
                    }
                }
            }

            addPhoneContactActivity.contactAdapter.notifyDataSetChanged();
        }

        addPhoneContactActivity.loadPage();
    }

    @Override
    public void onFail(String error, List<ContactSupplierInfo> result) {
        if (addPhoneContactActivity.resetTouchState() || addPhoneContactActivity.isFinishing()) {
            return;
        }
        if (addPhoneContactActivity.page == 1) {
            addPhoneContactActivity.loadingDialog.dismiss();
        }
        ++addPhoneContactActivity.page;
        addPhoneContactActivity.loadPage();
    }
}
