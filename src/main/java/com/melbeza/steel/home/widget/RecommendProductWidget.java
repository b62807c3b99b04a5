/*
 * Home-page widget that shows products recommended for the user's province. onVisible or loadData
 * starts the location helper, and the loading flag stops a second start while one load is running.
 * Each location callback records the province and then always enqueues a recommendation request
 * with RecommendProductCallback. showProducts reveals the section on its first call and renders
 * rows by reusing the child views that already exist. If a fix failed for lack of permission,
 * onModuleResume restarts the load once the permission is present. The category helpers read the
 * user's saved buyer shapes from preferences.
 */
package com.melbeza.steel.home.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.cache.RegionNameNormalizer;
import com.melbeza.steel.hrd.invite_supplier.LocationHelper;
import com.melbeza.steel.hrd.supplier.model.ProductRecommendInfo;
import com.melbeza.steel.im.login.CategoryBigChoiceActivity;
import com.melbeza.steel.im.mine.MySelectedCategoryActivity;
import com.melbeza.steel.im.model.CategoryData;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AppKeys;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.UrlUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class RecommendProductWidget extends BaseFragment implements AMapLocationListener {
    private final ImNetService netService = ServiceFactory.create(ImNetService.class);

    private WidgetListener listener;
    private String accountId;
    private View rootView;
    private TextView titleView;
    private LinearLayout listLayout;
    private Drawable emptyBackground;
    View completeCategoryView;
    private ViewGroup container;

    /**
     * Set from the moment the location helper is started until resetState or onModuleResume clears
     * it.
     */
    boolean loading;
    /**
     * Set by the first showProducts call; after that, the title, list and category prompt are not
     * revealed again.
     */
    private boolean loaded;
    /**
     * True only after a location result failed with error code 12; a successful fix clears it, and
     * onModuleResume checks it to decide whether to retry.
     */
    private boolean locationPending;
    private DPoint location;
    /**
     * Normalized province from the last successful fix; a failed or null fix leaves the previous
     * value in place, so later requests reuse it, or send null if no fix has ever succeeded.
     */
    private String province;
    private LocationHelper loader;
    private Call pendingCall;
    private Call recommendCall;

    /**
     * Stops the location helper and cancels both stored calls, clearing the fields afterwards;
     * loader is created in onAttach, so this must not run before the widget is attached.
     */
    private void cancelRequests() {
        loader.stop();
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        if (recommendCall != null) {
            recommendCall.cancel();
            recommendCall = null;
        }
    }

    @Override
    public void onVisible() {
        startLoader();
    }

    /**
     * Users whose saved identity info already holds a non-empty buyer shape map go to the
     * selected-category screen; a missing preference, a null map or an empty map leads to the
     * category picker instead. getContext() is cast to Activity, so this only works while the
     * widget is hosted by an Activity.
     */
    final void openCategoryChooser() {
        Map<String, List<String>> fullBuyerShapeMap = null;
        String fullBuyerShapesString = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance)
                .getString(PreferenceKeys.identityShapesKey(AccountHelper.getInstance(getContext()).getUserId()), "");
        if (!TextUtils.isEmpty(fullBuyerShapesString)) {
            fullBuyerShapeMap = new Gson().fromJson(fullBuyerShapesString, IdentityAndShapeInfo.class).getBuyerShapeMap();
        }
        if (fullBuyerShapeMap != null && fullBuyerShapeMap.size() > 0) { //如果已经完善过采购品种  跳转已选采购品种
            MySelectedCategoryActivity.start((Activity) getContext(), "buyer");
        } else { //否则 进入选择采购品种界面
            CategoryBigChoiceActivity.startFromMine((Activity) getContext(), "buyer", -1, true);
        }

    }

    /**
     * 获取当前用户的采购品种
     */
    private String getBuyerShapes() {
        List<CategoryData> fullProductList = null;
        Map<String, List<String>> fullBuyerShapeMap = null;
        String fullProductDataString = PreferenceStore.getDefaultInstanceCompat(getContext()).getString("category_data_all", "");
        if (!TextUtils.isEmpty(fullProductDataString)) {
            fullProductList = new Gson().fromJson(fullProductDataString, new CategoryListTypeToken(this).getType());
        } else {
            // With no cached category list, a fetch is started with no listener, and this call
            // carries on with fullProductList still null, so it returns an empty string.
            ImDataManager.fetchCategories(getContext(), (ImDataManager.CategoryListener) null);
        }

        String fullBuyerShapesString = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance)
                .getString(PreferenceKeys.identityShapesKey(AccountHelper.getInstance(getContext()).getUserId()), "");
        if (!TextUtils.isEmpty(fullBuyerShapesString)) {
            fullBuyerShapeMap = new Gson().fromJson(fullBuyerShapesString, IdentityAndShapeInfo.class).getBuyerShapeMap();
        }

        List<String> shapeList = new ArrayList<>();
        //这里可以根据品类遍历来取出buyershape
        if (null != fullBuyerShapeMap && null != fullProductList && fullProductList.size() > 0) {
            for (CategoryData fullProductData : fullProductList) {
                String fullProductName = fullProductData.getSecondCategoryName();
                if (fullBuyerShapeMap.containsKey(fullProductName)) {
                    shapeList.addAll(fullBuyerShapeMap.get(fullProductName));
                }
            }
        }

        StringBuilder shapes = new StringBuilder();
        if (shapeList.size() > 0) {
            for (String shape : shapeList) {
                shapes.append(shape + ",");
            }
        }
        //originData like: 品种1,品种2,...
        String originShapes = shapes.toString();
        // Removes the trailing comma, so the shapes y, z and x become "y,z,x"; when there are no
        // shapes the result stays empty.
        if (!TextUtils.isEmpty(originShapes)) {
            originShapes = originShapes.substring(0, originShapes.length() - 1);
        }
        return originShapes;
    }

    /**
     * loading is never reset on success, so repeated onVisible and loadData calls do not restart
     * the loader. In this class only onModuleResume() clears it.
     */
    private void startLoader() {
        if (loading) {
            return;
        }
        loading = true;
        loader.start();
    }

    private void requestRecommendProducts() {
        // The Call is kept so that cancelRequests can cancel it.
        recommendCall = netService.getRecommendProduct(ApiEndpoints.HP_BUYER_PRODUCT_RECOMMEND_URL, province);
        recommendCall.enqueue(new RecommendProductCallback(this));
    }

    @Override
    public void onModuleDestroy() {
        super.onModuleDestroy();
        // Requests are cancelled before the helper is destroyed, because cancelRequests calls
        // loader.stop().
        cancelRequests();
        loader.destroy();
    }

    @Override
    public void onModuleResume() {
        super.onModuleResume();
        // Retry once the location permission may have been granted
        if (locationPending && PermissionHelper.getInstance().hasPermission(getContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
            // A load still marked as running is cancelled and its flag is cleared; otherwise
            // startLoader would return early and no retry would take place.
            if (loading) {
                cancelRequests();
                loading = false;
            }
            loadData();
        }
    }

    @Override
    public void loadData() {
        startLoader();
    }

    /**
     * A pull to refresh asks again: a finished load left loading set.
     */
    @Override
    protected void resetState() {
        loading = false;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // A null result clears location but keeps province, and every branch ends by requesting
        // recommendations, so a failed fix still produces a request.
        if (loc != null) {
            int errorCode = loc.getErrorCode();
            if (errorCode == 0) {
                // A successful fix ends any wait for the permission.
                locationPending = false;
                location = new DPoint(loc.getLatitude(), loc.getLongitude());
                province = loc.getProvince();
                // Province is normalized only when present; a null province is sent as null.
                if (province != null) {
                    province = RegionNameNormalizer.normalizeRegion(province);
                }
            } else {
                // 12 means the location permission is missing
                locationPending = errorCode == 12;
                location = null;
            }
        } else {
            location = null;
        }
        requestRecommendProducts();
    }

    final void showProducts(List<ProductRecommendInfo> list) {

        // On the first result only, the list and title become visible, and the complete-category
        // prompt is shown unless the per-user complete-category flag is true.
        if (!loaded) {
            loaded = true;
            listLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            boolean isShowCategory = PreferenceStore.getDefaultInstanceCompat(getContext()).getBoolean(AppKeys.getCompleteCategoryKey(AccountHelper.getInstance(getContext()).getUserId()), false);
            if (!isShowCategory) {
                completeCategoryView.setVisibility(View.VISIBLE);
            }
        }

        // A null or empty list clears the rows and restores the background kept from the layout in
        // onCreateView; a non-empty list removes that background.
        if (list != null && list.size() > 0) {
            listLayout.setBackground(null);
            renderProducts(list);
        } else {
            listLayout.removeAllViews();
            listLayout.setBackground(emptyBackground);
        }
    }

    public RecommendProductWidget() {
    }

    public void setListener(WidgetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        accountId = AccountHelper.getInstance(getContext()).getLoginKey();
        // The location helper reports back to this widget through onLocationChanged, and it must
        // exist before onVisible, loadData or cancelRequests run.
        loader = new LocationHelper(getContext(), this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recommend_product_widget, container, false);
        titleView = (TextView) rootView.findViewById(R.id.product_title);
        titleView.setText("推荐商品");
        listLayout = (LinearLayout) rootView.findViewById(R.id.list);
        // Keeps the layout's original background so it can be shown when there are no products.
        emptyBackground = listLayout.getBackground();

        completeCategoryView = rootView.findViewById(R.id.complete_category);
        rootView.findViewById(R.id.close_complete_category).setOnClickListener(new CloseCompleteCategoryClickListener(this));
        rootView.findViewById(R.id.to_complete).setOnClickListener(new CompleteCategoryClickListener(this));
        return rootView;
    }

    /**
     * Reuses the existing rows: with 3 rows and 5 items, 2 new rows are inflated into listLayout;
     * with 5 rows and 2 items, removeViews(2, 3) drops the last three. Each remaining row is then
     * bound in order, which assumes every child of listLayout is an item_recommend_product row.
     */
    private void renderProducts(List<ProductRecommendInfo> items) {
        final int existItemLength = listLayout.getChildCount();
        int currentItemLength = items.size();
        if (existItemLength < currentItemLength) {
            int diff = currentItemLength - existItemLength;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            while (diff > 0) {
                inflater.inflate(R.layout.item_recommend_product, listLayout);
                diff--;
            }
        } else if (existItemLength > currentItemLength) {
            listLayout.removeViews(currentItemLength, existItemLength - currentItemLength);
        }
        for (int i = 0; i < currentItemLength; i++) {
            View rowView = listLayout.getChildAt(i);
            ProductRecommendInfo product = items.get(i);

            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rowView.findViewById(R.id.imageView);
            TextView titleText = (TextView) rowView.findViewById(R.id.title);
            TextView specificationText = (TextView) rowView.findViewById(R.id.specification);
            TextView specificationCountText = (TextView) rowView.findViewById(R.id.specification_count);
            TextView priceText = (TextView) rowView.findViewById(R.id.price);
            TextView unitText = (TextView) rowView.findViewById(R.id.unit);
            TextView companyNameText = (TextView) rowView.findViewById(R.id.company_name);

            // Requests the image at a fixed 375 by 375 size through a query appended to the
            // product's image URL.
            simpleDraweeView.setImageURI(UrlUtils.appendQuery("x-oss-process=image/resize,m_fixed,h_375,w_375", product.getImg()));
            titleText.setText(product.getTitle());
            specificationText.setText(product.getSpecification());
            // The count line appears only when there is more than one SKU; for example, a count of
            // 3 shows "共3个".
            if (product.getSkuSize() > 1) { //大于1个sku
                specificationCountText.setVisibility(View.VISIBLE);
                specificationCountText.setText(String.format("共%s个", product.getSkuSize()));
            } else {
                specificationCountText.setVisibility(View.GONE);
            }

            priceText.setText(product.getPrice());
            unitText.setText(String.format("/%s", product.getUnit()));
            companyNameText.setText(product.getCompanyName());

            // Positions passed to the click listener start at 1, so the first row reports 1.
            final int position = i + 1;
            rowView.setOnClickListener(new RecommendProductClickListener(this, position, product));
        }
    }
}
