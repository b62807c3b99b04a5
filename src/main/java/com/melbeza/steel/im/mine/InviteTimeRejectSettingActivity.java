/*
 * Lets the user pick which of three fixed time slots, coded "1", "2" and "3", block quote
 * invitations. onCreate reads the blocked codes from the intent extra, titles the three setting
 * items and marks each listed code as selected. Tapping an item calls toggleSlot, which sends an
 * add or del request for that code through InviteApi and gives InviteItemStatusCallback the item
 * and its status at the moment of the tap.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.invite.InviteApi;
import com.melbeza.steel.im.mine.view.InviteSettingItem;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class InviteTimeRejectSettingActivity extends BaseActivity {
    /**
     * Shared key: InvitedSettingActivity.openTimeSetting puts the reject-time list under it.
     */
    public static final String EXTRA_SELECTED_TIME = "selectedTime";
    /**
     * These codes are the same values InvitedSettingActivity looks for when it builds its time
     * summary.
     */
    private static final String SLOT_NOON = "1";
    private static final String SLOT_EVENING = "2";
    private static final String SLOT_NIGHT = "3";
    private InviteSettingItem noonItem;
    private InviteSettingItem eveningItem;
    private InviteSettingItem nightItem;
    private ArrayList<String> selectedSlots;

    /**
     * Codes other than the three slots are skipped, and a null or empty list leaves every item as
     * laid out. This only ever marks items selected; it never clears them.
     */
    private void applySelectedSlots() {
        if (selectedSlots != null && selectedSlots.size() > 0) {
            for (int i = 0; i < selectedSlots.size(); ++i) {
                String slot = selectedSlots.get(i);
                if (SLOT_NOON.equals(slot)) {
                    noonItem.setStatus(InviteSettingItem.SettingStatus.SELECTED);
                } else if (SLOT_EVENING.equals(slot)) {
                    eveningItem.setStatus(InviteSettingItem.SettingStatus.SELECTED);
                } else if (SLOT_NIGHT.equals(slot)) {
                    nightItem.setStatus(InviteSettingItem.SettingStatus.SELECTED);
                }
            }
        }
    }

    /**
     * With a null array no extra is added, so the screen opens with no slot preselected.
     */
    public void start(Activity activity, String[] rejectTime) {
        Intent intent = new Intent(activity, InviteTimeRejectSettingActivity.class);
        if (rejectTime != null) {
            // onCreate reads the slots back as a string list
            intent.putStringArrayListExtra(EXTRA_SELECTED_TIME, new ArrayList<>(Arrays.asList(rejectTime)));
        }
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the three slot items are handled here; other views get just the base class
        // handling.
        switch (view.getId()) {
            case R.id.time1:
                toggleSlot(noonItem, SLOT_NOON);
                break;
            case R.id.time2:
                toggleSlot(eveningItem, SLOT_EVENING);
                break;
            case R.id.time3:
                toggleSlot(nightItem, SLOT_NIGHT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_time_reject_setting);
        // May be null when the screen was started without the extra; applySelectedSlots allows for
        // that.
        selectedSlots = getIntent().getStringArrayListExtra(EXTRA_SELECTED_TIME);
        noonItem = findViewById(R.id.time1);
        noonItem.setOnClickListener(this);
        eveningItem = findViewById(R.id.time2);
        eveningItem.setOnClickListener(this);
        nightItem = findViewById(R.id.time3);
        nightItem.setOnClickListener(this);

        noonItem.setTitle("中午12点 - 下午2点");
        eveningItem.setTitle("下午6点 - 晚上11点");
        nightItem.setTitle("晚上11点 -  早上8点");
        // Must come after the three item lookups above, since it sets their status.
        applySelectedSlots();
    }

    /**
     * NORMAL sends "add" and SELECTED sends "del"; any other status ignores the tap. The item's
     * status is not changed here but is handed to the callback along with the item.
     */
    private void toggleSlot(InviteSettingItem item, String time) {
        InviteSettingItem.SettingStatus status = item.getStatus();
        if (status == InviteSettingItem.SettingStatus.NORMAL || status == InviteSettingItem.SettingStatus.SELECTED) {
            String operation;
            if (status == InviteSettingItem.SettingStatus.NORMAL) {
                UmengTracker.trackEvent("拒绝报价时间-时间段选择-点击");
                operation = "add";
            } else {
                UmengTracker.trackEvent("拒绝报价时间-时间段取消-点击");
                operation = "del";
            }
            // Sends the request type "time" with the slot code and an empty last value.
            InviteApi.sendInvite(this, operation, "time", time, "", new InviteItemStatusCallback(this, item, status));
        }
    }
}
