/*
 * Receives a weight choice from an OptionPicker for one card row, reports it to the card's weight
 * listener when one is set, and then resets the row layout's background.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.graphics.Color;
import android.view.View;

import com.melbeza.steel.libview.picker.OptionPicker;

import java.util.ArrayList;

class GPQuoteCardOptionListener implements OptionPicker.OnOptionsSelectListener {
    final GPQuoteCardView cardView;
    final ArrayList data;
    final int index;
    final View layout;

    GPQuoteCardOptionListener(GPQuoteCardView cardView, ArrayList data, int index, View layout) {
        this.cardView = cardView;
        this.data = data;
        this.index = index;
        this.layout = layout;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View view) {
        // Only the first picker column is used, and data must hold strings because the element at
        // option1 is cast to String.
        String weightType = (String) this.data.get(option1);
        if (this.cardView.weightClickListener != null) {
            this.cardView.weightClickListener.onWeightSelected(weightType, this.index);
        }

        this.layout.setBackgroundColor(Color.parseColor("#282D3B"));
    }
}
