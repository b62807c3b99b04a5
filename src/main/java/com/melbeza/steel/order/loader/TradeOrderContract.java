/*
 * Groups the views and presenter of the trade-order option screen: TradeView applies warranty and
 * weight styles and hides option panels, SelectView marks an option by index, and Presenter routes
 * between them.
 */
package com.melbeza.steel.order.loader;

import com.melbeza.steel.libutils.mvp.BaseView;
import com.melbeza.steel.order.model.TradeOrderModel;

public class TradeOrderContract {

    /**
     * Both view interfaces receive their presenter through setPresenter from BaseView.
     */
    public interface TradeView extends BaseView<Presenter> {
        void setWarrantBookStyle(TradeOrderModel.EWarrantyType eWarrantyType);

        void setLogWeightStyle(TradeOrderModel.EWeightType eWeightType);

        void hideWarrantOptions();

        void hideLogisticOptions();
    }

    public interface SelectView extends BaseView<Presenter>{

        void selectWarrantOption(int index);

        void selectLogisticOption(int index);
    }

    public interface Presenter {
        void showLogisticOptions(int index, TradeView view);

        void showWarrantOptions(int index, TradeView view);

        void setLogWeightStyle(TradeOrderModel.EWeightType eWeightType);

        void setWarrantBookStyle(TradeOrderModel.EWarrantyType eWarrantyType);

        void detachView();

        void attachView();
    }

}
