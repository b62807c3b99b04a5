/*
 * Defines the fixed catalogue of workbench apps. Each AppEntry pairs an AppID with title,
 * description, icon and optional badge resources plus a Launcher that opens it, and each
 * GroupEntry holds an ordered list of apps. The static initializer builds the Buyer, Seller, Tool
 * and Service groups in that display order. Then indexEntries fills the ID lookup maps, rejecting
 * duplicate IDs with IllegalStateException. Callers read the ordered list through getGroups or
 * look entries up by ID. GroupID.Main and the AppIDs Caculate and CountCube have no entry, so
 * lookups for them return null.
 */
package com.melbeza.steel.workbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.hrd.my_inquire.MyInquireActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.hrd.ordermanager.activity.MyOrderManagerActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Workbench app definitions.
 */
final class AppRegistry {

    /**
     * Gson writes enum constants by name, so saved workbench JSON refers to these names. A renamed
     * or removed constant comes back as null when old data is loaded.
     */
    @Keep
    public enum GroupID {
        Main,
        Buyer,
        Seller,
        Tool,
        Service
    }

    /**
     * Stored by name in saved workbench data just like GroupID, so the same caution about renaming
     * applies.
     */
    @Keep
    public enum AppID {
        PostDemand,
        DemandList,
        Card,
        Forum,
        Logistics,
        MyInquire,
        MyQuotation,
        FindSupplier,
        ProductsSource,
        IndustryDynamics,
        PriceNumber,
        SmallTools,
        Caculate,
        CountCube
    }

    /**
     * Display order of groups. getGroups hands out this list itself, so callers share it.
     */
    private static final ArrayList<GroupEntry> groups = new ArrayList<>();
    private static final HashMap<GroupID, GroupEntry> groupsById = new HashMap<>();
    private static final HashMap<AppID, AppEntry> appsById = new HashMap<>();

    static {
        // This order is the order AppCenterActivity shows groups and buildWorkbenchGroups visits
        // them. indexEntries must run after every group is added, or later groups would be missing
        // from the maps.
        groups.add(buyerGroup());
        groups.add(sellerGroup());
        groups.add(toolGroup());
        groups.add(serviceGroup());
        indexEntries();
    }

    private AppRegistry() {}

    /**
     * Returns the live list, not a copy.
     */
    public static ArrayList<GroupEntry> getGroups() {
        return groups;
    }

    /**
     * Returns null for GroupID.Main, which has no entry.
     */
    public static GroupEntry getGroup(GroupID id) {
        return groupsById.get(id);
    }

    /**
     * Returns null for an AppID that no group registers.
     */
    public static AppEntry getApp(AppID id) {
        return appsById.get(id);
    }

    public interface Launcher {

        void launch(Context context);
    }

    /**
     * Describes a single app.
     */
    public static class AppEntry {

        private final AppID appId;
        private final int titleRes;
        private final int descRes;
        private final int iconRes;
        /**
         * 0 means no badge, which is what the constructor without a badgeRes argument sets.
         */
        private final int badgeRes;
        private final Launcher launcher;

        public AppEntry(AppID appId, int titleRes, int descRes, int iconRes, int badgeRes, Launcher launcher) {
            this.appId = appId;
            this.titleRes = titleRes;
            this.descRes = descRes;
            this.iconRes = iconRes;
            this.badgeRes = badgeRes;
            this.launcher = launcher;
        }

        public AppEntry(AppID appId, int titleRes, int descRes, int iconRes, Launcher launcher) {
            this.appId = appId;
            this.titleRes = titleRes;
            this.descRes = descRes;
            this.iconRes = iconRes;
            this.badgeRes = 0;
            this.launcher = launcher;
        }

        public int getDescRes() {
            return descRes;
        }

        public int getBadgeRes() {
            return badgeRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public AppID getAppId() {
            return appId;
        }

        public Launcher getLauncher() {
            return launcher;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    public static class GroupEntry {
        private final GroupID groupId;
        private final int titleRes;
        /**
         * Filled through addApp while the registry is built; getApps returns this list itself.
         */
        private final ArrayList<AppEntry> apps = new ArrayList<>();

        public GroupEntry(GroupID groupId, int titleRes) {
            this.groupId = groupId;
            this.titleRes = titleRes;
        }

        public ArrayList<AppEntry> getApps() {
            return apps;
        }

        public GroupID getGroupId() {
            return groupId;
        }

        public int getTitleRes() {
            return this.titleRes;
        }

        public void addApp(AppEntry entry) {
            this.apps.add(entry);
        }
    }

    @NonNull
    private static GroupEntry buyerGroup() {
        GroupEntry group = new GroupEntry(GroupID.Buyer, R.string.buyer);
        // Apps keep the order they are added in, and buildWorkbenchGroups preserves that order in
        // the saved Main group.
        group.addApp(createApp(AppID.PostDemand,
                R.string.post_demand,
                R.string.post_demand_desc,
                R.drawable.workbench_icon_post_demand,
                new PostDemandLauncher()));
        group.addApp(createApp(AppID.MyInquire,
                R.string.my_inquire,
                R.string.my_inquire_desc,
                R.drawable.workbench_icon_my_inquire,
                new ActivityLauncher(MyInquireActivity.class)));
        group.addApp(createApp(AppID.ProductsSource,
                R.string.workbench_products_source,
                R.string.workbench_products_source_desc,
                R.drawable.workbench_icon_source,
                new SearchGoodsLauncher()));
        group.addApp(createApp(AppID.FindSupplier,
                R.string.workbench_find_supplier,
                R.string.workbench_find_supplier_desc,
                R.drawable.workbench_icon_findsellers,
                new FindSupplierLauncher()));
        return group;
    }

    @NonNull
    private static GroupEntry sellerGroup() {
        GroupEntry group = new GroupEntry(GroupID.Seller, R.string.seller);
        group.addApp(createApp(AppID.DemandList,
                R.string.demand_list,
                R.string.demand_list_desc,
                R.drawable.workbench_icon_demand_list,
                new ActivityLauncher(GrabOrderHallActivity.class)));
        group.addApp(createApp(AppID.MyQuotation,
                R.string.quotation_manager,
                R.string.quotation_manager_desc,
                R.drawable.workbench_icon_quotation_manager,
                new ActivityLauncher(MyOrderManagerActivity.class)));
        return group;
    }

    @NonNull
    private static GroupEntry toolGroup() {
        GroupEntry group = new GroupEntry(GroupID.Tool, R.string.tool);
        group.addApp(createApp(AppID.Card,
                R.string.card,
                R.string.card_desc,
                R.drawable.workbench_icon_card,
                new CardLauncher()));
        return group;
    }

    @NonNull
    private static GroupEntry serviceGroup() {
        GroupEntry group = new GroupEntry(GroupID.Service, R.string.service);
        // SmallTools is the only app built with a badge, through createBadgedApp.
        group.addApp(createBadgedApp(AppID.SmallTools,
                R.string.small_tools,
                R.string.small_tools_desc,
                R.drawable.icon_small_tools,
                R.drawable.icon_new_workbench,
                new SmallToolsLauncher()));
        group.addApp(createApp(AppID.Forum,
                R.string.forum,
                R.string.forum_desc,
                R.drawable.workbench_icon_forum,
                new ForumLauncher()));
        group.addApp(createApp(AppID.IndustryDynamics,
                R.string.industry_dynamics,
                R.string.workbench_industry_dynamics_subtitle,
                R.drawable.workbench_icon_industry_dynamics,
                new IndustryDynamicsLauncher()));
        ConfigManager.getInstance(MelbezaBaseApplication.instance).getPriceIndexUrl();
        group.addApp(createApp(AppID.PriceNumber,
                R.string.seller_point,
                R.string.seller_point_content,
                R.drawable.workbench_icon_seller_point,
                new SellerPointLauncher()));
        group.addApp(createApp(AppID.Logistics,
                R.string.logistics_demand,
                R.string.logistics_demand_desc,
                R.drawable.workbench_logistics,
                new LogisticsLauncher()));
        return group;
    }

    @NonNull
    private static AppEntry createApp(AppID appId, int appName, int appDesc, int iconId, Launcher launcher) {
        return new AppEntry(appId, appName, appDesc, iconId, launcher);
    }

    /**
     * Like createApp, but also passes desRedId as badgeRes.
     */
    @NonNull
    private static AppEntry createBadgedApp(AppID appId, int appName, int appDesc, int iconId, int desRedId, Launcher launcher) {
        return new AppEntry(appId, appName, appDesc, iconId, desRedId, launcher);
    }

    /**
     * Runs once from the static initializer. An exception here fails class initialization, so
     * every later use of AppRegistry throws an Error as well.
     */
    private static void indexEntries() {
        for (GroupEntry group : groups) {
            GroupID groupId = group.getGroupId();
            if (groupsById.containsKey(groupId)) {
                throw new IllegalStateException("Two workbench group has the same id: " + groupId.name());
            }
            groupsById.put(groupId, group);
            for (AppEntry entry : group.getApps()) {
                AppID appId = entry.getAppId();
                if (appsById.containsKey(appId)) {
                    throw new IllegalStateException("Two workbench app has the same id: " + appId.name());
                }
                appsById.put(appId, entry);
            }
        }
    }

    /**
     * Starts the given Activity class with an explicit Intent and no extras.
     */
    private static class ActivityLauncher implements Launcher {

        private final Class<? extends Activity> activityClass;

        private ActivityLauncher(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        @Override
        public void launch(Context context) {
            context.startActivity(new Intent(context, activityClass));
        }
    }
}
