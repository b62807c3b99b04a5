package com.melbeza.steel.home.widget;

import android.app.Activity;

/**
 * Loader of the buyer home's price index. The page drives it like a widget: attach, view created,
 * refresh; BuyerPriceIndexReceiver asks it to reload the index.
 */
public class WidgetListener {

    private Activity activity;
    private boolean ready;

    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    public void onViewCreated() {
        ready = activity != null;
    }

    public void refresh() {
        if (ready) {
            refreshPriceIndex();
        }
    }

    public void refreshPriceIndex() {
    }
}
