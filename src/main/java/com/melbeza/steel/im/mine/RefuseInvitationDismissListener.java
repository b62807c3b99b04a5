/*
 * On click, hides the activity's tip layout and writes true under the caller's key in the supplied
 * preference store, so the dismissal is saved.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.libutils.data.PreferenceStore;

class RefuseInvitationDismissListener implements View.OnClickListener {

    final RefuseInvitationActivity activity;
    final PreferenceStore cache;
    final String key;

    RefuseInvitationDismissListener(RefuseInvitationActivity activity,
                                    PreferenceStore cache, String key) {
        this.activity = activity;
        this.cache = cache;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        activity.tipLayout.setVisibility(View.GONE);
        // This class only ever writes true to the key and never clears it.
        cache.putBoolean(key, true);
    }
}
