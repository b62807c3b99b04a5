/*
 * An insertion-ordered map from each requirement label to that label followed by a colon.
 * LinkedHashMap keeps the four entries in the order they are put.
 */
package com.melbeza.steel.hrd.demand;

import java.util.LinkedHashMap;

class DemandRequirementLabels extends LinkedHashMap<String, String>{

    final RemarksFragment form;

    DemandRequirementLabels(RemarksFragment _form) {
        form = _form;
        put("交货日期要求", "交货日期要求:");
        put("技术标准要求", "技术标准要求:");
        put("加工要求", "加工要求:");
        put("其他要求", "其他要求:");
    }

}
