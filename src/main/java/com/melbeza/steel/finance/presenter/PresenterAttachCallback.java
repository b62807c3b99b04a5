package com.melbeza.steel.finance.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.melbeza.steel.cache.PresenterAware;

/**
 * When b is called with a fragment that implements PresenterAware, the fragment gets this
 * presenter. Other fragments are ignored.
 */
class PresenterAttachCallback extends androidx.fragment.app.n.b_2 {
    final BuyerAuthPresenterImpl presenter;

    PresenterAttachCallback(BuyerAuthPresenterImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public void b(androidx.fragment.app.n fm, Fragment f, Context context) {
        if (f instanceof PresenterAware) {
            ((PresenterAware) f).setPresenter(presenter);
        }
    }
}
