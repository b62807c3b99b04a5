/*
 * Click handler for a card's refuse button. It records a tracking event, then opens
 * RefuseInvitationActivity for the card's demand id. The new screen enters with the bottom_to_top
 * animation while the current one stays still.
 */
package com.melbeza.steel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melbeza.imcore.lib.model.message.GrabCardInfo;
import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.RefuseInvitationActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class RefuseInvitationClickListener implements View.OnClickListener {
    final GrabHelperAdapter adapter;
    final GrabCardInfo info;

    RefuseInvitationClickListener(GrabHelperAdapter adapter, GrabCardInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override public void onClick(final View v) {
        //拒绝邀请的点击事件
        UmengTracker.trackEvent("询报价通知-拒绝邀请-点击");
        Intent intent = new Intent(adapter.context2, RefuseInvitationActivity.class);
        // The id is cast to long so the extra is stored as a long under "DEMAND_ID".
        intent.putExtra("DEMAND_ID", (long) info.demandId);
        // overridePendingTransition takes effect because it immediately follows startActivity. The
        // cast there requires the adapter's context to be an Activity.
        adapter.context2.startActivity(intent);
        ((Activity) adapter.context2).overridePendingTransition(R.anim.bottom_to_top, R.anim
                .no_animation);
    }
}
