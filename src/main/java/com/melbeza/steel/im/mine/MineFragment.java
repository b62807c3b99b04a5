/*
 * Hosts the user's mine tab: a profile card above either a buyer or a seller panel inside a shared
 * container. The panel comes from a per-user preference read in initViews, and homePage ("buyer"
 * or "seller") steers almost every method: which panel exists, which identity type is fetched, and
 * which preference keys and tracking events are used. onCreate must run before onCreateView,
 * because the user id and contact manager it sets feed the preference keys and profile lookups.
 * onResume then shows the cached contact and fires the network requests whose callbacks update the
 * panels, and onActivityResult applies a home page chosen in settings by swapping the panel and
 * saving the choice locally and remotely.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareAPI;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.hrd.promotion.PromotionHelper;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.mine.invite.IdentityLoader;
import com.melbeza.steel.im.model.MineNewIdentityInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.order.loader.OrderRightRequester;
import com.melbeza.steel.order.model.OrderRightInfo;
import com.melbeza.steel.view.SlidingSmallView;

public class MineFragment extends Fragment implements View.OnClickListener, SellerIdentityView.ItemClickListener,
        BuyerMineView.ItemClickListener, IdentityLoader.IdentityListener, OrderRightRequester.OrderRightListener {
    public static final String BUYER_ROLE = "1";
    /**
     * Request code for the settings screen; onActivityResult acts only on results that carry this
     * code.
     */
    protected static final int REQUEST_SETTING = 1001;
    public static final int STATE_FIVE = 5;
    public static final int STATE_FOUR = 4;
    public static final int STATE_ONE = 1;
    public static final int STATE_SIX = 6;
    public static final int STATE_THREE = 3;
    public static final int STATE_TWO = 2;
    public static final String SELLER_ROLE = "0";

    private SimpleDraweeView avatarView;
    private RelativeLayout cardLayout;
    /**
     * Latest contact for the current user, read by the card click and by updateUserView; it can be
     * null before the first load.
     */
    Contact contact;

    private ContactManager contactManager;
    private LinearLayout container;
    /**
     * After switchHomePage with "buyer" only buyerView is set, and with "seller" only sellerView
     * is set; initViews falls back to "buyer" when nothing is stored.
     */
    String homePage;
    BuyerMineView buyerView;
    IdentityLoader identityPresenter;
    private TextView nameView;
    private TextView phoneView;
    SellerIdentityView sellerView;
    ScrollView scrollView;
    private String userId;
    /**
     * Inflated once and reused when the fragment's view is recreated; see onCreateView.
     */
    View rootView;
    OrderRightRequester orderPresenter;
    private SlidingSmallView redPackageView;

    /**
     * Replaces the container's panel with a fresh buyer or seller view, scrolling to the top first
     * and clearing the other panel's field. Any other status string leaves the container as it is,
     * although trackMinePage has already run.
     */
    private void switchHomePage(String status) {
        trackMinePage();
        if (status.equals("buyer")) {
            scrollView.scrollTo(0, 0);
            container.removeAllViews();
            sellerView = null;
            buyerView = new BuyerMineView(getActivity());
            buyerView.setOnItemClickListener(this);
            container.addView(buyerView);
            // The flag tells showMineGuide which per-role shown-guide preference to check.
            showMineGuide(true);
        } else if (status.equals("seller")) {
            scrollView.scrollTo(0, 0);
            container.removeAllViews();
            buyerView = null;
            sellerView = new SellerIdentityView(getActivity());
            sellerView.setOnItemClickListener(this);
            container.addView(sellerView);
            showMineGuide(false);
        }
    }

    /**
     * Reports the chosen home page to the server with the login key; NoopUploadCallback receives
     * the response.
     */
    private void updateHomePage(String status) {
        ServiceFactory.create(ImNetService.class).updateHomePage(ApiEndpoints.VIRTUAL_HOMEPAGE_UPDATE_URL,
                AccountHelper.getInstance(getActivity()).getLoginKey(), status).enqueue(new NoopUploadCallback(this));
    }

    /**
     * Fetches the task prise value; TaskPriseCallback writes it into the seller panel's
     * order-right red dot.
     */
    private void loadTaskPrise() {
        ServiceFactory.create(ImNetService.class).getTaskPrise(ApiEndpoints.EQUITY_TASK_COUNT_URL,
                AccountHelper.getInstance(getActivity()).getLoginKey()).enqueue(new TaskPriseCallback(this));
    }

    /**
     * Asks for unread evaluation news newer than the last visit time, which is stored as a string
     * preference; an empty stored value sends 0 as the time.
     */
    private void loadUnreadEvaluate() {
        long myReceiveEvaluateLastVisitTime;
        String time = PreferenceStore.getDefaultInstanceCompat(getContext()).getString(
                "MyReceiveEvaluateLastVisitTime", "");
        if (TextUtils.isEmpty(time)) {
            myReceiveEvaluateLastVisitTime = 0;
        } else {
            myReceiveEvaluateLastVisitTime = Long.parseLong(time);
        }
        ServiceFactory.create(ImNetService.class).getUnreadEvaluateNews(
                ApiEndpoints.SELLER_NEWS_URL, myReceiveEvaluateLastVisitTime).enqueue(
                new CountCallback(this));
    }

    /**
     * Starts the per-role refreshes. The buyer path only refreshes quote orders, while the seller
     * path also requests order rights and the task prise value. Both paths then fetch identity
     * with type BUYER or SELLER, which onIdentity matches against homePage, and reload the contact
     * through ContactSyncCallback.
     */
    private void loadUserData() {
        String type = "SELLER";
        if (this.homePage.equals("buyer")) {
            type = "BUYER";
            this.buyerView.refreshQuoteOrders();
        } else {
            orderPresenter.requestOrderRight();
            loadTaskPrise();
            sellerView.refreshQuoteOrders();
        }
        identityPresenter.fetchIdentity(AccountHelper.getInstance(getContext()).getLoginKey(), type);
        contactManager.getUserInfo(this.userId, new ContactSyncCallback(this));
    }

    /**
     * Any homePage other than "seller" uses the buyer page id. The cast requires the host activity
     * to be a MainActivity, or it throws ClassCastException.
     */
    private void trackMinePage() {
        String pageId;
        if (this.homePage.equals("seller")) {
            pageId = "SELLER_MINE_PAGE_ID";
        } else {
            pageId = "BUYER_MINE_PAGE_ID";
        }
        PromotionHelper.requestPagePromotionConfig((MainActivity) getActivity(), (ViewGroup) rootView, pageId);
    }

    /**
     * Shows the locally cached contact at once, then starts the network loads whose callbacks
     * update it later; called on every resume.
     */
    private void refreshUserInfo() {
        this.contact = this.contactManager.loadInfo(this.userId);
        updateUserView();
        loadUserData();
    }

    /**
     * Fills the card and the active panel from contact. It returns early when the fragment has no
     * activity and does nothing while contact is null.
     */
    final void updateUserView() {
        if(getActivity()==null)
            return;
        if (this.contact != null) {
            if (this.homePage.equals("buyer")) {
                this.buyerView.setData(this.contact);
            } else if (this.homePage.equals("seller")) {
                this.sellerView.setData(this.contact);
            }
            // Falls back from nickname to phone, then login name, then user id; for example, a
            // contact with empty nickname and phone but a login name shows the login name.
            String nickName = getDisplayName(this.contact);
            if (TextUtils.isEmpty(nickName)) {
                this.nameView.setText("");
            } else {
                this.nameView.setText(nickName);
            }
            this.phoneView.setText("登录手机号：" + this.contact.getPhone());
            String url = this.contact.getAvatarPath();
            // Uses the thumbnail form of the avatar URL; an empty result falls back to the bundled
            // default avatar addressed through RES_BASE_URL.
            url = UrlUtils.toThumbnailUrlSafe(url);
            if (!TextUtils.isEmpty(url)) {
                this.avatarView.setImageURI(url);
            } else {
                this.avatarView.setImageURI(AppConstants.RES_BASE_URL + R.drawable.default_avatar);
            }
        }
    }

    /**
     * Shows the last identity status saved for this user and role before the network answer
     * arrives, using 0 when nothing is stored. The keys are the user id plus _buyer_identity or
     * _seller_identity, the same keys onIdentity writes.
     */
    private void restoreIdentityStatus() {
        int status;
        if (this.homePage.equals("buyer")) {
            status = PreferenceStore.getDefaultInstanceCompat(getContext()).getInt(this.userId + "_buyer_identity", 0);
            this.buyerView.setIdentityStatus(status);
        } else if (this.homePage.equals("seller")) {
            status = PreferenceStore.getDefaultInstanceCompat(getContext()).getInt(this.userId + "_seller_identity", 0);
            this.sellerView.setIdentityStatus(status);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_SETTING:
                // Anything other than RESULT_OK, or a missing intent, keeps the current
                // page.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Assigned before switchHomePage, so trackMinePage inside it already uses the
                    // new page.
                    this.homePage = intent.getStringExtra("intentHomePage");
                    switchHomePage(this.homePage);
                    String home = intent.getStringExtra("intentHomePage");
                    // Saved under the local key, which initViews reads on the next creation, and
                    // under the online key, before the choice is sent to the server.
                    PreferenceStore.getInstance(getActivity()).putString(
                            PrefKeys.localHomePageStatusKey(this.userId), home);
                    PreferenceStore.getInstance(getActivity()).putString(
                            PrefKeys.onlineHomePageStatusKey(this.userId), home);
                    updateHomePage(home);
                    // A visible red package view is reset to its starting image after the switch.
                    if (this.redPackageView.getVisibility() == View.VISIBLE) {
                        this.redPackageView.resetImage();
                    }
                    // Records the switch and then a role-specific selection event.
                    UmengTracker.trackHomePageSwitch(home);
                    if (home.equals("buyer")) {
                        UmengTracker.trackBuyerHomeSelected();
                    } else if (home.equals("seller")) {
                        UmengTracker.trackSellerHomeSelected();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                return;
        }
    }

    /**
     * The profile card is the only view registered with this listener in initViews. It opens
     * MyInfoActivity with the current contact, which must be Parcelable for the cast and may still
     * be null.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_cardView) {
            if (this.homePage.equals("buyer")) {
                UmengTracker.trackBuyerCardClick();
            } else if (this.homePage.equals("seller")) {
                UmengTracker.trackSellerCardClick();
            }
            Intent intent = new Intent(getActivity(), MyInfoActivity.class);
            intent.putExtra("user_info", (Parcelable) this.contact);
            startActivity(intent);
        }
    }

    /**
     * Captures the contact manager and user id before any view is built; initViews needs the user
     * id for its preference key.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contactManager = IMAccount.getInstance().getContactManager();
        this.userId = AccountHelper.getInstance(getActivity()).getUserId();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The first call inflates and wires everything, including the identity and order-right
        // loaders that loadUserData uses later. Later calls reuse the same view tree and first
        // detach it from its old parent, because a view can have only one parent.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_mine, null);
            initViews(this.rootView);
            ImDataManager.fetchIdentityAndShape(getActivity());
            this.identityPresenter = new IdentityLoader();
            this.identityPresenter.setListener(this);
            orderPresenter = new OrderRightRequester(getActivity(), this);
            // Runs after initViews has created the panel it writes to.
            restoreIdentityStatus();
        } else {
            ViewParent vp = this.rootView.getParent();
            if (vp != null && (vp instanceof ViewGroup)) {
                ((ViewGroup) vp).removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the sharing SDK's resources held for this activity.
        UMShareAPI.get(getActivity()).release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every resume reloads the contact and the per-role data; unread evaluations are requested
     * only on the seller page.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengTracker.trackMineResume();
        refreshUserInfo();
        trackMinePage();
        if (TextUtils.equals(this.homePage, "seller")) {
            loadUnreadEvaluate();
        }
    }

    /**
     * Returns when the role's guide preference is false (the default is true). Otherwise it waits
     * for the next layout of the window's decor view, where MineGuideLayoutListener takes over.
     */
    private void showMineGuide(boolean isBuyer) {
        if (isBuyer) {
            if (!PreferenceStore.getDefaultInstanceCompat(getContext()).getBoolean(
                    "is_show_buyer_mine_guide", true)) {
                return;
            }
        } else if (!PreferenceStore.getDefaultInstanceCompat(getContext()).getBoolean(
                "is_show_seller_mine_guide", true)) {
            return;
        }
        View root = getActivity().getWindow().getDecorView();
        root.addOnLayoutChangeListener(new MineGuideLayoutListener(this, root));
    }

    /**
     * Both panel listeners end up here; settings is opened for a result so that onActivityResult
     * can apply a changed home page.
     */
    @Override
    public void onItemClick() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivityForResult(intent, REQUEST_SETTING);
    }

    private String getDisplayName(Contact contact) {
        if (!TextUtils.isEmpty(contact.getNickName())) {
            return contact.getNickName();
        }
        if (!TextUtils.isEmpty(contact.getPhone())) {
            return contact.getPhone();
        }
        if (!TextUtils.isEmpty(contact.getLoginName())) {
            return contact.getLoginName();
        }
        return this.userId;
    }

    /**
     * Reads the saved home page and builds its panel. trackMinePage inside switchHomePage uses
     * rootView, which onCreateView assigns just before calling this method.
     */
    private void initViews(View view) {
        this.nameView = (TextView) view.findViewById(R.id.tv_name);
        this.avatarView = (SimpleDraweeView) view.findViewById(R.id.photo_view);
        this.cardLayout = (RelativeLayout) view.findViewById(R.id.mine_cardView);
        this.cardLayout.setOnClickListener(this);
        this.phoneView = (TextView) view.findViewById(R.id.tv_phone);
        this.container = (LinearLayout) view.findViewById(R.id.buyer_or_seller_container);
        this.scrollView = (ScrollView) view.findViewById(R.id.mine_scrollView);
        this.redPackageView = (SlidingSmallView) view.findViewById(R.id.red_package_view);
        MainActivity mainActivity = (MainActivity) getActivity();
        this.homePage = PreferenceStore.getInstance(getActivity()).getString(PrefKeys.localHomePageStatusKey(this
                        .userId),
                "buyer");
        switchHomePage(this.homePage);
    }

    /**
     * Answers whose type does not match the current home page are dropped, which happens when the
     * page was switched while a request was in flight. Matching answers update the panel and are
     * saved for restoreIdentityStatus.
     */
    @Override
    public void onIdentity(MineNewIdentityInfo identityInfo, String type) {
        Context context = getContext();
        // A null context means the fragment is detached, so nothing is updated or saved.
        if (context == null) {
            return;
        }
        if (this.homePage.equals("buyer")) {
            if ("BUYER".equals(type)) {
                this.buyerView.setIdentityStatus(identityInfo.getIdentity());
                PreferenceStore.getDefaultInstanceCompat(context).putInt(this.userId + "_buyer_identity", identityInfo
                        .getIdentity());
            }
        } else if ("SELLER".equals(type)) {
            this.sellerView.setIdentityStatus(identityInfo.getIdentity());
            PreferenceStore.getDefaultInstanceCompat(context).putInt(this.userId + "_seller_identity", identityInfo
                    .getIdentity());
        }
    }

    /**
     * Order rights only apply to the seller panel; results that arrive while the buyer page is
     * shown are dropped.
     */
    @Override
    public void onOrderRightLoaded(OrderRightInfo mModel) {
        if (this.homePage.equals("seller")) {
            this.sellerView.setOrderRight(mModel);
        }
    }

    @Override
    public void onOrderRightFail(String code, OrderRightInfo mModel) {
    }

    @Override
    public void onOrderRightRequestFailure(String reqCode, String errmsg, OrderRightInfo mModel) {
    }
}
