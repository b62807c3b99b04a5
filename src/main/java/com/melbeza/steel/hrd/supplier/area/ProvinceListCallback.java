/*
 * Handles the province list response by storing it on the manager and caching it on disk as UTF-8
 * JSON at the manager's area file path, where getProvinceList reads it back. A failure leaves both
 * the stored list and the file as they were.
 */
package com.melbeza.steel.hrd.supplier.area;

import com.melbeza.steel.hrd.supplier.model.SupplierProvinceList;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

class ProvinceListCallback extends ResultCallback<BaseModelIM<SupplierProvinceList>, SupplierProvinceList> {
    final SupplierSearchManager manager;

    ProvinceListCallback(SupplierSearchManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFail(String code, SupplierProvinceList result) {

    }

    @Override
    public void onSuccess(SupplierProvinceList result) {
        manager.provinceList = result;
        // The result is stored even when null, but written only if it is non-null and at least one
        // of its two lists has an entry. For example, no provinces and four municipalities is
        // still written, while two empty or null lists are not.
        if (result != null && !((result.getPROVINCE() == null || result.getPROVINCE().size() <= 0)
                && (result.getPROVINCE_LEVEL_MUNICIPALITY() == null || result.getPROVINCE_LEVEL_MUNICIPALITY().size() <= 0))) {
            try {
                File f = new File(manager.getAreaFilePath());
                if (f.exists() && f.length() > 0) {
                    f.delete();
                }
                File dir = f.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                Writer writer = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
                try {
                    GsonUtils.getPlainGson().toJson(manager.provinceList, writer);
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
