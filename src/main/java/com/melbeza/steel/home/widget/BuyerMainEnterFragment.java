/*
 * Shows the buyer home quick-entry grid. onCreateView fills the built-in target list and sets up a
 * five-column RecyclerView. loadData shows entries at once, from the JSON saved after the last
 * successful reply or, if none is saved, from eight built-in tiles. It always requests a fresh
 * list, which BuyerEnterCallback stores and swaps in. Tiles show a remote icon when given, else a
 * drawable, and clicks go to BuyerEnterClickListener.
 */
package com.melbeza.steel.home.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.home.model.HomeBuyMainEnterInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BuyerMainEnterFragment extends BaseFragment {

    private View rootView;
    private RecyclerView recyclerView;

    /**
     * Index i of enterNames, enterIcons and targetUrls describes one tile, so the three must keep
     * the same length and order.
     */
    private String[] enterNames = {"钢材市场", "优选好商", "现货超市", "求购大厅",
            "客户服务","钢材资讯", "实用工具", "金融服务"};

    private int[] enterIcons = {
            R.drawable.buyer_steel_icon,
            R.drawable.buyer_good_seller,
            R.drawable.buyer_xianhuo_market,
            R.drawable.buyer_grab_hall_icon,
            R.drawable.buyer_steel_price,
            R.drawable.buyer_steel_news,
            R.drawable.buyer_use_tools,
            R.drawable.buyer_credit_icon};

    private List<String> targetUrls = new ArrayList<>();

    /**
     * Package-visible so BuyerEnterCallback can replace its contents.
     */
    List<HomeBuyMainEnterInfo> enterList = new ArrayList<>();

    /**
     * BuyerEnterCallback writes this same key as a string literal, so the two must stay equal.
     */
    private static final String CACHE_KEY = "home_buyer_main_enter_data";

    private void initRecycler() {
        recyclerView = (RecyclerView)rootView.findViewById(R.id.grid_view);
        // With five columns, the eight built-in tiles form one full row of five and a second row
        // of three.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(manager);
        adapter = new BuyerEnterAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Local data is loaded only while the list is empty; a refresh with entries already shown
        // goes straight to the server request.
        if (enterList.size() == 0) {
            String cache = PreferenceStore.getDefaultInstanceCompat(getActivity().
                    getApplicationContext()).getString(CACHE_KEY, "");
            // A saved string that parses to null or an empty list leaves the grid empty until the
            // server replies; built-in tiles are used only when nothing is saved.
            if (!TextUtils.isEmpty(cache)) {
                List<HomeBuyMainEnterInfo> dataList = new Gson().
                        fromJson(cache, new BuyerEnterTypeToken(this).getType());
                if (dataList != null && dataList.size() > 0) {
                    enterList.addAll(dataList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // targetUrls.get(i) relies on initUrls having run in onCreateView, and the adapter
                // used below also comes from onCreateView, so loadData must follow it.
                for (int i = 0; i < enterNames.length; i++) {
                    HomeBuyMainEnterInfo info = new HomeBuyMainEnterInfo();
                    info.setTitle(enterNames[i]);
                    info.setResourceId(enterIcons[i]);
                    info.setTargetURL(targetUrls.get(i));
                    enterList.add(info);
                }
                adapter.notifyDataSetChanged();
            }
        }

        ImNetService netService = ServiceFactory.create(ImNetService.class);
        Call<BaseModelIM<List<HomeBuyMainEnterInfo>>> inqureOrdersCall
                = netService.getHomeBuyerEnter(ApiEndpoints.BUYER_HOMEPAGE_QUICK_ENTRY_URL);
        inqureOrdersCall.enqueue(new BuyerEnterCallback(this));

    }

    private void initUrls() {
        // Fills the list once per fragment instance; a recreated view keeps the URLs already
        // added.
        if (targetUrls.size() != 0) return;
        targetUrls.clear();
        targetUrls.add("melbeza://hrd/searchgoods");   // 钢材
        targetUrls.add("melbeza://hrd/searchProvider");
        targetUrls.add("melbeza://hrd/openrn?moduleName=GoodsSupermarketPage&title=现货超市&fullScreen=true&hideNav=true");
        targetUrls.add("wuageseller://hrd/buylist");
        targetUrls.add("melbeza://hrd/customerService");
        targetUrls.add("https://m.steelmall.example/info/index");   // 资讯
        targetUrls.add("melbeza://hrd/openrn?moduleName=SteelIndustryTools&title=小工具&fullScreen=true&hideNav=true");
        targetUrls.add("https://m.steelmall.example/mobile1526891210240.shtml?role=1");  // h5

    }


    @Override
    public void onRefresh() {
        loadData();
    }

    BuyerEnterAdapter adapter;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.buyer_main_enter_widget_layout, container,true);
        initUrls();
        initRecycler();
        return rootView;
    }

    class BuyerEnterAdapter extends RecyclerView.Adapter<BuyerEnterViewHolder> {

        /**
         * Gives BuyerEnterClickListener access to the fragment's activity.
         */
        final BuyerMainEnterFragment fragment = BuyerMainEnterFragment.this;

        @Override
        public void onBindViewHolder(@NonNull BuyerEnterViewHolder viewHolder, int i) {
            HomeBuyMainEnterInfo info = enterList.get(i);
            viewHolder.titleView.setText(info.getTitle());
            // An empty icon URL falls back to the drawable in resourceId, which the built-in tiles
            // set.
            if (TextUtils.isEmpty(info.getIconURL())) {
                viewHolder.iconView.setImageResource(info.getResourceId());
            } else {
                viewHolder.iconView.setImageURI(info.getIconURL());
            }

            // A new listener is bound on every bind, so a recycled view always opens the info at
            // its current position.
            viewHolder.itemView.setOnClickListener(new BuyerEnterClickListener(this, info));
        }

        @Override
        public int getItemCount() {
            return enterList.size();
        }

        @NonNull
        @Override
        public BuyerEnterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.buy_main_enter_item_layout, viewGroup, false);
            return new BuyerEnterViewHolder(itemView);
        }
    }

    class BuyerEnterViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView titleView;
        SimpleDraweeView iconView;

        public BuyerEnterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleView = (TextView)itemView.findViewById(R.id.title);
            this.iconView = (SimpleDraweeView)itemView.findViewById(R.id.img);
        }
    }
}
