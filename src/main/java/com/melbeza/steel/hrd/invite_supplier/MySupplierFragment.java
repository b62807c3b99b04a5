/*
 * Shows the user's own suppliers as an alphabetically grouped list with a side letter bar and a
 * count header; the base fragment's callbacks swap in placeholder, error and loading views.
 * showSuppliers groups the incoming list, gives the items and section titles to the adapter, keeps
 * the section positions, and copies each SupplierInfo entry into a local list that is used for
 * distances and invite refreshes. The empty and error views are inflated from view stubs on first
 * use and only toggled after that. A location set through updateLocation applies to the current
 * list and to every later one.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.DPoint;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.supplier.SupplierListBaseFragment;
import com.melbeza.steel.hrd.supplier.model.MySupplierInfo;
import com.melbeza.steel.im.widget.BladeView;
import com.melbeza.steel.libutils.utils.PinyinIndexer;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libview.ProgressView;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.List;

public class MySupplierFragment extends SupplierListBaseFragment {

    private ViewGroup rootView;

    private ViewStub errorViewStub;
    private ListExceptionView errorView;

    private ProgressView progressView;

    private ViewStub emptyViewStub;
    private View emptyView;

    private BladeView bladeView;

    private SupplierContract.SupplierPresenter presenter;
    private TextView countText;

    /**
     * Package-visible. sectionIndexes holds the positions returned by the last grouping and stays
     * null until showSuppliers first runs.
     */
    LinearLayoutManager layoutManager;
    SparseIntArray sectionIndexes;

    /**
     * SupplierInfo entries behind the rows currently shown; rows without one are skipped.
     * updateLocation and refreshInvitedItem read this list.
     */
    private final ArrayList<SupplierInfo> suppliers = new ArrayList<>();
    private RecyclerView recyclerView;
    private InviteSupplierAdapter adapter;

    /**
     * Last location given to updateLocation. While it is null, new lists get no distances.
     */
    private DPoint location;

    private void initBladeView() {
        bladeView = (BladeView) rootView.findViewById(R.id.blade_view);
        bladeView.setOnItemClickListener(new LetterScrollListener(this));
    }

    private void initErrorView() {
        // A stub can be inflated only once, so the stub reference is dropped and errorView becomes
        // the only handle; callers test errorView for null before calling this.
        errorView = (ListExceptionView) errorViewStub.inflate();
        errorViewStub = null;
        errorView.setRefreshListener(new RetryListener(this));
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // presenter is read here, during onCreateView, so setPresenter must be called before the
        // view is created for the adapter to receive it.
        adapter = new InviteSupplierAdapter(getActivity(), presenter);

        // The header is inflated against the list without being attached, so it takes layout
        // params from the list while the adapter places it as the header row.
        View header = LayoutInflater.from(getActivity())
                .inflate(R.layout.invite_supplier_my_supplier_header_layout, recyclerView, false);

        countText = (TextView) header.findViewById(R.id.my_supplier_count);
        header.findViewById(R.id.add_supplier)
                .setOnClickListener(new FragmentClickListener(this));
        adapter.setHeaderView(header);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs once per root view. The stubs and progress view looked up here are what the show and
     * hide methods depend on.
     */
    private void initViews() {
        initRecyclerView();
        initBladeView();

        emptyViewStub = (ViewStub) rootView.findViewById(R.id.empty_view_stub);
        errorViewStub = (ViewStub) rootView.findViewById(R.id.error_view_stub);
        progressView = (ProgressView) rootView.findViewById(R.id.progress_view);
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void hideErrorView() {
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
    }

    /**
     * Empties the adapter (null items and titles) and the local list together, so updateLocation
     * and refreshInvitedItem no longer act on the old rows.
     */
    private void clearList() {
        recyclerView.setVisibility(View.GONE);
        bladeView.setVisibility(View.GONE);
        adapter.setData(null, null);
        suppliers.clear();
    }

    @Override
    protected void showEmpty() {
        clearList();
        if (emptyView == null) {
            // The first empty state inflates the stub and fills its header with a count of 0;
            // later calls only make the view visible again.
            emptyView = emptyViewStub.inflate();
            emptyViewStub = null;
            ((TextView) emptyView.findViewById(R.id.my_supplier_count)).setText(
                    getContext().getString(R.string.my_supplier_count_format, 0));
            emptyView.findViewById(R.id.add_supplier).setOnClickListener(
                    new ToolbarClickListener(this));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideLoadingDialog() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The root view is cached, so the views are built once and the same tree is returned
        // whenever onCreateView runs again.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(
                    R.layout.invite_supplier_my_supplier_fragment, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    protected void showLoadingDialog() {
        // The loading state hides the empty and error views but leaves the list as it is.
        hideEmptyView();
        hideErrorView();
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showSuppliers(List<MySupplierInfo> suppliers) {
        hideEmptyView();
        recyclerView.setVisibility(View.VISIBLE);
        bladeView.setVisibility(View.VISIBLE);

        PinyinIndexer.IndexResult<MySupplierInfo> result = groupSuppliers(suppliers);

        // The count is the number of grouped items, not the size of the incoming list.
        countText.setText(
                getString(R.string.my_supplier_count_format, result.getItems().size()));
        this.adapter.setData(result.getItems(), result.getTitles());
        this.sectionIndexes = result.getPositions();
        // The letter bar gets one entry per character of the grouping's index string.
        bladeView.setChars(StringUtils.splitChars(result.getIndexChars()));

        // The local list is rebuilt from the grouped items, so it follows the displayed order.
        this.suppliers.clear();
        for (MySupplierInfo info : result.getItems()) {
            SupplierInfo supplierInfo = info.getSupplierInfo();
            if (supplierInfo != null) {
                this.suppliers.add(supplierInfo);
            }
        }
        // Without a location, distances are filled in later when updateLocation is called.
        if (location != null) {
            SupplierAdapter.calculateDistances(location, this.suppliers);
        }
    }

    public void setPresenter(SupplierContract.SupplierPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This can run before the view exists. The list is then empty and adapter is null, so only the
     * location is kept for the next showSuppliers.
     */
    public void updateLocation(double latitude, double longitude) {
        location = new DPoint(latitude, longitude);
        SupplierAdapter.calculateDistances(location, suppliers);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The whole list is redrawn only when the supplier is among the shown ones; contains relies on
     * SupplierInfo equality.
     */
    public void refreshInvitedItem(SupplierInfo info) {
        if (adapter != null && suppliers.contains(info)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The popup is sized wrap-content, so its content has to be measured before its width is
     * known, which showPopupMenu does.
     */
    @NonNull
    private PopupWindow createPopupWindow(View contentView) {
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);
        return popupWindow;
    }


    @Override
    protected void showError(boolean isReqFailure) {
        clearList();
        hideEmptyView();
        if (errorView == null) {
            initErrorView();
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        if (isReqFailure) {
            errorView.showRepError();
        } else {
            errorView.showNetError();
        }
    }

    void showPopupMenu(View anchor) {
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.invite_supplier_my_supplier_popup_menu, null);
        PopupWindow popupWindow = createPopupWindow(contentView);
        PopupMenuClickListener clickListener = new PopupMenuClickListener(this, popupWindow);
        contentView.findViewById(R.id.add_platform_supplier).setOnClickListener(clickListener);
        contentView.findViewById(R.id.add_phone_contacts).setOnClickListener(clickListener);
        // Measuring with UNSPECIFIED specs gives the menu's natural width before it is shown,
        // which the offset below needs.
        contentView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        //弹窗右边缘与锚点右边缘对齐
        int x = -contentView.getMeasuredWidth() + anchor.getWidth();
        // Example: a 300 px menu under a 100 px anchor gives x = -200, which shifts the popup left
        // until both right edges line up.
        popupWindow.showAsDropDown(anchor, x, 0);
    }
}
