/*
 * Submit handler for a complaint: it maps the checked reason radio button to a numeric type and a
 * label, logs both with the text, then asks the activity to send the complaint.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;

class ComplaintSubmitListener implements View.OnClickListener {
    final ComplainQuotationActivity activity;

    ComplaintSubmitListener(ComplainQuotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 获取投诉类型，并上传
        int checkedId = activity.reasonGroup.getCheckedRadioButtonId();
        // These defaults are overwritten by every matching case; an unmatched id returns before
        // they are used.
        int type = 1;
        int nameId = 0;

        // Each reason button maps to a type code from 1 to 5 and its label string, for example
        // complaint_type_no_goods gives type 3.
        switch (checkedId) {
            case R.id.complaint_type_bad_quotation:
                nameId = R.string.complaint_type_bad_quotation;
                type = 1;
                break;
            case R.id.complaint_type_not_matching_desc:
                nameId = R.string.complaint_type_not_matching_desc;
                type = 2;
                break;
            case R.id.complaint_type_no_goods:
                nameId = R.string.complaint_type_no_goods;
                type = 3;
                break;
            case R.id.complaint_type_garbage_info:
                nameId = R.string.complaint_type_garbage_info;
                type = 4;
                break;
            case R.id.complaint_type_reject_online_trade:
                nameId = R.string.complaint_type_reject_online_trade;
                type = 5;
                break;
            // With no button checked getCheckedRadioButtonId returns -1, which lands here, so
            // nothing is logged or submitted.
            default:
                return;
        }

        String desc = activity.descEdit.getText().toString();
        // The tracker gets the readable reason label while the server call gets the numeric type;
        // both get the same description text.
        UmengTracker.trackComplaintSubmit(activity.getResources().getString(nameId), desc);
        activity.commitComplaint(type, desc);
    }
}
