/*
 * Launches driving directions in an installed map app and builds a bottom sheet to choose one.
 * showMapChooser checks three fixed package names against the installed packages and adds one
 * option per installed app. Each option's callback later calls the matching navigate method with
 * the supplier's coordinates and name. Every navigate method builds a scheme URI and starts it
 * with an ACTION_VIEW intent.
 */
package com.melbeza.steel.cache;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.model.SupplierInfo;
import com.melbeza.steel.libview.a.f.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator {
  static void navigateBaidu(Context context, double lat, double lng, String companyName) {
    // Example: lat 31.2, lng 121.5 and name "A B" give destination=latlng:31.2,121.5|A%20B;
    // Uri.encode keeps the name from breaking the query.
    String uriString = "baidumap://map/direction?destination=latlng:" + lat + "," + lng
        + "|" + Uri.encode(companyName) + "&mode=driving";
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
    context.startActivity(intent);
  }

  static void navigateAmap(Context context, double lat, double lng, String companyName) {
    // The start coordinates are left blank, and dname carries the encoded name.
    String uriString = "androidamap://route?sourceApplication=appName&slat=&"
        + "slon=&sname=我的位置&dlat=" + lat + "&dlon=" + lng
        + "&dname=" + Uri.encode(companyName) + "&dev=0&t=2";
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
    context.startActivity(intent);
  }

  static void navigateQq(Context context, double lat, double lng, String companyName) {
    // This scheme takes the encoded name in the to parameter and the coordinates as lat,lng in
    // tocoord.
    String uriString = "qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + Uri.encode(companyName)
        + "&tocoord=" + lat + "," + lng
        + "&policy=0&referer=appName";
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
    context.startActivity(intent);
  }

  private static boolean isAppInstalled(Context context, String packageName) {
    final PackageManager packageManager = context.getPackageManager();
    // Each call fetches the whole installed-package list afresh and searches its names.
    List<PackageInfo> packageList = packageManager.getInstalledPackages(0);
    List<String> pName = new ArrayList<String>();
    if (packageList != null) {
      for (int i = 0; i < packageList.size(); i++) {
        String pn = packageList.get(i).packageName;
        pName.add(pn);
      }
    }
    return pName.contains(packageName);
  }

  public static List<String> getMapPackageNames(){
    List<String> mapPackageNames = new ArrayList<>();
    mapPackageNames.add("com.baidu.BaiduMap");
    mapPackageNames.add("com.autonavi.minimap");
    mapPackageNames.add("com.tencent.map");
    return mapPackageNames;
  }

  private static boolean hasMapApp(Context context){
    boolean hasMapApp = false;
    List<String> mapPackageNames = getMapPackageNames();
    for (int i = 0;i < mapPackageNames.size();i++){
      String packageName = mapPackageNames.get(i);
      // Stops at the first installed package found.
      if (isAppInstalled(context,packageName)){
        hasMapApp = true;break;
      }
    }
    return hasMapApp;
  }

  public static void showMapChooser(Context context, SupplierInfo info){
    BottomDialog.Builder builder = new BottomDialog.Builder(context);
    builder.setTitle("请选择地图").setTheme(R.style.commit_order_dialog);
    // With none installed, the title is replaced by an install prompt and the sheet shows with no
    // options.
    if (!hasMapApp(context)){
      builder.setTitle("请先安装地图导航App，如高德地图");
      builder.create().show();
      return;
    }
    // Options appear in the order checked here, and each one only when its package is installed.
    if (isAppInstalled(context,"com.autonavi.minimap")){
      builder.addOption("高德地图", context.getResources().getColor(R.color.common_blue),
          new AmapNavigateAction(context, info));
    }
    if (isAppInstalled(context,"com.baidu.BaiduMap")){
      builder.addOption("百度地图", context.getResources().getColor(R.color.common_blue),
          new BaiduNavigateAction(context, info));
    }
    if (isAppInstalled(context,"com.tencent.map")){
      builder.addOption("腾讯地图", context.getResources().getColor(R.color.common_blue),
          new QqMapNavigateAction(context, info));
    }
    builder.create().show();
  }
}
