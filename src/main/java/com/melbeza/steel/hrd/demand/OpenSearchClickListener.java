/*
 * Click handler that opens GrabOrderSearchActivity for a result with request code 137. The answer
 * comes back to the result activity's onActivityResult.
 */
package com.melbeza.steel.hrd.demand;

import android.content.Intent;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener{
    final GrabOrderSearchResultActivity activity;
    OpenSearchClickListener(GrabOrderSearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GrabOrderSearchActivity.class);
        activity.startActivityForResult(intent, 137);
    }
}
