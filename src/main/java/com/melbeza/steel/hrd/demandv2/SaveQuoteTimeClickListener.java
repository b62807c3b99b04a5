/*
 * Opens the quote end picker on click. The 3-day and 7-day preset types open it with a blank date
 * and time. Any other type splits the stored end time, with seconds trimmed, into date and time to
 * preset the picker. The picker type follows the current selection in edit mode 1 or after the end
 * time was modified; otherwise it defaults to the 3-day type.
 */
package com.melbeza.steel.hrd.demandv2;

import android.text.TextUtils;
import android.view.View;

class SaveQuoteTimeClickListener implements View.OnClickListener {
    final DemandOrderOtherSettingV2Activity activity;

    SaveQuoteTimeClickListener(DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity) {
        this.activity = demandOrderOtherSettingV2Activity;
    }

    @Override
    public void onClick(View view) {
        String quoteEndTime;
        String pickerType;
        String currentType;
        String time;
        String date;
        String selectedType = this.activity.quoteEndTimeType.toString();
        String rawQuoteEndTime = this.activity.form.getQuoteEndTime();
        // Trimming applies only to text longer than three characters that splits into exactly
        // three parts on ":". For example, "10:30:00" becomes "10:30", while null or "10:30"
        // passes through unchanged.
        if (TextUtils.isEmpty(rawQuoteEndTime) || rawQuoteEndTime.length() <= 3 || !rawQuoteEndTime.contains(":") || rawQuoteEndTime.split(":").length != 3) {
            quoteEndTime = rawQuoteEndTime;
        } else {
            // drop the trailing ":ss"
            quoteEndTime = rawQuoteEndTime.substring(0, rawQuoteEndTime.length() - 3);
        }
        if (selectedType.equals(this.activity.quoteEndTime3Days) || selectedType.equals(this.activity.quoteEndTime7Days)) {
            DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity = this.activity;
            if (demandOrderOtherSettingV2Activity.editMode == 1 || demandOrderOtherSettingV2Activity.quoteEndTimeModified) {
                currentType = selectedType;
            } else {
                currentType = demandOrderOtherSettingV2Activity.quoteEndTime3Days;
            }
            this.activity.showQuoteEndPicker(currentType, " ", "");
            return;
        }
        String[] splitDateParts = this.activity.splitDateParts(quoteEndTime);
        // A null result, or fewer than two parts, gives a single space for both the date and the
        // time.
        if (splitDateParts == null || splitDateParts.length <= 1) {
            date = " ";
            time = date;
        } else {
            date = splitDateParts[0];
            time = splitDateParts[1];
        }
        DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity2 = this.activity;
        if (demandOrderOtherSettingV2Activity2.editMode == 1) {
            pickerType = demandOrderOtherSettingV2Activity2.quoteEndTimeType.toString();
        } else {
            pickerType = !demandOrderOtherSettingV2Activity2.quoteEndTimeModified ? demandOrderOtherSettingV2Activity2.quoteEndTime3Days : selectedType;
        }
        this.activity.showQuoteEndPicker(pickerType, date, time);
    }
}
