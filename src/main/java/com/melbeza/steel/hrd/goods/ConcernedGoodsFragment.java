/*
 * Shows the buyer's concerned goods. On each resume it fetches buyer shapes through ImDataManager,
 * then either adds a guide view that prompts a category choice or adds a child
 * SearchGoodsListFragment whose presenter receives the product names as recommendation ids. A
 * local broadcast, registered in onCreate and removed in onDestroy, triggers a recheck, which is
 * deferred through pendingRefresh while the fragment is not resumed. The callback classes write
 * directly to the package-private fields, so loadingDialog and container must exist before a fetch
 * completes.
 */
package com.melbeza.steel.hrd.goods;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.model.CategoryData;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConcernedGoodsFragment extends BaseFragment {
  private LocalBroadcastManager localBroadcastManager;
  private BroadcastReceiver concernedReceiver = new ConcernedChangeReceiver(this);

  ViewGroup container;

  View guideView;

  /**
   * Null until initSearchFragment runs; together with guideView it selects the branch
   * checkConcernedGuide takes.
   */
  SearchGoodsListFragment searchFragment;
  GoodsListPresenter goodsListPresenter;

  /**
   * Set by ConcernedChangeReceiver when a change arrives while the fragment is not resumed;
   * checkConcernedGuide clears it on every call.
   */
  boolean pendingRefresh;

  LoadingDialogHelper loadingDialog;

  /**
   * Builds a new search fragment and presenter and adds the fragment into
   * steel_fragment_container; each call adds another child fragment.
   */
  final void initSearchFragment() {
    searchFragment = new SearchGoodsListFragment();
    searchFragment.setSearchMode(true);
    String mLoginKey = AccountHelper.getInstance(getContext()).getLoginKey();
    goodsListPresenter = new GoodsListPresenter(mLoginKey, searchFragment);
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.add(R.id.steel_fragment_container, searchFragment);
    ft.commit();
  }

  /**
   * Merges the stored buyer shape map into one list. It follows the cached category order when
   * that cache is present and map order otherwise, and returns null when there is no map or no
   * names.
   */
  private List<String> getConcernedProductNames() {
    Map<String, List<String>> map = ImDataManager.loadBuyerShapeMap();
    if (map == null) {
      return null;
    }

    String allCategoryJson = PreferenceStore.getDefaultInstanceCompat(getActivity()).getString(
        "category_data_all", "");
    List<CategoryData> allCategoryData = null;
    if (!TextUtils.isEmpty(allCategoryJson)) {
      Gson converter = new Gson();
      allCategoryData = converter.fromJson(allCategoryJson,
          new CategoryListTypeToken(this).getType());
    }

    List<String> result = new ArrayList<>();
    // For example, categories [A, B] with the map {B: [x, y]} yield [x, y]; categories missing
    // from the map add nothing.
    if (allCategoryData != null && allCategoryData.size() > 0) {
      for (CategoryData categoryData : allCategoryData) {
        String secondCategory = categoryData.getSecondCategoryName();
        if (map.containsKey(secondCategory)) {
          result.addAll(map.get(secondCategory));
        }
      }
    } else {
      for (List<String> nameList : map.values()) {
        // Null name lists are skipped in the fallback path.
        if (nameList == null) {
          continue;
        }

        result.addAll(nameList);
      }
    }
    // An empty result becomes null, the same as the no-map case.
    return result.isEmpty() ? null : result;
  }

  /**
   * The first branch runs when neither the guide nor the search list exists yet. The second runs
   * when a change arrived off-screen while the guide was showing. Once the search list is up,
   * nothing is fetched.
   */
  final void checkConcernedGuide() {
    if (guideView == null && searchFragment == null) {
      loadingDialog.show(getActivity(), "加载中");
      ImDataManager.fetchNewCategoryShape(getActivity(), new BuyerShapeLoadCallback(this));
    } else if (pendingRefresh && guideView != null) {
      loadingDialog.show(getActivity(), "加载中");
      ImDataManager.fetchNewCategoryShape(getActivity(), new BuyerShapeRefreshCallback(this));
    }
    pendingRefresh = false;
  }

  public void showConcernedGuide() {
    guideView = LayoutInflater.from(getContext()).inflate(
        R.layout.steel_fragment_concerned_product_guide, container, false);
    guideView.findViewById(R.id.btn).setOnClickListener(new OpenCategoryChoiceClickListener(this));
    container.addView(guideView);
  }

  @Override
  public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
    // Stays registered from onCreate to onDestroy, so a change is caught even while the fragment
    // is not resumed.
    localBroadcastManager.registerReceiver(concernedReceiver, new IntentFilter(
        "melbeza.intent.action.CONCERNED_CATEGORY_CHANGED"));
    loadingDialog = new LoadingDialogHelper();
  }

  @androidx.annotation.Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container,
                           @androidx.annotation.Nullable Bundle savedInstanceState) {
    // Later calls return the container already built, which keeps any guide view or search list
    // added to it.
    if (this.container != null) {
      return this.container;
    }
    this.container = (ViewGroup) inflater.inflate(R.layout.fragment_steel, container, false);
    return this.container;
  }

  @Override
  public void onDestroy() {
    localBroadcastManager.unregisterReceiver(concernedReceiver);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    UmengTracker.trackConcernedPageShow();
    checkConcernedGuide();
  }

  /**
   * Null or empty names show the guide; otherwise the search list is created and seeded with the
   * names.
   */
  final void applyBuyerShapes(List<String> productNames) {
    if (productNames == null || productNames.size() == 0) {
      showConcernedGuide();
      return;
    }

    initSearchFragment();
    goodsListPresenter.setRecommendationIds(productNames);
  }
}
