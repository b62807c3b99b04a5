/*
 * Handles the location SDK's result for the area popup, always showing the location text and
 * stopping the loading rotation first. On error code 0 it sets unitIndex to 1, shortens the
 * province name and selects only the area whose text matches it. It then refreshes the city
 * adapter, toasts the located name and reruns the search. On a failure or a null result it shows
 * the failure text and a refresh icon; non-null failures also log the SDK error code and info.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

class LocationResultListener implements AMapLocationListener {
    final SelectAreaPopup popup;

    LocationResultListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        popup.locationText.setVisibility(View.VISIBLE);
        popup.stopRotate();
        if (aMapLocation != null) {
            aMapLocation.getErrorCode();
            aMapLocation.getErrorInfo();
            if (aMapLocation.getErrorCode() == 0) {
                popup.unitIndex = 1;
                String province = aMapLocation.getProvince();
                String shortProvinceName = popup.toShortName(province);
                // Drops one trailing 市 or 省 left after toShortName, so the name can match area
                // texts exactly. For example, a name ending in 省 loses just that last character.
                if (shortProvinceName.endsWith("市") || shortProvinceName.endsWith("省")) {
                    shortProvinceName = shortProvinceName.substring(0, shortProvinceName.length() - 1);
                }
                // Current location and all earlier choices are cleared first, so the located
                // province becomes the only selection. If no area text matches, nothing is
                // selected when the search runs.
                popup.clearSelection();
                popup.currentLocationText.setSelected(false);
                for (int i = 0; i < popup.areaList.size(); i++) {
                    AreaInfo.AreaDataBean areaDataBean = popup.areaList.get(i);
                    if (areaDataBean.getText().equals(shortProvinceName)) {
                        areaDataBean.setSelected(true);
                    } else {
                        areaDataBean.setSelected(false);
                    }
                }
                popup.cityAdapter.notifyDataSetChanged();
                popup.locationText.setText(R.string.location_area);
                popup.loadingImage.setImageResource(R.drawable.locating_icon_normal);
                ToastUtils.showToastOnce(popup.context, "当前定位城市:" + shortProvinceName);
                popup.search();
            } else {
                popup.locationText.setText(R.string.location_fail);
                popup.loadingImage.setImageResource(R.drawable.location_refresh);
                LogUtils.log("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        } else {
            popup.locationText.setText(R.string.location_fail);
            popup.loadingImage.setImageResource(R.drawable.location_refresh);
        }
    }
}
