/*
 * Relays the partner-info response to the owning PartnerLoader's LoadCallback after dismissing its
 * loading dialog. Each handler does nothing at all once the loader's activity is finishing.
 */
package com.melbeza.steel.im.mine.helper;

import com.melbeza.steel.im.model.SteelPartnerInfo;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

class PartnerCallback extends SimpleResultCallback<SteelPartnerInfo> {
        /**
         * Gives access to the loader's activity, loading dialog and callback. All three are read
         * when a response arrives, not when the request is queued.
         */
        final PartnerLoader owner;

        PartnerCallback(PartnerLoader owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(SteelPartnerInfo info) {
            // A finishing activity gets neither the dialog dismissal nor a callback, so no UI is
            // touched after the screen closes.
            if(owner.activity.isFinishing()) {
                return;
            }
            owner.loader.dismiss();
            // A null body still dismisses the dialog but fires no callback at all.
            if(info != null && owner.callback != null) {
                owner.callback.onLoaded(info);
            }
        }

        @Override
        public void onFail(String errorMsg, SteelPartnerInfo info) {
            if(owner.activity.isFinishing()) {
                return;
            }
            // Failure paths call the superclass handler before dismissing, and notify the callback
            // whether or not info is null.
            super.onFail(errorMsg, info);
            owner.loader.dismiss();
            if(owner.callback != null) {
                owner.callback.onFailed();
            }
        }

        @Override
        public void onReqFailure(String errorCode, String errorMsg, SteelPartnerInfo t) {
            if(owner.activity.isFinishing()) {
                return;
            }
            super.onReqFailure(errorCode, errorMsg, t);
            owner.loader.dismiss();
            if(owner.callback != null) {
                owner.callback.onRequestError();
            }
        }
    }
