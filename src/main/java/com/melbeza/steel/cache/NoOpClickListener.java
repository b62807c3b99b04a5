package com.melbeza.steel.cache;

import android.view.View;

/**
 * Click handler that does nothing; DatePicker passes it to the picker builder.
 */
class NoOpClickListener implements View.OnClickListener {
    final DatePicker owner;

    NoOpClickListener(final DatePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
