package com.melbeza.steel.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LocationManager2;
import com.melbeza.steel.cache.RegionNameNormalizer;
import com.melbeza.steel.home.adapter.HomeClassifyAdapter;
import com.melbeza.steel.home.model.HomeCategoryInfo;
import com.melbeza.steel.home.model.HomeHotInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.net.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab inside the home classification page: shows the recommended
 * merchants and products for the chosen category.
 * <p>
 * {@link #loadRecommend()} requests the recommendations with a
 * {@link HotInfoCallback}, which copies the merchant/product lists into
 * {@link #merchantList}/{@link #productList} and calls
 * {@link #refreshAdapter()} so the
 * {@link com.melbeza.steel.home.adapter.HomeClassifyAdapter} redraws.
 * <p>
 * {@link #initViews()} wires a {@link ScrollToTopListener} that toggles
 * {@link #backToTopButton}'s visibility and a {@link BackToTopClickListener}
 * that scrolls the {@link #recyclerView} back to position 0 and hides the
 * button again.
 */
public class ClassifyFragment extends BaseFragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    public static final String TITLE_KEY = "extra_title";
    public static final String DATA_KEY = "extra_data";
    public static final String ALL_DATA_KEY = "extra_all_data";

    /** Cached root view, re-used on tab switches to avoid re-inflating. */
    private View rootView;

    /** The title for the tab. */
    private String title;

    /** The category for this tab. */
    private HomeCategoryInfo.CategoryListBean category;

    /** The list view for merchants. */
    RecyclerView recyclerView;

    /** The "go to top" button. */
    ImageView backToTopButton;

    /** The adapter for merchant & product lists. */
    private HomeClassifyAdapter adapter;

    /** The merchant list. */
    List<HomeHotInfo.MerchantListBean> merchantList = new ArrayList<>();

    /** The product list. */
    List<HomeHotInfo.ProductListBean> productList = new ArrayList<>();

    /**
     * Returns "" when there is no last location or it has a nonzero error code; otherwise a
     * non-null province goes through RegionNameNormalizer.
     */
    private String getProvinceCode() {
        AMapLocation location = LocationManager2.getInstance(getActivity()).getLastLocation();
        if (location == null) {
            return "";
        }
        if (location.getErrorCode() == 0) {
            String province = location.getProvince();
            return province == null ? province : RegionNameNormalizer.normalizeRegion(province);
        }
        return "";
    }

    /**
     * The first call creates the adapter over merchantList and productList and attaches it; later
     * calls only notify, so the lists must keep their identity.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            // recyclerView must already be set, so initViews has to run before any refresh.
            adapter = new HomeClassifyAdapter(getActivity(), category, merchantList, productList, title);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs once per inflated rootView; both listeners hold a reference to this fragment.
     */
    private void initViews() {
        recyclerView = rootView.findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ScrollToTopListener(this, layoutManager));

        backToTopButton = rootView.findViewById(R.id.btn_to_top);
        backToTopButton.setOnClickListener(new BackToTopClickListener(this));
    }

    /**
     * The request is asynchronous and sends the tab title with the province code, which is "" when
     * there is no usable location. Results reach the list through HotInfoCallback.
     */
    private void loadRecommend() {
        String provinceCode = getProvinceCode();
        ImNetService service = ServiceFactory.createService(ImNetService.class);
        service.getRecommend(ApiEndpoints.HP_STEEL_MARKET_RECOMMEND_URL, provinceCode, title)
                .enqueue(new HotInfoCallback(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and category stay null.
        Bundle data = getArguments();
        if (data != null) {
            title = data.getString(TITLE_KEY);
            category = (HomeCategoryInfo.CategoryListBean) data.getSerializable(DATA_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and wired only once; later calls reuse the cached view and its adapter.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.home_classify_fragment_layout, null);
            initViews();
        }
        // Check if page is already added to another view.
        ViewParent pageParent = rootView.getParent();
        // A View can have only one parent, so a cached root still attached to the previous
        // container must be detached, or adding it again throws IllegalStateException.
        if (pageParent != null) {
            ((ViewGroup)pageParent).removeView(rootView);
        }

        // Show data.
        loadRecommend();
        // Runs before the response arrives, so the list shows the current data, possibly empty, at
        // once.
        refreshAdapter();

        return rootView;
    }

    /**
     * title becomes the tab title and orderSource the category; both travel in the arguments Bundle,
     * so they survive fragment re-creation.
     */
    public static ClassifyFragment newInstance(String title, HomeCategoryInfo.CategoryListBean orderSource) {
        ClassifyFragment classifyFragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, orderSource);
        bundle.putString(TITLE_KEY, title);
        classifyFragment.setArguments(bundle);
        return classifyFragment;
    }
}
