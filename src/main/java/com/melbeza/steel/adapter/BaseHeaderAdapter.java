/*
 * Base for adapters that may supply a header view; the default has none and returns null.
 */
package com.melbeza.steel.adapter;

import android.view.View;
import android.widget.BaseAdapter;

public abstract class BaseHeaderAdapter extends BaseAdapter {
    public View getHeaderView() {
        return null;
    }
}
