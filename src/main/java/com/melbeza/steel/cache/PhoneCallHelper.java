/*
 * Drives placing a phone call. showCallDialog shows a confirm dialog titled with the number;
 * confirming goes through CallDialogListener to requestCallPermission, and PhonePermissionCallback
 * calls callPhone once CALL_PHONE is granted. formatBadgeCount is a separate helper that builds a
 * capped count label.
 */
package com.melbeza.steel.cache;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.PermissionHelper;

public class PhoneCallHelper {
    /**
     * @descride:弹出拨打电话对话框
     */
    public static void showCallDialog(String phoneNumber, Activity context) {
        // An empty or null number shows a toast and no dialog.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(context, R.string.no_tel_number, Toast.LENGTH_SHORT).show();
            return;
        }
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(context);
        dialogBuilder.setTitle((CharSequence) phoneNumber)
                .setConfirmText(context.getString(R.string.take_call))
                .setShowMessage(false)
                .setCallback(new CallDialogListener(context, phoneNumber))
                .create(CommonDialog.class)
                .show();
    }

    /**
     * @descride:拨打电话
     */
    static void callPhone(String phoneNumber, Activity context) {
        // ACTION_CALL dials without asking the user and needs CALL_PHONE. PhonePermissionCallback
        // catches the SecurityException thrown when the permission is missing.
        if (!TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.call_detail), Toast.LENGTH_SHORT).show();
        }
    }

    public static void requestCallPermission(Activity context, String phoneNumber) {
        PermissionHelper.getInstance().requestPermission(context, Manifest.permission.CALL_PHONE,
                new PhonePermissionCallback(phoneNumber, context));
    }

    /**
     * The count is parsed only to compare it with 999 and is otherwise kept as given. For example,
     * ("new", "1200") gives "999+new" and ("new", "7") gives "7new". A null or non-numeric count
     * throws NumberFormatException.
     */
    public static String formatBadgeCount(String Badge, String strCount) {
        String BadgeCount = "";
        int count = Integer.parseInt(strCount);
        if (count > 999) {
            BadgeCount = 999 + "+" + Badge;
        } else {
            BadgeCount = strCount + Badge;
        }
        return BadgeCount;
    }

}
