package com.melbeza.steel.hrd.demand.model;

import android.text.TextUtils;

import com.melbeza.steel.libview.a.d.PickerViewTextProvider;

import java.util.List;

/**
 * 省、市、区三级地址数据，从地址文件读取(省列表、按省分组的市列表、按省市分组的区列表)
 */
public class AreaInfo {

    public List<AreaDataBean> province;
    public List<List<AreaDataBean>> city;
    public List<List<List<AreaDataBean>>> area;

    /**
     * 一个地址项；value 为地址编码
     */
    public static class AreaDataBean implements PickerViewTextProvider {
        private String text;
        private String abbreviated; //缩略词
        private String value;
        private boolean isSelected;

        @Override
        public String getPickerViewText() {
            return text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * 缩略词为空时返回全称
         */
        public String getAbbreviated() {
            if (TextUtils.isEmpty(abbreviated)) {
                return text;
            }
            return abbreviated;
        }

        public void setAbbreviated(String abbreviated) {
            this.abbreviated = abbreviated;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getCode() {
            return value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
