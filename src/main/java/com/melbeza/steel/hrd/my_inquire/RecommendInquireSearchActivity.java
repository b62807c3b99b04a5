/*
 * Searches a list of recommended suppliers passed in by the caller and lets the user invite them,
 * returning only the newly invited ones. onCreate reads the recommended list, the already selected
 * list and the inquiry id from the intent, seeds a SupplierInvitePresenter with the selected ones,
 * stores a pinyin form of each company name and then builds the views. filterSuppliers rebuilds
 * searchResults in place, and the adapter shares that list. On back press saveSelectedSuppliers
 * sets the result before the activity finishes.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.KeywordHighlightSupplierAdapter;
import com.melbeza.steel.hrd.invite_supplier.SupplierContract;
import com.melbeza.steel.hrd.invite_supplier.SupplierInvitePresenter;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.PinyinUtils;
import com.melbeza.steel.libutils.view.SearchBar;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RecommendInquireSearchActivity
        extends BaseActivity
        implements SupplierContract.SupplierView {
    /**
     * Intent extra keys; SELECTED_SUPPLIERS_KEY is read on entry and reused for the result sent
     * back.
     */
    public static final String RECOMMEND_SUPPLIERS_KEY = "recommend_suppliers";
    public static final String SELECTED_SUPPLIERS_KEY = "selected_suppliers";
    public static final String INQUIRE_ID_KEY = "inquire_id";

    private ListExceptionView exceptionView;
    private RecyclerView recyclerView;
    private SearchBar searchBar;
    private View cancelView;
    /**
     * Backing list shared with the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter always sees the current results.
     */
    private List<SupplierInfo> searchResults = new ArrayList<>();
    private KeywordHighlightSupplierAdapter adapter;
    private SupplierContract.SupplierPresenter presenter;

    /**
     * Both come from the launching intent; recommendSuppliers must be present because fillPinYin
     * and filterSuppliers iterate it directly.
     */
    private List<SupplierInfo> recommendSuppliers;
    private List<SupplierInfo> selectedSuppliers;
    private long inquireId;

    /**
     * The result holds the presenter's invited set minus the suppliers passed in, for example
     * selected {A} and invited {A, B} give [B]; if the presenter returns null no result is set.
     */
    final void saveSelectedSuppliers() {
        HashSet<SupplierInfo> suppliers = presenter.getInvitedSuppliers();

        if (null != suppliers) {
            suppliers.removeAll(selectedSuppliers);

            ArrayList<SupplierInfo> postBackSuppliers = new ArrayList<>();

            for (SupplierInfo supplierInfo : suppliers) {
                postBackSuppliers.add(supplierInfo);
            }

            Intent result = new Intent();
            result.putParcelableArrayListExtra(SELECTED_SUPPLIERS_KEY, postBackSuppliers);
            setResult(RESULT_OK, result);
        }
    }

    /**
     * Adds a space-separated pinyin form to each supplier with a non-empty company name; empty
     * names are skipped.
     */
    private void fillPinYin() {
        for (SupplierInfo supplier : recommendSuppliers) {
            String companyName = supplier.getCompanyName();

            if (!TextUtils.isEmpty(companyName)) {
                supplier.setPinYin(PinyinUtils.toPinyinWithSeparator(companyName, " "));
            }
        }
    }

    /**
     * Must run after the presenter is created, because the adapter is built with it.
     */
    private void initViews() {
        exceptionView = findViewById(R.id.exception_view);
        recyclerView = findViewById(R.id.recycle_view);
        searchBar = findViewById(R.id.search_box);

        cancelView = findViewById(R.id.cancel);
        EditText editText = findViewById(R.id.edit_text);
        editText.requestFocus();
        editText.setFilters(new InputFilter[]{new RecommendInquireSearchLimitTask(this, 30)});

        cancelView.setOnClickListener(new SearchCloseListener(this));
        searchBar.setTextChangeListener(new RecommendSearchTextListener(this));
        searchBar.setSearchListener(new RecommendSearchSubmitListener(this));

        adapter = new KeywordHighlightSupplierAdapter(this, presenter, searchResults);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SearchResultScrollListener(this, editText));
    }

    /**
     * Empty because this activity creates its presenter in onCreate, so a presenter passed in here
     * is not used.
     */
    @Override
    public void setPresenter(SupplierContract.SupplierPresenter presenter) {
    }

    /**
     * Matching is a case-sensitive String.contains check on the name, then the address, then the
     * quotation category; the else-if chain adds each supplier at most once.
     */
    final void filterSuppliers(String keyStr) {
        searchResults.clear();

        // An empty key leaves the list empty and hides the empty view without changing the adapter
        // keyword.
        if (TextUtils.isEmpty(keyStr)) {
            adapter.notifyDataSetChanged();
            exceptionView.setVisibility(View.GONE);

        } else {

            for (SupplierInfo info : recommendSuppliers) {
                String companyName = info.getCompanyName();
                String address = info.getAddress();
                SupplierInfo.SupplierStatistics supplierStatistics = info.getSupplierStatistics();
                if (!TextUtils.isEmpty(companyName) && companyName.contains(keyStr)) {
                    searchResults.add(info);
                } else if (!TextUtils.isEmpty(address) && address.contains(keyStr)) {
                    searchResults.add(info);
                } else if (supplierStatistics != null && !TextUtils.isEmpty(supplierStatistics.getQuotationCategory()) && supplierStatistics.getQuotationCategory().contains(keyStr)) {
                    searchResults.add(info);
                }
            }

            // With no matches the empty-state view is shown with its icon and message; otherwise
            // it is hidden.
            if (searchResults.size() == 0) {
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.showEmptyIcon(getResources().getDrawable(R.drawable.empty_search_result_icon), "抱歉，没有找到您搜索的商家");
            } else {
                exceptionView.setVisibility(View.GONE);
            }

            // The keyword is set before notifying so rows rebound by the adapter see the new key.
            adapter.setKeyword(keyStr);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // gets none.
        saveSelectedSuppliers();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_inquire_search_activity_layout);
        // Order matters: the lists and id must be read before the presenter is built, and the
        // presenter before initViews hands it to the adapter.
        recommendSuppliers = getIntent().getParcelableArrayListExtra(RECOMMEND_SUPPLIERS_KEY);
        selectedSuppliers = getIntent().getParcelableArrayListExtra(SELECTED_SUPPLIERS_KEY);
        // A missing id becomes 0.
        inquireId = getIntent().getLongExtra(INQUIRE_ID_KEY, 0l);
        presenter = new SupplierInvitePresenter(this, this, inquireId);
        // Seeding the presenter with the passed-in suppliers is what lets saveSelectedSuppliers
        // subtract them later.
        presenter.addInvitedSuppliers(selectedSuppliers);

        fillPinYin();
        initViews();
    }

    @Override
    public void onSupplierInvited(SupplierInfo supplier) {
        // Refreshes only when the invited supplier is in the current results, by equals, and the
        // adapter already exists.
        if (searchResults.contains(supplier) && null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }
}
