/*
 * Builds and toggles a right-side filter panel over a list of quote beans, with three on/off tags
 * and a province grid whose entry 0 means all provinces. The panel is created lazily on the first
 * showWithProvinces call. The tag, grid, list and count fields are package-visible, so the
 * separate click listeners can change state on this instance and ask countLabel for a fresh total.
 * getFilteredQuotes narrows the list through the three tags in turn and then by province. It is
 * rerun on every change, so no filtered result is cached.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.ProvinceAdapter;
import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.hrd.my_inquire.model.SelectedInquireProvinceInfo;
import com.melbeza.steel.view.LeftBottomTagTv;

import java.util.ArrayList;
import java.util.List;

public class InquireFilterDialog {
    private View contentView;
    LeftBottomTagTv sellerQuotaTag;
    LeftBottomTagTv buyerGuaranteeTag;
    LeftBottomTagTv inviteSupplierTag;
    Context context;
    TextView countText;
    /**
     * Entry 0 is the all-provinces choice; entries from index 1 are single provinces, matched by
     * name against each quote.
     */
    List<SelectedInquireProvinceInfo> provinceList;
    private RecyclerView provinceGrid;
    Dialog dialog;
    OnFilterResultListener resultListener;
    List<DemandAndQuotePriceInfo.DemandQuoteListBean> quoteList;
    private ProvinceAdapter provinceAdapter;
    /**
     * Counts the selected entries from index 1 onward. ProvinceItemClickListener maintains it and
     * it is zeroed when entry 0 is chosen; hasActiveFilter reads it.
     */
    int selectedProvinceCount;


    /**
     * Runs the full filter chain only to count the result, so 12 quotes of which 5 pass give a
     * label carrying 5.
     */
    final String countLabel() {
        return "(共" + getFilteredQuotes().size() + "个)";
    }

    /**
     * The adapter exists only after the panel is built, so a call before the first show does
     * nothing.
     */
    final void refresh() {
        if (provinceAdapter != null) {
            provinceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every single-province flag but leaves entry 0 alone, because the caller sets entry 0
     * itself.
     */
    final void resetProvinceSelection() {
        selectedProvinceCount = 0;
        if (provinceList.size() > 1) {
            for (int i = 1; i < provinceList.size(); i++) {
                provinceList.get(i).setSelected(false);
            }
        }
    }

    public InquireFilterDialog(Context context, List<DemandAndQuotePriceInfo.DemandQuoteListBean> quoteList, List<SelectedInquireProvinceInfo> provinceList) {
        this.context = context;
        this.quoteList = quoteList;
        this.provinceList = provinceList;
    }

    public void setResultListener(OnFilterResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Only the field is replaced; the count text keeps its old number until the next toggle or
     * province tap recalculates it.
     */
    public void setQuoteList(List<DemandAndQuotePriceInfo.DemandQuoteListBean> newList) {
        this.quoteList = newList;
    }

    /**
     * Appends each given name as an unselected entry, builds the panel on the first call, then
     * toggles it: a showing panel is dismissed and a hidden one is shown.
     */
    public void showWithProvinces(List<String> provinces) {

        if (provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {
                SelectedInquireProvinceInfo provinceInfo = new SelectedInquireProvinceInfo();
                provinceInfo.setProvinceName(provinces.get(i));
                provinceInfo.setSelected(false);
                provinceList.add(provinceInfo);
            }
            if (provinceAdapter != null) {
                provinceAdapter.notifyDataSetChanged();
            }
        }

        if (dialog == null) {
            contentView = View.inflate(context, R.layout.select_inquire_list, null);
            sellerQuotaTag = contentView.findViewById(R.id.seller_quota);
            buyerGuaranteeTag = contentView.findViewById(R.id.buyer_guarantee);
            inviteSupplierTag = contentView.findViewById(R.id.invite_supplier);
            View confirmBtn = contentView.findViewById(R.id.button_ok);
            countText = contentView.findViewById(R.id.tv_num);
            TextView resetBtn = contentView.findViewById(R.id.button_reset);
            confirmBtn.setOnClickListener(new FilterConfirmClickListener(this));
            // Set straight from quoteList, so the first label shows the unfiltered total.
            countText.setText("(共" + quoteList.size() + "个)");
            resetBtn.setOnClickListener(new FilterResetClickListener(this));
            dialog = new Dialog(context, R.style.customDialogStyle);
            dialog.setContentView(contentView);
            contentView.setOnTouchListener(new FilterTouchDismissListener(this));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.gravity = Gravity.RIGHT;
            // Integer division truncates: a 1080-pixel display gives 1080/10*8 = 864, and a
            // 1085-pixel one also gives 864.
            params.width = dialogWindow.getWindowManager()
                    .getDefaultDisplay().getWidth() / 10 * 8;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
            dialogWindow.setWindowAnimations(R.style.select_area_anim);
            provinceGrid = contentView.findViewById(R.id.gridView);
            if (provinceList != null) {
                provinceAdapter = new ProvinceAdapter(provinceList, context);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                provinceGrid.setLayoutManager(gridLayoutManager);
                provinceGrid.setAdapter(provinceAdapter);
                // Province taps go through ProvinceItemClickListener, which edits provinceList and
                // selectedProvinceCount on this instance.
                provinceAdapter.setItemClickCallback(new ProvinceItemClickListener(this));
            }
            sellerQuotaTag.setOnClickListener(new SellerQuotaToggleListener(this));
            buyerGuaranteeTag.setOnClickListener(new BuyerGuaranteeToggleListener(this));
            inviteSupplierTag.setOnClickListener(new InviteSupplierToggleListener(this));
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * Reads the tags, so the panel must already have been built by showWithProvinces.
     */
    public boolean hasActiveFilter() {
        return sellerQuotaTag.isSelected() || buyerGuaranteeTag.isSelected() || inviteSupplierTag.isSelected() || selectedProvinceCount > 0;
    }

    public List<DemandAndQuotePriceInfo.DemandQuoteListBean> getFilteredQuotes() {
        // Before the panel exists the tags are unassigned, so the unfiltered list itself is
        // returned rather than a copy.
        if (dialog == null) {
            return quoteList;
        }

        List<DemandAndQuotePriceInfo.DemandQuoteListBean> quotaList = new ArrayList<>();

        // Each stage copies the survivors into a new list, so quoteList is never changed, and a
        // tag that is not selected passes everything through.
        if (sellerQuotaTag.isSelected()) {
            for (int i = 0; i < quoteList.size(); i++) {
                if (quoteList.get(i).isFinanceFlag()) {
                    quotaList.add(quoteList.get(i));
                }
            }
        } else {
            quotaList.addAll(quoteList);
        }

        List<DemandAndQuotePriceInfo.DemandQuoteListBean> guaranteeList = new ArrayList<>();

        if (buyerGuaranteeTag.isSelected()) {
            for (int i = 0; i < quotaList.size(); i++) {
                DemandAndQuotePriceInfo.DemandQuoteListBean bean = quotaList.get(i);
                if (bean.isDepositUserFlag()) {
                    guaranteeList.add(bean);
                }
            }
        } else {
            guaranteeList.addAll(quotaList);
        }

        List<DemandAndQuotePriceInfo.DemandQuoteListBean> inviteList = new ArrayList<>();

        if (inviteSupplierTag.isSelected()) {
            for (int i = 0; i < guaranteeList.size(); i++) {
                DemandAndQuotePriceInfo.DemandQuoteListBean bean = guaranteeList.get(i);
                if (bean.isInvite()) {
                    inviteList.add(bean);
                }
            }
        } else {
            inviteList.addAll(guaranteeList);
        }

        List<DemandAndQuotePriceInfo.DemandQuoteListBean> finalList = new ArrayList<>();

        // Selecting entry 0 skips province matching. Otherwise results are grouped in the order of
        // the selected provinces: with A then B selected, and quotes q1 in B and q2 in A, the
        // result is q2, q1. If no province is selected, the result is empty.
        if (provinceList.get(0).isSelected()) {
            finalList.addAll(inviteList);
        } else {
            for (int i = 1; i < provinceList.size(); i++) {
                SelectedInquireProvinceInfo bean = provinceList.get(i);
                if (bean.isSelected()) {
                    String provinceName = bean.getProvinceName();
                    for (DemandAndQuotePriceInfo.DemandQuoteListBean listBean : inviteList) {
                        // TextUtils.equals treats two nulls as equal, so a quote without a
                        // province matches only an entry whose name is null.
                        if (TextUtils.equals(provinceName, listBean.getProvinceName())) {
                            finalList.add(listBean);
                        }
                    }
                }
            }
        }

        return finalList;
    }

    /**
     * Receives a filtered quote list.
     */
    public interface OnFilterResultListener {
        void onResult(List<DemandAndQuotePriceInfo.DemandQuoteListBean> filteredList);
    }

}
