/*
 * Builds request descriptors that name a remote interface, a method on it, and an ordered list of
 * argument values. Static factories fill in fixed interface and method names for suggestions,
 * regions, counts, the common category library, keyword search and recommendations. The two offer
 * factories put a single parameter object in the list. The nested classes have package-private
 * fields and no setters, so their contents are shaped entirely by these factories.
 */
package com.melbeza.steel.hrd.model;

import android.text.TextUtils;

import com.melbeza.steel.hrd.goods.GoodsFilterContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchQueryParam {
    String interfaceName;
    String method;
    /**
     * These are positional arguments for the remote method. Each factory sets a fresh ArrayList,
     * while a bare new SearchQueryParam() leaves the field null.
     */
    ArrayList<Object> paramValues;

    public static SearchQueryParam getSuggestWordsParam(String searchQuery) {
        SearchQueryParam result = new SearchQueryParam();
        result.setInterfaceName("suggestion_word");
        result.setMethod("getSuggestWordsWithHighlight");
        ArrayList<Object> paramList = new ArrayList<>();
        // The order is the query first, then the integers 2 and 10. Reordering them changes what
        // the remote method receives in each position.
        paramList.add(searchQuery);
        paramList.add(2);
        paramList.add(10);
        result.setParamValues(paramList);
        return result;
    }

    public static SearchQueryParam getRegionQueryParam() {
        SearchQueryParam result = new SearchQueryParam();
        result.setInterfaceName("address_list");
        result.setMethod("listAllAreasSplit");
        ArrayList<Object> paramList = new ArrayList<>();
        paramList.add("PRODUCT");
        result.setParamValues(paramList);
        return result;
    }

    public static SearchQueryParam getSupplierAndGoodsNumberParam() {
        SearchQueryParam result = new SearchQueryParam();
        result.setInterfaceName("offer_list");
        result.setMethod("getAllOfferAndMemberCount");
        ArrayList<Object> paramList = new ArrayList<>();
        // The list is empty but never null, so getParamValues is safe to iterate for this request.
        result.setParamValues(paramList);
        return result;
    }

    public static SearchQueryParam createGetProductNameLibraryParam() {
        SearchQueryParam result = new SearchQueryParam();
        result.setInterfaceName("hrd_query");
        result.setMethod("getCommonCat");// 获取 品名，与材质
        result.setParamValues(new ArrayList<>());
        return result;
    }

    /**
     * 关键字搜索参数构建。
     * @param searchWord
     * @param pageNo
     * @param pageSize
     * @return
     */
    public static SearchQueryParam getOfferSearchParam(String searchWord, int pageNo, int pageSize, String province, String city, GoodsFilterContract.GoodsFilter filter, boolean needSn){
        // Sends one OfferSearchParam as the only argument, with spu aggregation and padding off
        // and auctionStatus fixed at {0}. isSearchAd ends as 1 if the keyword is non-empty or any
        // filter id is non-null, and otherwise as -1. For example, an empty keyword with only
        // filter.material set gives 1, while a null keyword with a null filter gives -1.
        SearchQueryParam result = new SearchQueryParam();
        result.setInterfaceName("offer_list");
        result.setMethod("getOfferListAndSpotMarkerOffer");
        ArrayList<Object> paramList = new ArrayList<>();
        OfferSearchParam offerSearchParam = new OfferSearchParam();
        offerSearchParam.searchWord = searchWord;
        offerSearchParam.pageNo = pageNo;
        offerSearchParam.pageSize = pageSize;
        offerSearchParam.needSpuList = false;
        offerSearchParam.province =  province;
        offerSearchParam.needSupplement = false;
        //竞价状态，0表示正常竞价
        offerSearchParam.auctionStatus = new int[]{0};
        //有关键字时走 1，否则走 -1
        if(!TextUtils.isEmpty(searchWord)){
            offerSearchParam.isSearchAd = 1;
        }else{
            offerSearchParam.isSearchAd = -1;
        }
        offerSearchParam.city = city;
        //有任一筛选条件时也走 1
        if(filter != null){
            // The names cross over here: brand feeds cat2_id, origin feeds pm_id and grade feeds
            // manufactor_id. Only material maps by name.
            offerSearchParam.cat2_id = wrapToPropertyIds(filter.brand);
            offerSearchParam.pm_id = wrapToPropertyIds(filter.origin);
            offerSearchParam.material_id = wrapToPropertyIds(filter.material);
            offerSearchParam.manufactor_id = wrapToPropertyIds(filter.grade);
            // wrapToPropertyIds returns either null or a one-entry list. Each check is therefore
            // true exactly when the matching filter field is non-null, and an empty-string id
            // still counts.
            if(
                    (offerSearchParam.cat2_id!=null&&offerSearchParam.cat2_id.size()>0)||
                    (offerSearchParam.pm_id!=null&&offerSearchParam.pm_id.size()>0)||
                    (offerSearchParam.material_id!=null&&offerSearchParam.material_id.size()>0)||
                    (offerSearchParam.manufactor_id!=null&&offerSearchParam.manufactor_id.size()>0)){
                offerSearchParam.isSearchAd = 1;
            }
        }

        offerSearchParam.needSn = needSn;

        paramList.add(offerSearchParam);
        result.setParamValues(paramList);
        return result;
    }

    /**
     * 商品推荐的参数的配置。
     * @param searchWord 关键字
     * @param pageNo 页数
     * @return
     */
    public static SearchQueryParam getOfferRecommendationParam(String searchWord, int pageNo) {
        // Unlike the search factory, this fixes isSearchAd at 1 whatever the keyword, and it sends
        // no page size, region, filters or needSn.
        SearchQueryParam result = new SearchQueryParam();
        result.setInterfaceName("offer_list");
        result.setMethod("searchOfferShortListAndSpotMarkerForWatchPm");
        ArrayList<Object> paramList = new ArrayList<>();
        OfferRecommendationParam offerRecommendationParam = new OfferRecommendationParam();
        offerRecommendationParam.searchWord = searchWord;
        offerRecommendationParam.pageNo = pageNo;
        offerRecommendationParam.isSearchAd = 1;
        offerRecommendationParam.needSupplement = false;
        offerRecommendationParam.auctionStatus = new int[]{0};
        paramList.add(offerRecommendationParam);
        result.setParamValues(paramList);
        return result;
    }

    /**
     * 将 id 包装为单元素的属性 id 列表，id 为 null 时返回 null
     */
    private static List<PropertyId> wrapToPropertyIds(String id){
        if(id == null){
            return null;
        }
        // Arrays.asList gives a fixed-size list. Reading it works, but adding or removing entries
        // throws UnsupportedOperationException.
        return Arrays.asList(new PropertyId(id));
    }

    /**
     * The fields have no accessors and are package-private, so only code in this package, such as
     * getOfferSearchParam, can fill them.
     */
    public static class OfferSearchParam{
        int pageSize;//分页大小
        int pageNo;// 分页索引
        String searchWord;  //搜索关键字
        String province;// 省份
        /**
         * getOfferSearchParam only ever writes 1 or -1 here.
         */
        int isSearchAd;
        int[] auctionStatus;//竞价状态
        List<PropertyId> cat2_id; //品类 id
        List<PropertyId> pm_id; //品名
        List<PropertyId> material_id; //材质
        List<PropertyId> manufactor_id; //牌号
        boolean needSpuList;  //是否要根据品名和材质 聚合
        boolean needSupplement;  //是否强制补足，即使少于pageSize也补足。
        String city;
        boolean needSn;
    }

    public static class OfferRecommendationParam{
        String searchWord;  //搜索关键字
        int pageNo;// 分页索引
        int isSearchAd;
        boolean needSupplement;
        int[] auctionStatus;

    }

    /**
     * Wraps one id in the single field key. The field is final and has no getter, so the value is
     * fixed when the object is built.
     */
    public static class PropertyId{
         private final String key;

        public PropertyId(String key){
            this.key = key;

        }
    }

    /** 获取接口的名字
     * @return 接口名字
     */
    public String getInterfaceName() {
        return interfaceName;
    }

    /**
     * 接口名字
     * @param interfaceName 接口的名字
     */
    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    /**
     * 获取方法名字
     * @return 方法名字
     */
    public String getMethod() {
        return method;
    }

    /**
     * 设置接口，调用的方法名字
     * @param method 调用的方法里名字
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * 需要传入后台方法中的参数。
     * @return
     */
    public ArrayList<Object> getParamValues() {
        // Returns the stored list itself, so changes made through it show up in this request.
        return paramValues;
    }

    /**
     * 需要传入后台方法中的参数。
     * @param paramValues
     */
    public void setParamValues(ArrayList<Object> paramValues) {
        // Keeps the caller's list rather than a copy.
        this.paramValues = paramValues;
    }
}
