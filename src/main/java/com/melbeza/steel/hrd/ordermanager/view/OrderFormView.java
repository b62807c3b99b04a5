/*
 * Binds and fills the order-form section of a quote screen: bindViews looks up the views and wires
 * listeners, setFormData fills them from an OrderFormInfo and switches between supplement mode and
 * plain mode, and the getters read the edited values back. Clicks launch editor activities through
 * startActivityForResult on the hosting Activity, and handleActivityResult expects those results
 * under matching request codes, 16 for the contact and 2 for the supplement. The area picker and
 * the getters share the province, city and area fields, and attachImages holds the current
 * supplement images. bindViews must run before setFormData or any getter, since every view field
 * is null until then.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.AreaDataLoader;
import com.melbeza.steel.areafilter.PriceFormat;
import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.model.QuoteImageInfo;
import com.melbeza.steel.hrd.ordermanager.activity.EditOneLineTextActivity;
import com.melbeza.steel.hrd.ordermanager.activity.SupplementActivity;
import com.melbeza.steel.hrd.ordermanager.model.HrdNewAttachInfo;
import com.melbeza.steel.hrd.ordermanager.model.HrdTag;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DecimalInputFilter;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.view.SlidingToggleButton;
import com.melbeza.steel.libview.picker.OptionPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for the contact, address, supplement and more-remarks views
 * registered in bindViews; the remaining listeners are helper objects constructed with this
 * instance.
 */
public class OrderFormView implements View.OnClickListener {

    /**
     * Field keys accepted by scrollToField; any other value makes it do nothing.
     */
    public static final String TELEPHONE_KEY = "telephone";
    public static final String CONTACT_KEY = "contact";

    private static Pattern PRICE_PATTERN = Pattern.compile("^[1-9]\\d{0,5}([.]\\d{1,2})?|^0[.]\\d{1,2}");
    private RelativeLayout unloadContainer;
    private View unloadLine;
    private SlidingToggleButton unloadButton;
    private LinearLayout supplementContent;
    private FlexboxLayout attachImageContainer;
    private TextView orderSupplementDetail;
    /**
     * Current supplement images; null until setFormData finds quote images or a supplement result
     * carries a list, and replaced wholesale by each such result.
     */
    private ArrayList<DemandOrderForm.ImageInfoBean> attachImages;
    /**
     * Set by setFormData; onClick, handleActivityResult and getSupplementText read its
     * supplementMode and tags, so those calls need setFormData to have run first.
     */
    private OrderFormInfo formData;
    private View freightContainer;
    private View freightDivider;
    private TextView phoneNumber;
    private TextView contactName;
    Context context;
    private TextView orderSupplement;
    private RelativeLayout productAddressLayout;
    private RelativeLayout moreRemarksLayout;
    private View productAddressLine;
    private TextView addressTitle;
    TextView productAddress;
    private TextView ivAsterisk;
    private TextView hintFreight;
    private TextView titlePrice;
    private EditText editFreight;
    OnValueChangeListener valueListener;
    /**
     * The current area selection: seeded from OrderFormInfo in setFormData, passed to
     * showAreaPicker to preselect the wheels, and returned unchanged by the getters; these fields
     * are package-visible, so other classes in this package can update them.
     */
    String province;
    String city;

    String area;

    int priceType;

    /**
     * Loaded lazily on the first address click; if the loader returns null it stays null, that
     * click shows no picker, and the load is tried again on the next click.
     */
    AreaInfo areaInfo;

    /**
     * Holds the most recent help dialog built by showPriceHelpDialog.
     */
    CommonDialog dialog;

    /**
     * The context is cast to Activity when a row is tapped, so it must be an Activity for the
     * click handlers to work.
     */
    public OrderFormView(Context context) {
        this.context = context;
    }

    public void setValueListener(OnValueChangeListener listener) {
        this.valueListener = listener;
    }

    /**
     * Looks up every view this class uses from parent and wires their listeners; it must run
     * before setFormData and the getters, which dereference these fields without null checks.
     */
    public void bindViews(View parent) {
        freightContainer = parent.findViewById(R.id.container_freight);
        freightDivider = parent.findViewById(R.id.divider_freight);
        contactName = (TextView) parent.findViewById(R.id.contact_name);
        phoneNumber = (TextView) parent.findViewById(R.id.phone_munber);
        productAddressLayout = (RelativeLayout) parent.findViewById(R.id.product_address_ll);
        productAddress = (TextView) parent.findViewById(R.id.product_address);
        addressTitle = (TextView) parent.findViewById(R.id.address_title);
        productAddressLine = parent.findViewById(R.id.line_product_address);
        orderSupplement = (TextView) parent.findViewById(R.id.order_supplement);
        orderSupplementDetail = (TextView) parent.findViewById(R.id.order_supplement_gp);
        supplementContent = (LinearLayout) parent.findViewById(R.id.supplement_content_gp);
        supplementContent.setOnClickListener(this);
        moreRemarksLayout = (RelativeLayout) parent.findViewById(R.id.more_remarks);
        moreRemarksLayout.setOnClickListener(this);
        attachImageContainer = (FlexboxLayout) parent.findViewById(R.id.remark_attach_img_container);
        unloadContainer = (RelativeLayout) parent.findViewById(R.id.container_unload);
        unloadLine = parent.findViewById(R.id.line_unload);
        unloadButton = (SlidingToggleButton) parent.findViewById(R.id.unload_button);
        contactName.setOnClickListener(this);
        productAddress.setOnClickListener(this);
        orderSupplement.setOnClickListener(this);
        parent.findViewById(R.id.question_tip).setOnClickListener(new OwnerClickListener(this));
        unloadButton.setToggleChangeListener(new SlidingToggleStateListener(this));

        ivAsterisk = (TextView) parent.findViewById(R.id.iv_asterisk);
        titlePrice = (TextView) parent.findViewById(R.id.title_price);
        editFreight = (EditText) parent.findViewById(R.id.edit_freight);
        hintFreight = (TextView) parent.findViewById(R.id.hint_freight);
        // The freight field gets its filter, focus listener and text watcher here; setFilters and
        // setOnFocusChangeListener replace earlier ones, but addTextChangedListener adds, so
        // calling bindViews twice on the same views leaves two watchers.
        editFreight.setFilters(new InputFilter[]{new DecimalInputFilter(context)});
        bindFocusListener(editFreight);
        editFreight.addTextChangedListener(new ImageCompressor(this));
    }

    /**
     * Fills the views from formInfo and keeps it as formData; an empty name, phone, supplement or
     * address leaves whatever text the view already shows.
     */
    public void setFormData(OrderFormInfo formInfo) {
        this.formData = formInfo;
        String name = formInfo.getContactName();
        String phone = formInfo.getPhone2();
        if (TextUtils.isEmpty(phone)) {
            // An empty phone falls back to the logged-in account's phone.
            phone = AccountHelper.getInstance(context).getUserInfo().getPhone();
        }
        province = formInfo.getProvince();
        city = formInfo.getCity();
        this.area = formInfo.getArea();
        // Example: province "P", city "C" and an empty area give "P C"; province and city both
        // empty give ""; a non-empty area "A" gives "P C A" whatever the first test decided.
        String address = TextUtils.isEmpty(province) && TextUtils.isEmpty(city) ? "" : province + " " + city;
        if (!TextUtils.isEmpty(this.area)) {
            address = province + " " + city + " " + this.area;
        }
        if (!TextUtils.isEmpty(name)) {
            contactName.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneNumber.setText(phone);
        }
        String supplement = formInfo.getSupplementText();
        List<QuoteImageInfo> quoteImages = formInfo.getQuoteImages();
        // Supplement mode hides the address row and the plain supplement text, shows the unload
        // and more-remarks rows, and shows the supplement block only when there is text or at
        // least one image.
        if (formInfo.supplementMode) {
            productAddressLayout.setVisibility(View.GONE);
            productAddressLine.setVisibility(View.GONE);
            unloadContainer.setVisibility(View.VISIBLE);
            unloadLine.setVisibility(View.VISIBLE);
            moreRemarksLayout.setVisibility(View.VISIBLE);
            orderSupplement.setVisibility(View.GONE);
            if (TextUtils.isEmpty(supplement) && (quoteImages == null || quoteImages.size() <= 0)) {
                supplementContent.setVisibility(View.GONE);
            } else {
                supplementContent.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(supplement)) {
                    orderSupplementDetail.setVisibility(View.VISIBLE);
                    orderSupplementDetail.setText(supplement);
                }
                if (quoteImages != null && quoteImages.size() > 0) {
                    // Quote images are copied field by field into ImageInfoBean, the same type
                    // handleActivityResult receives back from the supplement editor, so
                    // attachImages holds one type on both paths.
                    ArrayList<DemandOrderForm.ImageInfoBean> imageList = new ArrayList<>();
                    for (QuoteImageInfo info : quoteImages) {
                        DemandOrderForm.ImageInfoBean bean = new DemandOrderForm.ImageInfoBean();
                        bean.setFileName(info.getFileName());
                        bean.setFilePath(info.getFilePath());
                        bean.setFileType(info.getFileType());
                        bean.setKey(info.getKey());
                        bean.setResizeFilePath(info.getResizeFilePath());
                        imageList.add(bean);
                    }
                    attachImages = imageList;
                    showAttachImages(imageList);
                }
            }
        } else {
            if (!TextUtils.isEmpty(supplement)) {
                orderSupplement.setText(supplement);
            }
            if (!TextUtils.isEmpty(address)) {
                productAddress.setText(address);
            }
            moreRemarksLayout.setVisibility(View.GONE);
            orderSupplement.setVisibility(View.VISIBLE);
        }
        // Toggle state 2 means open and every other value, including 0, means closed;
        // getUnloadState maps back to 1 or 2, so a state of 0 reads back as 1.
        if (formInfo.getToggleState() == 2) {
            unloadButton.setState(SlidingToggleButton.ToggleState.Open);
        } else {
            unloadButton.setState(SlidingToggleButton.ToggleState.Close);
        }
        // Freight visibility is decided separately in updateFreightView, after the mode branch.
        updateFreightView(formInfo);
    }

    /**
     * Restores the divider to its default color; setFreightDividerColor sets any other color.
     */
    public void resetFreightDividerColor() {
        freightDivider.setBackgroundColor(Color.parseColor("#282D3B"));
    }

    /**
     * Builds a one-button dialog whose title carries a tappable span, and keeps the dialog in the
     * dialog field.
     */
    final void showPriceHelpDialog() {
        SpannableString title = new SpannableString("添加员工账号，可以支持使用其他手机号报价 了解详情>");
        // The span covers exactly the last five characters of the title, so editing the text must
        // keep that suffix length in step with this offset.
        title.setSpan(new AgreementLinkSpan(this), title.length() - 5, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setTitle(title);
        builder.setTitleSize(16);
        builder.setConfirmText("我知道了");
        builder.setShowCancel(false);
        dialog = builder.create(CommonDialog.class);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.contact_name:
                // Opens the one-line editor prefilled with the current name; the result comes back
                // under request code 16, which handleActivityResult reads from the "content"
                // extra.
                intent = new Intent(context, EditOneLineTextActivity.class);
                intent.putExtra("content", contactName.getText().toString());
                intent.putExtra("title", "报价人");
                ((Activity) context).startActivityForResult(intent, 16);
                ((Activity) context).overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
                break;
            case R.id.product_address:

                if (areaInfo == null) {
                    areaInfo = AreaDataLoader.getInstance(context).getAreaInfo();
                }
                if (areaInfo != null) {
                    showAreaPicker(province, city, area);
                }
                break;
            case R.id.order_supplement:
                // Tags are passed as their codeValue strings only when the list is non-empty; the
                // plain supplement text goes along, and the result returns under request code 2.
                List<HrdTag> tags= formData.getTags();
                intent=new Intent(context, SupplementActivity.class);
                intent.putExtra("order_supplement", orderSupplement.getText().toString());
                if(tags!=null&&tags.size()!=0){
                    ArrayList<String> stringArrayList=new ArrayList<>();
                    for(HrdTag tag:tags){
                        stringArrayList.add(tag.codeValue);
                    }
                    intent.putStringArrayListExtra("tags",stringArrayList);

                }
                intent.putExtra("type", 0);
                ((Activity) context).startActivityForResult(intent, 2);
                ((Activity) context).overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
                break;
            // The more-remarks row and the supplement block both open the same editor with the
            // current images, the detail text rather than the plain supplement text, and image
            // upload enabled; request code 2 is shared with the plain path, and
            // handleActivityResult tells the two apart by supplementMode.
            case R.id.more_remarks:
            case R.id.supplement_content_gp:
                tags= formData.getTags();

                intent=new Intent(context,SupplementActivity.class);
                intent.putExtra("supplement_attach_list", attachImages);
                intent.putExtra("order_supplement", orderSupplementDetail.getText().toString());
                if(tags!=null&&tags.size()!=0){
                    ArrayList<String> stringArrayList=new ArrayList<>();
                    for(HrdTag tag:tags){
                        stringArrayList.add(tag.codeValue);
                    }
                intent.putStringArrayListExtra("tags",stringArrayList);

                 }
                intent.putExtra("type", 0);
                intent.putExtra("IS_SHOW_UPLOAD_IMG", true);
                ((Activity) context).startActivityForResult(intent, 2);
                ((Activity) context).overridePendingTransition(R.anim.bottom_to_top, R.anim.no_animation);
                break;

        }

    }

    /**
     * Hides the freight row in supplement mode or when freightMode is 1; otherwise showFreight
     * picks between the required freight fee, drawn with an asterisk and no hint, and the
     * reference freight with a hint. For example, supplementMode false, freightMode 0, showFreight
     * true and fee "120" show PriceFormat's rendering of "120"; an empty value leaves the field's
     * current text.
     */
    private void updateFreightView(OrderFormInfo formInfo) {
        if (formInfo.supplementMode || formInfo.getFreightMode() == 1){
            freightContainer.setVisibility(View.GONE);
            freightDivider.setVisibility(View.GONE);
        }else{
            freightContainer.setVisibility(View.VISIBLE);
            freightDivider.setVisibility(View.VISIBLE);

            if (formInfo.isShowFreight()){
                ivAsterisk.setVisibility(View.VISIBLE);
                titlePrice.setText("运输费用");
                hintFreight.setVisibility(View.GONE);
                editFreight.setTextColor(Color.parseColor("#FF7300"));
                String freight = formInfo.getFreightFee();
                if (!TextUtils.isEmpty(freight)) {
                    editFreight.setText(PriceFormat.format(freight));
                }
            } else {//非上传运费的订单，展示参考运费。
                ivAsterisk.setVisibility(View.GONE);
                titlePrice.setText("参考运费");
                hintFreight.setVisibility(View.VISIBLE);
                editFreight.setTextColor(Color.parseColor("#282D3B"));
                String referenceFreight =  formInfo.getReferenceFreight();
                if (!TextUtils.isEmpty(referenceFreight)) {
                    editFreight.setText(PriceFormat.format(referenceFreight));
                }
            }
        }
    }

    /**
     * Opens the three-level area picker and preselects the given names. Each level is found by
     * linear search on picker text within the level above, and a miss falls back to index 0, so a
     * province miss searches the cities of the first province. The area level is searched only
     * when area is non-empty, otherwise it stays 0. Without both province and city, only two
     * indexes, 0 and 0, are set. Example: province found at 3, city missing and area "X" give 3, 0
     * and the index of X in the first city of province 3, or 0 if absent.
     */
    private void showAreaPicker(String province, String city, String area) {
        OptionPicker optionPicker = new OptionPicker.Builder(context, new AreaPickerSelectListener(this))
                .setDividerColor(context.getResources().getColor(R.color.line_grey))// 分割线的颜色
                .setSelectedTextColor(context.getResources().getColor(R.color.white))// 设置选中项文字颜色
                .setTextColor(context.getResources().getColor(R.color.common_text))// 设置选项卡文字颜色
                .setTextSize(20)//设置字号
                .build();
        optionPicker.setPicker(areaInfo.province, areaInfo.city, areaInfo.area);
        optionPicker.setCallback(new EmptyObjectCallback(this));
        optionPicker.show();
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            int provinceIndex = 0;
            for (; provinceIndex < this.areaInfo.province.size(); provinceIndex++) {
                if (TextUtils.equals(this.areaInfo.province.get(provinceIndex).getPickerViewText(), province)) {
                    break;
                }
            }
            // 未找到时选中第一项
            if (provinceIndex >= this.areaInfo.province.size()) {
                provinceIndex = 0;
            }
            int cityIndex = 0;
            for (; cityIndex < this.areaInfo.city.get(provinceIndex).size(); cityIndex++) {
                if (TextUtils.equals(this.areaInfo.city.get(provinceIndex).get(cityIndex).getPickerViewText(), city)) {
                    break;
                }
            }
            if (cityIndex >= this.areaInfo.city.get(provinceIndex).size()) {
                cityIndex = 0;
            }
            int areaIndex = 0;
            if (!TextUtils.isEmpty(area)) {
                for (; areaIndex < this.areaInfo.area.get(provinceIndex).get(cityIndex).size(); areaIndex++) {
                    if (TextUtils.equals(this.areaInfo.area.get(provinceIndex).get(cityIndex).get(areaIndex).getPickerViewText(), area)) {
                        break;
                    }
                }
                if (areaIndex >= this.areaInfo.area.get(provinceIndex).get(cityIndex).size()) {
                    areaIndex = 0;
                }
            }
            optionPicker.setSelectOptions(provinceIndex, cityIndex, areaIndex);
        } else {
            optionPicker.setSelectOptions(0, 0);
        }
    }

    /**
     * Any focus listener set earlier on priceEdit is replaced.
     */
    private void bindFocusListener(EditText priceEdit) {
        priceEdit.setOnFocusChangeListener(new PriceFormatFocusListener(this));
    }


    public String getContactName() {
        return contactName.getText().toString();
    }

    public String getPhoneNumber() {
        return phoneNumber.getText().toString();
    }

    /**
     * Closed maps to 1 and every other toggle state to 2, the same 2 that setFormData treats as
     * open.
     */
    public int getUnloadState() {
        if (unloadButton.getState() == SlidingToggleButton.ToggleState.Close) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Concatenates, with no separator, the contact, phone, plain supplement text, address text and
     * the formatted freight from getFreight.
     */
    public String getSummaryText() {
        return contactName.getText().toString() + phoneNumber.getText().toString() +
                orderSupplement.getText().toString()
                + productAddress.getText().toString() + getFreight();
    }

    /**
     * Routes editor results by request code: 0 sets the name from "order_name", 1 the phone from
     * "order_phone", 2 the supplement, and 16 the name from "content"; other codes are ignored,
     * and data must not be null.
     */
    public void handleActivityResult(int requestCode, Intent data) {
        if (requestCode == 0) {
            String name = data.getStringExtra("order_name");
            if (contactName != null)
                contactName.setText(name);
        } else if (requestCode == 1) {
            String phone = data.getStringExtra("order_phone");
            if (phoneNumber != null)
                phoneNumber.setText(phone);
        } else if (requestCode == 2) {
            // In supplement mode the returned image list replaces attachImages even when it is
            // null; with neither text nor images the block hides, otherwise the images are redrawn
            // or the image container is emptied.
            if (formData.supplementMode) {
                String supplement = data.getStringExtra("order_supplement");
                ArrayList<DemandOrderForm.ImageInfoBean> imageList = data
                        .getParcelableArrayListExtra("supplement_attach_list");
                attachImages = imageList;
                if (TextUtils.isEmpty(supplement)
                        && (imageList == null
                        || imageList.size() <= 0)) {
                    supplementContent.setVisibility(View.GONE);
                } else {
                    supplementContent.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(supplement)) {
                        orderSupplementDetail.setText(supplement);
                    }
                    if (imageList != null && imageList.size() > 0) {
                        showAttachImages(imageList);
                    } else {
                        attachImageContainer.removeAllViews();
                    }
                }
            } else {
                // In plain mode only a non-empty result replaces the supplement text.
                String supplement = data.getStringExtra("order_supplement");
                if (!TextUtils.isEmpty(supplement) && orderSupplement != null) {
                    orderSupplement.setText(supplement);
                }
            }
        }else if (requestCode == 16) {
            String content = data
                    .getStringExtra("content");
            contactName.setText(content);
        }
    }

    /**
     * Rebuilds the image strip as 80dp squares with 2dp padding and 12dp left and bottom margins,
     * each loading the bean's resized path. Walking the list backwards and inserting each view at
     * position 0 keeps list order: for [a, b, c], c is added, then b before it, then a, giving a,
     * b, c.
     */
    private void showAttachImages(List<DemandOrderForm.ImageInfoBean> imageList) {
        attachImageContainer.removeAllViews();
        for (int i = imageList.size() - 1; i >= 0; i--) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            image.setBackgroundResource(R.drawable.order_supplement_img_bg);
            int padding = DensityUtils.dip2px(context, 2.0F);
            image.setPadding(padding, padding, padding, padding);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(DensityUtils.dip2px(context, 80.0F), DensityUtils.dip2px(context, 80.0F));
            params.leftMargin = DensityUtils.dip2px(context, 12.0F);
            params.bottomMargin = DensityUtils.dip2px(context, 12.0F);
            image.setLayoutParams(params);
            String resizePath = imageList.get(i).getResizeFilePath();
            image.setImageURI(resizePath);
            attachImageContainer.addView(image, 0);
        }

    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    /**
     * Reads the detail view in supplement mode and the plain supplement view otherwise, matching
     * where each mode shows the text.
     */
    public String getSupplementText() {
        if (formData.supplementMode) {
            return orderSupplementDetail.getText().toString();
        }
        return orderSupplement.getText().toString();
    }

    /**
     * Passes the freight field's raw text through PriceFormat.
     */
    public String getFreight() {
        return PriceFormat.format(editFreight.getText().toString());
    }

    /**
     * Returns the held list itself, which may be null.
     */
    public List<DemandOrderForm.ImageInfoBean> getAttachImages() {
        return attachImages;
    }

    public void setFreightDividerColor(int col) {
        freightDivider.setBackgroundColor(col);
    }


    /**
     * Asks the view's ancestors to scroll the whole field into view, using a rectangle in the
     * view's own coordinates from the origin to its measured size; before the first measure pass
     * that size is zero.
     */
    public void scrollToField(String field) {
        if (TELEPHONE_KEY.equals(field)) {
            phoneNumber.requestRectangleOnScreen(new Rect(0, 0, phoneNumber.getMeasuredWidth(), phoneNumber.getMeasuredHeight()));
        } else if (CONTACT_KEY.equals(field)) {
            contactName.requestRectangleOnScreen(new Rect(0, 0, contactName.getMeasuredWidth(), contactName.getMeasuredHeight()));
        }
    }

    /**
     * Plain data holder read by setFormData; the enclosing class also reads supplementMode
     * directly, which Java allows for a nested class's private fields.
     */
    public static class OrderFormInfo {

        private String contactName;
        private String phone;
        private String city;
        private String area;
        private String province;
        private String remark;
        private boolean editable;
        private String supplement;
        private String supplementText;

        /**
         * 2 means the unload toggle starts open; any other value starts it closed.
         */
        private int toggleState;
        private boolean supplementMode;

        private List<HrdNewAttachInfo> attachList;
        public List<QuoteImageInfo> quoteImages;

        /**
         * In updateFreightView this chooses between showing freightFee as the required fee and
         * referenceFreight as a reference value.
         */
        private boolean showFreight;

        public String freightFee;
        public String referenceFreight;

        private int freightMode; //1 运费隐藏，其他值运费展示
        private List<HrdTag> tags;

        private String demandId;
        private String hrdDemandMatchingId;

        public void setDemandId(String demandId) {
            this.demandId = demandId;
        }

        public void setHrdDemandMatchingId(String hrdDemandMatchingId) {
            this.hrdDemandMatchingId = hrdDemandMatchingId;
        }

        public void setSupplement(String supplement) {
            this.supplement = supplement;
        }

        public String getSupplement() {
            return supplement;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactName() {
            return contactName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Getter paired with setPhone.
         */
        public String getPhone2() {
            return phone;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getArea() {
            return area;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setToggleState(int state) {
            this.toggleState = state;
        }

        public int getToggleState() {
            return toggleState;
        }

        public void setAttachList(List<HrdNewAttachInfo> list) {
            this.attachList = list;
        }

        public List<HrdNewAttachInfo> getAttachList() {
            return attachList;
        }

        public void setSupplementMode(boolean supplementMode) {
            this.supplementMode = supplementMode;
        }

        public boolean isSupplementMode() {
            return supplementMode;
        }

        public void setSupplementText(String supplementText) {
            this.supplementText = supplementText;
        }

        public String getSupplementText() {
            return supplementText;
        }

        public void setQuoteImages(List<QuoteImageInfo> list) {
            this.quoteImages = list;
        }

        public List<QuoteImageInfo> getQuoteImages() {
            return quoteImages;
        }

        public void setShowFreight(boolean showFreight) {
            this.showFreight = showFreight;
        }

        public boolean isShowFreight() {
            return showFreight;
        }

        public void setFreightFee(String fee) {
            this.freightFee = fee;
        }

        public String getFreightFee() {
            return freightFee;
        }

        public void setFreightMode(int mode){
            this.freightMode = mode;
        }

        public int getFreightMode(){
            return freightMode;
        }

        public void setReferenceFreight(String referenceFreight) {
            this.referenceFreight = referenceFreight;
        }

        public String getReferenceFreight() {
            return referenceFreight;
        }

        public void setTags(List<HrdTag> tags) {
            this.tags = tags;
        }

        public List<HrdTag> getTags() {
            return tags;
        }
    }

    /**
     * Callback type stored through setValueListener.
     */
    public interface OnValueChangeListener {
        void onValueChanged(String s);
    }

    /**
     * Parses a price string, treating empty as 0.0, dropping one trailing dot, and returning 0.0
     * on any parse failure. Example: "12." gives 12.0 and "abc" gives 0.0.
     */
    public double parsePrice(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            return 0.0;
        }
        double price = 0.0;
        try {
            price = Double.valueOf(priceStr.endsWith(".") ? priceStr.substring(0, priceStr.length() - 1) : priceStr);
        } catch (Exception e) {

        }
        return price;
    }

    /**
     * Marks the address title and its line in the alert color when need is true, and restores the
     * normal title and divider colors otherwise.
     */
    public void highlightTitle(boolean need) {
        if (need) {
            addressTitle.setTextColor(context.getResources().getColor(R.color.alert_red));
            productAddressLine.setBackgroundColor(context.getResources().getColor(R.color.alert_red));
        } else {
            addressTitle.setTextColor(context.getResources().getColor(R.color.black));
            productAddressLine.setBackgroundColor(context.getResources().getColor(R.color.textColorDivider));
        }
    }

}
