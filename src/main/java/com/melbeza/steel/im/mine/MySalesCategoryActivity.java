/*
 * Lists the seller categories the signed-in account deals in, and each row shows a category name
 * with its shapes joined by slashes. On create it fetches identity and shape data from the server.
 * A successful reply is bound to the list and stored as JSON in preferences under a user-id key,
 * and a failed call falls back to that stored copy. The title bar's right action opens the
 * category chooser in seller mode, and a RESULT_OK reply from it closes this screen.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melbeza.steel.R;
import com.melbeza.steel.im.login.CategoryBigChoiceActivity;
import com.melbeza.steel.im.login.material.MaterialCatalog;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.net.ImNetParams;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.utils.OrderStatsTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ApiServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的品类
 **/
public class MySalesCategoryActivity extends BaseActivity {

    private LRecyclerView recyclerView;
    private MySalesCategoryActivity.SalesCategoryAdapter adapter;
    private Dialog loadingDialog;

    /**
     * Category names to show, in catalog order. The adapter reads both this list and
     * sellerShapeMap, so the two must be updated together before notifying.
     */
    private List<String> categoryNames = new ArrayList<>();

    /**
     * Tags the chooser launch so that onActivityResult can recognise its reply.
     */
    private static final int REQUEST_CODE = 10001;

    /**
     * Maps each category name to its shape names. It starts empty and is replaced by each loaded
     * info that is not null.
     */
    private Map<String, List<String>> sellerShapeMap = new HashMap<>();

    @Override
    protected void handleRequestCode(int userStatus) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sales_category);
        // Views must be set up first, because both the network path and the cache path end in
        // bindCategories, which notifies the adapter created in initViews.
        initViews();
        requestIdentityInfo();
    }

    private void requestIdentityInfo() {
        showLoading();
        // The request is keyed by the login key, while the cached copy is keyed by user id.
        String accountId = AccountHelper.getInstance(MySalesCategoryActivity.this).getLoginKey();
        ApiServiceFactory.create(ImNetService.class).getIdentityAndShape(ImNetParams.IDENTITY_AND_SHAPE_URL, accountId, 1).enqueue(new com.melbeza.steel.libutils.net.BaseModelIMCallback() {
            @Override
            public void onSuccess(Object data) {
                IdentityAndShapeInfo info = (IdentityAndShapeInfo) data;
                onInfoLoaded(info);
            }

            // Hides the dialog in every case, and a null info leaves the list as it is.
            public void onInfoLoaded(IdentityAndShapeInfo info) {
                hideLoading();
                if (info == null || TextUtils.isEmpty(new com.google.gson.Gson().toJson(info))) {
                } else {
                    bindCategories(info);
                    String config = new com.google.gson.Gson().toJson(info);
                    if (!TextUtils.isEmpty(config)) {
                        // Saves the reply so that loadCachedIdentityInfo can show the last known
                        // categories when a later request fails.
                        PreferenceStore.getInstance(MelbezaBaseApplication.instance).putString(com.melbeza.steel.account.PreferenceKeys.identityShapesKey(AccountHelper.getInstance(MySalesCategoryActivity.this).getUserId()), config);
                    }
                }
            }

            @Override
            public void onFail(String reason) {
                hideLoading();
                loadCachedIdentityInfo();
            }
        });
    }

    /**
     * Reads the JSON saved after this user's last successful load and binds it. With no saved
     * entry the list stays as it is, which is empty on first run.
     */
    private void loadCachedIdentityInfo() {
        String json = PreferenceStore.getInstance(MelbezaBaseApplication.instance)
                .getString(com.melbeza.steel.account.PreferenceKeys.identityShapesKey(
                        AccountHelper.getInstance(MySalesCategoryActivity.this).getUserId()), "");
        if (!TextUtils.isEmpty(json)) {
            IdentityAndShapeInfo identityAndShapeInfo = new com.google.gson.Gson().fromJson(json, IdentityAndShapeInfo.class);
            bindCategories(identityAndShapeInfo);
        }
    }

    /**
     * Rebuilds categoryNames by walking MaterialCatalog.categories in order and keeping each name
     * that is a key in sellerShapeMap. For example, with catalog [A, B, C] and map keys {C, A, X},
     * the list becomes [A, C]: catalog order wins, and X, absent from the catalog, is dropped. A
     * null or empty map gives an empty list.
     */
    private void bindCategories(IdentityAndShapeInfo info) {
        if (info != null) {
            // A null info keeps the previous map, so the list is rebuilt from the old data.
            sellerShapeMap = info.getSellerShapeMap();
        }
        String[] k = MaterialCatalog.categories;
        categoryNames.clear();
        for (int i = 0; i < k.length; i++) {
            if (sellerShapeMap != null && sellerShapeMap.size() > 0) {
                if (sellerShapeMap.containsKey(k[i])) {
                    categoryNames.add(k[i]);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setDividerLineShow(false);
        titlebar.setTitleRightText(getString(R.string.chang_identity));
        titlebar.setRightClickListener(new Titlebar.RightClickListener() {
            @Override
            public void onClick() {
                OrderStatsTracker.trackChangeIdentity();
                // REQUEST_CODE goes to the chooser, and onActivityResult closes this screen when a
                // RESULT_OK reply arrives with that code.
                CategoryBigChoiceActivity.startFromMine(MySalesCategoryActivity.this, "seller", REQUEST_CODE, true);
            }
        });
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        adapter = new MySalesCategoryActivity.SalesCategoryAdapter();
        // The list adapter is wrapped for LRecyclerView, and data changes are still signalled on
        // the inner adapter in bindCategories.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(this, adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh is off, so data loads once per create.
        recyclerView.setPullRefreshEnabled(false);

    }

    /**
     * Built once and then reused, and touches outside it do not dismiss it.
     */
    private void createLoadingDialog() {
        loadingDialog = DialogUtils.createProgressDialog(MySalesCategoryActivity.this, "加载中");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
    }

    private void showLoading() {
        // Runs on the UI thread so it can be called from anywhere, and the isShowing check avoids
        // showing the same dialog twice.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    createLoadingDialog();
                }
                if (loadingDialog != null) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Also goes through runOnUiThread, so the network callbacks can call it directly.
     */
    private void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissDialog(loadingDialog);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the REQUEST_CODE launch closes this screen, and other results
        // leave it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                finish();
            }
        }
    }

    /**
     * Renders one row per entry in categoryNames and looks up each row's shapes in sellerShapeMap
     * by name.
     */
    private class SalesCategoryAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MySalesCategoryActivity.this).inflate(R.layout.item_my_sales_category, parent, false);
            return new CategoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            String categoryName = categoryNames.get(position);
            List<String> list = sellerShapeMap.get(categoryName);
            // Joins shapes with a spaced slash between items and none after the last. For [H, I,
            // U] the text is "H  /  I  /  U", and an empty list gives an empty string.
            StringBuilder shapes = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    shapes.append(list.get(i) + "  /  ");
                } else {
                    shapes.append(list.get(i));
                }
            }
            viewHolder.bigCategoryTitle.setText(categoryName);
            viewHolder.contentText.setText(shapes.toString());
        }

        @Override
        public int getItemCount() {
            return categoryNames.size();
        }

        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            private TextView bigCategoryTitle;
            private TextView contentText;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                bigCategoryTitle = (TextView) itemView.findViewById(R.id.big_category_title);
                contentText = (TextView) itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
