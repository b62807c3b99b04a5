/*
 * Shows the head of a queue of quote records as a relative-time notice in a text view and fades it
 * in. Animation listeners then float the notice out and call back here, so the records are shown
 * one by one until the queue is empty. The queue is used up in place: each call removes its head,
 * and the listeners share the same list.
 */
package com.melbeza.steel.areafilter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.steel.hrd.ordermanager.model.HasOrderedInfo;
import com.melbeza.steel.libutils.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JoinedNoticeHelper {
    public static void showJoinedNotice(List<HasOrderedInfo> queue, TextView text, BaseActivity activity) {
        if (queue != null && queue.size() > 0) {
            HasOrderedInfo info = queue.get(0);
            String companyName = info.getCompanyName();
            long orderTime = info.getGmtCreate();
            // The record's age is measured against server time from IMAccount, not the device
            // clock.
            long serverTime = IMAccount.getInstance().getServerTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String orderDateStr = formatter.format(new Date(orderTime));
            String serverDateStr = formatter.format(new Date(serverTime));
            // Both times are epoch milliseconds, so this is the age in whole seconds. For example,
            // a 150000 ms gap gives 150 s, and 150 / 60 shows as 2 minutes ago.
            int secondsDiff = (int) ((serverTime - orderTime) / 1000);
            String joinedNotice;
            if (secondsDiff < 60) {
                joinedNotice = companyName + "刚刚参与了报价";
            } else if (secondsDiff < 3600) {
                joinedNotice = companyName + String.valueOf(secondsDiff / 60) + "分钟前参与了报价";
            } else if (secondsDiff < 86400) {
                joinedNotice = companyName + String.valueOf(secondsDiff / 3600) + "小时前参与了报价";
            } else {
                // For records older than a day, the yyyy-MM-dd strings are split into year, month
                // and day. The year is shown only when it differs from the server's year.
                String[] orderDateParts = orderDateStr.split("-");
                String[] serverDateParts = serverDateStr.split("-");
                if (orderDateParts[0].equals(serverDateParts[0])) {
                    joinedNotice = companyName + orderDateParts[1] + "月" + orderDateParts[2] + "日参与了报价";
                } else {
                    joinedNotice = companyName + orderDateParts[0] + "年" + orderDateParts[1] + "月" + orderDateParts[2] + "日参与了报价";
                }
            }
            text.setText(joinedNotice);
            // Remove the shown record before chaining so the next round starts with the following
            // one.
            queue.remove(0);
            text.setVisibility(View.VISIBLE);
            ObjectAnimator anima = ObjectAnimator.ofFloat(text, "alpha", new float[]{0.0f, 0.8f});
            anima.setDuration(1000);
            anima.start();
            // When the fade-in ends, this listener floats the text out and then shows the next
            // queued record.
            anima.addListener(new TextFloatAnimListener(activity, text, queue));
        }
    }
}
