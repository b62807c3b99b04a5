/*
 * A dialog click listener whose onClick does nothing; ListDialog passes it to its adapter list.
 */
package com.melbeza.steel.libutils.view;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
