/*
 * Shows a one-time tip bubble on the buyer home tab with the supplier count, then fades it out.
 * The constructor reads a per-user persisted flag. If the tip has not been shown, it gathers two
 * inputs: whether the user is a big buyer (from the account, or through an inquire-info request)
 * and the supplier count (from PreferenceStore, or from a local broadcast when none is stored).
 * tryShowBubble shows the bubble only once every input is present, the owner has called markReady,
 * and the tab is visible. It then persists the flag. release cancels the pending request and the
 * receiver.
 */
package com.melbeza.steel.home;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.hrd.my_inquire.model.MyInquireInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import retrofit2.Call;

public class BuyerInquireBubble {

    private final HomeTabDelegate owner;
    final TextView bubbleView;
    private LocalBroadcastManager broadcastManager;
    private SharedPreferences preferences;
    private String tipPrefKey;
    private boolean tipShown;
    /**
     * Null while unknown. The constructor only ever sets it to true, and tryShowBubble needs an
     * explicit false before it shows anything.
     */
    Boolean bigBuyer;
    int supplierCount;
    boolean countLoaded;
    private BroadcastReceiver supplierCountReceiver;
    Call<BaseModelIM<MyInquireInfo>> inquireCall;
    /**
     * Set only by markReady. tryShowBubble refuses to show the bubble until this is true.
     */
    private boolean ready;

    BuyerInquireBubble(HomeTabDelegate owner, TextView view) {
        this.owner = owner;
        this.bubbleView = view;
        Context context = owner.getContext();
        broadcastManager = LocalBroadcastManager.getInstance(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key includes the user id, so each account on the device sees the tip once.
        tipPrefKey = PrefKeys.buyerHomeBubbleTipsKey(AccountHelper.getInstance(context).getUserId());
        tipShown = preferences.getBoolean(tipPrefKey, false);
        // Once the tip has been shown, nothing is loaded or registered, so tryShowBubble stays a
        // no-op.
        if (!tipShown) {
            AccountHelper.Account account = AccountHelper.getInstance(context).getAccount();
            if (null != account && account.isBigBuyer()) {
                bigBuyer = true;
            } else {
                requestInquireInfo();
            }
            // A stored value that does not parse as an int leaves countLoaded false. The broadcast
            // receiver below then becomes the source of the count instead.
            String countValue = PreferenceStore.getInstance(context)
                    .getString("summary_supplier_num_new", null);
            if (countValue != null) {
                try {
                    supplierCount = Integer.parseInt(countValue);
                    countLoaded = true;
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
            if (!countLoaded) {
                supplierCountReceiver = new SupplierCountReceiver(this);
                broadcastManager.registerReceiver(supplierCountReceiver,
                        new IntentFilter("melbeza.intent.action.SUPPLIER_COUNT_RECEIVED"));
            }
        }
    }

    /**
     * Marks the tip as shown only in memory. The preference is not written, so a new instance for
     * the same user can still show the tip.
     */
    final void markTipShown() {
        tipShown = true;
        unregisterReceiver();
    }

    private void requestInquireInfo() {
        // At most one request is made per instance. inquireCall is cleared only by release, so
        // later calls to ensureInquire after a request started are ignored.
        if(inquireCall!=null){
            return;
        }
        String loginKey = AccountHelper.getInstance(MelbezaBaseApplication.instance).getLoginKey();
        inquireCall = ServiceFactory.create(ImNetService.class)
                .getHomeBuyerInquireInfo(ApiEndpoints.BUYER_DEMAND_STATISTICS_URL, loginKey);
        inquireCall.enqueue(new NewBuyerCallback(this));
    }

    /**
     * Writing the preference makes the constructor skip all loading for this user from then on.
     */
    final void markTipShownPersisted() {
        tipShown = true;
        unregisterReceiver();
        preferences.edit().putBoolean(tipPrefKey, true).apply();

    }

    private void showBubble() {
        Context context = getOwnerContext();
        bubbleView.setText(context.getResources()
                .getString(R.string.buyer_home_bubble_tips, supplierCount));
        bubbleView.setVisibility(View.VISIBLE);
        // The bubble stays fully visible for 3000 ms, then fades to transparent over 300 ms.
        bubbleView.animate().alpha(0.f).setDuration(300).setStartDelay(3000)
                .setListener(new HideAnimatorListener(this)).start();
    }

    private void unregisterReceiver() {
        if (null != supplierCountReceiver) {
            broadcastManager.unregisterReceiver(supplierCountReceiver);
            supplierCountReceiver = null;
        }
    }

    boolean isTipShown() {
        return tipShown;
    }

    public void ensureInquire() {
        // Retries the request only while the tip is pending and the buyer type is still unknown.
        if (!tipShown && bigBuyer == null) {
            requestInquireInfo();
        }
    }

    public void release() {
        unregisterReceiver();
        if (null != inquireCall) {
            inquireCall.cancel();
            inquireCall = null;
        }
    }

    void markReady() {
        ready = true;
    }

    public Context getOwnerContext() {
        return owner.getContext();
    }

    boolean isReady() {
        return ready;
    }

    void tryShowBubble() {
        // Every condition must hold. For example, bigBuyer=false, a loaded count and a ready,
        // visible owner show the bubble once. bigBuyer=true or null never shows it.
        if (!tipShown && bigBuyer != null && !bigBuyer && ready && countLoaded && owner.isVisibleToUser()) {
            showBubble();
            markTipShownPersisted();
        }
    }
}
