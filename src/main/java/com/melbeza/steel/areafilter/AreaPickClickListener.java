/*
 * Toggles an area's selection when a row in the owner's area list is tapped, keeping between one
 * and five areas selected. The selected count lives on the owner and is kept in step with each
 * bean's flag. After each change the list is redrawn and the search is rerun.
 */
package com.melbeza.steel.areafilter;

import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.libutils.utils.ToastUtils;

class AreaPickClickListener implements AdapterView.OnItemClickListener {
    final SelectAreaPopup owner;

    AreaPickClickListener(SelectAreaPopup squareOrderHallActivity) {
        owner = squareOrderHallActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaInfo.AreaDataBean bean = owner.areaList.get(position);
        if(bean.isSelected()){
            // Deselecting the last selected area is refused with a toast, so the count never
            // reaches zero.
            if(owner.selectedAreaCount == 1) {
                ToastUtils.showToastOnce(owner.context, "至少保留 1 个地区");
                return;
            }
            bean.setSelected(false);
            owner.selectedAreaCount--;
        }else{
            // Five is the cap, so a sixth pick shows a toast and changes nothing.
            if(owner.selectedAreaCount >= 5) {
                ToastUtils.showToastOnce(owner.context, "最多选择5个地区");
                return;
            }
            // Picking a listed area clears the selected state of the owner's current-location
            // text.
            owner.currentLocationText.setSelected(false);
            bean.setSelected(true);
            owner.selectedAreaCount++;
        }
        // Redraw the list before searching so the checked rows match the new filter.
        owner.cityAdapter.notifyDataSetChanged();
        owner.search();
    }
}
