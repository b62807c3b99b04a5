/*
 * Lets the user pick steel works from a list passed in by intent, with entries the caller already
 * chose shown as checked. onCreate runs initData, which reads both intent lists and flags each
 * matching entry as selected. It then runs initViews, which sets up the title bar confirm action
 * and a RecyclerView backed by SteelWorkAdapter. The adapter holds the same list object that
 * initData flagged, so those flags decide which rows show a check icon. Row position 0 is always a
 * header, so every data index is shifted by one.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class AppointedSteelWorkActvitity extends BaseActivity {
    /**
     * Intent extra keys for the full list and for the entries the caller has already chosen; both
     * are read as parcelable array lists.
     */
    public static final String EXTRA_STEEL_WORKS = "steel_works";
    public static final String EXTRA_SELECTED_STEEL_WORKS = "selected_steel_works";

    /**
     * Null when the extra is missing; the adapter then shows only the header.
     */
    ArrayList<SteelWorkInfo> steelWorks;
    ArrayList<SteelWorkInfo> selectedSteelWorks;
    private TextView confirmView;
    private SteelWorkAdapter adapter;

    /**
     * Holds one data row: the whole row view, which receives the click listener, the name text and
     * the check icon.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView factoryNameView;
        public ImageView checkIcon;

        public ContentViewHolder(View v) {
            super(v);
            rootView = v;
            factoryNameView = (TextView)v.findViewById(R.id.factory_tv);
            checkIcon = (ImageView)v.findViewById(R.id.check_iv);
        }
    }

    /**
     * Holds the header row at position 0; it binds no data.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Feeds a single header followed by one row per entry of the shared list, mapping adapter
     * position p to list index p - 1.
     */
    static class SteelWorkAdapter extends RecyclerView.Adapter {
        Context context;
        List<SteelWorkInfo> steelWorks;
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_CONTENT = 1;
        /**
         * Title bar confirm text, handed over by the activity through setConfirmView.
         */
        TextView confirmView;

        public SteelWorkAdapter(Context context, List<SteelWorkInfo> steelWorks) {
            this.context = context;
            this.steelWorks = steelWorks;
        }

        @Override
        public int getItemCount() {
            // One extra slot for the header: 3 entries give a count of 4, and a null list gives 1.
            return (null == steelWorks ? 0 : steelWorks.size()) + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header has nothing to bind, and returning here keeps position 0 from reading
            // index -1.
            if (position == 0) {
                return;
            }
            // Example: position 2 reads steelWorks.get(1).
            SteelWorkInfo steelWorkInfo = steelWorks.get(position - 1);
            if (holder instanceof ContentViewHolder) {
                ContentViewHolder contentViewHolder = (ContentViewHolder)holder;
                contentViewHolder.factoryNameView.setText(steelWorkInfo.getName());
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift when an entry is checked or unchecked.
                if (steelWorkInfo.isSelected()) {
                    contentViewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    contentViewHolder.checkIcon.setVisibility(View.INVISIBLE);
                }
                // A new listener is set on every bind because recycled holders are reused for
                // other entries; it is given the adapter, the entry and the holder.
                contentViewHolder.rootView.setOnClickListener(new SteelWorkCheckListener(this, steelWorkInfo,
                        contentViewHolder));
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.appoint_steel_work_header_layout,
                        parent, false));
            }
            return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.appoint_steel_work_content_layout,
                    parent, false));
        }

        public void setConfirmView(TextView confirmView) {
            this.confirmView = confirmView;
        }
    }

    /**
     * Every entry whose name equals a selected entry's name is flagged, so duplicate names are all
     * checked; entries are never unflagged here.
     */
    private void initData() {
        // 已选钢厂按名称匹配并标记为选中
        steelWorks = getIntent().getParcelableArrayListExtra(EXTRA_STEEL_WORKS);
        selectedSteelWorks = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_STEEL_WORKS);
        // Either extra may be absent; both lists are checked for null.
        for (int i = 0; null != selectedSteelWorks && i < selectedSteelWorks.size(); ++i) {
            SteelWorkInfo selectedInfo = selectedSteelWorks.get(i);
            if (null != steelWorks) {
                for (int j = 0; j < steelWorks.size(); ++j) {
                    SteelWorkInfo steelWorkInfo = steelWorks.get(j);
                    // Matching is by name through equals, not by object identity, since the two
                    // lists come from separate parcelled extras.
                    if (steelWorkInfo.getName().equals(selectedInfo.getName())) {
                        steelWorkInfo.setSelected(true);
                    }
                }
            }
        }
    }

    private void initViews() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        titlebar.setTitle("钢厂选择");
        titlebar.setTitleRightText("完成");
        titlebar.setDividerLineShow(false);
        // Found inside the title bar by its resource id so its enabled state and colour can be
        // changed here and by the adapter.
        confirmView = (TextView)titlebar.findViewById(com.melbeza.steel.R.id.title_right_text);
        // Confirm is enabled and coloured blue only when the caller passed at least one selection;
        // otherwise its look is left as the title bar sets it.
        if (null != selectedSteelWorks && selectedSteelWorks.size() > 0) {
            confirmView.setEnabled(true);
            confirmView.setTextColor(getResources().getColor(R.color.common_blue));
        }
        confirmView.setOnClickListener(new ConfirmSelectionListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // steelWorks must already be loaded here, which is why onCreate calls initData before
        // initViews.
        this.adapter = new SteelWorkAdapter(this, steelWorks);
        adapter.setConfirmView(confirmView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointed_steel_work_actvity);

        initData();
        initViews();
    }
}
