/*
 * Static helpers that build, check and trim DemandOrderForm objects. Forms are built with one row
 * by createForm, from saved demand histories by fromHistory, or from a demand with its quote info
 * by fromQuotePriceInfo, which also copies location, attachments and, for TYPE_EDIT, the id and
 * dates. checkBeanState counts how many of four required parts a row lacks. checkFormState uses it
 * to find the first partly filled row, and prepareForCommit uses it to drop wholly blank rows.
 * validateRows is a stricter field-by-field check that also shows a toast; row indexes returned by
 * the checks are zero-based, and negative results mean no row.
 */
package com.melbeza.steel.hrd.demand.data;

import android.content.Context;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.UnitFragment;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.model.NormInputModel;
import com.melbeza.steel.hrd.demandv2.model.DemandHistory;
import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DemandFormHelper {

    public static final String HAS_QUOTED = "has_quoted";
    public static final String EDIT_DEMAND_ORDER = "edit_demandorder";
    public static final String DEMAND_ORDER_FORM_DATA = "demandorderform_data";
    public static final String PSA_SOURCE = "psa";
    public static final String SELLER_MEMBER_ID = "seller_member_id";
    public static final String SHOW_ORDER_GRAB_HALL = "show_order_grab_hall";
    public static final String FROM_CREATE_DEMAND_GUIDE = "from_create_demand_guide";

   /**
    * Marker annotations kept only in source and declared with no members, so nothing can read them
    * at runtime.
    */
   @Retention(RetentionPolicy.SOURCE)
   public static @interface DemandFormSourceTag{}
    @Retention(RetentionPolicy.SOURCE)
    public static @interface DemandFormTypeTag{}

    /**
     * Values for the type argument of fromQuotePriceInfo; only TYPE_EDIT changes what is copied.
     */
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_EDIT = 2;

    /**
     * Results of checkFormState, kept negative so they never clash with the zero-based row index
     * it may return instead.
     */
    public static final int RESULT_NO_ERROR = -1;
    public static final int RESULT_EMPTY_FORM = -2;

    /**
     * Per-row results of checkBeanState; RESULT_ROW_OK has the same value as RESULT_NO_ERROR, and
     * RESULT_ROW_EMPTY the same as RESULT_EMPTY_FORM.
     */
    public static final int RESULT_ROW_OK = -1;
    public static final int RESULT_ROW_EMPTY = -2;
    public static final int RESULT_ROW_INVALID = -3;


    /**
     * Pattern that formatTime uses for timestamps sent back in edit forms.
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final int TRADE_TYPE_BUY = 1;
    public static final int TRADE_TYPE_SELL = 2;
    public static final int TRADE_TYPE_AGENT = 3;


    /**
     * Returns RESULT_EMPTY_FORM when the list is null, empty or all blank rows, the index of the
     * first partly filled row, or else RESULT_NO_ERROR. Example: rows [blank, full, partial] give
     * emptyCount 1, skip the full row, and return 2 at the partial row; rows [blank, blank] give
     * -2.
     */
    public static int checkFormState(DemandOrderForm form) {
        List<DemandOrderForm.DemandOrderFormBean> beans;
        if(form.getDemandOrderFormList() != null && form.getDemandOrderFormList().size() >0) {
            beans = form.getDemandOrderFormList();
        } else {
           return RESULT_EMPTY_FORM;
        }

        int i = 0, size = beans.size();
        int emptyCount = 0;
        for(i=0; i<size; ++i) {
            int code = checkBeanState(beans.get(i));
            // Cases match by value, so the default placed before RESULT_ROW_INVALID does not catch
            // it; RESULT_ROW_OK falls into default and is not counted.
            switch (code) {
                case RESULT_ROW_EMPTY:
                    ++emptyCount;
                    break;
                default:
                    break;
                case RESULT_ROW_INVALID:
                    return i;
            }
        }

        // Full rows never add to emptyCount, so one full row among blank ones yields
        // RESULT_NO_ERROR.
        if(emptyCount == size)
            return RESULT_EMPTY_FORM;
        else
            return RESULT_NO_ERROR;
    }


    /**
     * Counts which of four parts are missing: product name, material, spec and amount. A null or
     * empty SKU list counts as both of the last two. A count of 4 means blank, 0 means OK, and
     * anything between means invalid. Example: name and material set with no SKUs gives a count of
     * 2, so RESULT_ROW_INVALID. A null bean is treated as blank.
     */
    public static int checkBeanState(DemandOrderForm.DemandOrderFormBean bean) {
        if(bean == null)
            return RESULT_ROW_EMPTY;

        int count = 0;
        if (TextUtils.isEmpty(bean.getProductName())) {
            ++count;
        }
        if (TextUtils.isEmpty(bean.getMaterial())) {
            ++count;
        }
        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = bean.getDOFBSkuList();
        if (skuBeans != null && skuBeans.size() > 0) {
            // Only the first SKU decides the spec and amount parts.
            DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean = skuBeans.get(0);
            // A spec counts as missing only when the text spec is empty and the structured value
            // has no content. Because of the short-circuit, getSpecValueObj() is reached only when
            // the text spec is empty, and it must then be non-null.
            if (TextUtils.isEmpty(skuBean.getSpec()) && !skuBean.getSpecValueObj().getSpecValue().hasContent()) {
                ++count;
            }

            if (TextUtils.isEmpty(skuBean.getAmount())) {
                ++count;
            }
        } else {
            count += 2;
        }

        if (count == 4) {
            return RESULT_ROW_EMPTY;
        }
        if (count == 0) {
            return RESULT_ROW_OK;
        }
        return RESULT_ROW_INVALID;
    }

    /**
     * Shows the string resource through ToastUtils.showToastOnce; every failure in validateRows
     * uses the same required-input message.
     */
    private static void showAlert(Context mcontext, int resourceId) {
        ToastUtils.showToastOnce(mcontext, mcontext.getResources().getString(resourceId));
    }

    /**
     * Unlike checkFormState, a blank row fails here too. The method walks rows in order, and at
     * the first row missing a required field it toasts and returns that row's index. It returns -1
     * both when all rows pass and when the list is null or empty, so the result alone does not
     * tell an empty form from a valid one.
     */
    public static int validateRows(Context mcontext, DemandOrderForm form) {
        if (form.getDemandOrderFormList() == null || form.getDemandOrderFormList().size() <= 0) {
            return -1;
        }

        int i = 0;
        for (; i < form.getDemandOrderFormList().size(); i++) {
            DemandOrderForm.DemandOrderFormBean currentBean = form.getDemandOrderFormList()
                    .get(i);
            if (TextUtils.isEmpty(currentBean.getProductName())) {
                showAlert(mcontext, R.string.alert_please_input_nessaryinput);
                return i;
            }
            // Shape2 is required only when the operate type differs from that seller-direction
            // submit value and the form version is not 2.
            if (!"sellerDirectionOrdinaryBuyerDemandSubmit".equals(form.getOperateType())) {
                if (TextUtils.isEmpty(currentBean.getShape2()) && form.getVersion() != 2) {
                    showAlert(mcontext, R.string.alert_please_input_nessaryinput);
                    return i;
                }
            }

            if (TextUtils.isEmpty(currentBean.getMaterial())) {
                showAlert(mcontext, R.string.alert_please_input_nessaryinput);
                return i;
            }
            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = currentBean
                    .getDOFBSkuList();
            if (skuBeans != null && skuBeans.size() > 0) {
                DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean = skuBeans.get(0);
                if (TextUtils.isEmpty(skuBean.getSpec()) && !skuBean.getSpecValueObj().getSpecValue().hasContent()) {
                    showAlert(mcontext, R.string.alert_please_input_nessaryinput);
                    return i;
                }
                if (TextUtils.isEmpty(skuBean.getAmount())) {
                    showAlert(mcontext, R.string.alert_please_input_nessaryinput);
                    return i;
                }
            } else {
                showAlert(mcontext, R.string.alert_please_input_nessaryinput);
                return i;
            }

        }

        return -1;
    }


    /**
     * Joins the non-empty field values of a structured spec with '*', in the field order
     * NormInputModel.INPUTMODEL gives for the spec's type. It returns "" for a null object but
     * null for a type with no entry. Example: fields holding 10, empty and 20 build "10*20*",
     * which is trimmed to "10*20".
     */
    public static String specToString(DemandOrderForm.DemandOrderFormBean.SpecValueObjBean objBean){
        if(objBean == null){
            return "";
        }

        List<NormInputModel> models = NormInputModel.INPUTMODEL.get(objBean.getType());
        if(models == null){
            return null;
        }

        DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean nirSpecValueBean = objBean.getSpecValue();
        StringBuilder sb = new StringBuilder();
        for (NormInputModel model:models) {
            // Every field type listed for the spec type must give back a CodeBean, because its
            // value is read without a check.
            DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean.CodeBean bean
                    = nirSpecValueBean.getField(model.type);
            if (!TextUtils.isEmpty(bean.getValue())) {
                sb.append(bean.getValue()).append("*");
            }
        }
        String spec = sb.toString();
        // sb.length() equals spec.length() at this point; the check removes the single trailing
        // separator and skips an empty result.
        if(spec.length() > 0 && spec.charAt(sb.length() - 1) == '*') {
            spec = spec.substring(0, spec.length()- 1);
        }
        return spec;
    }

    /**
     * Builds a one-row form: the row has the given product id, name and material plus one SKU with
     * the manufacturer. The unit is kept only if UnitFragment.unitList contains it, and a non-null
     * manufacturer is also added as a selected SteelWorkInfo entry.
     */
    public static DemandOrderForm createForm(String proId, String productName, String material,
                                             String manufactor, String unit) {
        DemandOrderForm demandOrderForm = new DemandOrderForm();
        List<DemandOrderForm.DemandOrderFormBean> demandOrderFormBeans = demandOrderForm
                .getDemandOrderFormList();
        // Rows are added straight to the list the getter returned, so they stay in the form only
        // if that list is the form's own.
        if (demandOrderFormBeans.size() <= 0) {
            DemandOrderForm.DemandOrderFormBean currentBean = new DemandOrderForm.DemandOrderFormBean();
            currentBean.setProId(proId);
            currentBean.setProductName(productName);
            currentBean.setMaterial(material);
            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = currentBean
                    .getDOFBSkuList();
            if (skuBeans.size() <= 0) {
                DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean = new DemandOrderForm.DemandOrderFormBean.DOFBSkuBean();
                skuBean.setManufactor(manufactor);
                if (UnitFragment.unitList.contains(unit)) {
                    skuBean.setUnit(unit);
                }
                if (manufactor != null) {
                    List<SteelWorkInfo> workInfoList = skuBean.getManufactorList();
                    SteelWorkInfo manufactorInfo = new SteelWorkInfo();
                    manufactorInfo.setName(manufactor);
                    manufactorInfo.setSelected(true);
                    workInfoList.add(manufactorInfo);
                }
                skuBeans.add(skuBean);
            }
            demandOrderFormBeans.add(currentBean);
        }
        return demandOrderForm;
    }
    
    
    public static void clearShapes(DemandOrderForm.DemandOrderFormBean bean) {
        bean.setShape1(null);
        bean.setShape2(null);
    }
    
    
    /**
     * Builds one row per history entry with the name, material and one SKU holding the
     * manufacturer, the spec text, the spec JSON and the spec object parsed from that JSON. A null
     * or empty history list gives a form with no rows.
     */
    public static DemandOrderForm fromHistory(List<DemandHistory> histories) {
        DemandOrderForm form = new DemandOrderForm();
        if(histories != null && histories.size() > 0) {
            DemandOrderForm.DemandOrderFormBean bean;
            for(DemandHistory history : histories) {
                bean = new DemandOrderForm.DemandOrderFormBean();
                bean.setProductName(history.getProductName());
                bean.setMaterial(history.getMaterial());
                List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = bean.getDOFBSkuList();
                // ensureSkuList adds a blank SKU to an empty list, so get(0) below has an element.
                ensureSkuList(skuList);
                DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean = skuList.get(0);
                skuBean.setManufactor(history.getManufactor());
                List<SteelWorkInfo> manufactorList = skuBean.getManufactorList();
                String manufactor = history.getManufactor();
                if (!TextUtils.isEmpty(manufactor)){
                    // A comma-separated manufacturer string becomes one SteelWorkInfo per part;
                    // "A,B" gives two entries.
                    String[] manufactors = manufactor.split(",");
                    for (int i =0; i<manufactors.length; i++){
                        manufactorList.add(new SteelWorkInfo(manufactors[i]));
                    }
                }
                skuBean.setSpec(history.getSpec());
                skuBean.setSpecJson(history.getSpecJson());
                skuBean.setSpecValueObj(GsonUtils
                        .getInstance()
                        .fromJson(history.getSpecJson(), DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.class));
                form.addSteelMaterialListBean(bean);
            }
        }
        return form;
    }

    /**
     * Adds one blank SKU when the list is empty, so callers can take element 0.
     */
    public static void ensureSkuList(List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList) {
        if (skuList == null) {
            skuList = new ArrayList<>();
        }
        if (skuList.size() <= 0) {
            skuList.add(new DemandOrderForm.DemandOrderFormBean.DOFBSkuBean());
        }
    }


    /**
     * Copies location, remarks, attachment files, contact display, trade type and repay day from
     * the base info, and then builds one row per purchase SKU in the same way as fromHistory,
     * adding shapes, product id, unit and quantity. With TYPE_EDIT it also copies the demand id,
     * the quote end time type, the overt flag and the two timestamps, which are formatted by
     * formatTime and skipped when 0. The purchase SKU list is iterated without a check, so it must
     * be non-null.
     */
    public static DemandOrderForm fromQuotePriceInfo(DemandAndQuotePriceInfo priceInfo, int type) {
        DemandOrderForm form = new DemandOrderForm();
        DemandOrderForm.DemandOrderFormBean bean;
        DemandAndQuotePriceInfo.PurchaseBaseInfoBean baseInfoBean = priceInfo.getPurchaseBaseInfo();
        if (baseInfoBean != null) {
            form.setProvince(baseInfoBean.getProvince());
            form.setCity(baseInfoBean.getCity());
            form.setArea(baseInfoBean.getArea());
            form.setSupplementExplain(baseInfoBean.getSupplementExplain());
            List<DemandOrderForm.ImageInfoBean> imageInfoBeans = form.getImageInfoBeans();
            if (baseInfoBean.getDemandAttachmentDtos() != null) {
                for (DemandAndQuotePriceInfo.PurchaseBaseInfoBean.DemandAttachmentDtosBean dtosBean : baseInfoBean
                        .getDemandAttachmentDtos()) {
                    DemandOrderForm.ImageInfoBean imageInfoBean = new DemandOrderForm.ImageInfoBean();
                    imageInfoBean.setFilePath(dtosBean.getFilePath());
                    imageInfoBean.setFileSize(dtosBean.getFileSize());
                    imageInfoBean.setFileType(dtosBean.getFileType());
                    imageInfoBean.setKey(dtosBean.getKey());
                    imageInfoBean.setShowFilename(dtosBean.getShowFilename());
                    imageInfoBeans.add(imageInfoBean);
                }
            }
            form.setContactDisplay(baseInfoBean.getContactDisplay());
            form.setTradeType(baseInfoBean.getTradeType() + "");
            form.setAgreedRepayDay(baseInfoBean.getAgreedRepayDay());
            String quoteRequirement = baseInfoBean.getQuoteRequirement();
            // Makes sure requirement 3 is in the comma list: empty becomes "3", "1,2" becomes
            // "1,2,3", and "1,3" stays the same. The added outer commas make the match whole-item,
            // so "13" does not count as 3.
            if (TextUtils.isEmpty(quoteRequirement)) {
                quoteRequirement = "3";
            } else if (!("," + quoteRequirement + ",").contains(",3,")) {
                quoteRequirement += ",3";
            }
            if (type == TYPE_EDIT) {
                form.setId(baseInfoBean.getDemandId() + "");
                if (baseInfoBean.getQuoteEndTime() != 0) {
                    form.setQuoteEndTime(formatTime(baseInfoBean.getQuoteEndTime()));
                }
                form.setQuoteEndTimeType(baseInfoBean.getQuoteEndTimeType() + "");
                if (baseInfoBean.getExpectedDeliveryDate() != 0) {
                    form.setExpectedDeliveryDate(formatTime(baseInfoBean.getExpectedDeliveryDate()));
                }
                form.setOvert(baseInfoBean.getOvert());
            }
            form.setQuoteRequirement(quoteRequirement);
            form.setSupplementExplain(baseInfoBean.getSupplementExplain());
        }
        List<DemandAndQuotePriceInfo.PurchaesSkuInfosBean> skuInfosBeans = priceInfo
                .getPurchaseSkuInfos();
        for (DemandAndQuotePriceInfo.PurchaesSkuInfosBean skuInfosBean : skuInfosBeans) {
            bean = new DemandOrderForm.DemandOrderFormBean();
            bean.setProductName(skuInfosBean.getProductName());
            bean.setShape1(skuInfosBean.getShape1());
            bean.setShape2(skuInfosBean.getShape());
            bean.setProId(skuInfosBean.getProductId());
            bean.setMaterial(skuInfosBean.getMaterial());
            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuList = bean.getDOFBSkuList();
            ensureSkuList(skuList);
            DemandOrderForm.DemandOrderFormBean.DOFBSkuBean skuBean = skuList.get(0);
            skuBean.setUnit(skuInfosBean.getUnit());
            skuBean.setAmount(skuInfosBean.getQuantity());
            skuBean.setManufactor(skuInfosBean.getManufacturer());
            List<SteelWorkInfo> manufactorList = skuBean.getManufactorList();
            String manufactor = skuInfosBean.getManufacturer();
            if (!TextUtils.isEmpty(manufactor)){
                String[] manufactors = manufactor.split(",");
                for (int i =0; i<manufactors.length; i++){
                    manufactorList.add(new SteelWorkInfo(manufactors[i]));
                }
            }
            skuBean.setSpec(skuInfosBean.getSpecifications());
            skuBean.setSpecJson(skuInfosBean.getSpecJson());
            skuBean.setSpecValueObj(GsonUtils
                    .getInstance()
                    .fromJson(skuInfosBean.getSpecJson(), DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.class));
            form.addSteelMaterialListBean(bean);
        }

        return form;
    }

    /**
     * Uses a new SimpleDateFormat on each call, with the default locale and time zone.
     */
    private static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Treats the timestamp as milliseconds since the epoch, as Date(long) does.
     */
    public static String formatTime(long timeStamp) {
        return formatDate(new Date(timeStamp), DATE_TIME_PATTERN);
    }

    /**
     * Create-mode shortcut, which leaves the edit-only fields (id, dates, overt) unset.
     */
    public static DemandOrderForm fromQuotePriceInfo(DemandAndQuotePriceInfo priceInfo) {
        return fromQuotePriceInfo(priceInfo, TYPE_CREATE);
    }

    /**
     * Gives an empty row list one blank row; the list itself must be non-null.
     */
    public static void ensureBeanList(List<DemandOrderForm.DemandOrderFormBean> beans) {
        if (beans.size() <= 0) {
            beans.add(new DemandOrderForm.DemandOrderFormBean());
        }
    }

    /**
     * Drops the blank rows before the form is sent; walks backwards so a removal does not shift
     * the rows still to be checked.
     */
    public static void prepareForCommit(DemandOrderForm form) {
        List<DemandOrderForm.DemandOrderFormBean> beans = form.getDemandOrderFormList();
        for (int i = beans.size() - 1; i >= 0; --i) {
            // Only rows missing all four parts are removed; partly filled rows stay, so
            // checkFormState or validateRows can report them.
            if (checkBeanState(beans.get(i)) == RESULT_ROW_EMPTY) {
                beans.remove(i);
            }
        }
    }
}
