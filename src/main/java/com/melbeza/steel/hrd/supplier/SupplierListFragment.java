/*
 * Shows suppliers in a RecyclerView with a header row and a letter bar. The empty and error
 * screens are inflated from stubs the first time they are needed. The base class starts loading,
 * and this class implements the show and hide hooks. After a successful load it stores the
 * letter-to-position table that the letter bar listener reads, together with the layout manager,
 * to scroll.
 */
package com.melbeza.steel.hrd.supplier;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.model.MySupplierInfo;
import com.melbeza.steel.im.widget.BladeView;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.PinyinIndexer;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.util.List;

/**
 * 我的供应商列表
 */
public class SupplierListFragment extends SupplierListBaseFragment {

    private ViewGroup rootView;

    private SupplierListAdapter listAdapter;
    private RecyclerView recyclerView;
    private BladeView bladeView;

    private ViewStub emptyViewStub;
    private View emptyView;

    private ViewStub errorViewStub;
    private ListExceptionView errorView;

    /**
     * Created on the first load and reused for every later load.
     */
    Dialog loadingDialog;

    /**
     * Filled in showSuppliers and null before then, which the letter listener checks before it
     * scrolls.
     */
    SparseIntArray letterIndex;
    /**
     * Kept in a field so the letter listener can scroll with an offset.
     */
    LinearLayoutManager layoutManager;

    /**
     * 初始化字母滑块视图
     */
    private void initBladeView() {
        bladeView = (BladeView) rootView.findViewById(R.id.blade_view);
        bladeView.setOnItemClickListener(new BladeLetterListener(this));
    }

    /**
     * 初始化空界面信息
     */
    private void initEmptyView() {
        // A ViewStub inflates once, so the stub reference is cleared and the inflated view is kept
        // for later shows.
        emptyView = emptyViewStub.inflate();
        emptyViewStub = null;

        EmptyViewClickListener clickListener = new EmptyViewClickListener(this);

        emptyView.findViewById(R.id.search).setOnClickListener(clickListener);
        emptyView.findViewById(R.id.add_phone_contacts).setOnClickListener(clickListener);
    }

    /**
     * 初始化错误界面信息
     */
    private void initErrorView() {
        // The same one-time inflation as the empty view; the inflated stub is the error view
        // itself.
        errorView = (ListExceptionView) errorViewStub.inflate();
        errorViewStub = null;

        errorView.setRefreshListener(new RetryRefreshListener(this));
    }

    /**
     * 初始化供应商列表界面
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        listAdapter = new MySupplierListAdapter(getActivity());
        // The header is inflated against the list but not attached, and the adapter shows it as
        // the first row, so letter positions are shifted by one.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.my_supplier_manager_header_layout,
                recyclerView, false);
        HeaderClickListener listener = new HeaderClickListener(this);
        header.findViewById(R.id.add_platform_supplier).setOnClickListener(listener);
        header.findViewById(R.id.add_phone_contacts).setOnClickListener(listener);
        listAdapter.setHeaderView(header);

        recyclerView.setAdapter(listAdapter);
    }

    /**
     * 初始化界面信息，对列表、滑块视图、空界面、错误界面赋值，赋对象
     */
    private void initViews() {
        initRecyclerView();
        initBladeView();

        // The stubs are only looked up here; they inflate when the empty or error state is first
        // needed.
        emptyViewStub = (ViewStub) rootView.findViewById(R.id.empty_view_stub);
        errorViewStub = (ViewStub) rootView.findViewById(R.id.error_view_stub);
    }

    /**
     * 隐藏空界面提示
     */
    private void hideEmptyView() {
        // There is nothing to hide if the empty state was never inflated.
        if (emptyView == null)
            return;

        emptyView.setVisibility(View.GONE);
    }

    /**
     * 隐藏错误界面
     */
    final void hideErrorView() {
        if (errorView == null)
            return;

        errorView.setVisibility(View.GONE);
    }

    /**
     * 隐藏列表视图
     */
    private void hideList() {
        recyclerView.setVisibility(View.GONE);
        bladeView.setVisibility(View.GONE);
    }

    /**
     * 显示空界面；隐藏列表视图；对象为null，调用初始化空界面信息，否则直接显示
     */
    @Override
    protected void showEmpty() {
        hideList();

        // The first call inflates, which shows the view; later calls only change visibility.
        if (emptyView == null)
            initEmptyView();
        else
            emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载对话框；loadingDialog不为null时调用，关闭对话框
     */
    @Override
    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            DialogUtils.dismiss(loadingDialog);
        }
    }

    /**
     * 加载fragment布局，初始化界面
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView survives view re-creation, so views and listeners are set up once and the same
        // tree is returned again.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.my_supplier_manager_fragment_layout,
                    container, false);
            initViews();
        }
        return rootView;
    }

    /**
     * 显示加载对话框；显示Loading
     */
    @Override
    protected void showLoadingDialog() {
        // Loading clears the empty and error states so that a retry does not show them under the
        // dialog.
        hideEmptyView();
        hideErrorView();
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getActivity(), getString(R.string.loading));
        }
        loadingDialog.show();
    }

    /**
     * 显示供应商数据列表；对滑块赋值，列表适配器赋值
     */
    @Override
    protected void showSuppliers(List<MySupplierInfo> source) {
        hideEmptyView();
        recyclerView.setVisibility(View.VISIBLE);
        bladeView.setVisibility(View.VISIBLE);

        // The items, section titles, letter positions and letter list all come from one index
        // result, so they match each other.
        PinyinIndexer.IndexResult<MySupplierInfo> result = groupSuppliers(source);
        listAdapter.setData(result.getItems(), result.getTitles());

        letterIndex = result.getPositions();
        char[] chars = result.getIndexChars();
        String[] lettersAll = StringUtils.splitChars(chars);
        bladeView.setChars(lettersAll);
    }

    /**
     * 显示错误界面；隐藏空界面、列表；errorView不为null，显示错误界面，否则初始化错误界面；
     * 根据是否接口错误，切换错误界面显示内容
     */
    @Override
    protected void showError(boolean repError) {
        hideEmptyView();
        hideList();

        // Inflation must happen before the error-type call below, which needs errorView set.
        if (errorView == null)
            initErrorView();
        else
            errorView.setVisibility(View.VISIBLE);

        // A true repError shows the response-error content; false shows the network-error content.
        if (repError)
            errorView.showRepError();
        else
            errorView.showNetError();
    }
}
