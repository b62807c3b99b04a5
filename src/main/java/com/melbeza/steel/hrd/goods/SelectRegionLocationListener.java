/*
 * AMap location callback for SelectRegionView. On a successful fix that has a province or city, it
 * stores a normalized RegionItem as the view's located region. It reports the locating status to
 * the view in every case.
 */
package com.melbeza.steel.hrd.goods;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.melbeza.steel.cache.RegionNameNormalizer;
import com.melbeza.steel.libutils.utils.LogUtils;

class SelectRegionLocationListener implements AMapLocationListener {
  final SelectRegionView view;

  SelectRegionLocationListener(SelectRegionView view) {
    this.view = view;
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    // 1：定位成功，2：定位失败
    int locateStatus = 2;
    // The status stays 2 for a null location, a non-zero error code, or a fix with neither
    // province nor city, and locatedRegion is then left unchanged.
    if (amapLocation != null) {
      if (amapLocation.getErrorCode() == 0) {
        String city = amapLocation.getCity();// 城市信息
        String province = amapLocation.getProvince();
        if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
          // Either part may still be null here; only non-null values are normalized or trimmed.
          if(province != null){
            province = RegionNameNormalizer.normalizeRegion(province);
          }
          // Drops a single trailing 市 character before the city is stored.
          if (city != null && city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
          }
          view.locatedRegion = new SelectRegionView.RegionItem(province, city);
          locateStatus = 1;
        }
      } else {
        //定位失败
        LogUtils.log("AmapError", "location Error, ErrCode:"
            + amapLocation.getErrorCode() + ", errInfo:"
            + amapLocation.getErrorInfo());
      }
    }
    view.setLocatingStatus(locateStatus);
  }
}
