/*
 * Click handler that copies the current texts of one quote row into a new SteelWorkInfo, inserts
 * it into the card's selectedSteelWorks right after that row, and has the GPQuoteCardView rebuild
 * its factory rows from the list. The list is capped, so when it already holds 10 or more entries
 * the click only shows a toast and changes nothing.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.utils.ToastUtils;

class AddFactoryClickListener2 implements View.OnClickListener {
    final GPQuoteCardView gpCardView;
    final TextView nameText;
    final EditText priceWithFreightEdit;
    final EditText priceWithoutFreightEdit;
    final TextView warehouseText;
    final EditText supplyWeightEdit;
    final TextView weightWayText;
    /**
     * Position of the row being copied; the copy goes in at factoryIndex + 1, so index 2 inserts
     * at position 3 and every later entry moves down by one.
     */
    final int factoryIndex;

    AddFactoryClickListener2(GPQuoteCardView cardView, TextView nameView, EditText withFreightEdit, EditText withoutFreightEdit,
                             TextView warehouseView, EditText weightEdit, TextView weightWayView, int index) {
        this.gpCardView = cardView;
        this.nameText = nameView;
        this.priceWithFreightEdit = withFreightEdit;
        this.priceWithoutFreightEdit = withoutFreightEdit;
        this.warehouseText = warehouseView;
        this.supplyWeightEdit = weightEdit;
        this.weightWayText = weightWayView;
        this.factoryIndex = index;
    }

    @Override
    public void onClick(View view) {
        if (gpCardView.selectedSteelWorks.size() >= 10) {
            ToastUtils.showToastOnce(gpCardView.getContext(), "仅支持添加10个钢厂");
            return;
        }
        // The order matters: collectSelectedWorks runs before the list is changed, and
        // setNewFactory runs after the insert, both on the same selectedSteelWorks list.
        gpCardView.collectSelectedWorks();
        // Every field is read as raw text when the click happens, so an empty field becomes an
        // empty string in the copy rather than null.
        SteelWorkInfo steelWorkInfo = new SteelWorkInfo();
        steelWorkInfo.setName(nameText.getText().toString());
        steelWorkInfo.setPriceWithFreight(priceWithFreightEdit.getText().toString());
        steelWorkInfo.setPriceWithoutFreight(priceWithoutFreightEdit.getText().toString());
        steelWorkInfo.setWarehouse(warehouseText.getText().toString());
        steelWorkInfo.setSupplyWeight(supplyWeightEdit.getText().toString());
        steelWorkInfo.setWeightWay(weightWayText.getText().toString());
        gpCardView.selectedSteelWorks.add(factoryIndex + 1, steelWorkInfo);
        gpCardView.setNewFactory(gpCardView.selectedSteelWorks);
    }
}
