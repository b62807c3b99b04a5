/*
 * Click handler that adds a copy of one quote card row to the card's steel-works list, placed
 * right after that row, using the texts currently shown in the row's fields. The card's current
 * selections are collected first so that edits in other rows are kept, and the card is redrawn
 * from the list afterwards. The list holds at most ten entries; at that size a toast is shown and
 * nothing is added.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.utils.ToastUtils;

class AddFactoryClickListenerAlt implements View.OnClickListener {
    final GPQuoteCardView cardView;
    final TextView nameView;
    final EditText freightPriceInput;
    final EditText noFreightPriceInput;
    final TextView warehouseView;
    final EditText supplyWeightInput;
    final TextView weightWayView;
    final int position;

    AddFactoryClickListenerAlt(GPQuoteCardView owner, TextView nameView, EditText freightPriceInput, EditText noFreightPriceInput, TextView warehouseView, EditText supplyWeightInput, TextView weightWayView, int pos) {
        this.cardView = owner;
        this.nameView = nameView;
        this.freightPriceInput = freightPriceInput;
        this.noFreightPriceInput = noFreightPriceInput;
        this.warehouseView = warehouseView;
        this.supplyWeightInput = supplyWeightInput;
        this.weightWayView = weightWayView;
        this.position = pos;
    }

    public void onClick(View view) {
        // The check runs before anything is collected or built, so a refused click leaves the list
        // exactly as it was; at 10 entries nothing changes.
        if (this.cardView.selectedSteelWorks.size() >= 10) {
            ToastUtils.showToastOnce(this.cardView.getContext(), "仅支持添加10个钢厂");
        } else {
            this.cardView.collectSelectedWorks();
            SteelWorkInfo newInfo = new SteelWorkInfo();
            newInfo.setName(this.nameView.getText().toString());
            newInfo.setPriceWithFreight(this.freightPriceInput.getText().toString());
            newInfo.setPriceWithoutFreight(this.noFreightPriceInput.getText().toString());
            newInfo.setWarehouse(this.warehouseView.getText().toString());
            newInfo.setSupplyWeight(this.supplyWeightInput.getText().toString());
            newInfo.setWeightWay(this.weightWayView.getText().toString());
            // The new entry goes to index position + 1, so for row 2 it becomes index 3 and the
            // former index 3 moves to 4.
            this.cardView.selectedSteelWorks.add(this.position + 1, newInfo);
            this.cardView.setNewFactory(this.cardView.selectedSteelWorks);
        }
    }
}
