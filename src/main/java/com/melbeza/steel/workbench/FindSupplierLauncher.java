/*
 * Starts FindSupplierActivity with the boolean extra "is_3hundred" set to true; registered as the
 * FindSupplier app in the Buyer group.
 */
package com.melbeza.steel.workbench;

import android.content.Context;
import android.content.Intent;

import com.melbeza.steel.hrd.supplier.FindSupplierActivity;

/**
 * Launch find supplier.
 */
final class FindSupplierLauncher implements AppRegistry.Launcher {

    @Override
    public void launch(Context context) {
        Intent intent = new Intent(context, FindSupplierActivity.class);
        intent.putExtra("is_3hundred",true);
        context.startActivity(intent);
    }
}
