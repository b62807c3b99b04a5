/*
 * Shows one demand order form as a card: bindData copies the product name, material, shape, the
 * first SKU's spec, amount, unit and manufacturers into text views, and lays out up to three
 * picked images plus an add slot. Empty required fields show a hint in a pale color, filled ones a
 * dark color. Clicks on the fields, the capture text and the add slot all go to one
 * DemandOrderClickListener, which tells them apart by the clicked view. Tapping a shown image
 * removes it from the bean's list and rebinds. bindData relies on the strings from initView and
 * the views from onFinishInflate.
 */
package com.melbeza.steel.workbench.demand.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.utils.ToastUtil;
import com.melbeza.steel.libutils.view.BaseCardView;
import com.melbeza.steel.workbench.demand.model.DemandOrderForm;

import java.io.File;
import java.util.List;

public class DemandOrderView extends BaseCardView implements View.OnClickListener {

    public TextView productNameView;//品名
    public TextView materialView;//材质
    public TextView specView;//规格
    public TextView quantityView;//数量
    public TextView quantityUnitView;
    public TextView steelFactoryView;//生产厂

    private TextView shapeView;//形状
    private TextView captureImageView;//"上传图片"
    private ViewGroup imageContainer;//最多3个图片SimpleDraweeView
    public  ViewGroup innerContainer;

    /**
     * Text color for fields that have a value; COLOR_HINT goes with requiredHint when the field is
     * empty.
     */
    private static final String COLOR_FILLED = "#282D3B";
    private static final String COLOR_HINT = "#D4D5D7";

    private String requiredHint;//必填
    private String unitTonText;//吨

    private String noLimitText;//不限


    /**
     * 更新了传进去的数据内容
     */
    private DemandOrderForm.DemandOrderFormBean demandOrder;
    /**
     * Receives every forwarded click; while it is null, clicks are dropped.
     */
    private DemandOrderClickListener listener;

    public DemandOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemandOrderView(Context context) {
        super(context);
    }

    public DemandOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDemandOrderClickListener(DemandOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(BaseCardInfo cardInfo) {
        // The cast assumes the card info is a DemandOrderFormBean; on null the method returns
        // early and the views keep what the previous bind showed.
        this.demandOrder = (DemandOrderForm.DemandOrderFormBean) cardInfo;
        if (demandOrder == null) {
            return;
        }

        String productName = demandOrder.getProductName();
        if (!TextUtils.isEmpty(productName)) {
            this.productNameView.setText(productName);
            this.productNameView.setTextColor(Color.parseColor(COLOR_FILLED));
        } else {
            this.productNameView.setText(requiredHint);
            this.productNameView.setTextColor(Color.parseColor(COLOR_HINT));
        }

        if (!TextUtils.isEmpty(demandOrder.getMaterial())) {
            this.materialView.setText(demandOrder.getMaterial());
            this.materialView.setTextColor(Color.parseColor(COLOR_FILLED));
        } else {
            this.materialView.setText(requiredHint);
            this.materialView.setTextColor(Color.parseColor(COLOR_HINT));
        }

        // Only shape2 is displayed, and an empty one counts as a missing required field.
        if (!TextUtils.isEmpty(demandOrder.getShape2())) {
            shapeView.setText(demandOrder.getShape2());
            shapeView.setTextColor(Color.parseColor(COLOR_FILLED));
        } else {
            shapeView.setText(requiredHint);
            shapeView.setTextColor(Color.parseColor(COLOR_HINT));
        }

        // Only the first SKU is displayed; with no SKUs, the else branch puts the hint on spec and
        // amount, the ton text on the unit and the no-limit text on the manufacturer field.
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> dofbSkuList = demandOrder.getDOFBSkuList();
        if (dofbSkuList != null && dofbSkuList.size() > 0) {
            DemandOrderForm.DemandOrderFormBean.DOFBSkuBean dofbSkuBean = dofbSkuList.get(0);

            if (!TextUtils.isEmpty(dofbSkuBean.getSpec())) {
                this.specView.setText(dofbSkuBean.getSpec());
                this.specView.setTextColor(Color.parseColor(COLOR_FILLED));
            } else {
                this.specView.setText(requiredHint);
                this.specView.setTextColor(Color.parseColor(COLOR_HINT));
            }

            if (!TextUtils.isEmpty(dofbSkuBean.getAmount())) {
                this.quantityView.setText(dofbSkuBean.getAmount());
                this.quantityView.setTextColor(Color.parseColor(COLOR_FILLED));
            } else {
                this.quantityView.setText(requiredHint);
                this.quantityView.setTextColor(Color.parseColor(COLOR_HINT));
            }

            // The unit keeps its current color and falls back to the ton text when missing.
            if (!TextUtils.isEmpty(dofbSkuBean.getUnit())) {
                this.quantityUnitView.setText(dofbSkuBean.getUnit());
            } else {
                this.quantityUnitView.setText(unitTonText);
            }


            List<SteelWorkInfo> info = dofbSkuBean.getManufactorList();
            if (info != null && info.size() > 0) {
                // Joins manufacturer names with the one-character separator and then drops the
                // trailing one: names A and B give "A、B、", length 4, cut to the first 3 characters
                // "A、B".
                StringBuilder stringBuilder = new StringBuilder();
                for (SteelWorkInfo steelWorkInfo : dofbSkuBean.getManufactorList()) {
                    stringBuilder.append(steelWorkInfo.getName()).append("、");
                }
                String steelWorkString = stringBuilder.toString();
                stringBuilder = new StringBuilder(steelWorkString.substring(0,stringBuilder.length() - 1));
                this.steelFactoryView.setText(stringBuilder.toString());
            } else {
                this.steelFactoryView.setText(noLimitText);
            }
        } else {
            this.specView.setText(requiredHint);
            this.specView.setTextColor(Color.parseColor(COLOR_HINT));
            this.quantityView.setText(requiredHint);
            this.quantityView.setTextColor(Color.parseColor(COLOR_HINT));
            this.quantityUnitView.setText(unitTonText);
            this.steelFactoryView.setText(noLimitText);
        }
        // Hides every slot first, so slots left visible by an earlier bind with more images
        // disappear before the current list is laid out.
        for (int i = 0; i < imageContainer.getChildCount(); i++) {
            imageContainer.getChildAt(i).setVisibility(GONE);
        }
        final List<DemandOrderForm.DemandOrderFormBean.ImageInfoBean> imageInfos = demandOrder.getImageInfoBeans();
        if (imageInfos != null && imageInfos.size() > 0) {
            captureImageView.setVisibility(GONE);
            for (int i = 0; i < imageInfos.size(); i++) {
                // Slot i shows image i from its local file path with a delete overlay; the
                // container needs a SimpleDraweeView child at every image index.
                final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageContainer.getChildAt(i);
                ((SimpleDraweeView) imageContainer.getChildAt(i)).setVisibility(VISIBLE);
                simpleDraweeView.setImageURI(Uri.fromFile(new File(imageInfos.get(i).getLocalUrl())));
                simpleDraweeView.getHierarchy().setOverlayImage(getResources().getDrawable(R.drawable.do_delete_image_overlay));
                final int position = i;
                simpleDraweeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the image from the bean's list and rebinds, so the remaining
                        // images shift left and the add slot comes back. The position is captured
                        // per slot and matches the list as laid out in this bind.
                        imageInfos.remove(position);
                        bindData(demandOrder);
                    }
                });
            }
            // With fewer than three images, the next slot becomes an empty add button with no
            // overlay; for example, two images leave slot 2 as the add slot.
            if (imageInfos.size() < 3) {
                final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageContainer.getChildAt(imageInfos.size());
                simpleDraweeView.setVisibility(VISIBLE);
                simpleDraweeView.setImageURI("");
                simpleDraweeView.getHierarchy().setOverlayImage(null);
                simpleDraweeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tagging the slot with the capture_image id lets the listener treat it
                        // like the capture text view, since both arrive through onClick.
                        simpleDraweeView.setTag(R.id.capture_image);
                        DemandOrderView.this.onClick(simpleDraweeView);//点击添加图片按钮
                    }
                });
            }
        } else {
            // With no images, the capture text takes the place of the slots, which were all hidden
            // above.
            captureImageView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void initView() {
        // Inflates the layout into this view and loads the hint, unit, upload and no-limit strings
        // that bindData displays.
        LayoutInflater.from(context).inflate(R.layout.view_demandorder, this);
        requiredHint = context.getResources().getString(R.string.necessary_input);
        unitTonText = context.getResources().getString(R.string.unit_ton);
        uploadImageText = getResources().getString(R.string.upload_image);
        noLimitText = getResources().getString(R.string.no_limit);
    }

    private String uploadImageText;//上传图片

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        innerContainer = (ViewGroup)findViewById(R.id.inner_container);
        // Turning off clipping on the inner container's parent lets its children draw outside
        // their own bounds.
        ViewGroup parent = ((ViewGroup) innerContainer.getParent());
        if (parent != null) {
           parent.setClipChildren(false);
        }

        productNameView = (TextView) findViewById(R.id.product_name);
        productNameView.setOnClickListener(this);

        materialView = (TextView) findViewById(R.id.materal);
        materialView.setOnClickListener(this);

        shapeView = (TextView) findViewById(R.id.shape);
        shapeView.setOnClickListener(this);

        specView = (TextView) findViewById(R.id.norm);
        specView.setOnClickListener(this);

        quantityView = (TextView) findViewById(R.id.quantity);
        quantityView.setOnClickListener(this);

        quantityUnitView = (TextView) findViewById(R.id.quantity_unit);
        quantityUnitView.setOnClickListener(this);

        steelFactoryView = (TextView) findViewById(R.id.steel_factory);
        steelFactoryView.setOnClickListener(this);

        captureImageView = (TextView) findViewById(R.id.capture_image);
        captureImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (demandOrder != null) {
                    // Refuses a fourth image with a toast; otherwise the click goes to the
                    // listener like the other fields.
                    if (demandOrder.getImageInfoBeans() != null && demandOrder.getImageInfoBeans().size() >= 3) {
                        ToastUtil.show(context, context.getResources().getString(R.string.toast_image_nomorethan_three));
                        return;
                    }
                }
                DemandOrderView.this.onClick(v);
            }
        });
        imageContainer = (ViewGroup) findViewById(R.id.image_container);
    }

    @Override
    public void onClick(View v) {
        // Every click leaves the view through this one method; without a listener, nothing
        // happens.
        if (this.listener != null) {
            this.listener.onDemandOrderClick(v);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface DemandOrderClickListener {
        void onDemandOrderClick(View view);
    }
}
