/*
 * Resolves a React Native promise with the three names picked in a cascading option picker. The
 * picker passes one index per level, and those indexes walk the nested lists of AreaInfo.
 */
package com.melbeza.steel.react;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.libview.picker.OptionPicker;

import java.util.ArrayList;
import java.util.List;

final class AreaPickerCallback implements OptionPicker.OnOptionsSelectListener {
    final AreaInfo area;
    final Promise promise;

    AreaPickerCallback(AreaInfo area, Promise promise) {
        this.area = area;
        this.promise = promise;
    }

    @Override
    public void onOptionsSelected(int options1, int option2, int options3, View v) {
        // 返回的分别是三个级别的选中位置
        String tx1 = this.area.province.get(options1).getPickerViewText();
        // Each deeper list is indexed by all earlier choices. The city list uses options1, and the
        // district list uses options1 and then option2.
        String tx2 = this.area.city.get(options1).get(option2).getPickerViewText();
        String tx3 = this.area.area.get(options1).get(option2).get(options3).getPickerViewText();
        WritableMap map = Arguments.createMap();
        List<String> list = new ArrayList<>();
        list.add(tx1);
        list.add(tx2);
        list.add(tx3);
        // The three names go back as one JSON array string under selectedData, for example
        // ["A","B","C"].
        String string = new Gson().toJson(list);
        map.putString("selectedData", string);
        promise.resolve(map);
    }
}
