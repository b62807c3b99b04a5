/*
 * Lets the user choose which steel mills an order accepts. The "no limit" tab stands for the
 * single NOLIMIT_STEELWORKINFO entry; the "has requirement" tab holds up to ten chosen mills.
 * Mills are found by searching a list loaded by a background task, or are picked from history
 * chips. selectedFactories and the chips in selectedFactoryLayout are kept index-aligned, so every
 * add, move or remove touches both at the same position. showSearch and hideSearch move the option
 * and search areas by swapping between real and placeholder layout params. Confirming returns the
 * selection as a parcelable list extra and saves the history through a PageCache keyed per user.
 */
package com.melbeza.steel.hrd.demandv2;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.BoundedList;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.PageCache;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.SearchBar;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DemandOrderSteelFactoryV2Activity extends BaseActivity {

    public static final String STEEL_WORK_LIST_EXTRA = "STEEL_WORK_LIST";
    /**
     * Maximum length of the search text, enforced by the MaxLengthCallback filter.
     */
    private static final int MAX_FILTER_LENGTH = 15;

    /**
     * Filled by LoadSteelFactoriesTask; while it is null, both search methods return without
     * showing results.
     */
    ArrayList<SteelWorkInfo> allFactories;

    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    AsyncTask<Void, Void, ArrayList<SteelWorkInfo>> loadTask;

    @Override
    protected void onStateChanged(int state) {

    }

    @SuppressLint("StaticFieldLeak")
    private void loadFactories() {
        // The application context is passed to the task instead of the activity.
        final Context context = getApplicationContext();
        loadTask = new LoadSteelFactoriesTask(this, context);
        loadTask.execute();
    }

    /**
     * The list the caller passed in, kept only so hasChanges can compare it with the current
     * selection.
     */
    private ArrayList<SteelWorkInfo> initialSelection;

    /**
     * Needs initViews to have run, since it switches tabs and adds chips. A list holding only the
     * no-limit entry selects that tab. Any other non-empty list is copied entry by entry with
     * initialSelect true, so those mills are not recorded in history. With byUser false, the
     * search is not hidden. A null or empty list leaves no tab chosen, and the done text disabled.
     */
    private void initData() {
        initialSelection = getIntent().getParcelableArrayListExtra(STEEL_WORK_LIST_EXTRA);

        if (initialSelection != null && initialSelection.size() > 0) {
            if (initialSelection.size() == 1 && SteelWorkInfo.NOLIMIT_STEELWORKINFO.equals(initialSelection.get(0))) {
                switchTab(noLimitTab, false);
            } else {
                for (SteelWorkInfo steelWorkInfo : initialSelection) {
                    addFactory(new SteelWorkInfo(steelWorkInfo), true);
                }
                switchTab(hasRequirementTab, false);
            }
        }

        updateRightTextEnabled();

        loadFactories();

        initHistory();
    }

    private void initViews() {
        final View root = findViewById(R.id.root);
        Titlebar titlebar = root.findViewById(R.id.title_bar);
        titlebar.setDividerLineShow(false);
        rightText = titlebar.getRightTextView();
        rightText.setTextColor(getResources().getColorStateList(R.color.title_right_text_color));
        titlebar.setRightClickListener(new SteelFactoryDoneClickListener(this));
        titlebar.setBackClickListener(new SteelFactoryBackListener(this));
        ViewGroup content = root.findViewById(R.id.content);
        optionPart = content.findViewById(R.id.option_part);
        noLimitTab = optionPart.findViewById(R.id.no_limit);
        hasRequirementTab = optionPart.findViewById(R.id.has_requirement);
        selectedFactoryLayout = optionPart.findViewById(R.id.selected_factory);
        searchPart = content.findViewById(R.id.search_part);
        SearchBar searchBox = searchPart.findViewById(R.id.search_box);
        searchEditText = searchBox.getEditText();
        recyclerView = (RecyclerView) searchPart.findViewById(R.id.recycler_view);
        emptyView = searchPart.findViewById(R.id.empty_view);
        View confirmBtn = emptyView.findViewById(R.id.ok_btn);
        selectedHisContainer = searchPart.findViewById(R.id.selected_his_container);
        selectedHis = searchPart.findViewById(R.id.selected_his);

        final FactoryTabClickListener listener = new FactoryTabClickListener(this);
        noLimitTab.setOnClickListener(listener);
        hasRequirementTab.setOnClickListener(listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        final Drawable drawable = getResources().getDrawable(R.drawable.divider_f1f2f3_1dp_inset_16dp);
        mDividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(mDividerItemDecoration);
        factoryAdapter = new SteelFactoryAdapter();
        recyclerView.setAdapter(factoryAdapter);

        // The search field stays unfocusable until showSearch enables it, so taps go to its click
        // listener instead of opening the keyboard.
        searchEditText.setFocusable(false);

        LetterInputFilter letterInputFilter = new LetterInputFilter(this);

        searchEditText.setFilters(new InputFilter[]{
                new MaxLengthCallback(this, MAX_FILTER_LENGTH),
                letterInputFilter
        });
        searchEditText.addTextChangedListener(new SteelFactoryTextWatcher(this));
        searchBox.setSearchListener(new FactorySearchListener(this));
        searchEditText.setOnClickListener(new ListClickListener(this));
        recyclerView.addOnScrollListener(new ScrollLoadListener(this));
        confirmBtn.setOnClickListener(new AddCustomFactoryClickListener(this));
        content.setOnClickListener(new SteelFactoryActionClickListener(this));

        // The two placeholder views exist only to provide layout params. Their params are captured
        // here and the views are removed, and showSearch and hideSearch then swap the real parts
        // between these param sets.
        optionPartParams = (ConstraintLayout.LayoutParams) optionPart.getLayoutParams();
        searchPartParams = (ConstraintLayout.LayoutParams) searchPart.getLayoutParams();
        final View fakeOptionPart = content.findViewById(R.id.fake_option_part);
        fakeOptionPartParams = (ConstraintLayout.LayoutParams) fakeOptionPart.getLayoutParams();
        final View fake_search_part = content.findViewById(R.id.fake_search_part);
        fakeSearchPartParams = (ConstraintLayout.LayoutParams) fake_search_part.getLayoutParams();

        content.removeView(fakeOptionPart);
        content.removeView(fake_search_part);

        // Appear and disappear animations are turned off while change animations stay on at 200
        // ms, so the param swaps in showSearch and hideSearch animate the movement without fading
        // views.
        final LayoutTransition layoutTransition = content.getLayoutTransition();
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        layoutTransition.setDuration(200);

        final LayoutTransition transition = selectedFactoryLayout.getLayoutTransition();
        transition.setDuration(200);
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
    }

    private TextView noLimitTab;

    private TextView hasRequirementTab;

    private ConstraintLayout.LayoutParams fakeOptionPartParams;

    private ConstraintLayout.LayoutParams fakeSearchPartParams;

    private View searchPart;

    private ConstraintLayout.LayoutParams searchPartParams;

    EditText searchEditText;

    ViewGroup selectedHisContainer;

    private FlexboxLayout selectedHis;

    private RecyclerView recyclerView;

    private ConstraintLayout.LayoutParams optionPartParams;

    private View optionPart;

    private ViewGroup emptyView;

    private SteelFactoryAdapter factoryAdapter;

    private PageCache<ArrayList<SteelWorkInfo>> historyCache;

    /**
     * Compares in order with equals. For example, initial null against the no-limit tab gives a
     * one-entry list and counts as changed, while initial [A] against current [A] does not.
     * Reordering counts as a change, and a non-empty initial list with no tab chosen (null
     * selection) also does.
     */
    private boolean hasChanges() {
        ArrayList<SteelWorkInfo> list = currentSelection();
        return initialSelection == null || initialSelection.isEmpty() ? (list != null && !list.isEmpty()) :
                list == null || list.isEmpty() || !initialSelection.equals(list);
    }

    private void initHistory() {
        // The cache key is the user id followed by HISTORY_RECORD_KEY, so each account keeps its
        // own history.
        historyCache = new PageCache<>(this, AccountHelper.getInstance(this).getUserId() + HISTORY_RECORD_KEY, new SteelFactoryLoadCallback(this));
        historyCache.loadWithPermission();
    }

    /**
     * The history cache is saved before finishing so that mills picked in this session persist.
     */
    final void confirmSelection() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(STEEL_WORK_LIST_EXTRA, currentSelection());
        setResult(RESULT_OK, intent);
        historyCache.save();
        finish();
    }

    /**
     * Creates the history list lazily under lock as a BoundedList holding ten entries.
     */
    final ArrayList<SteelWorkInfo> getHistoryList() {
        synchronized (lock) {
            if (historyList == null) {
                this.historyList = new BoundedList<>(10);
            }
            ((BoundedList) this.historyList).setOverflowListener(new NoOpBooleanCallback(this));
        }
        return historyList;
    }

    /**
     * Returns null when no tab is chosen, and a new one-entry list for no limit. For has
     * requirement it returns selectedFactories itself, not a copy.
     */
    @Nullable
    private ArrayList<SteelWorkInfo> currentSelection() {
        ArrayList<SteelWorkInfo> selectedList = null;
        if (currentTab == noLimitTab) {
            selectedList = new ArrayList<>();
            selectedList.add(SteelWorkInfo.NOLIMIT_STEELWORKINFO);
        } else if (currentTab == hasRequirementTab) {
            selectedList = selectedFactories;
        }
        return selectedList;
    }

    final void hideResults() {
        // Null items make getItemCount return 0, clearing the list.
        factoryAdapter.setItems(null, null);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * searchFocused makes repeated calls no-ops; otherwise this focuses the field, opens the
     * keyboard and moves both parts to their placeholder positions.
     */
    final void showSearch() {

        if (searchFocused) {
            return;
        }

        searchFocused = true;
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        inputMethodManager.showSoftInput(searchEditText, 0);
        optionPart.setLayoutParams(fakeOptionPartParams);
        searchPart.setLayoutParams(fakeSearchPartParams);
    }

    /**
     * Reverses showSearch, restoring the captured original params.
     */
    final void hideSearch() {
        if (!searchFocused) {
            return;
        }

        searchFocused = false;
        searchEditText.setFocusable(false);
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        optionPart.setLayoutParams(optionPartParams);
        searchPart.setLayoutParams(searchPartParams);
    }

    private InputMethodManager inputMethodManager;

    private TextView rightText;

    private TextView currentTab;

    ArrayList<SteelWorkInfo> historyList;

    private boolean searchFocused;

    FlexboxLayout selectedFactoryLayout;

    private Object lock = new Object();

    /**
     * Index-aligned with the chip views in selectedFactoryLayout.
     */
    private ArrayList<SteelWorkInfo> selectedFactories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before initViews and initData because initData may reach showSearch, which uses
        // it.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setContentView(R.layout.demand_order_steel_factory_v2_activity);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.exit_right);
    }

    @Override
    public void onBackPressed() {
        // Leaving with an altered selection asks for confirmation first.
        if (hasChanges()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /**
     * Removes the chip and the entry at the same index to keep them aligned. The done state is
     * recomputed only when the list becomes empty, since only the change between zero and non-zero
     * affects it.
     */
    void removeSelectedAt(int index) {
        selectedFactoryLayout.removeViewAt(index);
        selectedFactories.remove(index);

        if (selectedFactories.size() == 0) {
            selectedFactoryLayout.setVisibility(View.GONE);
            updateRightTextEnabled();
        }

    }

    @Nullable
    static String trimText(CharSequence text) {
        return text == null ? null : text.toString().trim();
    }

    /**
     * Enabled only for no limit, or for has requirement with at least one selected mill.
     */
    private void updateRightTextEnabled() {
        if (currentTab == null) {
            rightText.setEnabled(false);
        } else {
            rightText.setEnabled(currentTab == noLimitTab || (currentTab == hasRequirementTab && !selectedFactories.isEmpty()));
        }
    }

    /**
     * Moves an existing entry to the front instead of duplicating it, since contains and remove
     * match by equals.
     */
    private void addToHistory(SteelWorkInfo steelWorkInfo) {
        if (historyList.contains(steelWorkInfo)) {
            historyList.remove(steelWorkInfo);
        }
        historyList.add(0, steelWorkInfo);
        refreshHistoryViews();
    }

    private void selectFactory(SteelWorkInfo info) {
        addFactory(info, false);
    }

    /**
     * Rebuilds every history chip from scratch, most recent first, in list order.
     */
    final void refreshHistoryViews() {
        selectedHis.removeAllViews();
        final Collection<SteelWorkInfo> infos = Collections.unmodifiableCollection(historyList);
        for (final SteelWorkInfo steelWorkInfo : infos) {
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.demand_order_steel_factory_selected_his_item, selectedHis, false);
            item.setText(steelWorkInfo.getName());
            item.setOnClickListener(new SteelHistoryClickListener(this, steelWorkInfo));
            selectedHis.addView(item);
        }
    }

    /**
     * Selecting the current tab does nothing, and null just clears the choice. No limit hides the
     * search and chips but keeps selectedFactories, so switching back restores them; the keyboard
     * is closed only for a user switch. Has requirement shows existing chips or, when there are
     * none, opens the search. currentTab is assigned last so that updateRightTextEnabled sees the
     * new tab.
     */
    void switchTab(TextView newTab, boolean byUser) {

        if (currentTab == newTab) {
            return;
        }

        if (currentTab != null) {
            setTabSelected(currentTab, false);
        }

        if (newTab == null) {
            currentTab = newTab;
            updateRightTextEnabled();
            return;
        }

        setTabSelected(newTab, true);
        if (newTab == noLimitTab) {
            searchPart.setVisibility(View.GONE);
            selectedFactoryLayout.setVisibility(View.GONE);
            if (byUser) {
                hideSearch();
            }
        } else if (newTab == hasRequirementTab) {
            searchPart.setVisibility(View.VISIBLE);
            updateClearVisibility();
            if (selectedFactoryLayout.getChildCount() > 0) {
                selectedFactoryLayout.setVisibility(View.VISIBLE);
            } else {
                showSearch();
            }
        }

        currentTab = newTab;
        updateRightTextEnabled();
    }

    /**
     * Shows the history area only when the search text is empty and history has entries; nothing
     * here hides it.
     */
    final void updateClearVisibility() {
        if (TextUtils.isEmpty(searchEditText.getText())) {
            if (historyList != null && historyList.size() > 0) {
                selectedHisContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Matches case-insensitively against either the short or the full name. For example, "AB"
     * matches a name "xabc". An empty keyword matches every mill, because every string contains
     * "".
     */
    final void searchFactories(String keyword) {

        if (allFactories == null) {
            return;
        }

        ArrayList<SteelWorkInfo> filtered = new ArrayList<>();
        final String lowerCase = keyword.toLowerCase();

        for (SteelWorkInfo steelWorkInfo : allFactories) {
            if (steelWorkInfo.getName().toLowerCase().contains(lowerCase) || steelWorkInfo.getFullName().toLowerCase().contains(lowerCase)) {
                filtered.add(steelWorkInfo);
            }

        }

        showSearchResults(keyword, filtered);
    }

    /**
     * Unlike searchFactories, this matches only the short name, exactly and case-sensitively.
     */
    final void filterByExactName(String name) {

        if (allFactories == null) {
            return;
        }

        ArrayList<SteelWorkInfo> filtered = new ArrayList<>();

        for (SteelWorkInfo steelWorkInfo : allFactories) {
            if (steelWorkInfo.getName().equals(name)) {
                filtered.add(steelWorkInfo);
            }
        }

        showSearchResults(name, filtered);
    }

    /**
     * Only user picks (initialSelect false) go into history, even when the cap then blocks the
     * add. A mill already selected is moved to the end: with [A,B,C], adding A gives [B,C,A], and
     * adding C changes nothing. A new mill beyond ten shows a toast instead. The first chip makes
     * the layout visible and enables done.
     */
    void addFactory(SteelWorkInfo factory, boolean initialSelect) {

        if (!initialSelect) {
            addToHistory(factory);
        }

        final int index = selectedFactories.indexOf(factory);

        if (index >= 0) {
            // Already selected: move it to the end
            if (index < selectedFactories.size() - 1) {
                final View view = selectedFactoryLayout.getChildAt(index);
                selectedFactoryLayout.removeViewAt(index);
                selectedFactoryLayout.addView(view);
                selectedFactories.add(selectedFactories.remove(index));
            }

            return;
        }

        if (selectedFactories.size() >= 10) {
            ToastUtils.showToastOnce(this, "最多选择10个钢厂");
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.demand_order_steel_factory_v2_selected_factory, selectedFactoryLayout, false);
            TextView text = view.findViewById(R.id.text);
            view.setOnClickListener(new FactoryItemClickListener(this));
            text.setText(factory.getName());
            selectedFactoryLayout.addView(view);
            selectedFactories.add(factory);

            if (selectedFactories.size() == 1) {
                selectedFactoryLayout.setVisibility(View.VISIBLE);
                updateRightTextEnabled();
            }
        }
    }

    private void showSearchResults(@Nullable String keyword, @Nullable List<SteelWorkInfo> factories) {
        factoryAdapter.setItems(keyword, factories);

        // An empty or null result shows emptyView, which holds the confirm button wired to
        // AddCustomFactoryClickListener.
        if (factories == null || factories.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.scrollToPosition(0);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the user whether to discard the current input; the response is handled by
     * FinishOnCancelCallback.
     */
    private void showDiscardDialog() {
        new CommonDialog
                .DialogBuilder(this)
                .setTitle("放弃填写吗?")
                .setMessage("返回后将不会保存您当前填写的内容")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setCallback(new FinishOnCancelCallback(this))
                .create(CommonDialog.class)
                .show();
    }

    private void setTabSelected(TextView tabView, boolean newSelectedStatus) {
        // Puts a checkmark in the end drawable slot, or clears it with resource 0.
        tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, newSelectedStatus ? R.drawable.selected_item_icon : 0, 0);
    }

    public static final String HISTORY_RECORD_KEY = "productsteelfactory_historyrecord";

    /**
     * A tap adds the bound mill through selectFactory, which records it in history, then clears
     * the search text and keeps the search open for another pick.
     */
    private class SteelFactoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;

        private SteelWorkInfo factory;

        SteelFactoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(this);
        }

        void bind(String keyword, SteelWorkInfo factory) {
            this.factory = factory;
            // Highlights the current keyword within the mill's short name.
            nameView.setText(StringUtils.highlightKeyword(factory.getName(), keyword));
        }

        @Override
        public void onClick(View v) {
            selectFactory(factory);
            searchEditText.setText("");
            showSearch();
        }

    }

    private class SteelFactoryAdapter extends RecyclerView.Adapter<SteelFactoryViewHolder> {

        LayoutInflater inflater = LayoutInflater.from(DemandOrderSteelFactoryV2Activity.this);

        /**
         * Kept alongside the items so each bound row can highlight it.
         */
        private String keyword;

        private List<SteelWorkInfo> factories;

        void setItems(String keyword, List<SteelWorkInfo> factories) {
            this.keyword = keyword;
            this.factories = factories;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.factories == null ? 0 : this.factories.size();
        }

        @Override
        public SteelFactoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SteelFactoryViewHolder(inflater.inflate(R.layout.demand_order_steel_factory_v2_factory, parent, false));
        }

        @Override
        public void onBindViewHolder(SteelFactoryViewHolder holder, int position) {
            holder.bind(keyword, factories.get(position));
        }
    }
}
