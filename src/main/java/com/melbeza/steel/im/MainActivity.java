package com.melbeza.steel.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.BannerManager;
import com.melbeza.steel.home.HomeFragment;
import com.melbeza.steel.home.model.BannerConfigModel;
import com.melbeza.steel.im.contact.ContactFragment;
import com.melbeza.steel.im.conversation.ConversationFragment;
import com.melbeza.steel.im.mine.MineFragment;
import com.melbeza.steel.im.widget.HomeFragmentTabHost;
import com.melbeza.steel.im.widget.TabView;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ImageUtils;
import com.melbeza.steel.view.RedEnvelopePopup;
import com.melbeza.steel.workbench.SecondTabFragment;

/**
 * 主界面：首页、工作台、通讯录、消息、我的 五个 tab。
 * Started with "tab_index" it selects that tab; with "jumping_intent" it starts that page on top of
 * itself once shown. It is a single task: a new start while it lives arrives in onNewIntent.
 */
public class MainActivity extends BaseActivity {

    public static final String EXTRA_TAB_INDEX = "tab_index";
    public static final String EXTRA_JUMPING_INTENT = "jumping_intent";

    public enum TabType {
        HOME(0), WORKBENCH(1), CONTACT(2), MESSAGE(3), MINE(4);

        private final int index;

        TabType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /** The tab index under the name the order screens use. */
    public enum TabIndex {
        HOME(TabType.HOME.getIndex());

        private final int index;

        TabIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    private static final int[] TAB_TITLES = {R.string.main_tab_home, R.string.main_tab_workbench,
            R.string.main_tab_contacts, R.string.main_tab_message, R.string.main_tab_mine};
    private static final int[] TAB_ICONS = {R.drawable.main_tab_home, R.drawable.main_tab_workbench,
            R.drawable.main_tab_contacts, R.drawable.main_tab_message, R.drawable.main_tab_mine};
    private static final Class<?>[] TAB_FRAGMENTS = {HomeFragment.class, SecondTabFragment.class,
            ContactFragment.class, ConversationFragment.class, MineFragment.class};

    /** The red-envelope banner is offered once per process. */
    private static boolean bannerShown;

    HomeFragmentTabHost tabHost;
    RedEnvelopePopup popupWindow;
    View guideContainer;
    View guideOverlay;
    ImageView iconAddress;
    String alterInfoKey;

    /**
     * Opens the main screen; a non-null intent is started on top of it.
     */
    public static void launchMainActivity(Context context, Intent intent) {
        Intent main = new Intent(context, MainActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (intent != null) {
            main.putExtra(EXTRA_JUMPING_INTENT, intent);
        }
        context.startActivity(main);
    }

    /**
     * Brings the main screen to the front and starts the given page on top of it. With showMain
     * false the page is started alone, over whatever is showing.
     */
    public static void launchWithIntent(Context context, Intent intent, boolean showMain) {
        if (showMain) {
            launchMainActivity(context, intent);
        } else if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startMainActivity(Context context, Intent intent, boolean showMain) {
        launchWithIntent(context, intent, showMain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        alterInfoKey = AccountHelper.getInstance(this).getUserId() + "_alert_info_tag";
        guideContainer = findViewById(R.id.guide_container);
        guideOverlay = findViewById(R.id.guide_overlay);
        iconAddress = (ImageView) findViewById(R.id.icon_address);
        guideOverlay.setOnClickListener(new HideFloatingViewsListener(this));

        tabHost = (HomeFragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.real_tab_content);
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            TabView tabView = new TabView(this);
            tabView.setText(getString(TAB_TITLES[i]));
            tabView.setTabImage(getResources().getDrawable(TAB_ICONS[i]));
            tabView.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
            tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(tabView), TAB_FRAGMENTS[i], null);
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int tab = intent.getIntExtra(EXTRA_TAB_INDEX, -1);
        if (tab >= 0 && tab < TAB_FRAGMENTS.length) {
            tabHost.setCurrentTab(tab);
        }
        Intent jumping = intent.getParcelableExtra(EXTRA_JUMPING_INTENT);
        if (jumping != null) {
            intent.removeExtra(EXTRA_JUMPING_INTENT);
            startActivity(jumping);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showRedEnvelopeBanner();
    }

    private void showRedEnvelopeBanner() {
        if (bannerShown) {
            return;
        }
        BannerConfigModel config = BannerManager.getInstance(this).getBannerConfig();
        if (config == null || config.getLuckybanner() == null || !config.getLuckybanner().isLegal()
                || TextUtils.isEmpty(config.getLuckybanner().getImgUrl())) {
            return;
        }
        bannerShown = true;
        ImageUtils.downloadNetImage(this, config.getLuckybanner().getImgUrl(),
                new BannerLoadCallback(this, config.getLuckybanner()));
    }

    public int getCurrentTab() {
        return tabHost.getCurrentTab();
    }

    public boolean isDestroyedOrFinishing() {
        return isFinishing() || isActivityDestroyed();
    }

    /**
     * Enables or disables the tab bar, e.g. while a page of the Mine tab takes the touch.
     */
    public void onUserVisibleChanged(boolean enable) {
        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.setEnabled(enable);
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            tabWidget.getChildAt(i).setEnabled(enable);
        }
    }

    /**
     * Shows the one-time guide of the buyer Mine tab, with its mark at the given screen position.
     */
    public void showBuyerMineGuide(int x, int y) {
        showMineGuide(x, y, "is_show_buyer_mine_guide");
    }

    public void showSellerMineGuide(int x, int y) {
        showMineGuide(x, y, "is_show_seller_mine_guide");
    }

    private void showMineGuide(int x, int y, String prefKey) {
        if (isDestroyedOrFinishing()) {
            return;
        }
        int[] origin = new int[2];
        guideContainer.getLocationOnScreen(origin);
        iconAddress.setTranslationX(x - origin[0]);
        iconAddress.setTranslationY(y - origin[1]);
        guideContainer.setVisibility(View.VISIBLE);
        guideOverlay.setVisibility(View.VISIBLE);
        iconAddress.setVisibility(View.VISIBLE);
        PreferenceStore.getDefaultInstance(this).putBoolean(prefKey, false);
    }
}
