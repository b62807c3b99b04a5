/*
 * Connects one SelectView, fixed at construction, with whichever TradeView was passed last. The
 * show methods mark an option index on the select view and remember the trade view, the style
 * setters forward to it, and detachView or attachView hide a panel and then forget the trade view.
 */
package com.melbeza.steel.order.loader;

import com.melbeza.steel.order.model.TradeOrderModel;

public class TradeOrderPresenter implements TradeOrderContract.Presenter{

    private TradeOrderContract.SelectView selectView;

    private TradeOrderContract.TradeView tradeView;

    public TradeOrderPresenter(TradeOrderContract.SelectView selectView) {
        // The select view is given this presenter inside the constructor, so callers need no
        // separate registration call.
        selectView.setPresenter(this);
        this.selectView = selectView;
    }

    @Override
    public void showLogisticOptions(int index, TradeOrderContract.TradeView view) {
        // Passing a null view skips the selection and clears the remembered trade view, after
        // which the style setters do nothing.
        if(view!=null) {
            selectView.selectWarrantOption(index);
            tradeView = view;
        }else {
            tradeView = null;
        }
    }

    @Override
    public void showWarrantOptions(int index, TradeOrderContract.TradeView view) {
        if(view!=null) {
            selectView.selectLogisticOption(index);
            tradeView = view;
        }else {
            tradeView = null;
        }
    }

    @Override
    public void setLogWeightStyle(TradeOrderModel.EWeightType eWeightType) {
        if(tradeView!=null){
            tradeView.setLogWeightStyle(eWeightType);
        }
    }

    @Override
    public void setWarrantBookStyle(TradeOrderModel.EWarrantyType eWarrantyType) {
        if(tradeView!=null){
            tradeView.setWarrantBookStyle(eWarrantyType);
        }
    }

    @Override
    public void detachView() {
        if(tradeView!=null){
            tradeView.hideWarrantOptions();
            tradeView = null;
        }
    }

    @Override
    public void attachView() {
        if(tradeView!=null){
            tradeView.hideLogisticOptions();
            tradeView = null;
        }
    }
}
