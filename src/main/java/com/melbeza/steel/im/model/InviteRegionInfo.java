package com.melbeza.steel.im.model;

import java.io.Serializable;
import java.util.List;

/**
 * 可邀请报价的地区：大区及其省份，作为 Serializable extra 在报价设置页之间传递。
 */
public class InviteRegionInfo implements Serializable {
    private List<AreaListBean> areaList;

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaListBean> areaList) {
        this.areaList = areaList;
    }

    public static class AreaListBean implements Serializable {
        private String area;
        private List<String> provinceList;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public List<String> getProvinceList() {
            return provinceList;
        }

        public void setProvinceList(List<String> provinceList) {
            this.provinceList = provinceList;
        }
    }
}
