package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.libutils.utils.SimpleCallback;

import java.util.List;

class ListResultCallback extends SimpleCallback {
    final UnitFragment fragment;

    ListResultCallback(UnitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object... objects) {
        if (objects == null) {
            return;
        }
        if (objects[0] instanceof List) {

        }
    }
}
