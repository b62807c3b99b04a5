/*
 * Lets the user choose which workbench apps appear, showing every registered group and app in a
 * RecyclerView with an add/remove button on each app row. onCreate loads the cached workbench
 * groups, unions their app IDs into initialAppIds and copies that into the mutable selectedAppIds.
 * Each tap toggles one ID in selectedAppIds, rebuilds the grouped layout and saves it at once
 * through WorkbenchCache, then sets RESULT_OK while the selection differs from what was loaded and
 * RESULT_CANCELED otherwise. The saved layout merges selected buyer and seller apps into one Main
 * group placed first.
 */
package com.melbeza.steel.workbench;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * 工作台的应用管理页面
 */
public class AppCenterActivity extends BaseActivity {

    public static final boolean DEBUG = false;
    private static final String TAG = "AppCenterActivity";

    /**
     * Apps in the cached workbench when the page opened. It is filled once in onCreate and
     * afterwards only compared against.
     */
    private final Set<AppRegistry.AppID> initialAppIds = EnumSet.noneOf(AppRegistry.AppID.class);
    /**
     * Current selection. Row clicks toggle it, and binding and buildWorkbenchGroups read it.
     */
    private Set<AppRegistry.AppID> selectedAppIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<WorkbenchGroup> initialGroups = WorkbenchCache.load(this);
        // A new user has nothing cached yet and starts with an empty selection.
        if (initialGroups != null) {
            for (WorkbenchGroup group : initialGroups) {
                initialAppIds.addAll(group.getApps());
            }
        }
        // initialAppIds is itself an EnumSet, so copyOf works even when it is empty, which copying
        // a plain empty collection would not. The separate copy keeps the original set intact for
        // updateResultCode.
        this.selectedAppIds = EnumSet.copyOf(initialAppIds);

        setContentView(R.layout.activity_app_center);
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getString(R.string.app_center));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter lists every registered group from AppRegistry, not only the cached ones, so
        // apps missing from the workbench can be added.
        recyclerView.setAdapter(new AppListAdapter(AppRegistry.getGroups(), LayoutInflater.from(this)));
    }

    @Override
    protected void onTitleButtonClicked(int i) {}

    private class AppListAdapter extends AppListBaseAdapter {

        private final LayoutInflater inflater;

        AppListAdapter(List<AppRegistry.GroupEntry> groups, LayoutInflater inflater) {
            super(groups);
            this.inflater = inflater;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // viewType comes from getItemViewType: GroupEntry items get the title layout, whose
            // root is cast straight to TextView, and every other item gets an app row.
            if (viewType == TYPE_GROUP) {
                View itemView = inflater.inflate(R.layout.app_center_group_title_layout, parent, false);
                holder = new GroupTitleViewHolder(itemView);
                ((GroupTitleViewHolder)holder).titleView = (TextView) itemView;
            } else {
                ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.app_center_app_layout, parent, false);
                AppViewHolder appHolder = new AppViewHolder(itemView);
                appHolder.iconView = itemView.findViewById(R.id.icon);
                appHolder.titleView = (TextView) itemView.findViewById(R.id.title);
                appHolder.descView = (TextView) itemView.findViewById(R.id.desc);
                appHolder.actionButton = (Button) itemView.findViewById(R.id.btn_add_remove);
                // The holder is its own listener, so a click toggles whichever app the holder is
                // bound to at that moment; bindAppItem resets appId and added on every rebind.
                appHolder.actionButton.setOnClickListener(appHolder);
                holder = appHolder;
            }
            return holder;
        }

        private void bindGroupTitle(GroupTitleViewHolder holder, AppRegistry.GroupEntry groupEntry) {
            holder.titleView.setText(groupEntry.getTitleRes());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GroupTitleViewHolder) {
                AppRegistry.GroupEntry group = (AppRegistry.GroupEntry)items.get(position);
                bindGroupTitle((GroupTitleViewHolder) holder, group);
            } else {
                AppRegistry.AppEntry appEntry = (AppRegistry.AppEntry)items.get(position);
                bindAppItem((AppViewHolder)holder, appEntry);
            }
        }

        private void bindAppItem(AppViewHolder holder, AppRegistry.AppEntry entry) {
            AppRegistry.AppID appID = entry.getAppId();
            // The label is recomputed from the shared selection on each bind, so a recycled row
            // never keeps the previous app's state.
            boolean added = selectedAppIds.contains(appID);

            holder.appId = appID;
            holder.added = added;
            holder.iconView.setBackgroundResource(entry.getIconRes());
            holder.titleView.setText(entry.getTitleRes());
            holder.descView.setText(entry.getDescRes());
            holder.actionButton.setText(added ? R.string.remove : R.string.add);
        }
    }

    /**
     * Flattens the groups into one list of GroupEntry and AppEntry objects in display order. With
     * the four registered groups (4, 2, 1 and 5 apps), this gives 4 title rows plus 12 app rows,
     * 16 in all.
     */
    private static abstract class AppListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static final int TYPE_GROUP = 0;
        static final int TYPE_APP = 1;

        final ArrayList<Object> items = new ArrayList<>();

        AppListBaseAdapter(List<AppRegistry.GroupEntry> groups) {
            for (AppRegistry.GroupEntry group : groups) {
                if (group.getTitleRes() != 0) {
                    items.add(group);
                }
                items.addAll(group.getApps());
            }
            // Positions serve as stable IDs, which holds only because items is filled once here
            // and never changed.
            setHasStableIds(true);
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof AppRegistry.GroupEntry ? TYPE_GROUP : TYPE_APP;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    private static class GroupTitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        GroupTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppRegistry.AppID appId;
        boolean added;
        View iconView;
        TextView titleView, descView;
        Button actionButton;

        AppViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            added = !added;
            if (added) {
                selectedAppIds.add(appId);
                actionButton.setText(R.string.remove);
            } else {
                selectedAppIds.remove(appId);
                actionButton.setText(R.string.add);
            }

            // Save workbench data every time when there is updates.
            saveWorkbench();
            // Update result code to notify the caller that the workbench data may have changed
            updateResultCode();
        }
    }

    /**
     * The comparison is set equality, so adding and then removing the same app returns the result
     * to RESULT_CANCELED, even though the cache was rewritten on each tap.
     */
    private void updateResultCode() {
        // RESULT_OK only when the selected apps differ from the initial ones
        setResult(selectedAppIds.equals(initialAppIds) ? RESULT_CANCELED : RESULT_OK);
    }

    /**
     * Walks the registry groups in order and keeps the selected apps in registry order; selected
     * IDs not in the registry are dropped. Buyer and Seller picks merge into one list inserted at
     * index 0 as GroupID.Main. Each other group is kept only if it has a selected app. Example:
     * selecting Forum, DemandList and MyInquire gives [Main: MyInquire, DemandList] and [Service:
     * Forum]; Tool is dropped as empty.
     */
    @NonNull
    private ArrayList<WorkbenchGroup> buildWorkbenchGroups() {

        ArrayList<WorkbenchGroup> result = new ArrayList<>();
        ArrayList<AppRegistry.AppID> mainApps = new ArrayList<>();

        for (AppRegistry.GroupEntry entry : AppRegistry.getGroups()) {
            AppRegistry.GroupID groupId = entry.getGroupId();
            if (groupId == AppRegistry.GroupID.Buyer || groupId == AppRegistry.GroupID.Seller) {
                // Collect apps from buyer or seller group and bring them to top and display in the same group
                // whose ID is GroupID.Main
                for (AppRegistry.AppEntry appEntry : entry.getApps()) {
                    if (selectedAppIds.contains(appEntry.getAppId())) {
                        mainApps.add(appEntry.getAppId());
                    }
                }
            } else {
                ArrayList<AppRegistry.AppID> groupApps = new ArrayList<>();
                for (AppRegistry.AppEntry appEntry : entry.getApps()) {
                    if (selectedAppIds.contains(appEntry.getAppId())) {
                        groupApps.add(appEntry.getAppId());
                    }
                }
                if (!groupApps.isEmpty()) {
                    result.add(new WorkbenchGroup(groupId, groupApps));
                }
            }
        }

        // Put apps from buyer and seller group to top.
        if (!mainApps.isEmpty()) {
            result.add(0, new WorkbenchGroup(AppRegistry.GroupID.Main, mainApps));
        }

        return result;
    }

    /**
     * WorkbenchCache.save writes nothing when no user ID is available.
     */
    void saveWorkbench() {
        WorkbenchCache.save(this, buildWorkbenchGroups());
    }

}
