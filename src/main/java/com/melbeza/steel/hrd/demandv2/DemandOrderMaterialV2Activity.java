/*
 * Lets the user search for a material by name and return one to the caller, picked from live
 * suggestions, a recommended list or their own earlier picks. When the extras carry a material
 * name, onCreate prefills the input and searches at once. When they carry a product name, it asks
 * the server for recommended materials. It also loads this user's stored picks through a
 * PageCache. Typing, clearing and list taps reach the activity through helper listener and
 * callback classes, which call back into searchMaterials, the show and render methods, and
 * finishWithMaterial. Earlier picks are kept in selectedItems, a BoundedList of name and id pairs,
 * and addToSelected puts each new pick first.
 */
package com.melbeza.steel.hrd.demandv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.BoundedList;
import com.melbeza.steel.libutils.utils.PageCache;
import com.melbeza.steel.libutils.utils.Pair;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import retrofit2.Call;

public class DemandOrderMaterialV2Activity extends BaseActivity {
    public static final String MATERIAL_NAME_EXTRA = "material_name";
    public static final String MATERIAL_ID_EXTRA = "material_id";
    public static final String PRODUCT_NAME_EXTRA = "product_name";
    /**
     * Appended to the user id to form the history key, so each account has its own stored picks.
     */
    private static final String HISTORY_RECORD_SUFFIX = "materialhistory_record";
    ViewGroup recommendHisContainer;
    ViewGroup inputHisContainer;
    EditText productNameInput;
    View clearInputButton;
    RecyclerView materialListView;
    MaterialResultAdapter resultAdapter;
    InputMethodManager inputMethodManager;
    boolean loaded;
    List<String> recommendList = new ArrayList<>();
    List<Pair<String, String>> selectedItems;
    HashMap<String, String> idByName = new HashMap<>();
    private String materialName;
    private String productName;
    private FlexboxLayout inputHisLayout;
    private FlexboxLayout recommendListLayout;
    private PageCache<List<Pair<String, String>>> historyStore;
    private Titlebar titlebar;
    /**
     * Backing list for resultAdapter, which holds this same list object, so clearing or adding
     * through the adapter changes this field's contents.
     */
    private List<String> resultItems = new ArrayList<>();
    /**
     * Guards the lazy creation of selectedItems in getSelectedItems.
     */
    private Object lock = new Object();
    private TextView rightTitleText;
    /**
     * The last search request, kept so that a newer search can cancel it.
     */
    private Call<BaseModelIM<List<String>>> searchCall;

    /**
     * Creates the list on the first call with a bound of 10, and attaches the overflow listener
     * again on every call. Code that uses selectedItems directly should call this first so the
     * list is not null.
     */
    final List<Pair<String, String>> getSelectedItems() {
        synchronized (lock) {
            if (selectedItems == null) {
                selectedItems = new BoundedList<>(10);
            }
            ((BoundedList)selectedItems).setOverflowListener(new MaterialNoOpCallback(this));
        }
        return selectedItems;
    }

    @Override
    protected void handleEvent(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_order_materal);
        Intent intent = getIntent();
        materialName = intent.getStringExtra(MATERIAL_NAME_EXTRA);
        productName = intent.getStringExtra(PRODUCT_NAME_EXTRA);
        // initViews must run first, because bindListeners needs resultAdapter and titlebar to
        // exist.
        initViews();
        bindListeners();
        // Recommendations need a product name; without one, the recommended section keeps the
        // state the layout gave it.
        if (!TextUtils.isEmpty(productName)) {
            requestIntroduceMaterials();
        }
        initHistoryStore();
    }

    private void requestIntroduceMaterials() {
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        // The response is handled by MaterialHistoryCallback.
        imNetService.getIntroduceMaterialList(ApiEndpoints.ASSIST_PRODUCT_MATERIAL_URL, productName)
                .enqueue(new MaterialHistoryCallback(this));
    }

    private void bindListeners() {
        resultAdapter.setOnItemClickListener(new MaterialItemClickListener(this));
        titlebar.setRightClickListener(new MaterialSubmitListener(this));
        productNameInput.addTextChangedListener(new MaterialTextWatcher(this));
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        productNameInput = (EditText) findViewById(R.id.product_name_et);
        productNameInput.requestFocus();
        clearInputButton = findViewById(R.id.clear_input);
        // Hidden until there is text; the prefill branch below shows it.
        clearInputButton.setVisibility(View.GONE);
        clearInputButton.setOnClickListener(this);
        materialListView = findViewById(R.id.material_list);
        recommendHisContainer = (ViewGroup) findViewById(R.id.recommend_his_container);
        inputHisContainer = (ViewGroup) findViewById(R.id.input_his_container);
        inputHisLayout = (FlexboxLayout) findViewById(R.id.input_his);
        recommendListLayout = (FlexboxLayout) findViewById(R.id.recommend_list);
        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitleRightText("完成");
        titlebar.setDividerLineShow(false);
        rightTitleText = ((TextView) titlebar.findViewById(R.id.title_right_text));

        resultAdapter = new MaterialResultAdapter(resultItems);
        materialListView.setAdapter(resultAdapter);
        materialListView.addOnScrollListener(new HideKeyboardOnScrollListener(this));

        if (!TextUtils.isEmpty(materialName)) {
            // The text watcher is only added later, in bindListeners, so this prefill does not
            // reach it. That is why the clear button and the search are handled here directly.
            productNameInput.setText(materialName);
            productNameInput.setSelection(materialName.length());
            clearInputButton.setVisibility(View.VISIBLE);
            searchMaterials(materialName);
        }

        // The title button starts enabled only when the input already holds text.
        setConfirmEnabled(!TextUtils.isEmpty(productNameInput.getText().toString()));
    }

    private void initHistoryStore() {
        // The key is the user id followed by the suffix; for example, an id of "42" gives
        // "42materialhistory_record".
        historyStore = new PageCache<>(this, AccountHelper.getInstance(this).getUserId() + HISTORY_RECORD_SUFFIX, new
                MaterialLoadCallback(this));
        historyStore.loadWithPermission();
    }

    final void showRecommendHistory() {
        // Shows and fills the recommended section only when the server list is non-empty.
        if (recommendList != null && recommendList.size() > 0) {
            recommendHisContainer.setVisibility(View.VISIBLE);
            renderRecommendHistory();
        }
    }

    final void showInputHistory() {
        // Only changes visibility; the chips themselves come from renderInputHistory.
        if (selectedItems != null && selectedItems.size() > 0) {
            inputHisContainer.setVisibility(View.VISIBLE);
        }
    }

    final void showRecommendContainer() {
        // Like showRecommendHistory, but without rebuilding the chips.
        if (recommendList != null && recommendList.size() > 0) {
            recommendHisContainer.setVisibility(View.VISIBLE);
        }
    }

    private void renderRecommendHistory() {
        // Clearing first keeps repeated calls from stacking duplicate chips.
        recommendListLayout.removeAllViews();
        Collection<String> collection = Collections.unmodifiableCollection(recommendList);
        for (String materialName : collection) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout
                    .demand_order_steel_factory_selected_his_item, recommendListLayout, false);
            textView.setText(materialName);
            // Each chip's listener receives its own name.
            textView.setOnClickListener(new MaterialClearListener(this, materialName));
            recommendListLayout.addView(textView);
        }
    }

    final void renderInputHistory() {
        inputHisLayout.removeAllViews();
        // selectedItems must be non-null here, because Collections.unmodifiableCollection throws
        // on null.
        Collection<Pair<String, String>> collection = Collections.unmodifiableCollection(selectedItems);
        for (Pair<String, String> pair : collection) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout
                    .demand_order_steel_factory_selected_his_item, inputHisLayout, false);
            textView.setText(pair.first);
            // The listener receives the whole pair, so the stored id goes back along with the
            // name.
            textView.setOnClickListener(new MaterialHistoryClickListener(this, pair));
            inputHisLayout.addView(textView);
        }
    }

    final void searchMaterials(String keyword) {
        // Old results are cleared before the new request is sent.
        if (resultAdapter != null) {
            resultAdapter.clearItems();
        }
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        String url = "https://s.marketplace.example/seller/hrdSuggestion";
        AccountHelper accountHelper = AccountHelper.getInstance(this);
        // Cancelling the previous request before storing the next one leaves only the newest
        // keyword's call live.
        if (searchCall != null) {
            searchCall.cancel();
        }
        searchCall = netService.searchProductMateralFactory(url, accountHelper.getLoginKey(), keyword, "material_name");
        // The keyword is passed on so the callback knows which search the results belong to.
        searchCall.enqueue(new MaterialListCallback(this, keyword));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.clear_input:
                // Setting empty text goes through the text watcher like any other edit.
                productNameInput.setText("");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard using the input's window token.
        inputMethodManager.hideSoftInputFromWindow(productNameInput.getWindowToken(), 0);
    }

    /**
     * The result is set before finish() so the caller receives it, and the pair also goes to the
     * front of the saved history. historyStore must already be set.
     */
    final void finishWithMaterial(String keyword, String materialId) {
        Intent intent = new Intent();
        intent.putExtra(MATERIAL_NAME_EXTRA, keyword);
        intent.putExtra(MATERIAL_ID_EXTRA, materialId);
        setResult(RESULT_OK, intent);
        addToSelected(new Pair<>(keyword, materialId));
        historyStore.loadAsync();
        finish();
    }

    void setConfirmEnabled(boolean enabled) {
        // Colour and enabled state change together: dark text when enabled, light grey when
        // disabled.
        if (enabled) {
            rightTitleText.setTextColor(Color.parseColor("#282D3B"));
            rightTitleText.setEnabled(true);
        } else {
            rightTitleText.setEnabled(false);
            rightTitleText.setTextColor(Color.parseColor("#D4D5D7"));
        }
    }

    void addToSelected(Pair<String, String> pair) {
        // getSelectedItems makes sure the list exists before the direct uses of selectedItems
        // below.
        if (getSelectedItems().contains(pair)) {
            // Removing an equal pair first keeps a single copy and moves it to the front; for
            // example, picking A when the list is [B, A] gives [A, B].
            selectedItems.remove(pair);
        }
        selectedItems.add(0, pair);
        // Redraws the chips right away so the new order is visible.
        renderInputHistory();
    }

    /**
     * Adapter over the shared result list; each row shows the current keyword highlighted inside
     * the name.
     */
    public class MaterialResultAdapter extends RecyclerView.Adapter<MaterialResultAdapter.ResultViewHolder> {
        private List<String> items;
        private String keyword;
        OnItemClickListener itemClickListener;

        public class ResultViewHolder extends RecyclerView.ViewHolder {
            private TextView label;

            public ResultViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.search_result_item);
            }

            public void setHighlightedText(String keyword, String text) {
                label.setText(StringUtils.highlightKeyword(text, keyword));
            }
        }

        public MaterialResultAdapter(List<String> items) {
            // Keeps the caller's list itself, not a copy.
            this.items = items;
        }

        /**
         * Takes effect on rows bound after it is set.
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        /**
         * Of the list methods here, only clearItems notifies the view; after addItem or addItems,
         * callers must notify for the rows to redraw.
         */
        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        public List<String> getItems() {
            return items;
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
            View view = mLayoutInflater.inflate(R.layout.material_searchresult, parent, false);
            return new ResultViewHolder(view);
        }

        public void addItem(String item) {
            items.add(item);
        }

        public void addItems(List<String> items) {
            this.items.addAll(items);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, final int position) {
            String name = items.get(position);
            holder.setHighlightedText(keyword, name);
            // The position is captured at bind time and handed to ItemClickListener together with
            // the holder.
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
        }
    }
}
