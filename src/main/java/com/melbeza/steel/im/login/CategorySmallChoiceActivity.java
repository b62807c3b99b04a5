/*
 * Lets the user pick second-level categories and shapes, then saves that choice for the identity
 * on the server. onCreate calls readIntentData and then initViews, which builds the list with a
 * SmallCategoryAdapter fed by the preselected names, the server shape map and the category list.
 * The adapter reports each change through onSelectionChanged, which replaces selectedCategories
 * and turns the next-step button on or off. A click on that button with a non-empty selection
 * serializes the map to JSON and enqueues a save or update call under a cancellable loading
 * dialog. CategorySmallSaveCallback handles the result.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.model.CategoryData;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CategorySmallChoiceActivity extends BaseActivity
        implements SmallCategoryAdapter.SelectionListener {

    public static final String EXTRA_IDENTITY="identity";
    public static final String EXTRA_FROM_MAIN_FRAGMENT = "from_main_fragment";
    public static final String EXTRA_FROM_MINE_FRAGMENT = "from_mine_fragment";

    public static final String EXTRA_NET_SHAPE_MAP = "net_shape_map";
    public static final String EXTRA_CATEGORY_MAP_ALL = "category_map_all";
    public static final String EXTRA_CHOICE_BIG_TAG = "choiceBigTag";

    boolean fromMainFragment;
    boolean fromMineFragment;

    String identity;
    private String[] choiceBigTags;


    private Titlebar titleBar;
    private LRecyclerView recyclerView;
    private TextView nextStepButton;
    private View headView;

    private List<CategoryData> categoryDataList=new ArrayList<>();
    /**
     * Holds the selection as last reported by the adapter. Each change replaces it rather than
     * merging, and submitIdentityAndShape sends it as JSON.
     */
    Map<String,List<String>> selectedCategories=new HashMap<>();
    private List<String> selectedSecondCategories = new ArrayList<>();
    private Map<String, List<String>> netShapeMap = new HashMap<>();

    /**
     * The identity and shapes string stored for the current user id. It decides whether
     * submitIdentityAndShape uses the save endpoint or the update endpoint.
     */
    private String cachedIdentity;

    LoadingDialogHelper loadingHelper;
    /**
     * Kept so cancelRequest can abort the pending save. It is null until the first submit.
     */
    private Call<BaseModelIM<String>> identityCall;

    /**
     * Does nothing if nothing has been submitted yet.
     */
    final void cancelRequest() {
        if (identityCall != null) {
            identityCall.cancel();
        }
    }

    private void readIntentData() {
        Intent intent = getIntent();
        identity = intent.getStringExtra(EXTRA_IDENTITY);
        choiceBigTags = intent.getStringArrayExtra(EXTRA_CHOICE_BIG_TAG);
        fromMainFragment = intent.getBooleanExtra(EXTRA_FROM_MAIN_FRAGMENT, false);
        fromMineFragment = intent.getBooleanExtra(EXTRA_FROM_MINE_FRAGMENT, false);
        cachedIdentity = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance)
                .getString(PreferenceKeys.identityShapesKey(AccountHelper.getInstance(this).getUserId()), "");

        // The category list comes from the intent first and falls back to the category_data_all
        // preference cache. If both are empty, the list stays the empty ArrayList it started as.
        String categoryData = intent.getStringExtra(EXTRA_CATEGORY_MAP_ALL);
        if(TextUtils.isEmpty(categoryData)){
            categoryData = PreferenceStore.getDefaultInstanceCompat(this).getString("category_data_all","");
        }

        if(!TextUtils.isEmpty(categoryData)){
            // Gson needs the type token's generic type to build a typed list, not raw maps.
            categoryDataList=new com.google.gson.Gson().fromJson(categoryData,new CategorySmallListTypeToken(this).getType());
        }

        // Without this extra, netShapeMap stays an empty map, so the adapter gets no server
        // shapes.
        String netShapeMapJsonStr = intent.getStringExtra(EXTRA_NET_SHAPE_MAP);
        if (!TextUtils.isEmpty(netShapeMapJsonStr)) {
            netShapeMap = new com.google.gson.Gson().fromJson(netShapeMapJsonStr, new CategorySmallMapTypeToken(this).getType());
        }

        if (choiceBigTags.length <= 0) {
            return ;
        }
        // Preselects each second-level category whose name appears in choiceBigTags. A tag
        // matching two entries is added twice: tags [x] with categories named x and x give [x, x].
        for (CategoryData data : categoryDataList) {
            for (String name : choiceBigTags) {
                if (name.equals(data.getSecondCategoryName())) {
                    selectedSecondCategories.add(name);
                }
            }
        }

    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setDividerLineShow(false);

        recyclerView = findViewById(R.id.recyclerView);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(this,
                new SmallCategoryAdapter(this, selectedSecondCategories, netShapeMap, categoryDataList, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        headView = LayoutInflater.from(this).inflate(R.layout.category_head_view, null);
        lRecyclerViewAdapter.addHeaderView(headView);
        recyclerView.setPullRefreshEnabled(false);

        nextStepButton = (TextView) findViewById(R.id.next_step);
        // Opened from either fragment, the button reads save. Otherwise it reads as the way into
        // the main screen.
        if(fromMainFragment || fromMineFragment){
            nextStepButton.setText(R.string.category_save);
        }else{
            nextStepButton.setText(R.string.into_main);
        }
        // This activity handles the click itself, in onClick.
        nextStepButton.setOnClickListener(this);
    }

    @Override
    protected void onTitleButtonClicked(int id) {

    }

    /**
     * Starts MainActivity, reports RESULT_OK to any caller that started this screen for a result,
     * and then finishes.
     */
    final void gotoMainAndFinish() {
        Intent intent = new Intent(CategorySmallChoiceActivity.this,  MainActivity.class);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    private void submitIdentityAndShape() {
        String paramus = new com.google.gson.Gson().toJson(selectedCategories);
        loadingHelper.showWithListener(this, "", new CategorySmallCancelListener(this));
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        // With no usable cached identity (as judged by IdentityAndShapeInfo.isEmpty), the call
        // goes to the save endpoint. Otherwise it goes to the update endpoint.
        String url = IdentityAndShapeInfo.isEmpty(cachedIdentity)
                ? ApiEndpoints.INDUSTRY_SHAPE_SAVE_URL
                : ApiEndpoints.INDUSTRY_SHAPE_UPDATE_URL;
        identityCall = imNetService.saveIdentityAndShape(url
                , AccountHelper.getInstance(this).getLoginKey()
                , "android", identity, paramus,1);
        // CategorySmallSaveCallback handles the outcome and receives this activity.
        identityCall.enqueue(new CategorySmallSaveCallback(this));

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.next_step:
                // The click is guarded here as well. setOnClickListener leaves the button
                // clickable before any selection change, while selectedCategories is still empty.
                if (0 != selectedCategories.size()) {
                    submitIdentityAndShape();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_small_choice);
        loadingHelper = new LoadingDialogHelper();

        readIntentData();
        initViews();
    }

    @Override
    public void onSelectionChanged(Map<String, List<String>> selectedCategories) {
        this.selectedCategories = selectedCategories;
        // An empty selection gives a white background, grey text and no clicks. A non-empty one
        // gives a blue background, white text and clicks.
        if (0 != selectedCategories.size()) {
            nextStepButton.setBackgroundResource(R.drawable.bg_blue_no_corner);
            nextStepButton.setTextColor(getResources().getColor(R.color.white));
            nextStepButton.setClickable(true);
        } else {
            nextStepButton.setBackgroundResource(R.color.white);
            nextStepButton.setTextColor(getResources().getColor(R.color.appVersionColor));
            nextStepButton.setClickable(false);
        }
    }
}
