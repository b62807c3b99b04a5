/*
 * Receives AMap location results for a LocationHelper and turns them into a status plus province
 * and city for its callback. An error code, null result or fix with no province and city all
 * report failure with empty names. On success the province is normalised and a trailing 市 is
 * stripped from the city before reporting.
 */
package com.melbeza.steel.common;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.melbeza.steel.cache.RegionNameNormalizer;
import com.melbeza.steel.libutils.utils.LogUtils;

class LocateListener implements AMapLocationListener {
    final LocationHelper locator;

    LocateListener(LocationHelper locator) {
        this.locator = locator;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功
                String city = amapLocation.getCity();
                String province = amapLocation.getProvince();
                // A fix with neither name is useless to callers and is reported as a failure.
                if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
                    locator.status = "WAGLocateFailed";
                    if (locator.callback != null) {
                        locator.callback.onLocated(locator.status, "", "");
                    }
                } else {
                    // Either name may still be null here when only the other one is set, and null
                    // is passed through to the callback as is.
                    if (province != null) {
                        province = RegionNameNormalizer.normalizeRegion(province);
                    }
                    if (city != null) {
                        // Removes one trailing 市, so a city "X市" is reported as "X".
                        if (city.endsWith("市")) {
                            city = city.substring(0, city.length() - 1);
                        }
                    }
                    locator.status = "WAGLocateSuccess";
                    if (locator.callback != null) {
                        locator.callback.onLocated(locator.status, province, city);
                    }
                }
            } else {
                locator.status = "WAGLocateFailed";
                LogUtils.log("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                if (locator.callback != null) {
                    locator.callback.onLocated(locator.status, "", "");
                }
            }
        } else {
            locator.status = "WAGLocateFailed";
            if (locator.callback != null) {
                locator.callback.onLocated(locator.status, "", "");
            }
        }
        // Writing the final status also clears the locating state, which lets startLocating begin
        // a new request.
        locator.setStatus(locator.status);
    }
}
