/*
 * Connects OrdinaryOpenPresenterImpl to one manager's fragments: before attach, any fragment
 * implementing OrdinaryOpenView receives the presenter, and an OrdinaryCreditOpenFragment also
 * becomes the presenter's view.
 */
package com.melbeza.steel.finance.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melbeza.steel.finance.view.OrdinaryCreditOpenFragment;

class PresenterAttachCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    final OrdinaryOpenPresenterImpl presenter;

    PresenterAttachCallbacks(OrdinaryOpenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {

        if (f instanceof OrdinaryOpenContract.OrdinaryOpenView) {
            ((OrdinaryOpenContract.OrdinaryOpenView) f).setPresenter(presenter);
        }
        if (f instanceof OrdinaryCreditOpenFragment) {
            presenter.view = (OrdinaryCreditOpenFragment) f;
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        // Clearing the view on detach makes the presenter's field setters skip view updates.
        if (f instanceof OrdinaryCreditOpenFragment) {
            presenter.view = null;
        }

    }
}
