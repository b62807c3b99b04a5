package com.melbeza.steel.im.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 身份与关注品类（getIdentityAndShape 的 data）；以 JSON 存在 PreferenceKeys.identityShapesKey(userId) 下。
 * type 为 "buyer" / "seller"，shape map 的 key 是二级品类，value 是所选三级品类。
 */
public class IdentityAndShapeInfo {
    private String type;
    private Map<String, List<String>> buyerShapeMap;
    private Map<String, List<String>> sellerShapeMap;
    private int buyerFocusType;
    private int sellerFocusType;

    /**
     * 缓存的 JSON 为空、无法解析或没有身份时为 true。
     */
    public static boolean isEmpty(String json) {
        if (TextUtils.isEmpty(json)) {
            return true;
        }
        try {
            IdentityAndShapeInfo info = new Gson().fromJson(json, IdentityAndShapeInfo.class);
            return info == null || TextUtils.isEmpty(info.getType());
        } catch (JsonSyntaxException e) {
            return true;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, List<String>> getBuyerShapeMap() {
        return buyerShapeMap;
    }

    public void setBuyerShapeMap(Map<String, List<String>> buyerShapeMap) {
        this.buyerShapeMap = buyerShapeMap;
    }

    public Map<String, List<String>> getSellerShapeMap() {
        return sellerShapeMap;
    }

    public void setSellerShapeMap(Map<String, List<String>> sellerShapeMap) {
        this.sellerShapeMap = sellerShapeMap;
    }

    /**
     * 买家关注的全部三级品类（各二级品类下的并集，按 map 顺序）。
     */
    public List<String> getBuyerShapes() {
        List<String> shapes = new ArrayList<>();
        if (buyerShapeMap != null) {
            for (List<String> list : buyerShapeMap.values()) {
                if (list != null) {
                    shapes.addAll(list);
                }
            }
        }
        return shapes;
    }

    public int getBuyerFocusType() {
        return buyerFocusType;
    }

    public int getSellerFocusType() {
        return sellerFocusType;
    }
}
