/*
 * Screen that edits a product list passed in as a Serializable extra and returns it as RESULT_OK.
 * Each item shows delete and edit actions, an add row sits at the end, and a running total is
 * shown. Edit and add screens report back through onActivityResult under the same
 * "product_info_edit" extra: an edit replaces the element at the position stored on the item, and
 * an addition appends. The adapter reads the activity's products list directly, so every change to
 * that list is followed by notifyDataSetChanged and updateTotalPrice. The back key goes through
 * confirmExit, which asks first only when modified is set.
 */
package com.melbeza.steel.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.InputValidator;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.model.TradeOrderModel;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class GoodsInfoModifyActivity extends BaseActivity {

    /**
     * Request codes matched in onActivityResult: an edit result replaces an item, and an add
     * result appends one.
     */
    private static final int REQUEST_CODE_EDIT = 1000;

    private static final int REQUEST_CODE_ADD = 1001;

    /**
     * Extra key for the incoming list; the edited list goes back under KEY_PRODUCT_LIST_EDIT.
     */
    public static final String KEY_PRODUCT_LIST = "product_list";


    public static final String KEY_PRODUCT_LIST_EDIT = "product_list_edit";

    private RecyclerView recyclerView;
    ProductListAdapter adapter;

    /**
     * Shared by the activity, the adapter and updateTotalPrice; row positions in the adapter are
     * indexes into this list.
     */
    List<TradeOrderModel.OrderProductInfoBean.ProductListBean> products;
    private TextView totalPriceView;
    /**
     * When true, confirmExit shows the leave dialog instead of finishing at once.
     */
    boolean modified = false;

    @Override
    protected void onTitleButtonClicked(int code) {

    }

    /**
     * Each line amount is price times quantity, rounded half-up to 2 decimals before it is added,
     * so the total is the sum of rounded lines. For example, price "3.333" and quantity "3" give
     * 9.999, which adds 10.00. A line whose price or quantity throws NumberFormatException is
     * skipped, and a null or empty list shows zero.
     */
    void updateTotalPrice(List<TradeOrderModel.OrderProductInfoBean.ProductListBean> products) {
        double totalPrice = 0;
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                try {
                    double temp = InquireFormat.roundHalfUp(Double.parseDouble(products.get(i).getPrice()) * Double.parseDouble(products.get(i).getQuantity()), 2);
                    totalPrice += temp;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        totalPriceView.setText(getString(R.string.code_yuan) + InquireFormat.formatPrice(totalPrice));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result code is ignored and does not reach super.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_EDIT:
                        if (data != null) {
                            TradeOrderModel.OrderProductInfoBean.ProductListBean productInfo = (TradeOrderModel.OrderProductInfoBean.ProductListBean) data.getSerializableExtra(
                                    "product_info_edit");
                            // The position comes from the returned item itself, so the edit screen
                            // must carry it back. Removing and re-adding at that index keeps the
                            // order: an item at index 2 of 4 stays at index 2.
                            int position = productInfo.getCurrentPosition();
                            products.remove(position);
                            products.add(position, productInfo);
                            adapter.notifyDataSetChanged();
                            updateTotalPrice(products);
                        }
                        break;
                    case REQUEST_CODE_ADD:
                        if (data != null) {
                            TradeOrderModel.OrderProductInfoBean.ProductListBean productInfo = (TradeOrderModel.OrderProductInfoBean.ProductListBean) data.getSerializableExtra(
                                    "product_info_edit");
                            // New items go to the end of the list, which places them just before
                            // the add row.
                            products.add(productInfo);
                            adapter.notifyDataSetChanged();
                            updateTotalPrice(products);
                        }
                        break;
                    default:
                        // OK results for other request codes are passed on to the base class.
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info_modify);

        // Unchecked cast of the extra to the product list; the total is shown from it before any
        // edit.
        products = (List<TradeOrderModel.OrderProductInfoBean.ProductListBean>) getIntent().getSerializableExtra(
                KEY_PRODUCT_LIST);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ProductListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        totalPriceView = findViewById(R.id.total_price_tv);
        updateTotalPrice(products);
        Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setBackClickListener(new GoodsInfoModifyTitlebarListener(this));

        findViewById(R.id.button).setOnClickListener(new GoodsInfoReturnClickListener(this));
    }

    final void returnProductList() {
        Intent intent = new Intent();
        // The List is cast to Serializable for putExtra; the cast succeeds only when the concrete
        // list class implements Serializable.
        intent.putExtra(KEY_PRODUCT_LIST_EDIT, (Serializable) products);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Raw adapter with two view types: a product row for each element and one optional add row at
     * the end.
     */
    class ProductListAdapter extends RecyclerView.Adapter {

        private static final int TYPE_ADD = 1;

        private static final int TYPE_PRODUCT = 2;

        /**
         * Outer activity reference, available to the listener classes that are built with this
         * adapter.
         */
        final GoodsInfoModifyActivity activity = GoodsInfoModifyActivity.this;

        private ProductListAdapter() {
        }

        @Override
        public int getItemCount() {
            // Below 50 products one extra row is added for the add button, and at 50 or more it is
            // left out, so the screen offers no add button once the list has 50. With 3 products
            // there are 4 rows, and row 3 is the add row.
            if (products.size() < 50) {
                return products.size() + 1;
            } else {
                return products.size();
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Position equal to the list size is the add row, which only exists when getItemCount
            // counted it.
            if (position == products.size()) {
                return TYPE_ADD;
            }
            return TYPE_PRODUCT;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ProductViewHolder) {
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                bindProduct(productViewHolder, position);
            } else if (holder instanceof AddProductViewHolder) {
                AddProductViewHolder addProductViewHolder = (AddProductViewHolder) holder;
                // The add button's listener is set again on every bind.
                addProductViewHolder.addView.setOnClickListener(new GoodsAddClickListener(this));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ADD) {
                View addView = LayoutInflater.from(GoodsInfoModifyActivity.this).inflate(R.layout.item_goods_info_add_goods, parent, false);
                return new AddProductViewHolder(addView);
            } else {
                View view = LayoutInflater.from(GoodsInfoModifyActivity.this).inflate(R.layout.item_goods_info_modify, parent, false);
                return new ProductViewHolder(view);
            }
        }

        /**
         * Shows a delete confirmation without a message; RemoveProductCallback receives this
         * adapter and the row position.
         */
        final void confirmDelete(final int position) {
            new CommonDialog.DialogBuilder(GoodsInfoModifyActivity.this)
                    .setTitle(getResources().getString(R.string.make_sure_delete))
                    .setMessageEnabled(false)
                    .setCallback(new RemoveProductCallback(this, position))
                    .create(CommonDialog.class)
                    .show();
        }

        class ProductViewHolder extends RecyclerView.ViewHolder {

            /**
             * 删除
             */
            private TextView deleteView;

            /**
             * 物资名
             */
            private TextView nameView;

            /**
             * 编辑
             */
            private TextView editView;

            /**
             * 报价
             */
            private TextView priceView;

            /**
             * 厂家  和  单据要求
             */
            private TextView infoView;

            /**
             * 吨位
             */
            private TextView weightView;

            /**
             * 计重方式
             */
            private TextView weightTypeView;


            public ProductViewHolder(View itemView) {
                super(itemView);

                deleteView = itemView.findViewById(R.id.goods_delete);
                nameView = itemView.findViewById(R.id.goods_name);
                editView = itemView.findViewById(R.id.goods_edit);
                priceView = itemView.findViewById(R.id.goods_price);
                infoView = itemView.findViewById(R.id.goods_info);
                weightView = itemView.findViewById(R.id.goods_weight);
                weightTypeView = itemView.findViewById(R.id.weight_type);
            }
        }

        private class AddProductViewHolder extends RecyclerView.ViewHolder {
            private TextView addView;

            public AddProductViewHolder(View itemView) {
                super(itemView);
                addView = itemView.findViewById(R.id.add_goods);
            }

        }

        private void bindProduct(final ProductViewHolder productViewHolder, final int position) {

            // The delete button is hidden while only one product remains and shown when there are
            // more.
            if (products.size() == 1) {
                productViewHolder.deleteView.setVisibility(View.GONE);
            } else if (products.size() > 1) {
                productViewHolder.deleteView.setVisibility(View.VISIBLE);
            }
            TradeOrderModel.OrderProductInfoBean.ProductListBean orderProductModel = products.get(position);
            productViewHolder.nameView.setText(String.format(Locale.getDefault(), "%s  %s  %s", orderProductModel.getProductName(), orderProductModel.getMaterialName(), orderProductModel.getFormatName()));
            // A weight type of -1 shows the not-selected text; otherwise the EWeightType for that
            // number is turned into a string.
            String weightType = orderProductModel.getWeightType() == -1 ? "未选择" : TradeOrderModel.EWeightType.getByNum(orderProductModel.getWeightType()) + "";
            productViewHolder.weightTypeView.setText(String.format(Locale.getDefault(), "%s", "计重方式" + weightType));
            // A price that cannot be parsed is shown as 0.
            try {
                productViewHolder.priceView.setText(getString(R.string.code_yuan) + InquireFormat.formatPrice(Double.parseDouble(orderProductModel.getPrice())));
            } catch (NumberFormatException ignored) {
                productViewHolder.priceView.setText(getString(R.string.code_yuan) + InquireFormat.formatPrice(0.0D));
            }
            String warrantyStr = "质保书";
            // Warranty type -1 shows the label plus not-selected; 0 or 1 shows the enum text
            // alone, without the label; any other value shows the label plus CONTRACT_WARRANT.
            if (orderProductModel.getWarrantyType() == -1) {
                warrantyStr = warrantyStr + "未选择";
            } else if (orderProductModel.getWarrantyType() == 1 || orderProductModel.getWarrantyType() == 0) {
                warrantyStr = TradeOrderModel.EWarrantyType.getByNum(orderProductModel.getWarrantyType()).toString();
            } else {
                warrantyStr = warrantyStr + TradeOrderModel.EWarrantyType.CONTRACT_WARRANT.toString();
            }
            productViewHolder.infoView.setText(String.format(Locale.getDefault(), "%s  %s", orderProductModel.getFactoryName(), warrantyStr));
            String quantityStr;
            try {
                // The number of decimal places comes from InputValidator.getUnitCode for the
                // display unit: a result of 3 builds "%.3f", so quantity "2.5" shows as "2.500". A
                // quantity that cannot be parsed shows 0 with the same precision.
                quantityStr = String.format(Locale.getDefault(), "%." + InputValidator.getUnitCode(orderProductModel.getViewUnit()) + "f", Double.parseDouble(orderProductModel.getQuantity()));
            } catch (NumberFormatException ignored) {
                quantityStr = String.format(Locale.getDefault(), "%." + InputValidator.getUnitCode(orderProductModel.getViewUnit()) + "f", 0.0D);
            }
            productViewHolder.weightView.setText(quantityStr + orderProductModel.getViewUnit());

            // These listeners capture the position at bind time; because the list is refreshed
            // with notifyDataSetChanged, every visible row is bound again and receives its current
            // position.
            productViewHolder.deleteView.setOnClickListener(new PositionClickListener(this, position));
            productViewHolder.editView.setOnClickListener(new EditProductClickListener(this, orderProductModel, position));
        }
    }


    /**
     * Back key entry point; the CommonDialog callback receives this activity.
     */
    final void confirmExit() {
        if (modified) {
            new CommonDialog.DialogBuilder(GoodsInfoModifyActivity.this)
                    .setTitle(getResources().getString(R.string.logistics_back_hint_dialog))
                    .setMessageEnabled(false)
                    .setCallback(new GoodsInfoModifyDialogListener(this))
                    .create(CommonDialog.class).show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so default back handling never runs and leaving always passes
        // through confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
