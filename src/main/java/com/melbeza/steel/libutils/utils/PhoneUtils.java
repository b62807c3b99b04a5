/*
 * Shows a bottom sheet whose two buttons carry the service-time text and the phone number, each
 * wired to a listener that receives this object, the dialog and the PhoneDialogListener; callPhone
 * opens the dialer for a number.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.libutils.R;

public class PhoneUtils {

    private Context context;

    public interface PhoneDialogListener{
        void onConfirm();
        void cancel();
    }

    public PhoneUtils(Context context){
        this.context=context;
    }

    public void showCallDialog(final String phone, String serviceTime, final PhoneDialogListener listener){
        BottomSheetDialog dialog=new BottomSheetDialog(context);
        View view= LayoutInflater.from(context).inflate(R.layout.bottom_dialog_select, null);
        Button cancelPhone=view.findViewById(R.id.phone_cancel);
        cancelPhone.setText(serviceTime);
        cancelPhone.setOnClickListener(new PhoneCancelClickListener(this,dialog,listener));

        Button callPhone = view.findViewById(R.id.phone_number);
        callPhone.setText(phone);
        callPhone.setOnClickListener(new ConfirmClickListener(this,dialog,listener,phone));
        dialog.setContentView(view);
        dialog.show();
    }

    final void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
        // the "tel:" prefix is added here, so phone is passed without it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
        context.startActivity(intent);
    }
}
