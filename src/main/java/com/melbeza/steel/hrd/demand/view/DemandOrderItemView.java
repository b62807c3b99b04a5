/*
 * Shows one row of a demand order form as a card and handles adding and deleting rows. bindData
 * copies the row's product name, material, shape and the first SKU's spec, amount and mills into
 * text views. Empty fields show a grey required-input hint instead. Add and delete clicks are
 * handled here against the shared DemandDataManager, which holds the whole form and the current
 * row. Clicks on the other fields go to the registered ItemClickListener.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.BaseCardView;
import com.melbeza.steel.libview.a.f.BottomDialog;

import java.util.List;

public class DemandOrderItemView extends BaseCardView implements View.OnClickListener {

  /**
   * Colour for filled-in values; HINT_COLOR greys out the required-input placeholder.
   */
  private static final String TEXT_COLOR = "#282D3B";
  private static final String HINT_COLOR = "#D4D5D7";

  public ViewGroup innerContainer;
  public TextView productNameView;
  public TextView materialView;
  private TextView shapeView;
  public TextView quantityView;
  public TextView normView;
  public TextView steelFactoryView;
  private String necessaryHint;
  /**
   * Receives clicks on the field views; when it is null those clicks are ignored.
   */
  private ItemClickListener itemClickListener;
  private String noLimitText;
  /**
   * Row shown by the last bindData call. Add and delete act on dataManager.getCurrentBean(), not
   * on this field.
   */
  private DemandOrderForm.DemandOrderFormBean currentBean;
  TextView addView;
  TextView deleteView;
  /**
   * Singleton obtained in initView; it holds the form that bindData, onClick and addFormRow all
   * read and change.
   */
  DemandDataManager dataManager;

  public DemandOrderItemView(Context context) {
    super(context);
  }

  public DemandOrderItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 有的品种有的品种没有shape shape需要根据data.OfferDirectOrder字段来判断
   */
  private void updateShapeVisibility() {
    // Reached only from bindData after its null check, so data is not null on that path.
    DemandOrderForm data = dataManager.getData();
    boolean shouldHideShape = data.isOfferDirectOrder();
    View layout = findViewById(R.id.shape_layout);
    if (shouldHideShape) {
      layout.setVisibility(GONE);
    } else {
      layout.setVisibility(VISIBLE);
    }
  }

  @Override
  public void initView() {
    // Inflates the row layout into this view; the strings and dataManager are loaded here for
    // later use in bindData and onClick.
    LayoutInflater.from(context).inflate(R.layout.view_demandorder, this);

    necessaryHint = context.getResources().getString(R.string.necessary_input);
    noLimitText = getResources().getString(R.string.no_limit);

    dataManager = DemandDataManager.getInstance(context);
  }

  /**
   * Callback for clicks on the product, material, shape, spec, quantity and mill fields.
   */
  public interface ItemClickListener {

    void onItemClick(View view);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // innerContainer's parent stops clipping its children, so content drawn past innerContainer's
    // bounds stays visible.
    innerContainer = (ViewGroup) findViewById(R.id.inner_container);
    ViewGroup parent = (ViewGroup) innerContainer.getParent();
    if (parent != null) {
      parent.setClipChildren(false);
    }

    productNameView = (TextView) findViewById(R.id.product_name);
    productNameView.setOnClickListener(this);
    materialView = (TextView) findViewById(R.id.materal);
    materialView.setOnClickListener(this);
    shapeView = (TextView) findViewById(R.id.shape);
    shapeView.setOnClickListener(this);
    normView = (TextView) findViewById(R.id.norm);
    normView.setOnClickListener(this);
    quantityView = (TextView) findViewById(R.id.quantity);
    quantityView.setOnClickListener(this);
    steelFactoryView = (TextView) findViewById(R.id.steel_factory);
    steelFactoryView.setOnClickListener(this);
    addView = (TextView) findViewById(R.id.add);
    addView.setOnClickListener(this);
    deleteView = (TextView) findViewById(R.id.delete);
    deleteView.setOnClickListener(this);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only delegates to the superclass; measuring is unchanged.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public DemandOrderItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setDemandOrderClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }


  @Override
  public void bindData(BaseCardInfo cardInfo) {
    // The card info must be a DemandOrderFormBean or the cast throws; a null bean returns at once
    // and leaves the previous texts in place.
    currentBean = (DemandOrderForm.DemandOrderFormBean) cardInfo;
    if (currentBean == null) {
      return;
    }

    // Each field repeats one pattern: non-empty text is shown in TEXT_COLOR, otherwise
    // necessaryHint is shown in HINT_COLOR.
    String productName = currentBean.getProductName();
    if (!TextUtils.isEmpty(productName)) {
      productNameView.setText(productName);
      productNameView.setTextColor(Color.parseColor(TEXT_COLOR));
    } else {
      productNameView.setText(necessaryHint);
      productNameView.setTextColor(Color.parseColor(HINT_COLOR));
    }

    if (!TextUtils.isEmpty(currentBean.getMaterial())) {
      materialView.setText(currentBean.getMaterial());
      materialView.setTextColor(Color.parseColor(TEXT_COLOR));
    } else {
      materialView.setText(necessaryHint);
      materialView.setTextColor(Color.parseColor(HINT_COLOR));
    }

    if (!TextUtils.isEmpty(currentBean.getShape2())) {
      shapeView.setText(currentBean.getShape2());
      shapeView.setTextColor(Color.parseColor(TEXT_COLOR));
    } else {
      shapeView.setText(necessaryHint);
      shapeView.setTextColor(Color.parseColor(HINT_COLOR));
    }

    // 只显示sku列表中的第一个
    List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = currentBean.getDOFBSkuList();
    DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean;
    if (skuBeans != null && skuBeans.size() > 0) {
      skuBean = skuBeans.get(0);

      if (!TextUtils.isEmpty(skuBean.getSpec())) {
        normView.setText(skuBean.getSpec());
        normView.setTextColor(Color.parseColor(TEXT_COLOR));
      } else {
        normView.setText(necessaryHint);
        normView.setTextColor(Color.parseColor(HINT_COLOR));
      }

      if (!TextUtils.isEmpty(skuBean.getAmount())) {
        // Amount and unit are joined with no space, for example amount "5" and unit "t" show "5t".
        quantityView.setText(skuBean.getAmount() + skuBean.getUnit());
        quantityView.setTextColor(Color.parseColor(TEXT_COLOR));
      } else {
        quantityView.setText(necessaryHint);
        quantityView.setTextColor(Color.parseColor(HINT_COLOR));
      }

      List<SteelWorkInfo> list = skuBean.getManufactorList();
      // An empty list, or one that holds the no-limit sentinel, shows noLimitText; the text colour
      // is not set in either branch.
      if (list == null || list.size() <= 0 || list.contains(SteelWorkInfo.NOLIMIT_STEELWORKINFO)) {
        steelFactoryView.setText(noLimitText);
      } else {
        // Names are joined with a trailing "、" each, and the last separator is cut off, for
        // example A and B give "A、B、" and then "A、B".
        StringBuilder sb = new StringBuilder();
        for (SteelWorkInfo steel : skuBean.getManufactorList()) {
          sb.append(steel.getName()).append("、");
        }
        steelFactoryView.setText(sb.toString().substring(0, sb.length() - 1));
      }
    } else {
      // Without any SKU the spec and quantity show the hint and the mill shows noLimitText.
      normView.setText(necessaryHint);
      normView.setTextColor(Color.parseColor(HINT_COLOR));
      quantityView.setText(necessaryHint);
      quantityView.setTextColor(Color.parseColor(HINT_COLOR));
      steelFactoryView.setText(noLimitText);
    }

    DemandOrderForm data = dataManager.getData();
    if (data != null) {
      // The delete button is shown once the form has more than one row; this branch only shows it
      // and never hides it.
      if (data.getDemandOrderFormList().size() > 1) {
        deleteView.setVisibility(View.VISIBLE);
      }
      updateShapeVisibility();
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.add) {
      // The form allows at most ten rows; at ten a toast is shown instead.
      if (dataManager.getData().getDemandOrderFormList().size() < 10) {
        // Every row is checked before a new one may be added.
        int invalidRow = DemandFormHelper.validateRows(context, dataManager.getData());
        // -1 means every row passed. Otherwise the pager goes to that zero-based row.
        if (invalidRow == -1) {
          BottomDialog dialog = new BottomDialog.Builder(getContext())
              .setTheme(R.style.commit_order_dialog)
              .addOption(getResources().getString(R.string.copy_sku), getResources().getColor(R.color.common_blue),
                  new BottomDialog.OptionCallback() {
                    @Override
                    public void onClick() {
                      try {
                        // Copies the data manager's current row, not this view's currentBean. If
                        // cloning fails, the trace is printed and no row is added.
                        DemandOrderForm.DemandOrderFormBean cloned = dataManager.getCurrentBean().clone();
                        addFormRow(cloned);
                      } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                      }
                    }
                  })
              .addOption(getResources().getString(R.string.add_sku), getResources().getColor(R.color.common_blue),
                  new BottomDialog.OptionCallback() {
                    @Override
                    public void onClick() {
                      addFormRow(new DemandOrderForm.DemandOrderFormBean());
                    }
                  })
              .create();
          dialog.show();
        } else {
          dataManager.scrollToRow(invalidRow);
        }
      } else {
        ToastUtils.showToastOnce(context, getResources().getString(R.string.not_more_than_ten));
      }
    } else if (id == R.id.delete) {
      // The last remaining row cannot be deleted; the tap does nothing then.
      if (dataManager.getData().getDemandOrderFormList().size() > 1) {
        new DialogBuilder(context)
            .setPositiveText(getResources().getString(R.string.delete))
            .showConfirm("", getResources().getString(R.string.alert_delete_order),
                new DialogBuilder.DialogListener() {
                  @Override
                  public void onConfirm() {
                    // Makes the add button blue again after a delete.
                    addView.setTextColor(getResources().getColor(R.color.common_blue));
                    // Removes the data manager's current row, then hides delete when one row or
                    // none remains.
                    dataManager.removeBean(dataManager.getCurrentBean());
                    if (dataManager.getData().getDemandOrderFormList().size() <= 1) {
                      deleteView.setVisibility(GONE);
                    }
                  }

                  @Override
                  public void onCancel() {

                  }
                });
      }
    } else {
      // Any other registered view, that is one of the six field views, is passed to the listener.
      if (itemClickListener != null) {
        itemClickListener.onItemClick(view);
      }
    }
  }

  private void addFormRow(DemandOrderForm.DemandOrderFormBean bean) {
    // Records an analytics event for the add-row action.
    UMADplus.track(context, "发布询价单-增加一条采购品-点击");
    // After adding, there are at least two rows, so delete becomes available.
    deleteView.setVisibility(View.VISIBLE);
    dataManager.addBeans(bean);
    // The row count after adding is past the last row; the pager stops at the new last row.
    dataManager.scrollToRow(dataManager.getData().getDemandOrderFormList().size());
  }

}
