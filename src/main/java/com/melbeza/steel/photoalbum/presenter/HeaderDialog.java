/*
 * Shows an alert with change-header and save-header rows as soon as it is constructed. Taps on
 * either row go to a HeaderDialogListener through two small click listeners that also dismiss the
 * alert.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.melbeza.steel.photoalbum.R;

public class HeaderDialog {

    private Context context;
    /**
     * Raw View visibility values applied to the change row and the divider; the save row keeps its
     * inflated visibility.
     */
    private int changeVisibility;
    private int dividerVisibility;
    /**
     * Package-private so the click listeners can reach it.
     */
    HeaderDialogListener listener;

    public HeaderDialog(Context context, int changeVisibility, int dividerVisibility, HeaderDialogListener listener) {
        this.context = context;
        this.changeVisibility = changeVisibility;
        this.dividerVisibility = dividerVisibility;
        this.listener = listener;
        show();
    }

    public void show() {
        View portraitView = LayoutInflater.from(this.context).inflate(R.layout.header_portrait, null);
        View changeHeaderView = portraitView.findViewById(R.id.change_header);
        View saveHeaderView = portraitView.findViewById(R.id.save_header);
        View dividerView = portraitView.findViewById(R.id.divider);
        changeHeaderView.setVisibility(this.changeVisibility);
        dividerView.setVisibility(this.dividerVisibility);

        AlertDialog dialog = new AlertDialog.Builder(this.context)
                .setView(portraitView)
                .create();
        dialog.show();
        // Handlers capture this dialog instance, so each tap dismisses the alert it came from.
        changeHeaderView.setOnClickListener(new ChangeHeaderClickListener(this, dialog));
        saveHeaderView.setOnClickListener(new SaveHeaderClickListener(this, dialog));
    }

    public interface HeaderDialogListener {
        void onChangeHeader();

        void onSaveHeader();
    }
}
