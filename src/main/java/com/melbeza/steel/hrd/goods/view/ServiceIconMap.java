/*
 * A raw-typed HashMap that maps four service label strings to drawable resource ids; the
 * constructor fills it.
 */
package com.melbeza.steel.hrd.goods.view;

import com.melbeza.steel.R;

import java.util.HashMap;

final class ServiceIconMap extends HashMap {
    ServiceIconMap() {
        put("即时到账", R.drawable.ji_icon);
        put("担保交易", R.drawable.dan_icon);
        put("赊销宝", R.drawable.she_icon);
        put("买家保障", R.drawable.bao_icon);
    }
}
