/*
 * Lets the seller pick steel works to quote for, in one of two modes set by the extra_is_noLimit
 * intent extra. In the unrestricted mode the search bar stays visible and the list is filled from
 * the server by loadGpSteelWorks, starting with an empty keyword. Otherwise the search bar is
 * hidden, a multi-select prompt is shown and the list is built locally from the steel_works extra.
 * Both modes feed the same models list, which the adapter holds by reference, so it must be
 * refilled in place and then notified. Typing, clearing, the search button and item selection are
 * delegated to listener classes that receive this activity.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.GpSteelWorkAdapter;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class SelectGPSteelWorkActivity extends BaseActivity {
    public static final String SELECTED_FACTORY_POSITION_EXTRA = "selected_factory_position";
    public static final String SELECTED_STEEL_WORKS_EXTRA = "selected_steel_works";
    public static final String EXTRA_IS_NO_LIMIT = "extra_is_noLimit";
    public static final String STEEL_WORKS_EXTRA = "steel_works";
    private View searchLayout;
    /**
     * Null when the caller did not pass the selected_steel_works extra.
     */
    List<SteelWorkInfo> selectedSteelWorks;
    private ArrayList<SteelWorkInfo> steelWorks;
    /**
     * -1 when the selected_factory_position extra is missing.
     */
    int factoryPosition;
    private TextView searchTextView;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private boolean noLimit;
    RecyclerView recyclerView;
    LoadingDialogHelper loadingDialog;
    GpSteelWorkAdapter adapter;
    EditText searchEditText;
    ImageView deleteIcon;
    TextView emptyTextView;

    /**
     * Backing list handed to GpSteelWorkAdapter at construction; it is cleared and refilled rather
     * than replaced, so the adapter keeps seeing the current data.
     */
    List<GPSteelWorkModel> models = new ArrayList<>();


    private void readIntentExtras() {
        this.noLimit = getIntent().getBooleanExtra(EXTRA_IS_NO_LIMIT, false);
        selectedSteelWorks = getIntent().getParcelableArrayListExtra(SELECTED_STEEL_WORKS_EXTRA);
        factoryPosition = getIntent().getIntExtra(SELECTED_FACTORY_POSITION_EXTRA, -1);
        steelWorks = getIntent().getParcelableArrayListExtra(STEEL_WORKS_EXTRA);
    }

    private void refreshAdapter() {
        // An absent or empty steel_works extra leaves models untouched, so in the restricted mode
        // the list simply stays empty.
        if (steelWorks != null && steelWorks.size() > 0) {
            models.clear();
            for (SteelWorkInfo info : steelWorks) {
                // Only the name is copied into each model; no other SteelWorkInfo field is carried
                // over.
                GPSteelWorkModel gpSteelWorkModel = new GPSteelWorkModel();
                gpSteelWorkModel.setName(info.getName());
                models.add(gpSteelWorkModel);
            }
            this.adapter.notifyDataSetChanged();
        }
    }


    private void initViews() {
        this.loadingDialog = new LoadingDialogHelper();
        titleTextView = (TextView) findViewById(R.id.tip_title);
        subtitleTextView = (TextView) findViewById(R.id.tip_subtitle);
        // In the unrestricted mode both tip texts keep whatever the layout defines.
        if (!this.noLimit) {
            titleTextView.setText("买家指定了多个钢厂");
            this.subtitleTextView.setText("请选择您可以报价的钢厂名称（多选）");
        }
        this.searchLayout = findViewById(R.id.search_ll);
        this.searchTextView = (TextView) findViewById(R.id.search_tv);
        if (!this.noLimit) {
            this.searchLayout.setVisibility(View.GONE);
        }
        emptyTextView = (TextView) findViewById(R.id.empty_tv);
        deleteIcon = (ImageView) findViewById(R.id.delete_icon);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // The adapter receives the models list itself, which is why refreshAdapter mutates that
        // list instead of assigning a new one.
        this.adapter = new GpSteelWorkAdapter(this, models);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);

        this.searchEditText = (EditText) findViewById(R.id.search_et);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        this.deleteIcon.setOnClickListener(new ClearSearchListener(this));
        this.searchTextView.setOnClickListener(new SearchClickListener(this));

        adapter.setOnSteelWorkSelectListener(new SteelWorkNameCallback(this));
    }

    /**
     * Shows the list and hides the empty view before each request. The keyword is passed to the
     * callback as well.
     */
    final void loadGpSteelWorks(String keyword) {
        // Resetting visibility first keeps a previous empty result from staying on screen while
        // the new request runs.
        this.emptyTextView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        loadingDialog.show(this, "加载中...");
        // The request names the option type manufactor and sends the raw keyword; onCreate passes
        // an empty keyword for the initial load.
        ServiceFactory.create(ImNetService.class).getGPSteelWorkList(ApiEndpoints.OPTION_GET_URL, "manufactor", keyword).enqueue(new GPSteelWorkSearchCallback(this, keyword));
    }



    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_gp_stell_work);
        // readIntentExtras must run before initViews, because initViews reads noLimit to choose
        // the tip texts and the search bar visibility.
        readIntentExtras();
        initViews();
        if (this.noLimit) {
            loadGpSteelWorks("");
        } else {
            refreshAdapter();
        }
    }
}
