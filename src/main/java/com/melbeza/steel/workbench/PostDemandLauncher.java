/*
 * Starts DemandOrderCreateV2Activity with a fixed "psa" string extra; registered as the PostDemand
 * app, first in the Buyer group.
 */
package com.melbeza.steel.workbench;

import android.content.Context;
import android.content.Intent;

import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;

/**
 * Launcher for post demand
 */
final class PostDemandLauncher implements AppRegistry.Launcher {

    @Override
    public void launch(Context context) {
        Intent intent = new Intent(context, DemandOrderCreateV2Activity.class);
        intent.putExtra("psa", "A2.a383.a283.s57");
        context.startActivity(intent);
    }
}
