/*
 * Lays out one category page as a RecyclerView list: a product-name grid, a material grid, a
 * hot-shop grid, a product section title, one row per hot product, and a closing no-more footer.
 * When merchants or products is null or empty, the list shrinks to three rows: the two name grids
 * and the footer. The first four view types equal their positions, and onCreateViewHolder builds
 * each row from its type; only hot-shop and product rows are filled again in onBindViewHolder. The
 * inner CategoryAdapter and HotShopAdapter feed the grids, while separate listener classes read
 * context, categoryName and merchants from this adapter and call openTabMultiSearch.
 */
package com.melbeza.steel.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.home.model.HomeCategoryInfo;
import com.melbeza.steel.home.model.HomeHotInfo;
import com.melbeza.steel.im.tracking.AppKeys;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libutils.view.AlmostGridView;
import com.melbeza.steel.rn.ReactFullscreenActivity;

import java.util.List;

public class HomeClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values 0 to 3 are both view types and the positions of the header rows; onCreateViewHolder
     * tests the same numbers as literals.
     */
    private static final int TYPE_HOT_SHOP = 2;
    private static final int TYPE_MATERIAL = 1;
    private static final int TYPE_NO_MORE = 5;
    private static final int TYPE_PRODUCT = 4;
    private static final int TYPE_PRODUCT_TITLE = 3;
    private static final int TYPE_TOP_GRID = 0;
    /**
     * Package-private so the listener classes can reach the context and the page's category name.
     */
    Context context;
    String categoryName;
    private List<HomeCategoryInfo.CategoryListBean.NameBean> materials;
    private List<HomeCategoryInfo.CategoryListBean.NameBean> productNames;
    private List<HomeHotInfo.ProductListBean> products;
    List<HomeHotInfo.MerchantListBean> merchants;
    /**
     * Read once from preferences at construction, empty when no value is stored.
     */
    private String originData;

    /**
     * Feeds a grid of name cells; mode picks which ids a tap sends, and limit caps the count and
     * turns the last slot into a more link.
     */
    public class CategoryAdapter extends BaseAdapter {
        public static final int MODE_MATERIAL = 2;
        public static final int MODE_PRODUCT = 1;
        Context context;
        /**
         * -1 means no cap.
         */
        int limit = -1;
        /**
         * Stays -1 unless setMode is called; CategoryClickListener acts only on 1 or 2.
         */
        int mode = -1;
        List<HomeCategoryInfo.CategoryListBean.NameBean> names;

        public CategoryAdapter(Context context, List<HomeCategoryInfo.CategoryListBean.NameBean> list) {
            this.names = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list, e.g. when the outer adapter was built without a CategoryListBean, gives
            // an empty grid.
            if (this.names == null) {
                return 0;
            }
            if (this.limit != -1) {
                // The cap never exceeds the list: limit 6 with 10 names gives 6 cells, with 4
                // names gives 4.
                return this.limit > this.names.size() ? this.names.size() : this.limit;
            }
            return this.names.size();
        }

        @Override
        public Object getItem(int i) {
            return this.names.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The recycled view is ignored; each call builds a fresh cell.
            TextView createCellView = HomeClassifyAdapter.this.createCellView();
            // The last cell of a limited grid links to the full search page
            if (this.limit == i + 1) {
                // With limit 6 and at least 6 names, slot 5 shows this link and names.get(5) is
                // not shown; with fewer names than the limit the count stops short, so the link
                // never appears.
                createCellView.setText("查看更多 >");
                createCellView.setOnClickListener(new MoreClickListener(HomeClassifyAdapter.this));
            } else {
                HomeCategoryInfo.CategoryListBean.NameBean nameBean = this.names.get(i);
                String name = nameBean.getName();
                createCellView.setText(name);
                createCellView.setOnClickListener(new CategoryClickListener(HomeClassifyAdapter.this, this, nameBean, name));
            }
            return createCellView;
        }

        public void setLimit(int i) {
            this.limit = i;
        }

        public void setMode(int i) {
            this.mode = i;
        }
    }

    public class NoMoreViewHolder extends RecyclerView.ViewHolder {
        public NoMoreViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public class ProductTitleViewHolder extends RecyclerView.ViewHolder {
        public ProductTitleViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView imageView;
        private TextView price;
        private TextView specification;
        private TextView specificationCount;
        private TextView title;
        private TextView unit;

        public ProductViewHolder(@NonNull View view) {
            super(view);
            this.imageView = (SimpleDraweeView) view.findViewById(R.id.imageView);
            this.title = (TextView) view.findViewById(R.id.title);
            this.specification = (TextView) view.findViewById(R.id.specification);
            this.specificationCount = (TextView) view.findViewById(R.id.specification_count);
            this.price = (TextView) view.findViewById(R.id.price);
            this.unit = (TextView) view.findViewById(R.id.unit);
        }
    }

    /**
     * Feeds the hot-shop grid with merchant logos and names.
     */
    public class HotShopAdapter extends BaseAdapter {
        Context context;
        List<HomeHotInfo.MerchantListBean> merchants;
        /**
         * These two fields only hold the views of the cell being bound in getView.
         */
        private SimpleDraweeView hotShopImage;
        private int limit = -1;
        private TextView hotCompany;

        public HotShopAdapter(Context context, List<HomeHotInfo.MerchantListBean> list) {
            this.merchants = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // merchants is non-null here: this adapter is only built for the hot-shop row, which
            // exists only when isEmpty is false.
            if (this.limit != -1) {
                return this.limit > this.merchants.size() ? this.merchants.size() : this.limit;
            }
            return this.merchants.size();
        }

        @Override
        public Object getItem(int i) {
            return this.merchants.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled cell when given, else inflates one without a parent.
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.item_hot_shop, null);
            }
            this.hotShopImage = (SimpleDraweeView) view.findViewById(R.id.hot_shop_img);
            this.hotCompany = (TextView) view.findViewById(R.id.hot_company);
            HomeHotInfo.MerchantListBean merchantListBean = this.merchants.get(i);
            this.hotShopImage.setImageURI(UrlUtils.toThumbnailUrlSafe(merchantListBean.getLogo()));
            this.hotCompany.setText(merchantListBean.getName());
            return view;
        }

        public void setLimit(int i) {
            this.limit = i;
        }
    }

    public class HotShopViewHolder extends RecyclerView.ViewHolder {
        AlmostGridView gridView;

        public HotShopViewHolder(@NonNull View view) {
            super(view);
            this.gridView = (AlmostGridView) view.findViewById(R.id.grid_view);
            this.gridView.setVerticalSpacing(DensityUtils.dp2px(HomeClassifyAdapter.this.context, 8.0f));
            this.gridView.setHorizontalSpacing(DensityUtils.dp2px(HomeClassifyAdapter.this.context, 11.0f));
        }
    }

    public class MaterialViewHolder extends RecyclerView.ViewHolder {
        public MaterialViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public class TopGridViewHolder extends RecyclerView.ViewHolder {
        public AlmostGridView gridView;

        public TopGridViewHolder(@NonNull View view) {
            super(view);
            // The row's item view is the grid from createTopGrid itself.
            this.gridView = (AlmostGridView) view;
        }
    }

    public HomeClassifyAdapter(Context context, HomeCategoryInfo.CategoryListBean categoryListBean, List<HomeHotInfo.MerchantListBean> merchants, List<HomeHotInfo.ProductListBean> products, String categoryName) {
        this.context = context;
        // With a null bean both name lists stay null, and the grids built from them show no cells.
        if (categoryListBean != null) {
            this.productNames = categoryListBean.getProductNameList();
            this.materials = categoryListBean.getMaterialList();
        }
        this.products = products;
        this.merchants = merchants;
        this.categoryName = categoryName;
        this.originData = PreferenceStore.getDefaultInstanceCompat(context).getString(AppKeys.getBuyerHomeNetCategoryKey(), "");
    }

    private void bindHotShops(RecyclerView.ViewHolder viewHolder) {
        HotShopViewHolder hotShopViewHolder = (HotShopViewHolder) viewHolder;
        // A new grid adapter is built on every bind, capped at 4 merchants.
        HotShopAdapter hotShopAdapter = new HotShopAdapter(this.context, this.merchants);
        hotShopAdapter.setLimit(4);
        hotShopViewHolder.gridView.setAdapter(hotShopAdapter);
        hotShopViewHolder.gridView.setOnItemClickListener(new MerchantClickListener(this));
    }

    private void bindProductItem(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        // Products start after the four header rows
        int productIndex = position - 4;
        // Example: position 4 reads products.get(0), and the last product row, position
        // products.size() + 3, reads the last product.
        HomeHotInfo.ProductListBean productListBean = this.products.get(productIndex);
        // Appends a resize query asking for a fixed 375 by 375 image.
        productViewHolder.imageView.setImageURI(UrlUtils.appendQuery("x-oss-process=image/resize,m_fixed,h_375,w_375", productListBean.getImg()));
        // Title is the product name, material and manufacturer joined by spaces.
        productViewHolder.title.setText(String.format("%s %s %s", productListBean.getPmName(), productListBean.getMaterial(), productListBean.getManufactor()));
        productViewHolder.specification.setText(productListBean.getSpecification());
        productViewHolder.specificationCount.setText(String.format("共%s个", Integer.valueOf(productListBean.getSkuSize())));
        productViewHolder.price.setText(productListBean.getPrice());
        productViewHolder.unit.setText(String.format("/%s", productListBean.getUnit()));
        // productIndex is the 0-based product index; the listener reports productIndex + 1.
        productViewHolder.itemView.setOnClickListener(new ProductClickListener(this, productIndex, productListBean));
    }

    /**
     * Three columns of product names in mode 1 with limit 6: 8 names show 5 names plus the more
     * cell, 6 names also show 5 plus the link, and 5 names show all five with no link.
     */
    private View createTopGrid() {
        GridView gridView = new AlmostGridView(this.context);
        gridView.setNumColumns(3);
        gridView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        // RecyclerView layout params because this grid is the row's item view, with no wrapping
        // layout.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setPadding(DensityUtils.dp2px(this.context, 16.0f), DensityUtils.dp2px(this.context, 10.0f), DensityUtils.dp2px(this.context, 16.0f), DensityUtils.dp2px(this.context, 10.0f));
        gridView.setLayoutParams(layoutParams);
        gridView.setHorizontalSpacing(DensityUtils.dp2px(this.context, 8.0f));
        gridView.setVerticalSpacing(DensityUtils.dp2px(this.context, 8.0f));
        CategoryAdapter categoryAdapter = new CategoryAdapter(this.context, this.productNames);
        categoryAdapter.setMode(1);
        categoryAdapter.setLimit(6);
        gridView.setAdapter(categoryAdapter);
        return gridView;
    }

    /**
     * Builds the 36dp-high cell used by both CategoryAdapter grids.
     */
    private TextView createCellView() {
        TextView textView = new TextView(this.context);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this.context, 36.0f)));
        textView.setTextSize(14.0f);
        textView.setTextColor(-11381150);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.gray_solid_corners2_f2f2f3_bg);
        return textView;
    }

    /**
     * True when either list is null or empty, so the hot-shop and product rows need both lists
     * filled.
     */
    private boolean isEmpty() {
        List<HomeHotInfo.ProductListBean> productList;
        List<HomeHotInfo.MerchantListBean> merchantList = this.merchants;
        return merchantList == null || merchantList.size() == 0 || (productList = this.products) == null || productList.size() == 0;
    }

    private View inflateHotShop(ViewGroup viewGroup) {
        return LayoutInflater.from(this.context).inflate(R.layout.home_classify_hot_shop_layout, viewGroup, false);
    }

    private View inflateMaterial(ViewGroup viewGroup) {
        List<HomeCategoryInfo.CategoryListBean.NameBean> list;
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.home_classify_material_layout, viewGroup, false);
        inflate.findViewById(R.id.material_title).setOnClickListener(new MaterialTitleClickListener(this));
        GridView almostGridView = (AlmostGridView) inflate.findViewById(R.id.grid_view);
        almostGridView.setNumColumns(4);
        almostGridView.setVerticalSpacing(DensityUtils.dp2px(this.context, 8.0f));
        almostGridView.setHorizontalSpacing(DensityUtils.dp2px(this.context, 8.0f));
        // At most the first 4 materials are shown; no limit is set, so this grid has no more link
        // and the section title opens the full search instead.
        if (this.materials != null && this.materials.size() > 4) {
            list = this.materials.subList(0, 4);
        } else {
            list = this.materials;
        }
        CategoryAdapter categoryAdapter = new CategoryAdapter(this.context, list);
        categoryAdapter.setMode(2);
        almostGridView.setAdapter(categoryAdapter);
        return inflate;
    }

    private View inflateNoMore(ViewGroup viewGroup) {
        return LayoutInflater.from(this.context).inflate(R.layout.home_classify_product_no_more_item_layout, viewGroup, false);
    }

    private View inflateProductItem(ViewGroup viewGroup) {
        return LayoutInflater.from(this.context).inflate(R.layout.home_classify_hot_product_item_layout, viewGroup, false);
    }

    private View inflateProductTitle(ViewGroup viewGroup) {
        return LayoutInflater.from(this.context).inflate(R.layout.home_classify_product_title_layout, viewGroup, false);
    }

    /**
     * Opens the React screen named TabMultiSearchPage, passing the cached category data (empty
     * string rather than null when unset) and this page's categoryName.
     */
    final void openTabMultiSearch() {
        Intent intent = new Intent(this.context, ReactFullscreenActivity.class);
        intent.putExtra("componentName", "TabMultiSearchPage");
        Bundle bundle = new Bundle();
        bundle.putString("originData", TextUtils.isEmpty(this.originData) ? "" : this.originData);
        bundle.putString("selectedCategory", this.categoryName);
        intent.putExtra("launchOptions", bundle);
        this.context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Example: 10 products with merchants present gives 4 header rows + 10 products + 1 footer
        // = 15; otherwise 3.
        return isEmpty() ? 3 : this.products.size() + 5;
    }

    @Override
    public int getItemViewType(int i) {
        if (isEmpty()) {
            // Positions 0 and 1 keep their grids and position 2 becomes the footer instead of the
            // hot-shop row.
            return i < 2 ? i : TYPE_NO_MORE;
        } else if (i < 4) {
            return i;
        } else {
            // Example with 10 products: positions 4 to 13 are products and 14 is the footer.
            return i < this.products.size() + 4 ? TYPE_PRODUCT : TYPE_NO_MORE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Grid, material, title and footer rows get all their content in onCreateViewHolder and
        // are not refilled here.
        if (viewHolder instanceof HotShopViewHolder) {
            bindHotShops(viewHolder);
        } else if (viewHolder instanceof ProductViewHolder) {
            bindProductItem(viewHolder, i);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new TopGridViewHolder(createTopGrid());
        }
        if (i == 1) {
            return new MaterialViewHolder(inflateMaterial(viewGroup));
        }
        if (i == 2) {
            return new HotShopViewHolder(inflateHotShop(viewGroup));
        }
        if (i == 3) {
            return new ProductTitleViewHolder(inflateProductTitle(viewGroup));
        }
        if (i == 4) {
            return new ProductViewHolder(inflateProductItem(viewGroup));
        }
        if (i == 5) {
            return new NoMoreViewHolder(inflateNoMore(viewGroup));
        }
        return null;
    }
}
