/*
 * Stores the outcome of a keyword analysis on the search manager. A success records the analysed
 * keyword and the returned pm and material, or blanks both when the result is null. A failure
 * blanks pm and material but leaves the previous searchWord untouched.
 */
package com.melbeza.steel.hrd.supplier.area;

import com.melbeza.steel.hrd.goods.model.AnalyzerKeywordModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class KeywordAnalyzeCallback extends SimpleResultCallback<AnalyzerKeywordModel> {
    final String keyword;
    final SupplierSearchManager manager;

    KeywordAnalyzeCallback(SupplierSearchManager manager, String keyword) {
        this.manager = manager;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(AnalyzerKeywordModel result) {
        manager.searchWord = keyword;
        if (result != null) {
            manager.pm = result.getPm();
            manager.material = result.getMaterial();
        } else {
            manager.pm = "";
            manager.material = "";
        }
    }

    @Override
    public void onFail(String code, AnalyzerKeywordModel result) {
        manager.pm = "";
        manager.material = "";
    }
}
