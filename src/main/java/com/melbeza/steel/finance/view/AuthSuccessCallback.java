/*
 * Waits for the presenter's deposit verification and, on success, shows the fragment's quick-open
 * panel; progress and errors are ignored.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.imcore.channel.event.IWxCallback;

class AuthSuccessCallback implements IWxCallback {
    final AuthSuccessFragment fragment;

    AuthSuccessCallback(AuthSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(Object... data) {
        // The UI work is skipped when the fragment has no activity or its activity is finishing or
        // destroyed, since its views may no longer be usable.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
            return;
        }
        fragment.showQuickOpen();
    }
}
