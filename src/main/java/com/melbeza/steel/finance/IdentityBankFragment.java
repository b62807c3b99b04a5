/*
 * Bank search screen built on BaseSearchFragment: the typed text is trimmed and sent to a
 * bank-info lookup, and BankInfoCallback receives the response. BankSearcher holds the single
 * tracked request and cancels any earlier one before starting a new query. A hint area below the
 * input switches between a default hint, a red no-match hint and a greyed suggestion of the
 * company's bank. Picking a row, or submitting text that exactly matches a listed bank's name or
 * number, finishes the activity with RESULT_OK and the chosen model.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.BankInfoModel;
import com.melbeza.steel.finance.model.BuyerAuthFormModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IdentityBankFragment extends BaseSearchFragment {
    protected SearchResultAdapter resultAdapter;
    private final BankSearcher bankSearcher = new BankSearcher();

    /**
     * Mode 3 shows the suggestion container with the name followed by a lighter suffix. Mode 2
     * replaces the default hint with red no-match text and turns the divider red. Mode 1 restores
     * the grey default hint. Any mode other than 3 hides the suggestion, and the divider is reset
     * to grey first so mode 2's red does not persist.
     */
    void showHint(int mode, String name) {
        dividerLine.setBackgroundColor(Color.parseColor("#d4d5d7"));
        if (mode == 3) {
            String hintText = name + "(仅供参考)";
            SpannableString spannableString = new SpannableString(hintText);
            // The span starts at name.length(), so only the appended suffix is recoloured; for the
            // name "ABC" it covers index 3 to the end.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bec0c4")), name.length(), hintText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView)rootView.findViewById(R.id.suggest_hint)).setText(spannableString);
            rootView.findViewById(R.id.suggest_hint_con).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.suggest_hint_con).setVisibility(View.GONE);
        }
        if (mode == 2) {
            SpannableString spannableString = new SpannableString(getActivity().getString(R.string.identity_bank_nomatch_hint));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3b30")), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView)rootView.findViewById(R.id.default_hint)).setText(spannableString);
            dividerLine.setBackgroundColor(getResources().getColor(R.color.alert_red));
        } else if (mode == 1) {
            SpannableString spannableString = new SpannableString(getActivity().getString(R.string.identity_bank_hint));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#93969d")), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView)rootView.findViewById(R.id.default_hint)).setText(spannableString);
        }
    }

    /**
     * Runs on submit. It walks the current results and finishes with the first item whose bankName
     * or bankNo equals the text exactly. With no match or no results, it hides the list and the
     * input and shows the no-match hint.
     */
    @Override
    protected void search(String text) {
        List<BuyerAuthFormModel> items = resultAdapter.getItems();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                BuyerAuthFormModel item = items.get(i);
                if (text.equals(item.bankName) || text.equals(item.bankNo)) {
                    finishWithModel(item);
                    return;
                }
            }
        }
        hideResultList();
        hideSearchInput();
        showHint(2, "");
    }

    @Override
    protected void onSearchTextSet(String text) {
        // Each text change drops the previous lookup before deciding what to do, so the request
        // for older text is cancelled.
        bankSearcher.cancelRequest();
        if (text != null && text.length() > 0) {
            showResultList();
            // After trimming, '<' characters are removed; text that then becomes empty clears the
            // results but keeps the list shown.
            String trimedText = trimText(text);
            if (trimedText.contains("<")) trimedText = trimedText.replace("<", "");
            if (!TextUtils.isEmpty(trimedText)) {
                bankSearcher.fetchBankInfo(trimedText);
            } else {
                resultAdapter.setData(null, null);
            }
        } else {
            // Null or empty text clears the results and hides the list.
            resultAdapter.setData(null, null);
            hideResultList();
        }
    }

    void populateResults(String text) {
        int length = text.length() * 10;
        ArrayList arrayList = new ArrayList();
        for (int i = length; i < length + 80; i++) {
            arrayList.add(new BuyerAuthFormModel("测试员的建设" + i));
        }
        showResultList();
        displayResults(keyword, arrayList);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and initialized only once and then reused on later calls, so
        // initViews does not bind its listeners twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.identity_bank_fragment, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    void initViews() {
        super.initViews();
        resultAdapter = new SearchResultAdapter();
        searchResultList.setAdapter(resultAdapter);
        rootView.findViewById(R.id.bottom_con).setOnClickListener(new BlankSubmitClickListener(this));
        // A suggested bank name from the host prefills the input, with the cursor placed at its
        // end.
        String triggerString = triggerSearch();
        if (!TextUtils.isEmpty(triggerString)) {
            searchEdit.setText(triggerString);
            searchEdit.setSelection(triggerString.length());
        }
        // The extra key is read as spelled; when it is present, the company's bank is shown as a
        // suggestion hint.
        String stringExtra = getActivity().getIntent().getStringExtra("compnay_bank");
        if (!TextUtils.isEmpty(stringExtra)) {
            showHint(3, stringExtra);
        }
    }

    @Override
    protected void refreshSearchInput() {
        super.refreshSearchInput();
        showHint(1, "");
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        showHint(1, "");
    }

    /**
     * Returns the suggested name only when the host reports the type "blank"; otherwise it returns
     * an empty string, which skips the prefill.
     */
    String triggerSearch() {
        String suggestedName = (String) hostActivity.resolveValue("suggest_blank_name");
        if (TextUtils.equals((String) hostActivity.resolveValue("suggest_blank_type"), "blank")) return suggestedName;
        return "";
    }

    /**
     * Writes the same type key and value that triggerSearch reads from the host, alongside the
     * chosen model.
     */
    protected void finishWithModel(BuyerAuthFormModel model) {
        Intent intent = new Intent();
        intent.putExtra("suggest_blank_model", model);
        intent.putExtra("suggest_blank_type", "blank");
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    protected void displayResults(String s, List<BuyerAuthFormModel> list) {
        resultAdapter.setData(s, list);
    }

    class BankSearcher {

         final IdentityBankFragment fragment = IdentityBankFragment.this;

         private Call<BaseModelIM<BankInfoModel>> request;
         private ImNetService service = ServiceFactory.create(ImNetService.class);
         private String accountId = AccountHelper.getInstance(getActivity()).getLoginKey();

         /**
          * Cancels first so at most one request is tracked; the searched name is handed to
          * BankInfoCallback together with this searcher.
          */
         void fetchBankInfo(String name) {
           cancelRequest();
           request = service.getWagBankInfo(ApiEndpoints.CNAPS_INFO_URL, name, "", 100, 1);
           request.enqueue(new BankInfoCallback(this, name));
         }

         /**
          * The reference is nulled after cancelling, so a second call does nothing.
          */
         void cancelRequest() {
             if (request != null) {
                 request.cancel();
                 request = null;
             }
         }
    }

    /**
     * Keeps the keyword together with the list so rows can highlight it; setData with a null list
     * makes getItemCount return 0.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<ResultViewHolder> {
        private List<BuyerAuthFormModel> items;
        private LayoutInflater inflater = LayoutInflater.from(getActivity());
        private String keyword;

        List<BuyerAuthFormModel> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void setData(String s, List<BuyerAuthFormModel> list) {
            this.keyword = s;
            this.items = list;
            notifyDataSetChanged();
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = inflater.inflate(R.layout.demand_order_product_name_v2_search_result, parent, false);
            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            // Binding reads items without a null check, which holds whenever getItemCount has
            // reported rows.
            holder.bind(this.keyword, this.items.get(position));
        }
    }

    private class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        BuyerAuthFormModel model;

        ResultViewHolder(final View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(this);
        }

        /**
         * The row text comes from StringUtils.highlightKeyword, applied to the bank name and the
         * current keyword.
         */
        public void bind(String s, BuyerAuthFormModel item) {
            this.model = item;
            nameView.setText(StringUtils.highlightKeyword(item.bankName, s));
        }

        @Override
        public void onClick(View view) {
            // Tapping a row returns its bound model to the caller and finishes the activity.
            finishWithModel(this.model);
        }
    }
}
