/*
 * Runs each paged search after a location attempt. loadPage queues a LocationRefreshCallback and
 * starts locating; onLocationChanged stores the point and runs the queued callbacks, each calling
 * searchSuppliers. searchSuppliers posts the search with a SupplierSearchCallback and, for a
 * non-empty keyword, a keyword analysis whose KeywordAnalyzeCallback fills searchWord, pm and
 * material. The province list is fetched on construction by ProvinceListCallback, which caches it
 * to a file. getProvinceList falls back from memory to that file and then to a bundled asset.
 */
package com.melbeza.steel.hrd.supplier.area;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.melbeza.steel.hrd.invite_supplier.LocationHelper;
import com.melbeza.steel.hrd.supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.supplier.model.SupplierProvinceList;
import com.melbeza.steel.hrd.supplier.model.SupplierRecommendResult;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.google.gson.JsonParseException;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libview.DropDownMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds supplier search requests from the current filters and location, and reports results to
 * one SortType listener.
 */
public class SupplierSearchManager implements AMapLocationListener {

    /**
     * Both file names are appended to AREA_DIR under external storage, or under the app cache
     * directory when that path is empty, giving for example
     * <storage>/steelmall/area/areas_supplier.js.
     */
    private static final String SUPPLIER_AREA_BAK_FILE = "areas_supplier_bak.js";
    private static final String SUPPLIER_AREA_FILE = "areas_supplier.js";
    private static final String AREA_DIR = "/steelmall/area/";

    private LocationHelper locationHelper;
    /**
     * Last located point, set by onLocationChanged and null after a failed or missing location.
     * LocationRefreshCallback reads it when it runs its search.
     */
    DPoint location;
    private DPoint fallbackPoint;

    private Context context;

    private DropDownMenu dropDownMenu;

    /**
     * Package-visible so the callbacks can report to it. It may be null, and every use in these
     * classes checks for that.
     */
    SortType listener;

    /**
     * Written by ProvinceListCallback on each successful fetch, including a null result, and
     * filled lazily by getProvinceList.
     */
    SupplierProvinceList provinceList;

    /**
     * Filter values keyed by SearchFilter keys. getFilterParams hands out this same map, so a
     * SearchFilter constructed on it edits exactly what searchSuppliers reads.
     */
    private Map<String, String> filterParams = new HashMap<>();
    /**
     * These three are written by KeywordAnalyzeCallback only when the analysis request returns, so
     * until then they still describe the previous analysed keyword.
     */
    String searchWord = "";
    String pm = "";
    String material = "";

    private ImNetService netService;

    private String getBackupFilePath() {
        String path = SystemUtils.getExternalStoragePath();
        if (TextUtils.isEmpty(path)) {
            path = context.getCacheDir().getAbsolutePath();
        }
        return path + AREA_DIR + SUPPLIER_AREA_BAK_FILE;
    }

    /**
     * Returns the last analysed keyword with its pm and material, as a new three-element array in
     * that order.
     */
    public String[] getSearchKeywords() {
        return new String[]{searchWord, pm, material};
    }

    /**
     * Starts locating without queuing a search; onLocationChanged still runs any callbacks queued
     * earlier by loadPage.
     */
    public void refreshLocation() {
        locationHelper.start();
    }

    /**
     * Each call creates its own service and fetches the list for the current login key;
     * ProvinceListCallback stores the response and caches it to the area file.
     */
    public void loadCityList() {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        service.getSupplierCityList("https://s.steelmall.example/seller/getArea?type=1", AccountHelper.getInstance(context).getLoginKey()
        ).enqueue(new ProvinceListCallback(this));
    }

    /**
     * Keeps the application context, creates the location helper with this object as its location
     * listener, and immediately requests the province list, whose response may arrive at any later
     * point.
     */
    public SupplierSearchManager(Context context, SortType listener) {
        this.context = context.getApplicationContext();
        locationHelper = new LocationHelper(this.context, this);
        netService = ServiceFactory.create(ImNetService.class);
        this.listener = listener;
        loadCityList();
    }

    /**
     * Lookup order: the in-memory list, then the area file if it exists and is non-empty, then the
     * bundled supplier_region asset, which is also written to the area file. An unreadable or
     * unparsable file yields null from parseProvinceList and so falls through to the asset. An
     * IOException is printed, and whatever was loaded is returned, possibly null.
     */
    public SupplierProvinceList getProvinceList() {
        if (provinceList == null) {
            try {
                File f = new File(getAreaFilePath());
                if (f.exists() && f.length() > 0) {
                    InputStream in = new FileInputStream(f);
                    try {
                        provinceList = parseProvinceList(in);
                    } finally {
                        in.close();
                    }
                }
                if (provinceList == null) {
                    InputStream bin = context.getAssets().open("supplier_region");
                    try {
                        provinceList = parseProvinceList(bin);
                    } finally {
                        bin.close();
                    }
                    saveProvinceList(provinceList, getAreaFilePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return provinceList;
    }

    public Map<String, String> getFilterParams() {
        return filterParams;
    }

    public void notifyStart() {
        if (listener != null) {
            listener.resetMenu();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Logs the coordinates whenever a location object arrives, including one that carries an
        // error code.
        if (aMapLocation != null) {
            LogUtils.debug("geo", " latitude " + aMapLocation.getLatitude() + " longtitude  " + aMapLocation.getLongitude());
        }
        if (aMapLocation != null) {
            // Error code 0 means success. Any other code clears location, but the listener still
            // receives that code together with the null point.
            if (aMapLocation.getErrorCode() == 0) {
                location = new DPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                location = null;
            }
            if (listener != null) {
                listener.onLocationUpdated(aMapLocation.getErrorCode(), location);
            }
        } else {
            // A null location object clears the point without notifying the listener.
            location = null;
        }

        // Queued callbacks run whether or not locating succeeded, so after a failure their
        // searches go out without coordinates. The list from getListeners is cleared afterwards,
        // so each queued page searches only once.
        if (locationHelper.getListeners() != null && locationHelper.getListeners().size() > 0) {
            for (LocationHelper.LocationCallback callback : locationHelper.getListeners()) {
                callback.onLocated();
            }
            locationHelper.getListeners().clear();
        }

    }

    public void stopLocation() {
        if (locationHelper != null) {
            locationHelper.destroy();
        }
    }

    /**
     * Uses the same directory rule as the backup path: external storage, or the cache directory
     * when that path is empty, followed by AREA_DIR and the area file name.
     */
    public String getAreaFilePath() {
        String path = SystemUtils.getExternalStoragePath();
        if (TextUtils.isEmpty(path)) {
            path = context.getCacheDir().getAbsolutePath();
        }
        return path + AREA_DIR + SUPPLIER_AREA_FILE;
    }

    public void setDropDownMenu(DropDownMenu dropDownMenu) {
        this.dropDownMenu = dropDownMenu;
    }

    /**
     * Requires setDropDownMenu to have been called first; updateMenu has the same precondition.
     */
    public void resetMenu() {
        dropDownMenu.reset();
    }

    public void updateMenu(int position, String text) {
        dropDownMenu.setTabText(position, text);
    }

    /**
     * Reads the stream as UTF-8 JSON. Read and parse errors are printed and return null, which
     * callers treat as no list. The stream is not closed here, so callers close it in their
     * finally blocks.
     */
    private SupplierProvinceList parseProvinceList(InputStream stream) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            return GsonUtils.getPlainGson().fromJson(reader, SupplierProvinceList.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates missing parent directories and overwrites the file with UTF-8 JSON; an IOException
     * is passed to the caller.
     */
    private static void saveProvinceList(SupplierProvinceList list, String path) throws IOException {
        File f = new File(path);
        File dir = f.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
        try {
            GsonUtils.getPlainGson().toJson(list, writer);
        } finally {
            writer.close();
        }
    }


    /**
     * Queues a search for this page behind the next location result, so the search runs only after
     * locating reports back through onLocationChanged.
     */
    public void loadPage(int page) {
        locationHelper.addListener(new LocationRefreshCallback(this, page));
        locationHelper.start();
    }

    /**
     * Stores the float as text, so 3.5 becomes "3.5". That text has no km suffix and is sent
     * unchanged. The search then runs at once with the given point, without waiting for location,
     * and the distance stays in filterParams for later searches.
     */
    public void searchWithDistance(int page, DPoint location, float dis) {
        filterParams.put("distance", String.valueOf(dis));
        searchSuppliers(page, location);
    }

    /**
     * Rebuilds the request from filterParams on every call. It includes a page size of 50, the
     * requested page number, the partner flag, coordinates when point is non-null, keyword, sort
     * type, distance, province, city and login key.
     */
    void searchSuppliers(final int page, final DPoint point) {
        //设置分页信息
        Map<String, String> commonParamMap = new HashMap<>();
        commonParamMap.put("pageSize", "50");
        commonParamMap.put("pageNo", page + "");

        commonParamMap.put("onlyPartner", filterParams.get(SearchFilter.KEY_ONLY_PARTNER));

        //设置地理位置
        String latitude = null;
        String longituede = null;
        // Both coordinates come from the same point, so they are either both added or both left
        // out.
        if (point != null) {
            latitude = Double.toString(point.getLatitude());
        }

        if (point != null) {
            longituede = Double.toString(point.getLongitude());
        }
        if (!TextUtils.isEmpty(longituede) && !TextUtils.isEmpty(latitude)) {
            commonParamMap.put("longitude", longituede);
            commonParamMap.put("latitude", latitude);
        }

        if (!TextUtils.isEmpty(filterParams.get(SearchFilter.KEY_SEARCH_WORD))) {
            commonParamMap.put(SearchFilter.KEY_SEARCH_WORD, filterParams.get(SearchFilter.KEY_SEARCH_WORD));
        }

        if (!TextUtils.isEmpty(filterParams.get(SearchFilter.KEY_SORT_TYPE))) {
            String sortType = filterParams.get(SearchFilter.KEY_SORT_TYPE);
            commonParamMap.put(SearchFilter.KEY_SORT_TYPE, sortType);
        } else {
            // With no sort type set, the request asks for "all".
            commonParamMap.put(SearchFilter.KEY_SORT_TYPE, "all");
        }

        String distance = filterParams.get(SearchFilter.KEY_DISTANCE);
        if (!TextUtils.isEmpty(filterParams.get(SearchFilter.KEY_DISTANCE))) {
            String dis = filterParams.get(SearchFilter.KEY_DISTANCE);
            // "5km" becomes "5000" (metres); "全部" (all) becomes "0"
            if (dis.contains("km")) {
                dis = dis.substring(0, dis.length() - 2) + "000";
            } else if (TextUtils.equals(dis, "全部")) {
                dis = "0";
            }

            commonParamMap.put(SearchFilter.KEY_DISTANCE, dis);
        }

        if (!TextUtils.isEmpty(filterParams.get(SearchFilter.KEY_PROVINCE))) {
            String province = filterParams.get(SearchFilter.KEY_PROVINCE);
            // For the 直辖市 entry, the chosen city is sent as the province, and it is also sent as
            // city below.
            if (TextUtils.equals(province, "直辖市")) {
                province = filterParams.get(SearchFilter.KEY_CITY);
            }
            commonParamMap.put("province", province);
        }

        if (!TextUtils.isEmpty(filterParams.get(SearchFilter.KEY_CITY))) {
            commonParamMap.put(SearchFilter.KEY_CITY, filterParams.get(SearchFilter.KEY_CITY));
        }

        commonParamMap.put("loginKey", AccountHelper.getInstance(context).getLoginKey());

        // Analyses the keyword that was actually put into this request; an empty keyword is
        // skipped inside analyzeKeyword.
        analyzeKeyword(commonParamMap.get(SearchFilter.KEY_SEARCH_WORD));
        netService.getSupplierSearchList(ApiEndpoints.BUYER_SUPPLIER_SEARCH_URL,
                commonParamMap).enqueue(new SupplierSearchCallback(this, point, page));
    }

    private void analyzeKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        netService.analyzerKeyWord(ApiEndpoints.ANALYZER_KEYWORD_URL, keyword).enqueue(new KeywordAnalyzeCallback(this, keyword));
    }

    public void setListener(SortType listener) {
        this.listener = listener;
    }

    /**
     * Reuses one DPoint for every supplier, setting its coordinates before each distance call.
     * Suppliers without coordinates, or with a NaN latitude or longitude, keep whatever distance
     * they had. The straight-line distance is truncated to an int, so 1234.9 becomes 1234.
     */
    public void calculateDistances(DPoint o, List<SupplierInfo> suppliers) {
        DPoint p = new DPoint();
        for (SupplierInfo supplier : suppliers) {
            if (supplier.hasLatLng()) {
                double lat = supplier.getLat();
                double lng = supplier.getLng();
                if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                    p.setLatitude(lat);
                    p.setLongitude(lng);
                    int dis = (int) CoordinateConverter.calculateLineDistance(o, p);
                    supplier.setDistance(dis);
                }
            }
        }
    }

    /**
     * Receiver of everything the manager reports; its methods are called from the location and
     * network callbacks.
     */
    public interface SortType {
        void resetMenu();

        /**
         * code is the location error code. When it is 0, location is the new point; otherwise
         * location is null.
         */
        void onLocationUpdated(int code, DPoint location);

        void showRepError();

        void showNetError();

        void onRecommendResult(int page, SupplierRecommendResult result);
    }

    /**
     * Edits the map passed in, not a copy, and keeps distance and area exclusive: setDistance
     * drops province and city, setProvince drops distance and city, and setCity drops only
     * distance, so a chosen province is kept.
     */
    public static class SearchFilter {
        public static final String KEY_DISTANCE = "distance";
        public static final String KEY_PROVINCE = "province";
        public static final String KEY_CITY = "city";
        public static final String KEY_SEARCH_WORD = "searchWord";
        public static final String KEY_SORT_TYPE = "sortType";
        public static final String KEY_ONLY_PARTNER = "ONLYPARTNER";

        private Map<String, String> params = new HashMap<>();

        public SearchFilter(Map<String, String> params) {
            this.params = params;
        }

        public SearchFilter setCity(String city) {
            params.remove(KEY_DISTANCE);
            params.put(KEY_CITY, city);
            return this;
        }

        public SearchFilter setDistance(String distance) {
            params.remove(KEY_PROVINCE);
            params.remove(KEY_CITY);
            params.put(KEY_DISTANCE, distance);
            return this;
        }

        public String getDistance() {
            return params.get(KEY_DISTANCE);
        }

        public SearchFilter setProvince(String province) {
            params.remove(KEY_DISTANCE);
            params.remove(KEY_CITY);
            params.put(KEY_PROVINCE, province);
            return this;
        }

        /**
         * Starts a fresh keyword search: every other value is cleared, distance becomes 全部 (sent
         * as 0) and sort type becomes the ALL code.
         */
        public SearchFilter resetWithKeyword(String keyword) {
            params.clear();
            setDistance("全部");
            setSortType(SupplierSortType.ALL.code);
            params.put(KEY_SEARCH_WORD, keyword);
            return this;
        }

        public String getSearchWord() {
            return params.get(KEY_SEARCH_WORD);
        }

        /**
         * When no sort type is stored, this returns the ALL label rather than its code.
         */
        public String getSortType() {
            String sortType = params.get(KEY_SORT_TYPE);
            return TextUtils.isEmpty(sortType) ? SupplierSortType.ALL.label : sortType;
        }

        public SearchFilter setOnlyPartner(String onlyPartner) {
            params.remove(KEY_ONLY_PARTNER);
            params.put(KEY_ONLY_PARTNER, onlyPartner);
            return this;
        }

        public SearchFilter setSortType(String sortType) {
            params.put(KEY_SORT_TYPE, sortType);
            return this;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public String getCity() {
            return params.get(KEY_CITY);
        }

        public String getOnlyPartner() {
            return params.get(KEY_ONLY_PARTNER);
        }

        public String getProvince() {
            return params.get(KEY_PROVINCE);
        }

        /**
         * Each entry pairs the code stored in the filter with a display label.
         */
        public enum SupplierSortType {
            ALL("ALL", "智能排序"),
            PRICE_ASE("PRISE_ASE", "单价生序"),
            PRICE_DSEC("PRICE_DSEC", "单价降序"),
            DISTANCE_ASE("DISTANCE_ASE", "距离由近到远"),
            DISTANCE_DSEC("DISTANCE_DSEC", "距离由远到近");

            public String code;
            public String label;

            SupplierSortType(String code, String label) {
                this.code = code;
                this.label = label;
            }

            /**
             * Maps a code to its label; null or any code not listed gives the ALL label.
             */
            public static String labelOf(String sortType) {
                if (TextUtils.equals(sortType, ALL.code)) {
                    return ALL.label;
                } else if (TextUtils.equals(sortType, PRICE_ASE.code)) {
                    return PRICE_ASE.label;
                } else if (TextUtils.equals(sortType, PRICE_DSEC.code)) {
                    return PRICE_DSEC.label;
                } else if (TextUtils.equals(sortType, DISTANCE_ASE.code)) {
                    return DISTANCE_ASE.label;
                } else if (TextUtils.equals(sortType, DISTANCE_DSEC.code)) {
                    return DISTANCE_DSEC.label;
                } else {
                    return ALL.label;
                }
            }
        }
    }
}
