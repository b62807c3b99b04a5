/*
 * Feeds the goods detail RecyclerView a fixed sequence of section rows, each a custom view whose
 * layout id is also its view type. The row set depends on hasFullData. With both the goods detail
 * and the supplier set there are eight rows; with only the goods detail there are six, without the
 * service instruction and supplier rows; with no goods detail there are none. onCreateViewHolder
 * maps each layout to a holder that gives the view the presenter. onBindViewHolder dispatches on
 * holder class to push in the current models. Only setGoodsDetail refreshes the list.
 */
package com.melbeza.steel.hrd.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.hrd.goods.view.EvaluateView;
import com.melbeza.steel.hrd.goods.view.GoodsDetailSubView;
import com.melbeza.steel.hrd.goods.view.GoodsInfoDescView;
import com.melbeza.steel.hrd.goods.view.ProductDetailView;
import com.melbeza.steel.hrd.goods.view.ProductRecommendView;
import com.melbeza.steel.hrd.goods.view.ServiceInstructionView;
import com.melbeza.steel.hrd.goods.view.SpecListView;
import com.melbeza.steel.hrd.goods.view.SupplierSubView;

public class GoodsDetailAdapter extends RecyclerView.Adapter {
    /**
     * Null until setGoodsDetail is called; while it is null, getItemCount returns 0.
     */
    private GoodsDetailModel goodsDetail;

    /**
     * May be null; the header and evaluate rows receive it as is.
     */
    private GoodsDetailSupplierModel supplierModel;
    private GoodsDetailContract.Presenter presenter;
    /**
     * True only when both models are non-null; both setters recompute it.
     */
    private boolean hasFullData;

    public GoodsDetailAdapter(GoodsDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // 0 until goods detail is set; 8 rows with the supplier, 6 without.
        return goodsDetail == null ? 0 : (hasFullData ? 8 : 6);
    }

    /**
     * Returns the layout resource id itself, so onCreateViewHolder can inflate the view type
     * directly.
     */
    @Override
    public int getItemViewType(int position) {
      // The same position means different rows in each mode: position 3 is service instruction
      // with full data but the info description without it, and position 4 is the supplier row or
      // the product detail.
      if (hasFullData) {
        if (position == 0) {
          return R.layout.view_goods_detail_sub;
        } else if (position == 1) {
          return R.layout.view_spec_list;
        } else if (position == 2) {
          return R.layout.view_gooddetail_evaluate;
        } else if (position == 3) {
          return R.layout.view_service_instruction;
        } else if (position == 4) {
          return R.layout.view_supplier_details_sub;
        } else if (position == 5) {
          return R.layout.view_goodsinfo_desc;
        } else if (position == 6) {
          return R.layout.layout_product_detail;
        } else if (position == 7) {
          return R.layout.layout_product_recommend;
        }
      } else {
        // Without the supplier, the service instruction and supplier rows are skipped.
        if (position == 0) {
          return R.layout.view_goods_detail_sub;
        } else if (position == 1) {
          return R.layout.view_spec_list;
        } else if (position == 2) {
          return R.layout.view_gooddetail_evaluate;
        } else if (position == 3) {
          return R.layout.view_goodsinfo_desc;
        } else if (position == 4) {
          return R.layout.layout_product_detail;
        } else if (position == 5) {
          return R.layout.layout_product_recommend;
        }
      }

        // Fallback for positions outside the current count, giving the info description layout.
        return R.layout.view_goodsinfo_desc;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than position, so a recycled holder always gets the
        // models its view expects: the service instruction and supplier rows get supplierModel,
        // the evaluate row gets both models, and the rest get goodsDetail.
        if (holder instanceof GoodsDetailSubHolder) {
            ((GoodsDetailSubHolder) holder).bind(goodsDetail);
        } else if (holder instanceof SpecListHolder) {
            ((SpecListHolder) holder).bind(goodsDetail);
        } else if (holder instanceof ServiceInstructionHolder) {
            ((ServiceInstructionHolder) holder).bind(supplierModel);
        } else if (holder instanceof SupplierHolder) {
            ((SupplierHolder) holder).bind(supplierModel);
        } else if (holder instanceof GoodsInfoDescHolder) {
            ((GoodsInfoDescHolder) holder).bind(goodsDetail);
        } else if (holder instanceof ProductDetailHolder) {
            ((ProductDetailHolder) holder).bind(goodsDetail);
        } else if (holder instanceof ProductRecommendHolder) {
            ((ProductRecommendHolder) holder).bind(goodsDetail);
        } else if (holder instanceof EvaluateHolder) {
            ((EvaluateHolder) holder).bind(goodsDetail, supplierModel);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching; RecyclerView attaches the row itself later.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.view_goods_detail_sub) {
            return new GoodsDetailSubHolder(view);
        } else if (viewType == R.layout.view_spec_list) {
            return new SpecListHolder(view);
        } else if (viewType == R.layout.view_service_instruction) {
            return new ServiceInstructionHolder(view);
        } else if (viewType == R.layout.view_supplier_details_sub) {
            return new SupplierHolder(view);
        } else if (viewType == R.layout.view_goodsinfo_desc) {
            return new GoodsInfoDescHolder(view);
        } else if (viewType == R.layout.view_gooddetail_evaluate) {
            return new EvaluateHolder(view);
        } else if (viewType == R.layout.layout_product_detail) {
            return new ProductDetailHolder(view);
        } else if (viewType == R.layout.layout_product_recommend) {
            return new ProductRecommendHolder(view);
        }
        // Reached only for view types that getItemViewType never produces, since it returns only
        // the eight layouts above.
        return null;
    }


    /**
     * Stores the supplier and recomputes hasFullData but does not notify; the changed row set
     * shows after the next setGoodsDetail or rebind.
     */
    public void setSupplierModel(GoodsDetailSupplierModel supplierModel) {
        this.supplierModel = supplierModel;
      if (supplierModel != null && this.goodsDetail != null) {
        hasFullData = true;
      } else {
        hasFullData = false;
      }
    }

    /**
     * Recomputes hasFullData from both models and redraws the whole list; for example, a supplier
     * set earlier plus this detail yields eight rows.
     */
    public void setGoodsDetail(GoodsDetailModel goodsDetail) {
        this.goodsDetail = goodsDetail;
      if (this.supplierModel != null && this.goodsDetail != null) {
        hasFullData = true;
      } else {
        hasFullData = false;
      }
      notifyDataSetChanged();

    }

    /**
     * Header row; bind also passes the adapter's current supplierModel, so each bind uses the
     * latest supplier.
     */
    private class GoodsDetailSubHolder extends RecyclerView.ViewHolder {
        public GoodsDetailSubHolder(View itemView) {
            super(itemView);
            ((GoodsDetailSubView) itemView).setPresenter(presenter);
        }

        public void bind(GoodsDetailModel model) {
            ((GoodsDetailSubView) itemView).bindData(model, supplierModel);
        }
    }

    /**
     * Spec list row; the view gets the presenter once at creation and the detail on each bind.
     */
    private class SpecListHolder extends RecyclerView.ViewHolder {
        public SpecListHolder(View itemView) {
            super(itemView);
            ((SpecListView) itemView).setPresenter(presenter);
        }

        public void bind(GoodsDetailModel model) {
            ((SpecListView) itemView).bindModel(model);
        }
    }

    /**
     * Service instruction row, present only with full data; passes the supplier model to
     * bindFlags.
     */
    private class ServiceInstructionHolder extends RecyclerView.ViewHolder {
        public ServiceInstructionHolder(View itemView) {
            super(itemView);
            ((ServiceInstructionView) itemView).setPresenter(presenter);
        }

        public void bind(GoodsDetailSupplierModel model) {
            ((ServiceInstructionView) itemView).bindFlags(model);
        }
    }

    /**
     * Supplier row, present only with full data; on each bind it takes the presenter's member id
     * instead of the presenter itself.
     */
    private class SupplierHolder extends RecyclerView.ViewHolder {
        public SupplierHolder(View itemView) {
            super(itemView);
        }

        public void bind(GoodsDetailSupplierModel model) {
            ((SupplierSubView) itemView).bindData(model, presenter.getMemberId());
        }
    }

    /**
     * Evaluate row; EvaluateLayoutListener checks for this view type among the attached children.
     */
    private class EvaluateHolder extends RecyclerView.ViewHolder {
        public EvaluateHolder(View view) {
            super(view);
            ((EvaluateView) view).setPresenter(presenter);
        }

        public void bind(GoodsDetailModel model, GoodsDetailSupplierModel supplierModel) {
            ((EvaluateView) itemView).bindData(model, supplierModel);
        }
    }

    /**
     * Product detail row; its view is given no presenter.
     */
    private class ProductDetailHolder extends RecyclerView.ViewHolder {
        public ProductDetailHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
        }
        public void bind(GoodsDetailModel model) {
            ((ProductDetailView) itemView).bindDetail(model);
        }
    }
    /**
     * Recommendation row, which is last in both modes.
     */
    private class ProductRecommendHolder extends RecyclerView.ViewHolder {
        public ProductRecommendHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
        }

        public void bind(GoodsDetailModel model) {
            ((ProductRecommendView) itemView).bindRecommend(model);
        }
    }
    /**
     * Info description row; also the fallback type from getItemViewType.
     */
    private class GoodsInfoDescHolder extends RecyclerView.ViewHolder {
        public GoodsInfoDescHolder(View view) {
            super(view);
        }

        public void bind(GoodsDetailModel model) {
            ((GoodsInfoDescView) itemView).bindInfo(model);
        }
    }
}
