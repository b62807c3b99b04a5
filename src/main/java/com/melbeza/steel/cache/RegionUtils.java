/*
 * Provides region helpers. loadInviteRegionInfo parses the bundled asset "area_list.json" into an
 * InviteRegionInfo with Gson, and formatAddress joins the province, city and district names into
 * one space-separated line.
 */
package com.melbeza.steel.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.melbeza.steel.im.model.InviteRegionInfo;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RegionUtils {

    public static InviteRegionInfo loadInviteRegionInfo(Activity context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("area_list.json");
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder responseStrBuilder = new StringBuilder();
            String inputStr;
            // Lines are joined without separators, which leaves the JSON intact as long as no
            // string value spans a line break.
            while ((inputStr = streamReader.readLine()) != null) {
                responseStrBuilder.append(inputStr);
            }
            String data = responseStrBuilder.toString();
            return GsonUtils.getPlainGson().fromJson(data, new InviteRegionInfoType().getType());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(is);
        }
        return null;
    }

    /**
     * 把省市区拼接成地址文本
     * 直辖市返回城市+区
     * 其他返回省+城市+区
     */
    public static String formatAddress(String arrdres, String city, String region) {
        // For one of the four names checked, the province is left out: city "A" and district "B"
        // give "A B". Otherwise empty parts are skipped, so ("P", "C", "R") gives "P C R" and
        // ("P", "C", null) gives "P C " with a trailing space.
        String address = "";
        if ("北京".equals(arrdres) || "上海".equals(arrdres)
                || "天津".equals(arrdres) || "重庆".equals(arrdres)) {
            address += city + " ";
            if (!TextUtils.isEmpty(region)) {
                address += region;
            }
        } else {
            if (!TextUtils.isEmpty(arrdres)) {
                address += arrdres + " ";
            }

            if (!TextUtils.isEmpty(city)) {
                address += city + " ";
            }
            if (!TextUtils.isEmpty(region)) {
                address += region;
            }
        }
        return address;
    }
}
