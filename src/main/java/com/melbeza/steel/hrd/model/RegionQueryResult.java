/*
 * Exposes an inherited SupplierProvinceList under clearer names, delegating straight to its
 * provinces and province-level municipalities getters.
 */
package com.melbeza.steel.hrd.model;

import com.melbeza.steel.hrd.supplier.model.SupplierProvinceList;

import java.util.List;

public class RegionQueryResult extends SupplierProvinceList {

    public List<ProvinceCityBean> getProvinceList() {
        return super.getPROVINCE();
    }

    public List<ProvinceCityBean> getMunicipalityList() {
        return super.getPROVINCE_LEVEL_MUNICIPALITY();
    }
}
