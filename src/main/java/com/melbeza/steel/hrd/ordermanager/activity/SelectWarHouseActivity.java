/*
 * Warehouse picker screen. onCreate sets up the views and then requests the full warehouse list
 * from the server with an empty name; WareHouseListCallback receives that response.
 * filterWareHouses rebuilds displayList from allWareHouses and then refreshes the adapter. The
 * adapter is built on the displayList instance itself, so that list has to be cleared and refilled
 * in place rather than replaced. initViews must run before loadWareHouses because it creates
 * loadingHelper.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.WareHouseAdapter;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.hrd.ordermanager.model.WareHouseModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择仓库页面
 */
public class SelectWarHouseActivity extends BaseActivity {
    private Titlebar titleBar;
    private RecyclerView warehouseList;
    EditText searchEdit;
    /**
     * Backing list handed to WareHouseAdapter; it holds only the rows currently shown.
     */
    List<WareHouseModel> displayList = new ArrayList<>();
    /**
     * Unfiltered source list that every filter pass reads from.
     */
    List<WareHouseModel> allWareHouses = new ArrayList<>();
    WareHouseAdapter adapter;
    ImageView deleteIcon;
    LoadingDialogHelper loadingHelper;
    /**
     * Intent extra key for a selected factory position.
     */
    public static final String EXTRA_SELECTED_FACTORY_POSITION="selected_factory_position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_waehouse);
        initViews();
        // An empty name asks the server for the list without narrowing it by name.
        loadWareHouses("");
    }

    private void initViews() {
        loadingHelper = new LoadingDialogHelper();
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitleLeftText("取消");
        deleteIcon = (ImageView) findViewById(R.id.delete_icon);
        warehouseList = (RecyclerView) findViewById(R.id.warehouse_list);
        // The adapter keeps this same list object, which is why filterWareHouses edits it in
        // place.
        adapter = new WareHouseAdapter(this, displayList);
        adapter.setOnWareHouseSelectListener(new WareHouseSelectCallback(this));
        warehouseList.setLayoutManager(new LinearLayoutManager(this));
        warehouseList.setAdapter(adapter);
        searchEdit = (EditText) findViewById(R.id.search_et);
        searchEdit.addTextChangedListener(new WareHouseSearchWatcher(this));
        deleteIcon.setOnClickListener(new ClearWareHouseTextListener(this));
    }

    /**
     * Empty or null keyword restores every warehouse; otherwise a row matches when its name
     * contains the keyword, ignoring case. For example, keyword "ab" matches "XABY" but not "A-B".
     */
    final void filterWareHouses(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            displayList.clear();
            displayList.addAll(allWareHouses);
        } else {
            displayList.clear();
            for (WareHouseModel wareHouseModel : allWareHouses) {
                if (wareHouseModel.getName().toLowerCase().contains(keyword.toLowerCase())) {
                    displayList.add(wareHouseModel);
                }
            }
            // Only a non-empty keyword can produce this toast; an empty source list with no
            // keyword stays silent.
            if (displayList.size() == 0) {
                ToastUtils.showToastOnce(this, "暂无匹配的仓库");
            }
        }
        // Both branches end here, so the list view is refreshed whether it was filtered or reset.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the loading dialog and sends an asynchronous request; hiding the dialog and filling
     * the lists are left to the callback.
     */
    private void loadWareHouses(String name) {
        loadingHelper.show(this, "加载中...");
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        // The name is passed to the callback as well, alongside the response.
        imNetService.getWareHouseList(ApiEndpoints.OPTION_GET_URL, "warehouse", name).enqueue(new WareHouseListCallback(this, name));
    }
}
