/*
 * A panel of four single-choice filter sections (category, product name, material, factory) whose
 * options come from a search aggregation. bindFilterData replaces options and preselects keys from
 * a filter. setTempData later swaps in new option lists while each section keeps its chosen key if
 * the key is still listed. Each item tap sends the current selections to the
 * PropertyFilterCallback and shows a progress panel until a result or error arrives. One lazily
 * inflated ListExceptionView serves the empty, network and server error states.
 */
package com.melbeza.steel.hrd.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.model.SearchGoodsResult;
import com.melbeza.steel.view.ListExceptionView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class GoodsPropertyFilterView extends FrameLayout {

  /**
   * applyFilter gets every intermediate selection, and null after reset. applyFilterWithResult
   * gets the selections plus the stored aggregation from refresh. onReset is sent before both of
   * those paths.
   */
  public interface PropertyFilterCallback {

    void applyFilter(GoodsFilterContract.GoodsFilter goodsFilter);

    void cancel();

    void applyFilterWithResult(GoodsFilterContract.GoodsFilter goodsFilter, SearchGoodsResult.SN searchSummary);

    void onReset();
  }


  /**
   * Used both for the panel layout and for every grid cell of every section.
   */
  private LayoutInflater inflater;

  private PropertyFilterCallback callback;

  private View content;
  private GoodsPropertyFilterView.FilterSection categoryFilter;
  private GoodsPropertyFilterView.FilterSection productNameFilter;
  private GoodsPropertyFilterView.FilterSection materialFilter;
  private GoodsPropertyFilterView.FilterSection factoryFilter;
  /**
   * Fixed four-entry list in category, product name, material, factory order, so loops treat all
   * sections alike.
   */
  private List<FilterSection> filterSections;
  /**
   * Nulled after its single inflation; from then on errorView is non-null.
   */
  private ViewStub errorViewStub;
  private ListExceptionView errorView;
  private View progressPanel;
  private View progressView;

  /**
   * Last aggregation passed to bindFilterData or setFilterData; refresh hands it back unchanged
   * and it may be null.
   */
  private SearchGoodsResult.SN aggregation;

  public GoodsPropertyFilterView(@NonNull Context context) {
    this(context, null);
  }

  public GoodsPropertyFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GoodsPropertyFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }

  private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.goods_property_filter_view, this);

    content = findViewById(R.id.content);

    View categoryView = content.findViewById(R.id.category);
    categoryFilter = new FilterSection(categoryView);

    View nameView = content.findViewById(R.id.product_name);
    productNameFilter = new FilterSection(nameView);

    View materialView = content.findViewById(R.id.material);
    materialFilter = new FilterSection(materialView);

    View factoryView = content.findViewById(R.id.factory);
    factoryFilter = new FilterSection(factoryView);

    filterSections = Arrays.asList(categoryFilter, productNameFilter, materialFilter, factoryFilter);

    categoryFilter.setTitle(R.string.product_category);
    productNameFilter.setTitle(R.string.product_name);
    materialFilter.setTitle(R.string.materal);
    factoryFilter.setTitle(R.string.manufacturer);

    errorViewStub = findViewById(R.id.error_view_stub);
    progressPanel = findViewById(R.id.progress_panel);
    progressView = findViewById(R.id.progress_view);

    progressPanel.setOnTouchListener(new FilterTouchBlocker(this));

    // confirm
    findViewById(R.id.confirm).setOnClickListener(new FilterDismissClickListener(this));

    // reset
    findViewById(R.id.reset).setOnClickListener(new FilterResetClickListener(this));
  }

  /**
   * Resets every section, including expansion. A null or empty aggregation clears all sections and
   * shows the empty view instead of the content.
   */
  public void bindFilterData(SearchGoodsResult.SN aggregation, GoodsFilterContract.GoodsFilter filter) {
    this.aggregation = aggregation;
    if (aggregation == null || aggregation.isEmpty()) {
      for (FilterSection section : filterSections) {
        section.setItemsWithSelection(null, null);
      }
      hideContent();
      showEmptyView();
    } else {
      hideErrorView();
      showContent();
      // A null filter becomes an empty GoodsFilter, so every section gets a null key and therefore
      // no preselection.
      GoodsFilterContract.GoodsFilter tmpGoodsFilter = filter;
      if(null == tmpGoodsFilter){
        tmpGoodsFilter = new GoodsFilterContract.GoodsFilter();
      }
      // Each section pairs one aggregation list with one filter field: agg_cat2 with brand, agg_pm
      // with origin, agg_material with material, agg_manufactor with grade.
      categoryFilter.setItemsWithSelection(aggregation.agg_cat2, tmpGoodsFilter.brand);
      productNameFilter.setItemsWithSelection(aggregation.agg_pm, tmpGoodsFilter.origin);
      materialFilter.setItemsWithSelection(aggregation.agg_material, tmpGoodsFilter.material);
      factoryFilter.setItemsWithSelection(aggregation.agg_manufactor, tmpGoodsFilter.grade);
    }
  }

  /**
   * Handles the answer to a filter request, so progress is hidden first. For an empty answer with
   * a selection, sections and the stored aggregation stay as they are. Without a selection,
   * everything is cleared and the empty view is shown.
   */
  public void setTempData(SearchGoodsResult.SN aggregation) {
    hideProgress();
    if (aggregation == null || aggregation.isEmpty()) {
      if (hasSelection()) {
        hideErrorView();
        showContent();
      } else {
        setFilterData(null);
        hideContent();
        showEmptyView();
      }
    } else {
      hideErrorView();
      showContent();
      setFilterData(aggregation);
    }
  }

  /**
   * Unlike bindFilterData, this keeps each section's selectedKey and expansion; refreshItems then
   * looks the key up in the new list.
   */
  private void setFilterData(SearchGoodsResult.SN aggregation) {
    this.aggregation = aggregation;
    if (aggregation == null) {
      for (FilterSection section : filterSections) {
        section.setItems(null);
      }
    } else {
      categoryFilter.setItems(aggregation.agg_cat2);
      productNameFilter.setItems(aggregation.agg_pm);
      materialFilter.setItems(aggregation.agg_material);
      factoryFilter.setItems(aggregation.agg_manufactor);
    }
  }

  public boolean hasSelection() {
    for (FilterSection section : filterSections) {
      if (section.hasSelection()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sections whose items are null count as empty too.
   */
  public boolean isAllEmpty() {
    for (FilterSection section : filterSections) {
      if (!section.isEmpty()) {
        return false;
      }
    }
    return true;
  }

  private void showContent() {
    content.setVisibility(VISIBLE);
  }

  private void hideContent() {
    content.setVisibility(GONE);
  }

  /**
   * Leaves content and progress as they are, so callers hide the content first.
   */
  public void showEmptyView() {
    showErrorView();
    errorView.showEmptyText(R.drawable.has_no_data_icon, R.string.no_filter_item);
  }

  public void showNetworkError() {
    hideProgress();
    hideContent();
    showErrorView();
    errorView.showNetError();
  }

  public void showServerError() {
    hideProgress();
    hideContent();
    showErrorView();
    errorView.showRepError();
  }

  /**
   * The first call inflates the stub, which replaces itself in the hierarchy and cannot inflate
   * again. The stub reference is therefore dropped, the retry listener is attached that one time,
   * and later calls only change visibility.
   */
  private void showErrorView() {
    if (errorView == null) {
      errorView = (ListExceptionView) errorViewStub.inflate();
      errorViewStub = null;
      errorView.setRefreshListener(new GoodsPropertyFilterRetryListener(this));
    } else {
      errorView.setVisibility(VISIBLE);
    }
  }

  /**
   * Before the first inflation there is nothing to hide.
   */
  final void hideErrorView() {
    if (errorView == null) {
      return;
    }
    errorView.setVisibility(GONE);
  }

  final void showProgress() {
    progressPanel.setVisibility(VISIBLE);
    progressView.setVisibility(VISIBLE);
  }

  private void hideProgress() {
    progressPanel.setVisibility(GONE);
    progressView.setVisibility(GONE);
  }

  /**
   * Sends the current selections as a new filter; without a callback nothing is sent and no
   * progress shows.
   */
  final void submitParams() {
    dispatchFilter(getParams());
  }

  /**
   * Unlike submitParams, this shows no progress. It sends onReset and then the current selections
   * together with the stored aggregation, and only when a callback is set.
   */
  public void refresh() {
    hideProgress();
    if (callback != null) {
      callback.onReset();
      callback.applyFilterWithResult(getParams(), aggregation);
    }
  }

  /**
   * onReset reaches the callback before the selections are cleared. dispatchFilter then sends null
   * rather than an empty filter.
   */
  final void reset() {
    if (callback != null) {
      callback.onReset();
    }
    // Clear the form information
    for (FilterSection section : filterSections) {
      section.clearSelection();
    }
    dispatchFilter(null);
  }

  public void setCallback(PropertyFilterCallback callback) {
    this.callback = callback;
  }

  /**
   * Progress is shown only when a request is actually sent; it stays until setTempData or an error
   * method hides it.
   */
  private void dispatchFilter(GoodsFilterContract.GoodsFilter filter) {
    if (callback != null) {
      showProgress();
      callback.applyFilter(filter);
    }
  }

  /**
   * Builds a new filter on every call. A section without a selection gives a null key, and the
   * fourth argument is always null.
   */
  @NonNull
  private GoodsFilterContract.GoodsFilter getParams() {
    return new GoodsFilterContract.GoodsFilter(
        categoryFilter.getSelectedKey(),
        productNameFilter.getSelectedKey(),
        materialFilter.getSelectedKey(),
        null,
        factoryFilter.getSelectedKey()
    );
  }

  /**
   * One titled grid of options with at most one selected item. With a selection the grid shows
   * only that item; otherwise it shows the first three items, or all of them when expanded.
   * selectedKey survives replacement of the list, while selectedIndex is recomputed from it.
   */
  private class FilterSection implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Used both as the grid's column count and as the number of items shown while collapsed.
     */
    static final int COLLAPSED_COUNT = 3;
    static final int NO_SELECTION = -1;

    private final View root;
    private final View titleBar;
    private final TextView titleView;
    private final TextView expandStatus;
    private final GridView grid;
    /**
     * Either NO_SELECTION or a valid index into items; refreshItems re-derives it whenever items
     * change.
     */
    private int selectedIndex = NO_SELECTION;
    private String selectedKey;
    /**
     * Reset to false only by setItemsWithSelection; setItems and clearSelection leave it as it is.
     */
    private boolean expanded;

    private List<SearchGoodsResult.SN.Item> items;
    private final FilterItemAdapter adapter;

    private FilterSection(View root) {
      this.root = root;
      titleBar = root.findViewById(R.id.title_bar);
      titleView = root.findViewById(R.id.title);
      expandStatus = root.findViewById(R.id.expand_status);
      grid = root.findViewById(R.id.grid);
      grid.setNumColumns(COLLAPSED_COUNT);
      adapter = new FilterItemAdapter();
      grid.setAdapter(adapter);

      titleBar.setOnClickListener(this);
      grid.setOnItemClickListener(this);

      updateExpandStatus();
    }

    private int itemCount() {
      return items == null ? 0 : items.size();
    }

    void setTitle(int titleRes) {
      titleView.setText(titleRes);
    }

    private boolean hasSelection() {
      return selectedIndex != NO_SELECTION;
    }

    String getSelectedKey() {
      if (selectedIndex != NO_SELECTION) {
        // Relies on selectedIndex being valid for the current items, which refreshItems and
        // onItemClick ensure.
        return items.get(selectedIndex).key;
      }
      return null;
    }

    boolean isEmpty() {
      return items == null || items.isEmpty();
    }

    /**
     * Update the filter data, and use the given selection item as the current selection item.
     *
     * @param items            all option items
     * @param selectedKey      Key pre-selected
     */
    void setItemsWithSelection(List<SearchGoodsResult.SN.Item> items, String selectedKey) {
      this.items = items;
      this.selectedKey = selectedKey;
      // New data always starts collapsed.
      expanded = false;
      refreshItems();
    }

    /**
     * Clear the selection and refresh the items.
     */
    void clearSelection() {
      this.selectedKey = null;
      selectedIndex = NO_SELECTION;
      refreshItems();
    }

    /**
     * Update only the filter data and retain the current selected items as much as possible
     */
    void setItems(List<SearchGoodsResult.SN.Item> items) {
      // selectedKey is kept, so the same key is selected again in the new list, or dropped if it
      // is missing.
      this.items = items;
      refreshItems();
    }

    /**
     * Finds the first item whose key equals selectedKey. A missing key, or null items, clears the
     * selection. Example: key K in keys [J, K, L] gives index 1, while [J, L] drops K. The section
     * is hidden when the adapter has no cells to show.
     */
    private void refreshItems() {
      selectedIndex = NO_SELECTION;
      if (selectedKey != null) {
        if (items != null) {
          final Iterator<SearchGoodsResult.SN.Item> iterator = items.iterator();

          int index = 0;
          while (iterator.hasNext()) {
            SearchGoodsResult.SN.Item item = iterator.next();
            // selectedKey is non-null here, so an item with a null key simply fails to match.
            if (selectedKey.equals(item.key)) {
              selectedIndex = index;
              break;
            }
            index++;
          }
        }
        // Not found
        if (selectedIndex == NO_SELECTION) {
          selectedKey = null;
        }
      }

      updateExpandStatus();
      adapter.notifyDataSetChanged();

      if (adapter.getCount() > 0) {
        showSection();
      } else {
        hideSection();
      }
    }

    private void expand(boolean expand) {
      expanded = expand;
      updateExpandStatus();
      adapter.notifyDataSetChanged();
    }

    private void hideSection() {
      root.setVisibility(View.GONE);
    }

    private void showSection() {
      root.setVisibility(View.VISIBLE);
    }

    /**
     * The More/Shrink toggle appears only with no selection and more than three items, for example
     * five. Otherwise it becomes INVISIBLE, which keeps its layout space.
     */
    private void updateExpandStatus() {
      if (!hasSelection() && itemCount() > COLLAPSED_COUNT) {
        expandStatus.setVisibility(View.VISIBLE);
        expandStatus.setText(expanded ? R.string.shrink : R.string.more);
        expandStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.drawable.arrow_up : R.drawable.arrow_down, 0);
      } else {
        expandStatus.setVisibility(View.INVISIBLE);
      }
    }

    @Override
    public void onClick(View v) {
      // Same condition as the visible indicator, so tapping the title is a no-op whenever the
      // indicator is hidden.
      if (!hasSelection() && itemCount() > COLLAPSED_COUNT) {
        expand(!expanded);
      }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // With a selection only that item is displayed, so tapping it clears the selection.
      // Otherwise the position indexes items directly, since both views list items starting at
      // index 0.
      if (hasSelection()) {
        selectedIndex = NO_SELECTION;
        selectedKey = null;
      } else {
        selectedIndex = position;
        selectedKey = items.get(selectedIndex).key;
      }
      updateExpandStatus();
      adapter.notifyDataSetChanged();

      // No new request when the only item has just been selected
      if (items.size() != 1 || !hasSelection()) {
        // Deselecting always submits, even in a one-item section, and so does any pick among two
        // or more items.
        submitParams();
      }
    }

    /**
     * Example with 7 items: 3 cells collapsed, 7 expanded, 1 once selected. In the selected case,
     * position 0 maps to selectedIndex.
     */
    private class FilterItemAdapter extends BaseAdapter {
      @Override
      public int getCount() {
        // One item while selected, all items when expanded, otherwise at most three
        return items == null ? 0 : (hasSelection() ? 1 : (expanded ? items.size() : Math.min(COLLAPSED_COUNT, items.size())));
      }

      @Override
      public SearchGoodsResult.SN.Item getItem(int position) {
        return hasSelection() ? items.get(selectedIndex) : items.get(position);
      }

      @Override
      public long getItemId(int position) {
        return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
          // Recycled cells are reused as they are; the item layout's root must be a TextView for
          // the cast below.
          convertView = inflater.inflate(R.layout.goods_property_filter_item, parent, false);
        }
        SearchGoodsResult.SN.Item item = getItem(position);
        ((TextView) convertView).setText(item.name);
        // Only a selected section's single cell is shown activated.
        convertView.setActivated(hasSelection());

        return convertView;
      }
    }
  }
}
