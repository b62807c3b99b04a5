/*
 * Wraps one option shown in a picker view: its full text, an optional abbreviation, an int value,
 * a selected flag and an optional date. The picker reads getPickerViewText, which shows the
 * abbreviation when one is present and the full text otherwise.
 */
package com.melbeza.steel.hrd.demand.model;

import android.text.TextUtils;

import com.melbeza.steel.libview.a.d.PickerViewTextProvider;

import java.util.Date;

public class PickerInfo {
    public static class PickerDataBean implements PickerViewTextProvider {
        private String text;
        private String abbreviated; //缩略词
        private int value;
        private boolean isSelected;
        private Date date;

        /**
         * A null or empty abbreviation falls back to getText, so with the text set and the
         * abbreviation empty, the text is returned.
         */
        public String getAbbreviated() {
            if (TextUtils.isEmpty(abbreviated)) {
                return getText();
            }
            return abbreviated;
        }

        public Date getDate() {
            return date;
        }

        @Override
        public String getPickerViewText() {
            if (TextUtils.isEmpty(abbreviated)) {
                return text;
            }
            return abbreviated;
        }

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAbbreviated(String abbreviated) {
            this.abbreviated = abbreviated;
        }

        /**
         * setText and setDate return this so that they can be chained, as in new
         * PickerDataBean().setText(t).setDate(d), while the other setters return void.
         */
        public PickerDataBean setDate(Date date) {
            this.date = date;
            return this;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public PickerDataBean setText(String text) {
            this.text = text;
            return this;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
