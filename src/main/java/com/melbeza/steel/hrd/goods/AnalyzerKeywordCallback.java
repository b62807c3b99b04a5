/*
 * Writes keyword-analysis results back into the shared GoodsListPresenter fields that
 * getKeywordAnalysis returns. A success with a result copies pm and material from it. A success
 * with no result, or a failure, resets both to empty strings.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.hrd.goods.model.AnalyzerKeywordModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class AnalyzerKeywordCallback extends SimpleResultCallback<AnalyzerKeywordModel> {
    final GoodsListPresenter presenter;

    AnalyzerKeywordCallback(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AnalyzerKeywordModel result) {
        // Reads presenter.keyword when the response arrives, not when the request was sent, so a
        // setKeyword call made in between gets paired with the older analysis. onFail leaves
        // analyzedKeyword unchanged.
        presenter.analyzedKeyword = presenter.keyword;
        if (result != null) {
            presenter.pm = result.getPm();
            presenter.material = result.getMaterial();
        } else {
            presenter.pm = "";
            presenter.material = "";
        }
    }

    @Override
    public void onFail(String message, AnalyzerKeywordModel result) {
        presenter.pm = "";
        presenter.material = "";
    }
}
