/*
 * Binds one purchase item (a DemandOrderFormBean) to the card's text fields and handles taps on
 * them. initView inflates the layout and fetches the hint strings and the DemandDataManager
 * singleton. onFinishInflate finds the child views that bindData writes to, and it routes their
 * clicks to onClick. bindData reads the item and its first SKU entry, and checks the manager's
 * item count to decide whether delete is shown. Add and delete taps change the item list through
 * the manager, while taps on every other field are forwarded to the registered
 * DemandOrderClickListener.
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
import com.melbeza.steel.libutils.utils.ConfirmDialog;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.BaseCardView;
import com.melbeza.steel.libview.pickerview.dialog.ActionSheet;
import com.melbeza.steel.libview.pickerview.dialog.ActionSheet.ActionSheetBuilder;
import com.melbeza.steel.libview.pickerview.dialog.ActionSheet.ActionSheetItemListener;

import java.util.List;

/**
 * Card for one purchase item of the demand order. Empty fields show the required-input hint in
 * grey, and the add and delete buttons change the item list held by DemandDataManager.
 */
public class DemandOrderView extends BaseCardView implements View.OnClickListener
{
    public ViewGroup innerContainer;
    public TextView productNameTv;
    public TextView materialTv;
    public TextView normTv;
    public TextView quantityTv;
    public TextView steelFactoryTv;
    private TextView shapeTv;
    private TextView addTv;
    private TextView deleteTv;

    /**
     * Shown in the hint colour for any missing value; it is loaded in initView, so bindData must
     * run after it.
     */
    private String emptyHint;
    /**
     * Shown for the steel factory when no SKU exists, when the factory list is empty, or when the
     * list holds the no-limit marker.
     */
    private String noLimitText;
    private DemandDataManager orderManager;

    private DemandOrderForm.DemandOrderFormBean demandOrderBean;

    /**
     * Hex colours parsed on each bind: dark for filled values, light grey for the hint.
     */
    private static final String COLOR_NORMAL_TEXT = "#282D3B";
    private static final String COLOR_HINT_TEXT = "#D4D5D7";
    private DemandOrderClickListener clickListener;

    public DemandOrderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DemandOrderView(Context context)
    {
        super(context);
    }

    public DemandOrderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setDemandOrderClickListener(DemandOrderClickListener listener)
    {
        this.clickListener = listener;
    }

    /**
     * Casts the card info to an item bean; a null input leaves every field as it was. For each
     * field, a non-empty value is shown in the normal colour, and an empty or null value is shown
     * as emptyHint in the hint colour. The steel factory text is set without changing its colour.
     */
    @Override
    public void bindData(BaseCardInfo baseCardInfo)
    {
        demandOrderBean = (DemandOrderForm.DemandOrderFormBean) baseCardInfo;
        if (demandOrderBean != null)
        {
            //设置产品名
            String productName = demandOrderBean.getProductName();
            if (!TextUtils.isEmpty(productName))
            {
                productNameTv.setText(productName);
                productNameTv.setTextColor(Color.parseColor(COLOR_NORMAL_TEXT));
            }
            else
            {
                productNameTv.setText(emptyHint);
                productNameTv.setTextColor(Color.parseColor(COLOR_HINT_TEXT));
            }
            //设置材质
            String material = demandOrderBean.getMaterial();
            if (!TextUtils.isEmpty(material))
            {
                materialTv.setText(demandOrderBean.getMaterial());
                materialTv.setTextColor(Color.parseColor(COLOR_NORMAL_TEXT));
            }
            else
            {
                materialTv.setText(emptyHint);
                materialTv.setTextColor(Color.parseColor(COLOR_HINT_TEXT));
            }
            //设置形状
            String shape = demandOrderBean.getShape2();
            if (!TextUtils.isEmpty(shape))
            {
                shapeTv.setText(demandOrderBean.getShape2());
                shapeTv.setTextColor(Color.parseColor(COLOR_NORMAL_TEXT));
            }
            else
            {
                shapeTv.setText(emptyHint);
                shapeTv.setTextColor(Color.parseColor(COLOR_HINT_TEXT));
            }
            //设置sku属性
            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = demandOrderBean.getDOFBSkuList();
            if (skuList != null && skuList.size() > 0)
            {
                // Only the item's first SKU entry is displayed; any later entries are ignored
                // here.
                DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean = skuList.get(0);
                //设置规格
                String norm = skuBean.getSpec();
                if (!TextUtils.isEmpty(norm))
                {
                    normTv.setText(skuBean.getSpec());
                    normTv.setTextColor(Color.parseColor(COLOR_NORMAL_TEXT));
                }
                else
                {
                    normTv.setText(emptyHint);
                    normTv.setTextColor(Color.parseColor(COLOR_HINT_TEXT));
                }
                //设置数量
                String num = skuBean.getAmount();
                if (!TextUtils.isEmpty(num))
                {
                    // Amount and unit are joined with no space, e.g. amount "5" and unit "t" show
                    // as "5t".
                    quantityTv.setText(skuBean.getAmount() + skuBean.getUnit());
                    quantityTv.setTextColor(Color.parseColor(COLOR_NORMAL_TEXT));
                }
                else
                {
                    quantityTv.setText(emptyHint);
                    quantityTv.setTextColor(Color.parseColor(COLOR_HINT_TEXT));
                }
                //设置钢厂
                List<SteelWorkInfo> steelWorkInfos = skuBean.getManufactorList();
                // Factory names are listed only when the list is non-empty and lacks the no-limit
                // marker; a single marker entry makes the whole field show noLimitText.
                if (steelWorkInfos != null && steelWorkInfos.size() > 0 && !steelWorkInfos.contains(SteelWorkInfo
                        .NOLIMIT_STEELWORKINFO))
                {
                    StringBuilder builder = new StringBuilder();
                    for (SteelWorkInfo steelInfo : skuBean.getManufactorList())
                    {
                        builder.append(steelInfo.getName());
                        builder.append("、");
                    }
                    // Each name is followed by the separator, so the last character is cut off:
                    // names A and B build "A、B、" and display "A、B".
                    String steelText = builder.toString().substring(0, builder.length() - 1);
                    steelFactoryTv.setText(steelText);
                }
                else
                {
                    steelFactoryTv.setText(noLimitText);
                }
            }
            else
            {
                normTv.setText(emptyHint);
                normTv.setTextColor(Color.parseColor(COLOR_HINT_TEXT));
                quantityTv.setText(emptyHint);
                quantityTv.setTextColor(Color.parseColor(COLOR_HINT_TEXT));
                steelFactoryTv.setText(noLimitText);
            }
            // The delete button is only ever made visible here, when the manager holds two or more
            // items; hiding it is left to the delete confirmation.
            List<DemandOrderForm.DemandOrderFormBean> initSkus = orderManager.getData()
                    .getDemandOrderFormList();
            if (initSkus.size() > 1)
            {
                deleteTv.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void initView()
    {
        // Inflates the card layout into this view; the child lookups in onFinishInflate need this
        // content to be present.
        LayoutInflater.from(context).inflate(R.layout.view_demandorder, this);
        emptyHint = context.getResources().getString(R.string.necessary_input);
        noLimitText = getResources().getString(R.string.no_limit);
        orderManager = DemandDataManager.getInstance(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        innerContainer = (ViewGroup) findViewById(R.id.inner_container);
        // Turning off child clipping on the container's parent lets the inner container draw
        // outside that parent's bounds.
        ViewGroup parent = (ViewGroup) innerContainer.getParent();
        if (parent != null)
            parent.setClipChildren(false);
        productNameTv = (TextView) findViewById(R.id.product_name);
        productNameTv.setOnClickListener(this);
        materialTv = (TextView) findViewById(R.id.materal);
        materialTv.setOnClickListener(this);
        shapeTv = (TextView) findViewById(R.id.shape);
        shapeTv.setOnClickListener(this);
        normTv = (TextView) findViewById(R.id.norm);
        normTv.setOnClickListener(this);
        quantityTv = (TextView) findViewById(R.id.quantity);
        quantityTv.setOnClickListener(this);
        steelFactoryTv = (TextView) findViewById(R.id.steel_factory);
        steelFactoryTv.setOnClickListener(this);
        addTv = (TextView) findViewById(R.id.add);
        addTv.setOnClickListener(this);
        deleteTv = (TextView) findViewById(R.id.delete);
        deleteTv.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Add and delete are handled here, and every other field goes to
     * clickListener, so field taps do nothing when no listener is set.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.add)
        {
            // With ten or more items the tap only shows a toast; with nine, a tenth may still be
            // added.
            if (orderManager.getData().getDemandOrderFormList().size() >= 10)
            {
                ToastUtils.showToast(context, getResources().getString(R.string.not_more_than_ten));
            }
            else
            {
                // Existing rows are checked first: -1 means all pass, and any other value is the
                // row to scroll to, in which case no action sheet is shown.
                int skuIndex = DemandFormHelper.validateRows(context, orderManager.getData());
                if (skuIndex != -1)
                {
                    // scrollToRow takes the pager's zero-based position, as validateRows gives it.
                    orderManager.scrollToRow(skuIndex);
                }
                else
                {
                    ActionSheetBuilder sheetBuilder = new ActionSheetBuilder(getContext()).setStyle(R.style
                            .commit_order_dialog).addItem(getResources().getString(R.string.copy_sku), getResources
                            ().getColor(R.color.common_blue), new ActionSheetItemListener()
                    {
                        // Copy adds a clone of the manager's current item; if cloning throws, the
                        // trace is printed and nothing is added.
                        @Override
                        public void onItemClick()
                        {
                            // 调用复制当前sku方法
                            try
                            {
                                addSku(orderManager.getCurrentBean().clone());
                            }
                            catch (CloneNotSupportedException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }).addItem(getResources().getString(R.string.add_sku), getResources().getColor(R.color
                            .common_blue), new ActionSheetItemListener()
                    {
                        @Override
                        public void onItemClick()
                        {
                            addSku(new DemandOrderForm.DemandOrderFormBean());
                        }
                    });
                    ActionSheet actionSheet = sheetBuilder.build();
                    actionSheet.show();
                }
            }
        }
        else if (v.getId() == R.id.delete)
        {
            // With a single item the delete tap is ignored, so this path never removes the last
            // item.
            if (orderManager.getData().getDemandOrderFormList().size() > 1)
            {
                new ConfirmDialog(context).setTitle(getResources().getString(R.string.delete)).setContent("",
                        getResources().getString(R.string.alert_delete_order), new ConfirmDialog.ConfirmDialogListener()
                        {
                            @Override
                            public void onConfirm()
                            {
                                // On confirm, add is recoloured blue and the current item is
                                // removed through the manager. Delete is then hidden once at most
                                // one item remains, e.g. going from 2 items to 1.
                                addTv.setTextColor(getResources().getColor(R.color.common_blue));
                                orderManager.removeBean(orderManager.getCurrentBean());
                                if (orderManager.getData().getDemandOrderFormList().size() <= 1)
                                {
                                    deleteTv.setVisibility(GONE);
                                }
                            }

                            @Override
                            public void onCancel()
                            {
                            }
                        });
            }
        }
        else
        {
            if (clickListener != null)
            {
                clickListener.onViewClick(v);
            }
        }
    }

    /**
     * Receives taps on the product, material, shape, norm, quantity and steel factory fields; add
     * and delete never reach it.
     */
    public interface DemandOrderClickListener
    {
        void onViewClick(View v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Records an analytics event, shows delete, and appends the item through the manager. It then
     * scrolls using the new list size, e.g. going from 2 to 3 items passes 3.
     */
    private void addSku(DemandOrderForm.DemandOrderFormBean skuBean)
    {
        // 友盟行为统计
        UMADplus.track(context, "发布询价单-增加一条采购品-点击");
        deleteTv.setVisibility(VISIBLE);
        orderManager.addBeans(skuBean);
        orderManager.scrollToRow(orderManager.getData().getDemandOrderFormList().size());
    }
}
