/*
 * Handles the reply to the evaluation query started by the presenter's shareGoods. The model is
 * passed to queryEvaluates unless its count limit is set, in which case a one-time toast is shown
 * instead.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class EvaluateQueryCallback extends SimpleResultCallback<EvaluateQueryModel> {
    final GoodsDetailPresenter presenter;

    EvaluateQueryCallback(GoodsDetailPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onSuccess(EvaluateQueryModel evaluateQueryModel) {
        // showEvaluates runs first on both success and failure, whether or not a model arrived.
        presenter.view.showEvaluates();
        // A null model ends here with nothing rendered and no toast.
        if (evaluateQueryModel != null) {
            if (!evaluateQueryModel.isCountLimit()) {
                presenter.queryEvaluates(evaluateQueryModel);
            } else {
                ToastUtils.showToastOnce(presenter.activity, "您今天的评价已经很多了，明天再来吧");
            }
        }
    }

    @Override
    public void onFail(String code, EvaluateQueryModel data) {
        super.onFail(code, data);
        presenter.view.showEvaluates();
    }
}
