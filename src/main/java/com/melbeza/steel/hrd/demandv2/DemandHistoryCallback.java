package com.melbeza.steel.hrd.demandv2;

import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.hrd.demandv2.model.DemandHistory;

import java.util.List;

// Captures the generic list type for JSON parsing of the demand history
class DemandHistoryCallback extends TypeToken<List<DemandHistory>> {

    final DemandOrderCreateV2Activity activity;

    /**
     * The activity is only stored; subclassing is what lets TypeToken read the generic argument.
     */
    DemandHistoryCallback(DemandOrderCreateV2Activity activity){
        super();
        this.activity = activity;
    }
}
