/*
 * Applies a chosen phone display type in three places: the switch row's right-hand text, the
 * activity's phoneDisplayType field and the form's contact display.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.hrd.demandv2.view.VirtualNumberSelectorDialog;

class ContactDisplayTypeListener implements VirtualNumberSelectorDialog.SelectListener {
    final ContactDisplayClickListener clickListener;

    ContactDisplayTypeListener(ContactDisplayClickListener contactDisplayClickListener) {
        this.clickListener = contactDisplayClickListener;
    }

    @Override
    public void onDisplayTypeSelected(DemandOrderFieldTypes.EPhoneDisplayTypeV2 ePhoneDisplayTypeV2) {
        this.clickListener.activity.phoneSwitch.setRightContent(ePhoneDisplayTypeV2.toString());
        this.clickListener.activity.phoneDisplayType = ePhoneDisplayTypeV2;
        // The form receives the getType() value as text, e.g. 2 becomes "2". The row shows the
        // type's toString() instead.
        this.clickListener.activity.form.setContactDisplay(this.clickListener.activity.phoneDisplayType.getType() + "");
    }
}
