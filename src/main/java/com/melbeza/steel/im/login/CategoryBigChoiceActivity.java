/*
 * Lets a seller or buyer pick top-level categories shown as toggleable tags. Categories come from
 * cached JSON in preferences, or are fetched first when the cache is empty. Then the
 * identity-and-shape recommendations are requested, and applyShapeInfo builds one tag per
 * category, preselecting the recommended ones. Sellers may pick at most four. Next opens
 * CategorySmallChoiceActivity with the selection, the category list and the shape map as extras,
 * and a RESULT_OK from it is passed back up.
 */
package com.melbeza.steel.im.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.im.model.CategoryData;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CategoryBigChoiceActivity extends BaseActivity {

    public final static int REQUEST_CODE_SELECT = 1;

    /**
     * Only a RESULT_OK coming back under this code makes the activity return RESULT_OK and finish.
     */
    private final static int REQUEST_CODE_NEXT = 2000;

    public final static String IDENTITY_KEY = "identity";

    public final static String SELLER = "seller";

    public final static String BUYER = "buyer";

    public final static String IS_NEW_CATEGORY_KEY = "is_new_category";

    public final static String FROM_MAIN_KEY = "isFromMain";

    public final static String FROM_MINE_KEY = "isFromMine";


    private FlexboxLayout shapeLayout;

    private TextView titleView;

    /**
     * Overwritten in onCreate by the intent extra.
     */
    private String identity = "";

    private TextView nextStepView;

    private TextView explainView;

    /**
     * 所有大类别
     */
    List<CategoryData> categoryList = new ArrayList<>();

    Dialog loadingDialog;

    /**
     * Maps category names to recommended shapes; any category whose name is a key starts out
     * selected.
     */
    private Map<String, List<String>> shapeMap = new HashMap<>();

    /**
     * Holds the selected category names; as a set, selecting the same name twice keeps a single
     * entry.
     */
    private HashSet<String> selectedTags = new HashSet<>();

    private boolean fromMain = false;

    private boolean fromMine = false;

    private Titlebar titleBar;

    /**
     * Only the value 1, which is also the default when the extra is absent, lets recommendations
     * replace shapeMap.
     */
    private int newCategoryFlag = 1;

    RelativeLayout exceptionContainer;

    ListExceptionView exceptionView;

    /*
     * show loading dialog on threaded env
     * */
    private void showLoadingOnUi() {
        // Goes through runOnUiThread so it can be called from network callback threads.
        runOnUiThread(new ShowProgressRunnable(this));
    }

    /*
     * hide loading dialog on threaded env
     * */
    final void hideLoadingOnUi() {
        runOnUiThread(new DismissProgressRunnable(this));
    }


    final void createLoadingDialog(){
        loadingDialog = DialogUtils.createLoadingDialog(this, "");
        // The dialog cannot be dismissed by the user, so it stays up until hideLoadingOnUi runs.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    /**
     * 从SP中取出大分类数据，如果数据为空，去拉取
     */
    final void loadCategoryData() {
        PreferenceStore store = PreferenceStore.getDefaultInstanceCompat(this);
        String bigCategoryData = store.getString("category_data_all", "");
        if (!TextUtils.isEmpty(bigCategoryData)) {
            Gson jsonConverter = new Gson();
            TypeToken<List<CategoryData>> token = new CategoryBigListTypeToken(this);
            // The cached list is used right away; the fetch with a null listener only refreshes
            // the cache in the background.
            categoryList = jsonConverter.fromJson(bigCategoryData, token.getType());
            ImDataManager.fetchCategories(this, null);
            fetchIdentityAndShape();
        } else {
            //需要接口获取
            showLoadingOnUi();
            // With no cache, the listener, which holds this activity, carries on after the fetch.
            ImDataManager.fetchCategories(this, new CategoryBigChoiceListener(this));
        }
    }

    private void setTitleByIdentity(){
        if (!TextUtils.isEmpty(identity)) {
            // An identity other than seller or buyer leaves the layout's default title and
            // explanation.
            if (identity.equals(SELLER)) {
                setSellerTexts();
            } else if (identity.equals(BUYER)) {
                setBuyerTexts();
            }
        }
    }

    final void loadShapeInfo(){
        String accountId = AccountHelper.getInstance(this).getUserId();
        PreferenceStore store = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance);
        // The shape JSON is stored per account, keyed by the current user id.
        String identityAndShapeJsonString = store.getString(PreferenceKeys.identityShapesKey(accountId), "");
        Gson jsonConverter = new Gson();
        IdentityAndShapeInfo identityAndShapeInfo =null;
        if (!TextUtils.isEmpty(identityAndShapeJsonString)) {
            identityAndShapeInfo = jsonConverter.fromJson(identityAndShapeJsonString, IdentityAndShapeInfo.class);
        }
        // A missing cache passes null, which still builds all tags, only with no new preselection.
        applyShapeInfo(identityAndShapeInfo);
    }

    private void initViews(){
        titleView = (TextView) findViewById(R.id.tv_title);
        nextStepView = (TextView) findViewById(R.id.next_step);
        nextStepView.setOnClickListener(this);
        shapeLayout = (FlexboxLayout)findViewById(R.id.flexbox_layout);
        explainView = (TextView) findViewById(R.id.tv_explain);

        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titleBar =titlebar;
        titleBar.setDividerLineShow(false);
        exceptionContainer = (RelativeLayout) findViewById(R.id.exception_container);
        exceptionView =(ListExceptionView) findViewById(R.id.exception_view);
        exceptionView.setRefreshListener(new CategoryRetryListener(this));
        createLoadingDialog();
        // Must run after titleView and explainView are bound, since it sets their text.
        setTitleByIdentity();
    }

    private void updateNextButton(){
        // The button is enabled only while at least one tag is selected, and looks disabled
        // otherwise.
        if (selectedTags.size() > 0) {
            nextStepView.setBackgroundResource(R.drawable.bg_blue_no_corner);
            nextStepView.setTextColor(getResources().getColor(R.color.white));
            nextStepView.setClickable(true);
        } else {
            nextStepView.setBackgroundResource(R.color.white);
            nextStepView.setTextColor(getResources().getColor(R.color.appVersionColor));
            nextStepView.setClickable(false);
        }
    }

    private void setBuyerTexts(){
        titleView.setText(getResources().getString(R.string.buyer_category_title));
        explainView.setText(R.string.choice_buyer_category_explain);
    }

    private void setSellerTexts(){
        titleView.setText(getResources().getString(R.string.seller_category_title));
        explainView.setText(getString(R.string.choice_category_explain));
    }

    public void fetchIdentityAndShape(){
        showLoadingOnUi();
        // The stored login key is sent as the request argument.
        final String resp = AccountHelper.getInstance(this).getLoginKey();
        ServiceFactory.create(ImNetService.class).
                getIdentityAndShape(ApiEndpoints.INDUSTRY_SHAPE_URL, resp, 1)
                .enqueue(new BigCategoryIdentityCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_NEXT) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @SuppressWarnings("static-method")
    @Override
    protected void handleRequestCode(int code) {}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.category_text_view_big:
                String tagBig = ((TextView) v).getText().toString();
                // Tapping a selected tag deselects it. A seller who already has four tags gets a
                // toast instead of a fifth; buyers have no limit. Any other identity cannot
                // select.
                if (v.isSelected()) {
                    v.setSelected(false);
                    selectedTags.remove(tagBig);
                } else {
                    if (identity.equals(SELLER)) {
                        if (selectedTags.size() >= 4) {
                            ToastUtils.showToastOnce(this, getString(R.string.most_choice_four));
                        } else {
                            selectCategory(v,tagBig);
                        }
                    } else if (identity.equals(BUYER)) {
                        selectCategory(v,tagBig);
                    }
                }
                updateNextButton();
                break;
            case R.id.next_step:
                // Also guards the case where the button received a click while it was marked not
                // clickable.
                if (selectedTags.size() <= 0) {
                    return;
                }
                // Preselection in applyShapeInfo bypasses the four-tag cap. For example, a seller
                // shape map naming five categories selects five tags, and this check then blocks
                // the next step until one is removed.
                if (selectedTags.size()>4&& identity.equals(SELLER)){
                    ToastUtils.showToastOnce(this,getString(R.string.most_choice_four));
                    return;
                }
                Intent intent = new Intent(this, CategorySmallChoiceActivity.class);
                if (identity.equals(SELLER)) {
                    intent.putExtra(IDENTITY_KEY, SELLER);
                } else if ((identity.equals(BUYER))) {
                    intent.putExtra(IDENTITY_KEY, BUYER);
                }
                // The array follows HashSet iteration order, not the order in which the tags were
                // tapped.
                String [] tmp =new String[selectedTags.size()];
                selectedTags.toArray(tmp);
                intent.putExtra("choiceBigTag", tmp);
                intent.putExtra("from_main_fragment", fromMain);
                intent.putExtra("from_mine_fragment", fromMine);
                Gson jsonConverter = new Gson();
                String categoryMapAll = jsonConverter.toJson(categoryList);
                intent.putExtra("category_map_all", categoryMapAll);
                // The shape map is sent only when it has entries, so the next screen may find no
                // "net_shape_map" extra.
                if (shapeMap != null && shapeMap.size() > 0) {
                    String netShapeMap = jsonConverter.toJson(shapeMap);
                    intent.putExtra("net_shape_map", netShapeMap);
                }
                startActivityForResult(intent, REQUEST_CODE_NEXT);
                UmengTracker.trackCategoryNextStep();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_big_choice);

        Intent intent = getIntent();
        identity = intent.getStringExtra(IDENTITY_KEY);
        fromMain = intent.getBooleanExtra(FROM_MAIN_KEY, false);
        fromMine = intent.getBooleanExtra(FROM_MINE_KEY, false);
        // Defaults to 1, so recommendations apply unless the caller passes another value.
        newCategoryFlag = intent.getIntExtra(IS_NEW_CATEGORY_KEY, 1);

        initViews();

        //load category data,or refresh data.
        loadCategoryData();
    }

    public static void startFromMine(Activity activity, String identity, int requestCode, boolean isFromMine) {
        Intent intent = new Intent(activity, CategoryBigChoiceActivity.class);
        intent.putExtra(IDENTITY_KEY, identity);
        intent.putExtra(FROM_MINE_KEY, isFromMine);
        activity.startActivityForResult(intent, requestCode);
    }

    private void selectCategory(View v, String tag) {
        v.setSelected(true);
        selectedTags.add(tag);
    }

    /**
     * 获取并应用身份推荐信息
     *
     * @param identityAndShape
     */
    void applyShapeInfo(IdentityAndShapeInfo identityAndShape) {
        // Recommendations replace shapeMap only when an identity is set, info is present and
        // newCategoryFlag is 1. Otherwise the current map, empty at first, is kept.
        if (!TextUtils.isEmpty(identity) && identityAndShape != null &&newCategoryFlag ==1) {
            if (identity.equals(SELLER)) {
                shapeMap = identityAndShape.getSellerShapeMap();
            } else if (identity.equals(BUYER)) {
                shapeMap = identityAndShape.getBuyerShapeMap();
            }
        }
        for (CategoryData categoryData : categoryList) {
            // The view is inflated with no parent, so it gets its layout params only from addView;
            // that is why the params are read after adding it.
            TextView tv =(TextView)LayoutInflater.from(this).inflate(R.layout.category_text_view_big, null);
            String name = categoryData.getSecondCategoryName();
            tv.setText(name);
            if (shapeMap != null && shapeMap.size() > 0) {
                if (shapeMap.containsKey(name)) {
                    selectCategory(tv,name);
                    updateNextButton();
                }
            }
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(this);
            shapeLayout.addView(tv);
            ViewGroup.LayoutParams layoutParams =tv.getLayoutParams();
            // Adds 16dp of left and top spacing between tags; the margin is set only when the
            // flexbox has supplied its own params type.
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams)layoutParams).
                        setMargins(DensityUtils.dp2px(this,16.0F),DensityUtils.dp2px(this,16.0F),0,0);
            }

        }
    }

    /**
     * Shorthand for startFromMain with isFromMain set to false.
     */
    public static void start(Activity activity, String identity, int requestCode) {
        startFromMain(activity, identity, requestCode, false);
    }

    public static void startFromMain(Activity activity, String identity, int requestCode, boolean isFromMain) {
        Intent intent = new Intent(activity, CategoryBigChoiceActivity.class);
        intent.putExtra(IDENTITY_KEY, identity);
        intent.putExtra(FROM_MAIN_KEY, isFromMain);
        activity.startActivityForResult(intent, requestCode);
    }
}
