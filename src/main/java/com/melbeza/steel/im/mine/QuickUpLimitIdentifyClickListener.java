/*
 * Starts IdentifyActivity for a result from the fragment, so the answer comes back to
 * QuickUpLimitStateFragment.onActivityResult under REQUEST_CODE_IDENTIFY; unlike the certificate
 * listener, it adds no extras.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

class QuickUpLimitIdentifyClickListener implements View.OnClickListener {
    final QuickUpLimitStateFragment fragment;

    QuickUpLimitIdentifyClickListener(QuickUpLimitStateFragment quickUpLimitStateFragment) {
        fragment = quickUpLimitStateFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), IdentifyActivity.class);
        fragment.startActivityForResult(intent, QuickUpLimitStateFragment.REQUEST_CODE_IDENTIFY);
    }
}
