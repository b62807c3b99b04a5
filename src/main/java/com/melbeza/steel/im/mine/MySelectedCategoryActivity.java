/*
 * Lists the current user's main categories and, under each, their sub-category names for the
 * seller or buyer identity passed in. onCreate loads the full category list from preferences, or
 * starts a fetch when none is cached. It then builds the list and requests identity and shape data
 * behind a loading dialog. applyIdentityInfo picks the seller or buyer map, orders its keys by the
 * full category list and refreshes the adapter. Returning with an OK result from the identity
 * request closes the page.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.im.model.CategoryData;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的采购方向和销售品类页面
 */
public class MySelectedCategoryActivity extends BaseActivity {


    /**
     * An OK result for this request code finishes the page. Other request codes and results are
     * ignored.
     */
    private static final int REQUEST_CODE_IDENTITY = 10001;
    public static final String IDENTITY_KEY = "identity";

    private Titlebar titleBar;
    private TextView hintText;
    private LRecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;

    public static final String ROLE_SELLER = "seller";
    public static final String ROLE_BUYER = "buyer";
    /**
     * Either ROLE_SELLER or ROLE_BUYER. Any other value gets no title or hint, and is treated as
     * buyer when the data is applied.
     */
    String identity;


    /**
     * Focus type copied from the identity info for the current role. It is only stored here.
     */
    int focusType;
    private List<CategoryData> categories;
    /**
     * Maps each main category name to its sub-category names. It starts empty, so the adapter and
     * applyIdentityInfo always have a map even before data arrives.
     */
    private Map<String, List<String>> shapeMap = new HashMap<>();
    /**
     * Main category names in display order. The adapter reads both its size and its rows from this
     * list.
     */
    private List<String> displayedCategoryNames = new ArrayList<>();
    Dialog loadingDialog;


    public static void start(Activity context, String identity) {
        Intent intent = new Intent(context, MySelectedCategoryActivity.class);
        intent.putExtra(IDENTITY_KEY, identity);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IDENTITY:
                    finish();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sales_category);
        identity = getIntent().getStringExtra(IDENTITY_KEY);
        //品类
        String categoryJson = PreferenceStore.getInstance(this).getString("category_data_all", "");
        if(!TextUtils.isEmpty(categoryJson)) {
            // The Gson target type comes from the callback's getType(), so the JSON is read as a
            // typed list.
            categories = new com.google.gson.Gson().fromJson(categoryJson, new CategoryListCallback(this).getType());
        } else {
            ImDataManager.fetchCategories(this, null);
        }
        initViews();
        // The request is sent after initViews, because its result reaches applyIdentityInfo, which
        // notifies categoryAdapter.
        requestIdentityInfo();
    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        hintText = (TextView) findViewById(R.id.tv_hint);
        titleBar.setDividerLineShow(false);
        if (ROLE_SELLER.equals(identity)) {
            titleBar.setTitle(getString(R.string.title_sales_category));
            hintText.setText(R.string.sales_category_hint);
        } else if (ROLE_BUYER.equals(identity)) {
            titleBar.setTitle(getString(R.string.title_buy_category));
            hintText.setText(R.string.buy_category_hint);
        }
        // The title's right-hand text is always the change-identity label, whatever the role.
        titleBar.setTitleRightText(getString(R.string.chang_identity));
        titleBar.setRightClickListener(new CategoryEditTitlebarListener(this));

        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        categoryAdapter = new CategoryAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(this, categoryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh is off: the list is filled only by applyIdentityInfo.
        recyclerView.setPullRefreshEnabled(false);
    }

    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        private class CategoryViewHolder extends RecyclerView.ViewHolder {

            private TextView titleText;
            private TextView contentText;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.big_category_title);
                contentText = (TextView) itemView.findViewById(R.id.tv_content);
            }
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(MySelectedCategoryActivity.this)
                    .inflate(R.layout.item_my_sales_category, parent, false);
            return new CategoryViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            // Joins the sub-categories with "  /  " and leaves no separator after the last one.
            // For example, ["a","b","c"] becomes "a  /  b  /  c", and an empty list gives "".
            String categoryName = displayedCategoryNames.get(position);
            List<String> smallCategory = shapeMap.get(categoryName);
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < smallCategory.size(); i++) {
                if(i < smallCategory.size() -1) {
                    sb.append(smallCategory.get(i) + "  /  ");
                } else {
                    sb.append(smallCategory.get(i));
                }
            }
            holder.titleText.setText(categoryName);
            holder.contentText.setText(sb.toString());
        }

        @Override
        public int getItemCount() {
            return displayedCategoryNames.size();
        }



    }

    /**
     * Shows the loading dialog first, then requests identity and shape info with the login key.
     * The reply goes to SelectedCategoryIdentityCallback.
     */
    private void requestIdentityInfo() {
        showLoading();
        String loginKey = AccountHelper.getInstance(this).getLoginKey();
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        imNetService.getIdentityAndShape(ApiEndpoints.INDUSTRY_SHAPE_URL, loginKey, 1)
                .enqueue(new SelectedCategoryIdentityCallback(this));
    }

    /**
     * Applies the identity info cached per user under a key built from the user id. Nothing
     * happens when no cache exists.
     */
    final void loadCachedInfo() {
        String cachedJson = PreferenceStore.getInstance(MelbezaBaseApplication.appContext)
                .getString(PreferenceKeys.identityShapesKey(AccountHelper.getInstance(this).getUserId()), "");
        if (!TextUtils.isEmpty(cachedJson)) {
            applyIdentityInfo(new com.google.gson.Gson().fromJson(cachedJson, IdentityAndShapeInfo.class));
        }
    }

    /**
     * 显示加载进度对话框
     */
    private void showLoading() {
        // Both dialog helpers post their work through runOnUiThread, so they can be called from
        // any thread.
        runOnUiThread(new ShowDialogRunnable(this));
    }

    /**
     * 取消加载进度对话框
     */
    final void dismissLoading() {
        runOnUiThread(new HideDialogRunnable(this));
    }

    final void initLoadingDialog() {
        loadingDialog = DialogUtils.createLoadingDialog(this, "加载中");
        // The dialog cannot be dismissed by tapping outside it. A cancel, such as the back key,
        // goes to CategoryCancelListener.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new CategoryCancelListener(this));
    }

    void applyIdentityInfo(IdentityAndShapeInfo identityAndShapeInfo) {
        // A null info leaves shapeMap as it was. A role whose map is null gets an empty map, so
        // the key loop below never sees null.
        if(identityAndShapeInfo != null) {
            if (ROLE_SELLER.equals(identity)) {
                shapeMap = identityAndShapeInfo.getSellerShapeMap();
                focusType = identityAndShapeInfo.getSellerFocusType();
            } else {
                shapeMap = identityAndShapeInfo.getBuyerShapeMap();
                focusType = identityAndShapeInfo.getBuyerFocusType();
            }
            if (shapeMap == null) {
                shapeMap = new HashMap<>();
            }
        }
        Set<String> bigCategory = shapeMap.keySet();
        // Keys are first added in the order of the full category list, matched on second category
        // name. Keys with no match are appended afterward. For example, categories [A, B, C] and
        // keys {C, X, A} give [A, C, X].
        if (categories != null && categories.size() > 0) {
            for (CategoryData category: categories) {
                for (String key : bigCategory) {
                    if (key.equals(category.getSecondCategoryName())) {
                        displayedCategoryNames.add(key);
                    }
                }
            }
        }
        for (String key:bigCategory) {
            if (!displayedCategoryNames.contains(key)) {
                displayedCategoryNames.add(key);
            }
        }
        // displayedCategoryNames is added to here and not cleared, and the adapter reads it
        // directly, so it refreshes only after this notify.
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void handleRequestCode(int eventCode) {

    }

}
