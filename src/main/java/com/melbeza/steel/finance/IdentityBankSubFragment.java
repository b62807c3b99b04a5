/*
 * Search screen for a sub-branch bank account. The typed number goes to the bank-info service
 * through BankInfoSearcher, and a matching account is returned to the calling activity as its
 * result. Each search cancels the previous call, so only one lookup is pending at a time. When no
 * account's bankNo matches, an error hint appears and the divider turns red; refreshSearchInput
 * and onInitData undo that. A prefilled query is taken from the host activity only when the stored
 * type is "sub_blank".
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.BankInfoModel;
import com.melbeza.steel.finance.model.BuyerAuthFormModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.view.SearchBar;

import java.util.List;

import retrofit2.Call;

/**
 * 子行账户
 */
public class IdentityBankSubFragment extends BaseSearchFragment {

    /**
     * One searcher lives as long as the fragment, so its pending call is kept between searches and
     * can be cancelled.
     */
    private final BankInfoSearcher bankSearcher = new BankInfoSearcher();

    @Override
    protected void search(String key) {
        bankSearcher.search(key);
    }

    @Override
    protected void onSearchTextSet(String text) {

    }

    /**
     * Keeps at most one outstanding bank-info call.
     */
    class BankInfoSearcher {

        final IdentityBankSubFragment outer = IdentityBankSubFragment.this;


        private Call<BaseModelIM<BankInfoModel>> pendingCall;

        private ImNetService imService;

        BankInfoSearcher() {
            imService = ServiceFactory.create(ImNetService.class);
        }

        /**
         * Does nothing when no call is pending; otherwise it cancels the call and clears the
         * reference.
         */
        void cancelPending() {
            if (pendingCall != null) {
                pendingCall.cancel();
                pendingCall = null;
            }
        }

        void search(String name) {
            // Cancelling first drops the older request, so only the latest query's call stays
            // pending.
            cancelPending();
            pendingCall = imService.getWagBankInfo(ApiEndpoints.CNAPS_INFO_URL, "", name, 100, 1);
            pendingCall.enqueue(new BankInfoCallback2(this, name));
        }

    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated and initialized only once; later calls return the cached root,
        // keeping its listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.identity_bank_sub_fragment, container, false);
            initViews();
        }
        return rootView;
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The search box is cleared each time the fragment becomes visible again.
        if (!hidden) {
            searchEdit.setText("");
        }
    }

    @Override
    void initViews() {
        super.initViews();
        // A query handed over by the host is placed in the box with the cursor after its last
        // character.
        String searchString = triggerSearch();
        if (!TextUtils.isEmpty(searchString)) {
            SearchBar searchBar = (SearchBar) rootView.findViewById(R.id.search_box);
            searchBar.getEditText().setText(searchString);
            searchEdit.setSelection(searchString.length());
        }
        // Numeric keyboard with a done key, which is the action EditorActionListener searches on.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        rootView.findViewById(R.id.go_bank).setOnClickListener(new BlankClickListener(this));
        rootView.findViewById(R.id.conn_service).setOnClickListener(new ContactSellerClickListener(this));
    }

    @Override
    protected void refreshSearchInput() {
        super.refreshSearchInput();
        // Resets the error look that selectBankByNo sets when nothing matches.
        dividerLine.setBackgroundColor(Color.parseColor("#d4d5d7"));
        View hintView = rootView.findViewById(R.id.sub_bank_check_error_hint);
        hintView.setVisibility(View.GONE);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        dividerLine.setBackgroundColor(Color.parseColor("#d4d5d7"));
        View hintView = rootView.findViewById(R.id.sub_bank_check_error_hint);
        hintView.setVisibility(View.GONE);
    }

    /**
     * Returns the stored suggestion only when its type is "sub_blank", otherwise an empty string,
     * so a suggestion of another type is not prefilled.
     */
    String triggerSearch() {
        String searchString = (String) hostActivity.getValue("suggest_blank_name");
        String type = (String) hostActivity.getValue("suggest_blank_type");
        if (TextUtils.equals(type, "sub_blank")) {
            return searchString;
        }
        return "";
    }

    /**
     * Returns the first account whose bankNo exactly equals key through returnBankResult; key must
     * be non-null. A null or empty list, or no match, instead shows the error hint and colours the
     * divider alert red.
     */
    final void selectBankByNo(List<BuyerAuthFormModel> bankList, String key) {
        if (bankList != null && bankList.size() > 0) {
            for (int i = 0; i < bankList.size(); i++) {
                BuyerAuthFormModel account = bankList.get(i);
                if (key.equals(account.bankNo)) {
                    returnBankResult(account);
                    return;
                }
            }
        }
        View hintView = rootView.findViewById(R.id.sub_bank_check_error_hint);
        hintView.setVisibility(View.VISIBLE);
        dividerLine.setBackgroundColor(getResources().getColor(R.color.alert_red));
    }

    /**
     * Hands the chosen account back with type "sub_blank" and closes the screen; the fragment must
     * still be attached.
     */
    protected void returnBankResult(BuyerAuthFormModel model) {
        Intent intent = new Intent();
        intent.putExtra("suggest_blank_model", model);
        intent.putExtra("suggest_blank_type", "sub_blank");
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
