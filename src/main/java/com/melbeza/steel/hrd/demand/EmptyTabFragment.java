/*
 * A bottom dialog fragment that supplies no content view and does nothing on setup or confirm.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;
import android.view.ViewGroup;

public class EmptyTabFragment extends BaseBottomDialogFragment {

    @Override
    public View createContentView(ViewGroup container) {
        return null;
    }

    @Override
    public void setupContent() {
    }

    @Override
    public void onConfirm() {
    }
}
