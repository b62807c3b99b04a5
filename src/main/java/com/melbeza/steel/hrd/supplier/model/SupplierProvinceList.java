package com.melbeza.steel.hrd.supplier.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市列表：直辖市和各省，每项带下属城市
 */
public class SupplierProvinceList {

    private List<ProvinceCityBean> PROVINCE;
    private List<ProvinceCityBean> PROVINCE_LEVEL_MUNICIPALITY;

    public List<ProvinceCityBean> getPROVINCE() {
        return PROVINCE;
    }

    public List<ProvinceCityBean> getPROVINCE_LEVEL_MUNICIPALITY() {
        return PROVINCE_LEVEL_MUNICIPALITY;
    }

    /**
     * 一个省及其城市
     */
    public static class ProvinceCityBean {

        private String provinceName;
        private List<String> cityList = new ArrayList<>();

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public List<String> getCityList() {
            return cityList;
        }
    }
}
