/*
 * Tracking parameter map with a single "selected" entry holding the checkbox state. The two fields
 * are kept alongside the map, not inside it.
 */
package com.melbeza.steel.order.fragment;

import java.util.HashMap;

class DianCoinParams extends HashMap<String, Object> {

    final DianCoinCheckListener listener;
    final boolean checked;

    DianCoinParams(DianCoinCheckListener dianCoinCheckListener, boolean isChecked) {
        listener = dianCoinCheckListener;
        checked = isChecked;
        put("selected", isChecked);
    }
}
