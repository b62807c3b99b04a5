/*
 * Wires a floating button to open customer service chat. It picks the buyer or partner line from
 * the home page role saved for the current user.
 */
package com.melbeza.steel.finance;

import android.app.Activity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.libutils.utils.AccountHelper;

public class CustomerServiceHelper {
    public static void setupCustomerService(Activity activity, FloatingActionButton button) {
        button.setBackgroundTintList(activity.getResources().getColorStateList(R.color.white));
        button.setOnClickListener(new ActivityClickListener(activity));
    }

    /**
     * The preference key includes the user id and defaults to "buyer", so a user with no stored
     * role gets the buyers line. Any other stored value, for example "seller", opens the partner
     * line with ENV_KEY_2.
     */
    public static void openCustomerServiceChat(Activity context) {
        // The stored home page role decides which service line is opened
        if ("buyer".equals(PreferenceStore.getDefaultInstanceCompat(context)
                .getString(PrefKeys.localHomePageStatusKey(AccountHelper.getInstance(context).getUserId()), "buyer"))) {
            ChatActivity.startChat(context, AppConstants.ENV_KEY_1, context.getString(R.string.buyers_line));
        } else {
            ChatActivity.startChat(context, AppConstants.ENV_KEY_2, context.getString(R.string.partner_line));
        }
    }
}
