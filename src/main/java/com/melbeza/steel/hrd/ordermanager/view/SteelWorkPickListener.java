/*
 * Opens the steelworks chooser for a QuoteProductCardView. A click first notifies the card's
 * factory listener, then rebuilds the card's shared selectedFactories list from the rows on
 * screen, and then starts one of two activities with that list and request code 3, so results come
 * back to the hosting Activity under that code.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.activity.AppointedSteelWorkActvitity;
import com.melbeza.steel.hrd.ordermanager.activity.SelectSteelworksActivity;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import java.util.ArrayList;

class SteelWorkPickListener implements View.OnClickListener {
    final QuoteProductCardView cardView;
    final boolean selectMode;

    SteelWorkPickListener(QuoteProductCardView cardView, boolean selectMode) {
        this.cardView = cardView;
        this.selectMode = selectMode;
    }

    @Override
    public void onClick(View view) {
        TextView textView;
        SteelWorkInfo steelInfo;
        if (this.cardView.factoryClickListener != null) {
            this.cardView.factoryClickListener.onFactoryClick();
        }

        int childCount = this.cardView.factoryLayout.getChildCount();
        // The list is cleared and refilled on every click, so it mirrors the current rows; rows
        // whose factory name is empty are skipped, and their price is dropped with them.
        this.cardView.selectedFactories.clear();
        for (int i = 0; i < childCount; i++) {
            View child = this.cardView.factoryLayout.getChildAt(i);
            textView = (TextView) child.findViewById(R.id.steel_factory_tv);
            EditText editText = (EditText) child.findViewById(R.id.money_et);
            if (!TextUtils.isEmpty(textView.getText().toString())) {
                steelInfo = new SteelWorkInfo();
                steelInfo.setName(textView.getText().toString());
                steelInfo.setPrice(editText.getText().toString());
                child.getTag();
                this.cardView.selectedFactories.add(steelInfo);
            }
        }

        // Select mode opens SelectSteelworksActivity with setting type 2 and the card data's type;
        // otherwise AppointedSteelWorkActvitity also receives the full steel works list from the
        // card data. The card's context must be an Activity for the cast.
        if (this.selectMode) {
            Intent intent = new Intent(this.cardView.getContext(), SelectSteelworksActivity.class);
            intent.putExtra("setting_type", 2);
            intent.putExtra("viewType", this.cardView.data.getType());
            intent.putParcelableArrayListExtra("selected_steel_works", this.cardView.selectedFactories);
            ((Activity) this.cardView.getContext()).startActivityForResult(intent, 3);
            return;
        }

        Intent intent = new Intent(this.cardView.getContext(), AppointedSteelWorkActvitity.class);
        intent.putParcelableArrayListExtra("selected_steel_works", this.cardView.selectedFactories);
        intent.putParcelableArrayListExtra("steel_works", (ArrayList) this.cardView.data.getSteelWorks());
        ((Activity) this.cardView.getContext()).startActivityForResult(intent, 3);
    }
}
