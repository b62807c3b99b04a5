/*
 * Runs a full-screen overlay that edits one field of a demand order at a time. openPanel reads the
 * mode from the tapped view, takes the order form and its bean from the PagerAgent, uses a window
 * snapshot as the background and shows the section for that mode: product name search, material,
 * spec, quantity, unit picker, shape tree, steel-factory picker, remark or image source sheet.
 * Edits come back through applyInput, list-item taps or the confirm button. These write into the
 * bean's first SKU or the form, notify the PagerAgent and call hidePanel to fade out. Network
 * callbacks fill the adapters, the id maps and the shape cache, and currentMode, formBean and
 * orderForm are shared by the handlers, so openPanel must run before any input handler reads them.
 */
package com.melbeza.steel.workbench.demand.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.R;
import com.melbeza.steel.data.FactoryRepository;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.widget.BladeView;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.HttpCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityUtils;
import com.melbeza.steel.libutils.utils.DensityUtil;
import com.melbeza.steel.libutils.utils.KeyValuePair;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.ScreenshotUtils;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.utils.ToastUtil;
import com.melbeza.steel.libutils.view.BaseOverlayView;
import com.melbeza.steel.libutils.view.FlowLayout;
import com.melbeza.steel.libutils.view.SearchBar;
import com.melbeza.steel.libview.pickerview.OptionsPicker;
import com.melbeza.steel.libview.pickerview.listener.OnPickerDismissListener;
import com.melbeza.steel.libview.pickerview.view.ActionSheet;
import com.melbeza.steel.libview.tree.adapter.DisplayMode;
import com.melbeza.steel.libview.tree.adapter.ShapeAdapter;
import com.melbeza.steel.libview.tree.helper.ShapeTreeBuilder;
import com.melbeza.steel.libview.tree.node.TreeNode;
import com.melbeza.steel.workbench.area.AreaManager;
import com.melbeza.steel.workbench.demand.FactoryListAdapter;
import com.melbeza.steel.workbench.demand.OrderFormStore;
import com.melbeza.steel.workbench.demand.SearchResultAdapter;
import com.melbeza.steel.workbench.demand.model.AreaInfo;
import com.melbeza.steel.workbench.demand.model.DemandOrderCategaryInfo;
import com.melbeza.steel.workbench.demand.model.DemandOrderForm;
import com.melbeza.steel.workbench.demand.model.ShapeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;

public class DemandOrderCinfoView extends BaseOverlayView implements View.OnClickListener {
    /**
     * Each pattern is used with matches(), so the whole input must fit. tonPattern accepts 1 to 6
     * integer digits with no leading zero plus up to 3 decimals, or 0 followed by 1 to 3 decimals:
     * 123456.789 and 0.5 pass, while 1234567, 05 and 0 fail. meterPattern is the same with 2
     * decimals, squareMeterPattern allows only 5 integer digits with 2 decimals, and
     * integerPattern accepts 1 to 999999.
     */
    private static final Pattern tonPattern = Pattern.compile("^[1-9]\\d{0,5}([.]\\d{1,3})?|^0[.]\\d{1,3}");
    private static final Pattern meterPattern = Pattern.compile("^[1-9]\\d{0,5}([.]\\d{1,2})?|^0[.]\\d{1,2}");
    private static final Pattern squareMeterPattern = Pattern.compile("^[1-9]\\d{0,4}([.]\\d{1,2})?|^0[.]\\d{1,2}");
    private static final Pattern integerPattern = Pattern.compile("^[1-9]\\d{0,5}");
    /**
     * Options for showUnitPicker, also matched by validateAmount; being static, the list received
     * in onFinishInflate replaces it for every instance of this view.
     */
    private static List<String> units = Arrays.asList("吨", "张", "卷", "米", "支", "件", "平方米", "千克");
    /**
     * Puts factories whose letter is "#" after all lettered ones, and otherwise compares full
     * names ignoring case. A lettered factory therefore sorts before any "#" factory, whatever
     * their names.
     */
    private static Comparator<SteelWorkInfo> steelWorkComparator = new Comparator<SteelWorkInfo>() {
        @Override
        public int compare(SteelWorkInfo o1, SteelWorkInfo o2) {
            return compareFactories(o1, o2);
        }

        int compareFactories(SteelWorkInfo steelInfo, SteelWorkInfo preSteelInfo) {
            String stringSteel = steelInfo.getSteelWorkLetter();
            String stringPreSteel = preSteelInfo.getSteelWorkLetter();
            if ("#".equals(stringSteel) && "#".equals(stringPreSteel)) {
                return steelInfo.getFullName().compareToIgnoreCase(preSteelInfo.getFullName());
            }
            if ("#".equals(stringSteel)) {
                return 1;
            }
            if ("#".equals(stringPreSteel)) {
                return -1;
            }
            return steelInfo.getFullName().compareToIgnoreCase(preSteelInfo.getFullName());
        }
    };
    /**
     * Maps the three free-text modes to the title shown above inputEdit; openPanel also treats
     * membership in this map as the sign that a mode uses the shared input box.
     */
    private static HashMap<Integer, Integer> idToTitleRes = new HashMap<>();

    static {
        idToTitleRes.put(R.id.materal, R.string.materal);
        idToTitleRes.put(R.id.norm, R.string.norm);
        idToTitleRes.put(R.id.quantity, R.string.quantity);
    }

    private LinearLayout productNameContainer;
    private EditText productNameEdit;
    private TextView selectedNumText;
    private LinearSmoothScroller smoothScroller;
    private LinearLayout quickBarContainer;
    private BladeView bladeView;
    private TextView returnTopView;
    private RelativeLayout factoryContainer;
    private FlowLayout charFlow;
    private FlowLayout favoriteFlow;
    private TextView favoriteTitle;
    private ImageView clearButton;
    private TextView productNameTitle;
    private SearchBar searchBar;
    private AreaInfo areaInfo;
    private TextView countdownView;
    private LinearLayout remarkContainer;
    private PopupWindow bladePopup;
    private TextView bladePopupText;
    private FlexboxLayout selectedFlexbox;
    /**
     * Holds the picker's choice as a SelectedFactoryList, so adding, removing and clearing also
     * flip each factory's selected flag, which the click handler reads to decide between select
     * and deselect.
     */
    private List<SteelWorkInfo> selectedFactories;
    /**
     * Sentinel entry meaning any factory; it is placed at position 0 of displayFactories, and the
     * click handler keeps it mutually exclusive with real factories in the selection.
     */
    private SteelWorkInfo unlimitedFactory;
    private FactoryListAdapter factoryAdapter;
    private TextView noResultAlert;
    private View lineAboveResults;
    /**
     * View id (or view tag) of the field being edited, set by openPanel; the watchers,
     * applyFilter, applyInput, fillInput and hideKeyboard branch on it.
     */
    private int currentMode;
    private LinearLayout inputContainer;
    private LinearLayout normExtendContainer;
    private EditText inputEdit;
    private EditText remarkEdit;
    ShapeAdapter shapeAdapter;
    private RecyclerView resultList;
    private SearchResultAdapter resultAdapter;
    /**
     * Backing list of resultAdapter; applyFilter appends matching specs here in norm mode, and the
     * norm tap handler reads the tapped item back by position.
     */
    private List<Object> specItems = new ArrayList<>();
    private DemandOrderForm orderForm;
    private DemandOrderForm.DemandOrderFormBean formBean;
    private String tonUnit;
    private ImNetService netService;
    private Call<BaseModelIM<List<String>>> productCall;
    private TextView confirmButton;
    private ImageView cancelButton;
    /**
     * Shape lists keyed by product id; openPanel and refreshShapeList look up "0" when the bean
     * has no id, and loadShapes stores under whatever id it was called with.
     */
    private HashMap<String, List<ShapeModel>> shapeCache = new HashMap<>();
    /**
     * Map each suggestion's display name to its id, filled by searchProduct and read when a result
     * is tapped; names that arrive without an id map to "0".
     */
    private HashMap<String, String> productIdMap = new HashMap<>();
    private HashMap<String, String> materialIdMap = new HashMap<>();
    private List<KeyValuePair<String, String>> keyValuePairs = new ArrayList<>();
    /**
     * displayFactories is what the factory list shows, the unlimited entry first and then the
     * filtered or full set; allFactories is the full sorted set that filters draw from.
     */
    private List<SteelWorkInfo> displayFactories = new ArrayList<>();
    private List<SteelWorkInfo> allFactories = new ArrayList<>();
    /**
     * Quick-pick products stored as id:::name; onFinishInflate splits each on ":::", shows the
     * name part, and a tap stores both parts in the form bean.
     */
    private List<String> favoriteProducts = Arrays.asList(
            "24745335:::不锈钢方管",
            "16234897:::不锈钢圆管",
            "325270041:::不锈钢异型管",
            "1250616307:::大棚椭圆管",
            "135867739:::镀锌方矩管",
            "500024507:::无缝异型管",
            "34169040:::不锈钢六角管",
            "55934346:::不锈钢扁管",
            "874818236:::黑钛金不锈钢圆管",
            "387304740:::不锈钢椭圆管");
    /**
     * Characters offered as tap-to-append buttons for the shared input field.
     */
    private List<String> specialChars = Arrays.asList("Φ", "*", "C");
    private int spacing;
    private Window window;
    private HashMap<String, DemandOrderCategaryInfo> categoryInfoMap = new HashMap<>();
    /**
     * Width cap for tags, set in initView to the screen width minus 16dp on each side.
     */
    private int maxItemWidth;
    /**
     * Posted with a 400ms delay when the index bar is released; showBladePopup removes any pending
     * copy, so the popup stays up while the user keeps sliding across letters.
     */
    private Runnable dismissBladePopup = new Runnable() {
        @Override
        public void run() {
            if (bladePopup != null && bladePopup.isShowing()) {
                bladePopup.dismiss();
            }
        }
    };
    private PagerAgent pagerAgent;

    /**
     * Used when the view is created in code, where no inflater will call onFinishInflate, so it is
     * called here to look up and wire the child views.
     */
    public DemandOrderCinfoView(Context context) {
        super(context);
        onFinishInflate();
    }

    /**
     * Inflation path: the inflater calls onFinishInflate itself after this constructor.
     */
    public DemandOrderCinfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerAgent(PagerAgent pagerAgent) {
        this.pagerAgent = pagerAgent;
    }

    @Override
    public void bindData(BaseCardInfo itemData) {

    }

    /**
     * Looks up the child views and attaches their watchers and click handlers. It reads spacing
     * and maxItemWidth and finds views from R.layout.view_demandorder_cinfo, so initView must have
     * run first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registering a click listener makes the overlay clickable, so taps on its empty areas are
        // consumed here instead of reaching views underneath; the handler itself does nothing.
        setOnClickListener(this);
        netService = ServiceFactory.create(ImNetService.class);
        // Fetches the unit list asynchronously; until the answer arrives, the picker and
        // validateAmount use the built-in units.
        netService.queryAllUnit(
                "https://product.example/shape/queryAllUnit",
                AccountHelper.getInstance(context).getToken()).enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                List<String> unitData = (List<String>) data;
                setUnits(unitData);
            }

            public void setUnits(List<String> unitData) {
                units = unitData;
            }
        });

        searchBar = (SearchBar) findViewById(R.id.do_steelfactory_sb);
        final EditText searchEdit = searchBar.getEditText();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search text is capped at 20 characters: setText with the truncated text
                // re-enters this watcher, which then takes the filtering branch.
                if (s.length() > 20) {
                    searchEdit.setText(s.subSequence(0, 20));
                    searchEdit.setSelection(20);
                } else {
                    boolean isMeet = false;
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        applyFilter(s.toString().trim());
                        isMeet = true;
                    } else {
                        // An empty query resets the list to the unlimited entry followed by every
                        // factory, the same order loadSteelFactories builds.
                        factoryAdapter.clear();
                        displayFactories.add(unlimitedFactory);
                        displayFactories.addAll(allFactories);
                        factoryAdapter.notifyDataSetChanged();
                    }
                    // After filtering it scrolls to position 1, and after a reset to position 0,
                    // with smoothScroller snapping the target row to the top.
                    if (resultList.getLayoutManager() instanceof LinearLayoutManager) {
                        smoothScroller.setTargetPosition(isMeet ? 1 : 0);
                        ((LinearLayoutManager) resultList.getLayoutManager()).startSmoothScroll(smoothScroller);
                    }
                }
            }
        });

        remarkContainer = (LinearLayout) findViewById(R.id.remark_content_ll);
        countdownView = (TextView) findViewById(R.id.countdown_reminder);
        this.selectedFactories = new SelectedFactoryList(context);
        this.selectedFlexbox = new FlexboxLayout(context);
        RecyclerView.MarginLayoutParams layoutParams = new RecyclerView.MarginLayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityUtil.dp2px(4);
        this.selectedFlexbox.setLayoutParams(layoutParams);
        this.selectedFlexbox.setFlexWrap(1);
        this.selectedFlexbox.setAlignContent(0);
        this.selectedFlexbox.setAlignItems(2);
        this.selectedFlexbox.setFlexDirection(0);

        factoryContainer = (RelativeLayout) findViewById(R.id.steel_factory_container);
        unlimitedFactory = new SteelWorkInfo("不限钢厂");
        selectedNumText = (TextView) findViewById(R.id.dosf_selected_num);
        selectedNumText.setText(getResources().getString(R.string.num_selected, 0));
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        initFactoryList();

        quickBarContainer = (LinearLayout) findViewById(R.id.quick_bar_container);
        returnTopView = (TextView) findViewById(R.id.return_top);
        returnTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentMode == R.id.steel_factory) {
                    resultList.scrollToPosition(0);
                }
            }
        });
        bladeView = (BladeView) findViewById(R.id.blade_view);
        bladeView.setOnItemClickListener(new BladeView.BladeItemListener() {
            @Override
            public void onLetterSelected(String s) {
                if (currentMode == R.id.steel_factory) {
                    // The index bar acts only in factory mode and only when at least one real
                    // factory follows the unlimited entry.
                    if (displayFactories.size() > 1) {
                        hideKeyboard();
                        // Starts at 1 to skip the unlimited entry and stops at the first factory
                        // with the tapped letter. The adapter position adds the header count
                        // because selectedFlexbox sits above the rows, so a first match at i = 3
                        // with one header scrolls to 4.
                        for (int i = 1; i < displayFactories.size(); i++) {
                            if (TextUtils.equals(s, displayFactories.get(i).getSteelWorkLetter())) {
                                RecyclerView.LayoutManager lm = resultList.getLayoutManager();
                                if (lm instanceof LinearLayoutManager) {
                                    ((LinearLayoutManager)lm).scrollToPositionWithOffset(
                                            i + factoryAdapter.getHeaderCount(), 0);
                                    break;
                                }
                            }
                        }
                        // The letter popup is shown even when no factory has that letter.
                        showBladePopup(s);
                    }
                }
            }

            @Override
            public void onTouchReleased() {
                MainHandler.get().postDelayed(dismissBladePopup, 400L);
            }
        });

        // Starts with an empty selection, so the tag area is hidden and the counter reads 0.
        refreshSelectedTags(false);
        updateSelectedCount();

        charFlow = (FlowLayout) findViewById(R.id.click_selectchar);
        charFlow.setHorizontalSpace(spacing);
        charFlow.setVerticalSpace(spacing);

        // Each special-character button appends its text to inputEdit and moves the cursor to the
        // end, but only while inputEdit is visible.
        for (String specialChar : specialChars) {
            final TextView textView = createFavoriteTag(charFlow);
            textView.setText(specialChar);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (inputEdit.getVisibility() == VISIBLE) {
                        String text = inputEdit.getText().toString();
                        text += textView.getText().toString();
                        inputEdit.setText(text);
                        inputEdit.setSelection(inputEdit.getText().length());
                    }
                }
            });
            charFlow.addView(textView);
        }
        normExtendContainer = (LinearLayout) findViewById(R.id.norm_extendinfo);
        inputContainer = (LinearLayout) findViewById(R.id.input_container);
        noResultAlert = (TextView) findViewById(R.id.alert_pn_noresult);
        resultList = (RecyclerView) findViewById(R.id.search_result);
        resultList.setLayoutManager(new LinearLayoutManager(context));
        // Dragging the result list hides the keyboard; returning false leaves the event to the
        // RecyclerView, so scrolling still works.
        resultList.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_MOVE) {
                    hideKeyboard();
                }
                return false;
            }
        });

        resultAdapter = new SearchResultAdapter(this.specItems);

        shapeAdapter = new ShapeAdapter();
        shapeAdapter.setDisplayMode(DisplayMode.SHOW_EXPAND);
        lineAboveResults = findViewById(R.id.line_above_searchresult);
        inputEdit = (EditText) findViewById(R.id.input_content);
        productNameContainer = (LinearLayout) findViewById(R.id.product_name_ll);
        productNameEdit = (EditText) findViewById(R.id.product_name_et);
        productNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Product names are capped at 20 characters the same way as the factory search.
                if (s.toString().length() > 20) {
                    productNameEdit.setText(s.subSequence(0, 20));
                    productNameEdit.setSelection(20);
                } else {
                    String keyword = s.toString().trim();
                    // A non-blank keyword swaps the favorites for the result list and starts a
                    // search; a blank one brings the favorites back and hides the results and the
                    // no-result alert.
                    if (keyword.length() > 0) {
                        favoriteFlow.setVisibility(GONE);
                        favoriteTitle.setVisibility(GONE);
                        resultList.setVisibility(VISIBLE);
                        lineAboveResults.setVisibility(VISIBLE);
                        // isSpecialChar is true for anything but an ASCII letter or digit. The
                        // hint toast therefore appears when the last character is a letter or
                        // digit, as after typing abc, but not after a CJK character; the search
                        // runs either way.
                        if (!isSpecialChar(s.charAt(s.length() - 1))) {
                            ToastUtil.show(context, context.getResources().getString(R.string.tail_mustbe_chinese));
                        }
                        applyFilter(keyword);
                    } else {
                        favoriteFlow.setVisibility(VISIBLE);
                        favoriteTitle.setVisibility(VISIBLE);
                        resultList.setVisibility(INVISIBLE);
                        noResultAlert.setVisibility(INVISIBLE);
                        lineAboveResults.setVisibility(INVISIBLE);
                    }
                }
            }
        });
        productNameTitle = (TextView) findViewById(R.id.product_nm_title);
        clearButton = (ImageView) findViewById(R.id.clear_input);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productNameEdit.setText("");
            }
        });
        favoriteTitle = (TextView) findViewById(R.id.favorite_productname);
        favoriteFlow = (FlowLayout) findViewById(R.id.favorite_pn_vg);
        favoriteFlow.setHorizontalSpace(spacing);
        favoriteFlow.setVerticalSpace(spacing);
        for (final String pair : favoriteProducts) {
            final String[] parts = pair.split(":::");
            if (parts.length < 2) {
                return;
            }
            TextView item = createFavoriteTag(favoriteFlow);
            item.setText(parts[1]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a favorite fills the product name and id, saves the bean, notifies
                    // the agent and fetches that product's shapes, the same steps as tapping a
                    // product search result.
                    formBean.setProductName(parts[1]);
                    formBean.setProId(parts[0]);
                    OrderFormStore.save(formBean);
                    if (pagerAgent != null) {
                        pagerAgent.onFormUpdated(formBean);
                    }
                    loadShapes(parts[0], null);
                    hidePanel();
                }
            });
            favoriteFlow.addView(item);
        }

        cancelButton = (ImageView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });

        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = "";
                // Text modes read the shared input trimmed, and the remark goes through
                // StringUtils.filter; both then pass to applyInput. Factory mode writes straight
                // into the first SKU and returns without calling applyInput.
                switch (currentMode) {
                    case R.id.materal:
                    case R.id.norm:
                    case R.id.quantity:
                        input = inputEdit.getText().toString().trim();
                        break;
                    case R.id.add_remark_ll:
                        input = StringUtils.filter(remarkEdit.getText().toString());
                        break;
                    case R.id.steel_factory:
                        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = formBean.getDOFBSkuList();
                        ensureSkuPresent(skuBeans);
                        // Choosing the unlimited entry, alone or with others, is stored as an
                        // empty manufacturer list.
                        if (selectedFactories.size() == 0) {
                            selectedFactories.clear();
                        } else if (selectedFactories.contains(unlimitedFactory)) {
                            selectedFactories.clear();
                        }
                        // The list returned by getManufactorList is emptied and refilled in place
                        // rather than replaced with a new list.
                        List factories = skuBeans.get(0).getManufactorList();
                        factories.clear();
                        factories.addAll(selectedFactories);
                        // Without an agent the panel stays open, although the SKU has already been
                        // updated.
                        if (pagerAgent != null) {
                            pagerAgent.onFormUpdated(formBean);
                            hidePanel();
                        }
                        return;
                }
                applyInput(input);
            }
        });

        remarkEdit = (EditText) findViewById(R.id.input_remarkcontent);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For material and norm, more than 20 trimmed characters shows a toast and
                // truncates the raw text; only material mode then searches for suggestions.
                String inputVal = s.toString().trim();
                switch (currentMode) {
                    case R.id.materal:
                    case R.id.norm:
                        if (inputVal.length() > 20) {
                            ToastUtil.show(context, context.getResources().getString(R.string.alert_nomorethan_20_words));
                            inputEdit.setText(s.subSequence(0, 20));
                            inputEdit.setSelection(20);
                        } else if (currentMode == R.id.materal && inputVal.length() > 0) {
                            applyFilter(inputVal);
                        }
                        break;
                    case R.id.quantity:
                        // Quantity is checked against the first SKU's unit on every change, with a
                        // toast when the partial text does not fit: a lone 0, for example, fails
                        // integerPattern. applyFilter in this mode only clears the result adapter,
                        // because its switch has no quantity case.
                        if (pagerAgent != null && s.length() > 0) {
                            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = formBean.getDOFBSkuList();
                            ensureSkuPresent(skuBeans);
                            if (validateAmount(skuBeans.get(0).getUnit(), s.toString())) {
                                applyFilter(inputVal);
                            }
                        }
                        break;
                }
            }
        });
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remark length is capped at 100, and the counter shows the current length out of
                // 100, for example 37/100.
                if (s.length() > 100) {
                    ToastUtil.show(context, context.getResources().getString(R.string.alert_nomorethan_100_words));
                    remarkEdit.setText(s.subSequence(0, 100));
                    remarkEdit.setSelection(100);
                }
                countdownView.setText(String.format("%s/100", remarkEdit.getText().length()));
            }
        });
        remarkEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String input = "";
                boolean acted = false;
                // Done on the keyboard commits the remark; returning false when nothing was
                // applied lets the editor's default action run.
                if (pagerAgent != null) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        input = StringUtils.filter(remarkEdit.getText().toString());
                        acted = applyInput(input);
                    }
                }
                return acted;
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String input = "";
                boolean acted = false;
                if (pagerAgent != null) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        input = inputEdit.getText().toString().trim();
                        acted = applyInput(input);
                    }
                }
                return acted;
            }
        });
    }

    /**
     * Builds allFactories from the repository's names and sorts them with steelWorkComparator. It
     * then fills displayFactories with the unlimited entry at 0 followed by all of them; only
     * initFactoryList calls it.
     */
    private void loadSteelFactories() {
        FactoryRepository factories = FactoryRepository.getInstance(context);
        List<String> initials = factories.getFactoryNames();
        for (int i = 0; i < initials.size(); i++) {
            String factory = initials.get(i);
            SteelWorkInfo factoryInfo = new SteelWorkInfo(factory);
            allFactories.add(factoryInfo);
        }
        Collections.sort(allFactories, steelWorkComparator);
        displayFactories.add(unlimitedFactory);
        displayFactories.addAll(allFactories);
    }

    /**
     * Makes sure index 0 exists before callers read or write the first SKU; this view only ever
     * edits the first SKU.
     */
    private void ensureSkuPresent(List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans) {
        if (skuBeans.size() <= 0) {
            skuBeans.add(new DemandOrderForm.DemandOrderFormBean.DOFBSkuBean());
        }
    }

    /**
     * Loads the factories and builds the adapter over displayFactories, with the selected-tag
     * flexbox as its header row.
     */
    private void initFactoryList() {
        loadSteelFactories();
        factoryAdapter = new FactoryListAdapter(displayFactories);
        factoryAdapter.setHeaderView(selectedFlexbox);
        factoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping unlimited toggles it and, when switching it on, drops every real choice.
                // Tapping a real factory toggles it and, when switching it on, drops unlimited. An
                // add beyond ten is refused by SelectedFactoryList with a toast, and the row stays
                // unselected.
                if (position == 0 && displayFactories.get(position).equals(unlimitedFactory)) {
                    if (!unlimitedFactory.isSelected()) {
                        selectedFactories.clear();
                        selectedFactories.add(unlimitedFactory);
                    } else {
                        selectedFactories.remove(unlimitedFactory);
                    }
                } else {
                    SteelWorkInfo steelWorkInfo = displayFactories.get(position);
                    if (!steelWorkInfo.isSelected()) {
                        if (selectedFactories.contains(unlimitedFactory)) {
                            selectedFactories.remove(unlimitedFactory);
                        }
                        selectedFactories.add(steelWorkInfo);
                    } else {
                        selectedFactories.remove(steelWorkInfo);
                    }
                }
                // Tags, counter and rows are all redrawn so their selected state agrees.
                refreshSelectedTags(false);
                updateSelectedCount();
                factoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * The counter ignores a lone unlimited entry: an empty selection or only unlimited shows 0,
     * otherwise the list size is shown, so three real factories show 3.
     */
    private void updateSelectedCount() {
        int count;
        if (selectedFactories.size() == 0) {
            count = 0;
        } else if (selectedFactories.size() == 1) {
            if (selectedFactories.get(0).equals(unlimitedFactory)) {
                count = 0;
            } else {
                count = selectedFactories.size();
            }
        } else {
            count = selectedFactories.size();
        }
        selectedNumText.setText(getResources().getString(R.string.num_selected, count));
    }

    /**
     * Rebuilds one tag per selected factory, each removing its factory when tapped. With nestEmpty
     * true, an empty selection gets the unlimited entry added, so opening the panel shows it; with
     * false, an empty selection hides the tag area.
     */
    private void refreshSelectedTags(boolean nestEmpty) {
        selectedFlexbox.removeAllViews();
        if (selectedFactories.size() == 0) {
            if (!nestEmpty) {
                selectedFlexbox.setVisibility(GONE);
                return;
            } else {
                selectedFactories.add(unlimitedFactory);
            }
        }
        selectedFlexbox.setVisibility(VISIBLE);
        for (final SteelWorkInfo factory : selectedFactories) {
            TextView tag = createSelectedTag(selectedFlexbox);
            // The unlimited entry gets a fixed short label instead of its name.
            if (factory.equals(unlimitedFactory)) {
                tag.setText("不限");
            } else {
                tag.setText(factory.getName());
            }
            selectedFlexbox.addView(tag);
            tag.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    selectedFactories.remove(factory);
                    factoryAdapter.notifyDataSetChanged();
                    refreshSelectedTags(false);
                    updateSelectedCount();
                }
            });
        }
    }

    /**
     * Commits text for the current mode: material must be non-empty, norm sets the first SKU's
     * spec, quantity must pass validateAmount for the SKU's unit plus a positive check, and the
     * remark goes to the order form. On success it notifies the agent and hides the panel; on
     * failure it has already shown a toast, returns false and leaves the panel open.
     */
    private boolean applyInput(String input) {
        boolean result = false;
        switch (currentMode) {
            case R.id.materal:
                if (!TextUtils.isEmpty(input)) {
                    formBean.setMaterial(input);
                    result = true;
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.alert_cannot_be_empty));
                    return false;
                }
                break;
            case R.id.norm:
            case R.id.quantity:
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.show(context, context.getResources().getString(R.string.alert_cannot_be_empty));
                    return false;
                }
                List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = formBean.getDOFBSkuList();
                if (!TextUtils.isEmpty(input)) {
                    ensureSkuPresent(skuBeans);
                    if (currentMode == R.id.norm) {
                        skuBeans.get(0).setSpec(input);
                        result = true;
                    } else {
                        // The extra validator refuses values that match the pattern but are not
                        // above 0.0001, and it treats unparsable text as invalid; 0.000, for
                        // example, fits tonPattern but is refused here.
                        if (!validateAmount(skuBeans.get(0).getUnit(), input, true, new AmountValidator() {
                                @Override
                                public boolean isValid() {
                                    boolean result = false;
                                    try {
                                        result = Double.parseDouble(input) > 0.0001;
                                    } catch (NumberFormatException e) {

                                    }

                                    return result;
                                }
                            })) {
                            return false;
                        }
                        skuBeans.get(0).setAmount(input);
                        result = true;
                    }
                } else {
                    if (skuBeans.size() > 0) {
                        if (currentMode == R.id.norm) {
                            skuBeans.get(0).setSpec(null);
                        } else {
                            skuBeans.get(0).setAmount(null);
                        }
                    } else {
                        hidePanel();
                        return false;
                    }
                    result = true;
                }
                break;
            case R.id.add_remark_ll:
                orderForm.setRemarks(input);
                result = true;
                break;
        }
        // Remark mode reports through onRemarkUpdated because it changes the order form; the other
        // modes report through onFormUpdated with the bean.
        if (result) {
            if (currentMode == R.id.add_remark_ll) {
                pagerAgent.onRemarkUpdated();
            } else {
                pagerAgent.onFormUpdated(formBean);
            }
            hidePanel();
        }
        return result;
    }

    /**
     * Returns true for any character outside a-z, A-Z and 0-9.
     */
    private static boolean isSpecialChar(char ch) {
        return (ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z') && (ch < '0' || ch > '9');
    }

    /**
     * Default form: toasts on failure and adds no extra check.
     */
    private boolean validateAmount(String unit, String input) {
        return validateAmount(unit, input, true, null);
    }

    /**
     * Chooses the pattern by unit string and ANDs the match with the optional validator's result.
     * Units other than the three named cases use integerPattern, and the toast flag lets
     * showUnitPicker recheck silently. For example, 12.5 passes the three-decimal case but fails
     * the default integer case.
     */
    private boolean validateAmount(String unit, String input, boolean toast, AmountValidator validator) {
        boolean positive = true;
        if (validator != null) {
            positive = validator.isValid();
        }
        boolean result = true;
        switch (unit) {
            case "吨":
                result = tonPattern.matcher(input).matches() && positive;
                if (!result && toast) {
                    ToastUtil.show(context, getResources().getString(R.string.alert_6i_3d));
                }
                break;
            case "米":
                result = meterPattern.matcher(input).matches() && positive;
                if (!result && toast) {
                    ToastUtil.show(context, getResources().getString(R.string.alert_6i_2d));
                }
                break;
            case "平方米":
                result = squareMeterPattern.matcher(input).matches() && positive;
                if (!result && toast) {
                    ToastUtil.show(context, getResources().getString(R.string.alert_5i_2d));
                }
                break;
            default:
                result = integerPattern.matcher(input).matches() && positive;
                if (!result && toast) {
                    ToastUtil.show(context, getResources().getString(R.string.alert_6i));
                }
                break;
        }
        return result;
    }

    /**
     * Shows the overlay and fades alpha from 0 to 1 over 300ms; hidePanel leaves alpha at 0, so
     * this reset is what makes the panel visible again.
     */
    public void fadeIn() {
        setVisibility(VISIBLE);
        ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).setDuration(300L).start();
    }

    /**
     * Entry point for every field; it does nothing without a PagerAgent or a form bean.
     */
    public void openPanel(View v) {
        if (pagerAgent != null) {
            currentMode = v.getId();
            // Views without an id (View.NO_ID, -1) carry the mode in their tag instead.
            if (currentMode == -1) {
                currentMode = (Integer) v.getTag();
            }
            orderForm = pagerAgent.getOrderForm();
            formBean = pagerAgent.getFormBean();
            if (formBean == null) {
                return;
            }
            // The unit field opens only the picker, preselecting the first SKU's unit, or tonUnit
            // when there is no SKU yet; the snapshot background and fade-in are skipped in this
            // branch.
            if (currentMode == R.id.quantity_unit) {
                if (formBean.getDOFBSkuList().size() > 0) {
                    showUnitPicker(formBean.getDOFBSkuList().get(0).getUnit());
                } else {
                    showUnitPicker(tonUnit);
                }
            } else {
                cancelButton.setVisibility(VISIBLE);
                int top = DensityUtil.getStatusBarHeight(context);
                // the captured screen below the status bar becomes the panel background
                Bitmap decorCopy = ScreenshotUtils.capture(window.getDecorView(), 0, top,
                        ActivityUtils.getScreenWidth((Activity) context), ActivityUtils.getScreenHeight((Activity) context) - top);
                fadeIn();
                if (null != decorCopy) {
                    setBackgroundDrawable(new BitmapDrawable(decorCopy));
                }
                // All sections are hidden first, and the branch for the current mode then shows
                // its own parts, so sections from an earlier mode do not stay visible.
                productNameContainer.setVisibility(INVISIBLE);
                inputContainer.setVisibility(INVISIBLE);
                productNameTitle.setVisibility(INVISIBLE);
                confirmButton.setVisibility(VISIBLE);
                resultAdapter.setMode(3);
                resultList.setAdapter(resultAdapter);
                resultList.setVisibility(INVISIBLE);
                RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) resultList.getLayoutParams();
                listParams.rightMargin = DensityUtil.dp2px(16);
                lineAboveResults.setVisibility(INVISIBLE);
                noResultAlert.setVisibility(INVISIBLE);
                factoryContainer.setVisibility(INVISIBLE);
                quickBarContainer.setVisibility(INVISIBLE);
                remarkContainer.setVisibility(GONE);
                // Product name mode shows only the name box and its title. Prefilling a non-empty
                // name fires the product-name watcher, which starts a search right away.
                if (currentMode == R.id.product_name) {
                    confirmButton.setVisibility(INVISIBLE);
                    productNameContainer.setVisibility(VISIBLE);
                    productNameTitle.setVisibility(VISIBLE);
                    productNameTitle.setText(context.getResources().getString(com.melbeza.steel.R.string.product_name));
                    productNameEdit.requestFocus();
                    DensityUtil.showSoftInput(context, productNameEdit, 0);
                    listParams.addRule(RelativeLayout.BELOW, R.id.product_name_ll);
                    resultList.setLayoutParams(listParams);
                    String currentName = formBean.getProductName();
                    productNameEdit.setText(currentName);
                    if (!TextUtils.isEmpty(currentName)) {
                        productNameEdit.setSelection(currentName.length());
                    }
                } else if (currentMode == R.id.steel_factory) {
                    // Factory mode copies the saved manufacturers into the selection and shows the
                    // unlimited tag when none are saved. It then swaps the list over to
                    // factoryAdapter with no right margin.
                    factoryContainer.setVisibility(VISIBLE);
                    loadSelectedFromForm();
                    refreshSelectedTags(true);
                    updateSelectedCount();
                    quickBarContainer.setVisibility(VISIBLE);
                    listParams.rightMargin = DensityUtil.dp2px(0);
                    listParams.addRule(RelativeLayout.BELOW, R.id.steel_factory_container);
                    resultList.setVisibility(VISIBLE);
                    resultList.setAdapter(factoryAdapter);
                    factoryAdapter.notifyDataSetChanged();
                } else if (currentMode == R.id.shape) {
                    resultList.setVisibility(VISIBLE);
                    lineAboveResults.setVisibility(VISIBLE);
                    confirmButton.setVisibility(INVISIBLE);
                    productNameTitle.setVisibility(VISIBLE);
                    productNameTitle.setText(context.getResources().getString(R.string.shape_select));
                    listParams.addRule(RelativeLayout.BELOW, R.id.product_nm_title);
                    resultList.setLayoutParams(listParams);
                    resultList.setAdapter(shapeAdapter);
                    // Shapes come from the cache when they are already loaded for this product id;
                    // otherwise loadShapes fetches them and its callback fills the list.
                    if (null != formBean) {
                        List<ShapeModel> shapeModels = shapeCache.get(
                                TextUtils.isEmpty(formBean.getProId()) ? "0" : formBean.getProId());
                        if (shapeModels == null) {
                            loadShapes(TextUtils.isEmpty(formBean.getProId()) ? "0" : formBean.getProId(), null);
                        } else {
                            refreshShapeList();
                        }
                    }
                } else if (idToTitleRes.get(currentMode) != null) {
                    // The three text modes share inputEdit: quantity gets a decimal keypad,
                    // material also shows suggestions below the box, and norm shows the extra spec
                    // area.
                    if (currentMode == R.id.quantity) {
                        inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else {
                        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    if (currentMode == R.id.materal) {
                        resultAdapter.setMode(5);
                        resultList.setVisibility(VISIBLE);
                        lineAboveResults.setVisibility(VISIBLE);
                        listParams.addRule(RelativeLayout.BELOW, R.id.input_container);
                        resultList.setLayoutParams(listParams);
                    }
                    if (currentMode == R.id.norm) {
                        normExtendContainer.setVisibility(VISIBLE);
                    } else {
                        normExtendContainer.setVisibility(GONE);
                    }
                    inputContainer.setVisibility(VISIBLE);
                    inputEdit.setVisibility(VISIBLE);
                    inputEdit.requestFocus();
                    DensityUtil.showSoftInput(context, inputEdit, 0);
                    // fillInput's setText fires the inputEdit watcher, so prefilling a material
                    // starts a suggestion search.
                    fillInput(inputEdit);
                    resultList.scrollToPosition(0);
                    ((TextView) findViewById(R.id.input_title)).setText(getResources().getString(idToTitleRes.get(currentMode)));
                } else if (currentMode == R.id.add_remark_ll) {
                    remarkContainer.setVisibility(VISIBLE);
                    remarkEdit.requestFocus();
                    fillInput(remarkEdit);
                    DensityUtil.showSoftInput(context, remarkEdit, 0);
                } else if (currentMode == R.id.capture_image) {
                    confirmButton.setVisibility(INVISIBLE);
                    UMADplus.track(context, "发询价单-选择图片点击");
                    cancelButton.setVisibility(INVISIBLE);
                    new ActionSheet.ActionSheetBuilder(context).addItem(getResources().getString(R.string.capture_image),
                            getResources().getColor(R.color.common_text), new ActionSheet.ActionSheetItemCallback() {
                                @Override
                                public void onItemClick() {
                                    if (pagerAgent != null) {
                                        pagerAgent.onTakePhoto();
                                    }
                                }
                            }).addItem(getResources().getString(R.string.select_from_album),
                            getResources().getColor(R.color.common_text),
                            new ActionSheet.ActionSheetItemCallback() {
                                @Override
                                public void onItemClick() {
                                    // Album picks are limited to the slots left out of three, so
                                    // one attached image allows two more.
                                    pagerAgent.requestPhotos(3 - formBean.getImageInfoBeans().size());
                                }
                            })
                            .setCancelCallback(new ActionSheet.ActionSheetCancelCallback() {
                                @Override
                                public void onCancel() {
                                    hidePanel();
                                }
                            }).build().show();
                }
            }
        }
    }

    /**
     * Rebuilds the selection from the first SKU's manufacturer list; addAll marks each entry as
     * selected without checking the ten-entry limit.
     */
    private void loadSelectedFromForm() {
        selectedFactories.clear();
        if (formBean.getDOFBSkuList().size() > 0) {
            selectedFactories.addAll(formBean.getDOFBSkuList().get(0).getManufactorList());
        }
    }

    private void doNothing() {

    }

    /**
     * Builds the shape tree for the current product from the cache and shows it in shape mode,
     * expanding and scrolling to the saved shape.
     */
    private void refreshShapeList() {
        if (pagerAgent != null) {
            List<ShapeModel> shapeModels = shapeCache.get(
                    TextUtils.isEmpty(formBean.getProId()) ? "0" : formBean.getProId());
            if (shapeModels != null && shapeModels.size() > 0) {
                switch (currentMode) {
                    case R.id.shape:
                        List<TreeNode> treeNodes = ShapeTreeBuilder.build(
                                shapeModels, ShapeTreeItem.class, null, new ShapeClickListener());
                        int position = selectShapeIndex(formBean, treeNodes);
                        shapeAdapter.setNodes(treeNodes);
                        shapeAdapter.notifyDataSetChanged();
                        resultList.scrollToPosition(position);
                        break;
                }
            }
        }
    }

    /**
     * Returns the index of the first top-level item whose shape1 equals the bean's, after
     * expanding it and marking shape2 on its first child. If nothing matches, a lone item is
     * expanded and -1 is returned.
     */
    private int selectShapeIndex(DemandOrderForm.DemandOrderFormBean formBean, List<TreeNode> treeNodes) {
        for (int i = 0; i < treeNodes.size(); i++) {
            TreeNode node = treeNodes.get(i);
            if (node instanceof ShapeTreeItem) {
                ShapeTreeItem treeItem = (ShapeTreeItem) node;
                String shape = ((ShapeModel) treeItem.getData()).getShape1();
                String compShape = formBean.getShape1();
                if (TextUtils.equals(shape, compShape)) {
                    treeItem.setExpanded(true);
                    ((ShapeSubItem) treeItem.getChildren().get(0)).setSelectedShape(formBean.getShape2());
                    return i;
                }
            }
        }
        if (treeNodes.size() == 1) {
            TreeNode node = treeNodes.get(0);
            if (node instanceof ShapeTreeItem) {
                ((ShapeTreeItem) node).setExpanded(true);
            }
        }
        return -1;
    }

    /**
     * Inflates a tag without attaching it to the parent, so callers add it themselves after
     * setting its text and listeners.
     */
    private TextView createFavoriteTag(ViewGroup parent) {
        TextView produceView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.favorite_productname_item, parent, false);
        produceView.setMaxWidth(maxItemWidth);
        return produceView;
    }

    private TextView createSelectedTag(ViewGroup parent) {
        TextView tag = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.do_steelfactory_selecteditem, parent, false);
        tag.setMaxWidth(maxItemWidth);
        return tag;
    }

    /**
     * Prefills the edit box from the bean (or, for the remark, from the order form) and puts the
     * cursor at the end; norm and quantity leave the text as it was when there is no SKU.
     */
    private void fillInput(EditText editText) {
        switch (currentMode) {
            case R.id.materal:
                editText.setText(formBean.getMaterial());
                break;
            case R.id.norm:
                if (formBean.getDOFBSkuList() != null && formBean.getDOFBSkuList().size() > 0) {
                    editText.setText(formBean.getDOFBSkuList().get(0).getSpec());
                }
                break;
            case R.id.quantity:
                if (formBean.getDOFBSkuList() != null && formBean.getDOFBSkuList().size() > 0) {
                    editText.setText(formBean.getDOFBSkuList().get(0).getAmount());
                }
                break;
            case R.id.add_remark_ll:
                editText.setText(orderForm.getRemarks());
                break;
        }
        editText.setSelection(editText.getText().length());
    }

    /**
     * Sets the result tap handler for the current mode; applyFilter and searchProduct call it
     * before results arrive, so taps act on the mode in force.
     */
    private void bindSpecClickListeners() {
        switch (currentMode) {
            case R.id.product_name:
            case R.id.materal:
                resultAdapter.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view,
                                            int position) {
                        // Product mode stores the tapped name with its id from productIdMap, saves
                        // the bean and loads the shapes; material mode stores the name with its id
                        // from materialIdMap.
                        String productName = (String) resultAdapter.getDataList().get(position);
                        String proId;
                        if (currentMode == R.id.product_name) {
                            proId = productIdMap.get(productName);
                            formBean.setProductName(productName);
                            formBean.setProId(proId);
                            OrderFormStore.save(formBean);
                            if (pagerAgent != null) {
                                pagerAgent.onFormUpdated(formBean);
                            }
                            loadShapes(proId, null);
                        } else {
                            String materialId = materialIdMap.get(productName);
                            formBean.setMaterial(productName);
                            formBean.setMaterialId(materialId);
                            if (pagerAgent != null) {
                                pagerAgent.onFormUpdated(formBean);
                            }
                        }
                        hidePanel();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
                break;
            case R.id.norm:
                resultAdapter.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view,
                                            int position) {
                        // In norm mode the items are the Spec objects that applyFilter put in
                        // specItems, so the position indexes that list.
                        DemandOrderCategaryInfo.Spec item = (DemandOrderCategaryInfo.Spec) specItems.get(position);
                        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = formBean.getDOFBSkuList();
                        ensureSkuPresent(skuBeans);
                        skuBeans.get(0).setSpec(item.getName());
                        skuBeans.get(0).setSpecId(item.getId());
                        pagerAgent.onFormUpdated(formBean);
                        hidePanel();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Requests the shapes of one product. A single shape with a single sub-shape is written into
     * the bean at once, a non-empty response is cached under productId before the tree is
     * refreshed, and an empty or null response clears both shape fields.
     */
    private void loadShapes(final String productId, IWxCallback callback) {
        final Call<BaseModelIM<List<ShapeModel>>> shapesCall =
                netService.queryShapeByPid("https://product.example/shape/queryShapeById",
                        AccountHelper.getInstance(context).getToken(), productId);
        shapesCall.enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                List<ShapeModel> shapes = (List<ShapeModel>) data;
                if (shapes != null && shapes.size() > 0) {
                    if (shapes.size() == 1) {
                        ShapeModel shapeModel = shapes.get(0);
                        if (shapeModel.getShape2().size() == 1) {
                            formBean.setShape1(shapeModel.getShape1());
                            formBean.setShape2(shapeModel.getShape2().get(0));
                            if (pagerAgent != null) {
                                pagerAgent.onFormUpdated(formBean);
                            }
                        }
                    }
                    shapeCache.put(productId, shapes);
                    refreshShapeList();
                } else {
                    formBean.setShape1(null);
                    formBean.setShape2(null);
                    if (pagerAgent != null) {
                        pagerAgent.onFormUpdated(formBean);
                    }
                }
            }
        });
    }

    /**
     * Clears the visible list and then refills it for the mode: product and material query the
     * server, norm filters the cached category's specs by case-insensitive substring, and factory
     * mode rebuilds displayFactories.
     */
    private void applyFilter(String query) {
        if (currentMode == R.id.steel_factory) {
            if (factoryAdapter != null) {
                factoryAdapter.clear();
            }
        } else {
            if (resultAdapter != null) {
                resultAdapter.clear();
            }
        }
        switch (currentMode) {
            case R.id.materal:
            case R.id.product_name:
                searchProduct(query);
                break;
            case R.id.norm:
                bindSpecClickListeners();
                // Specs come from categoryInfoMap under the bean's third-level category id; with
                // no id or no entry, nothing is added.
                if (!TextUtils.isEmpty(formBean.getCategoryId3())) {
                    DemandOrderCategaryInfo info = categoryInfoMap.get(formBean.getCategoryId3());
                    if (info != null && info.getMaterials() != null) {
                        for (DemandOrderCategaryInfo.Spec spec : info.getSpec()) {
                            if (spec.getName().toLowerCase().contains(query.toLowerCase())) {
                                specItems.add(spec);
                            }
                        }
                    }
                }
                break;
            case R.id.steel_factory:
                // The unlimited entry stays first, followed by factories whose short or full name
                // contains the query, ignoring case; when only unlimited is left, nothing matched
                // and a toast says so.
                displayFactories.add(0, unlimitedFactory);
                for (SteelWorkInfo factory : allFactories) {
                    if (factory.getName().toLowerCase().contains(query.toLowerCase()) ||
                            factory.getFullName().toLowerCase().contains(query.toLowerCase())) {
                        displayFactories.add(factory);
                    }
                }
                if (displayFactories.size() == 1) {
                    ToastUtil.show(context, "抱歉，没有找到相关钢厂");
                }
                factoryAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * searchType tells the suggestion service whether to match material names or product names.
     */
    private void searchProduct(String searchText) {
        String searchType = (currentMode == R.id.materal ? "material_name" : "pm_name");
        // Cancels the previous request, so a slower earlier response cannot append stale
        // suggestions after the newer query's results.
        if (productCall != null) {
            productCall.cancel();
        }
        productCall = netService.searchProductMateralFactory(
                "https://s.example/seller/hrdSuggestion", AccountHelper.getInstance(context).getToken(), searchText, searchType);
        bindSpecClickListeners();
        productCall.enqueue(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                List<String> products = (List<String>) data;
                Map<String, String> idMap = productIdMap;
                // Material results go to materialIdMap and are dropped when null; product results
                // go to productIdMap and switch the no-result alert on or off.
                if (currentMode == R.id.materal) {
                    idMap = materialIdMap;
                    if (products == null) {
                        return;
                    }
                } else if (currentMode == R.id.product_name) {
                    if (products == null || products.size() <= 0) {
                        noResultAlert.setVisibility(VISIBLE);
                        return;
                    } else {
                        noResultAlert.setVisibility(INVISIBLE);
                    }
                }
                // Entries of the form id:::name show the name and map it to the id; entries
                // without the separator are shown as they are and map to "0".
                for (String product : products) {
                    String[] parts = product.split(":::");
                    if (parts.length > 1) {
                        resultAdapter.addItem(parts[1]);
                        idMap.put(parts[1], parts[0]);
                    } else {
                        resultAdapter.addItem(product);
                        idMap.put(product, "0");
                    }
                }
            }
        });
    }

    /**
     * Inflates the layout and caches the values onFinishInflate relies on; the context must be an
     * Activity, because the window and resources are taken from it. If 16dp is 48px on a
     * 1080px-wide screen, maxItemWidth is 1080 - 96 = 984.
     */
    @Override
    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_demandorder_cinfo, this);
        window = ((Activity) context).getWindow();
        areaInfo = AreaManager.getInstance(context).getAreaInfo();
        tonUnit = ((Activity) context).getResources().getString(R.string.unit_ton);
        spacing = DensityUtil.dp2px(12);
        int hor = DensityUtil.dp2px(16) * 2;
        maxItemWidth = getResources().getDisplayMetrics().widthPixels - hor;
    }

    /**
     * Reuses one 56dp popup, creating it on first use, and shows the letter centered over this
     * view; cancelling the pending dismiss first keeps it open across letters.
     */
    private void showBladePopup(String letter) {
        MainHandler.get().removeCallbacks(dismissBladePopup);
        if (bladePopup == null) {
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.blade_popup, null);
            bladePopupText = (TextView) popupView.findViewById(R.id.text);
            bladePopup = new PopupWindow(popupView, DensityUtil.dp2px(56), DensityUtil.dp2px(56));
        }
        bladePopupText.setText(letter);
        if (!bladePopup.isShowing()) {
            bladePopup.showAtLocation(this, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Posts to the main thread, where it clears the shared input, hides its keyboard and fades
     * alpha to 0 over 200ms, going invisible when the fade ends. It also clears the result
     * adapter.
     */
    private void hidePanel() {
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                inputEdit.setText("");
                DensityUtil.hideSoftInput(getContext(), inputEdit);
                ObjectAnimator outAnimator = ObjectAnimator.ofFloat(DemandOrderCinfoView.this, "alpha", 1.0f, 0.0f).setDuration(200);
                outAnimator.start();
                outAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisibility(INVISIBLE);
                    }
                });
                resultAdapter.clear();
            }
        });
    }

    /**
     * Shows the unit list with the current unit preselected, or index 0 when it is empty or not in
     * the list.
     */
    private void showUnitPicker(String currentUnit) {
        OptionsPicker pvOptions = new OptionsPicker.OptionsPickerBuilder(context,
                new OptionsPicker.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2,
                                  int options3, View v) {
                        List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = formBean.getDOFBSkuList();
                        ensureSkuPresent(skuBeans);
                        String unit = units.get(options1);
                        skuBeans.get(0).setUnit(unit);
                        // Changing the unit silently rechecks the stored amount against the new
                        // unit's format and clears it if it no longer fits; 2.5 is cleared, for
                        // example, when switching to a unit that uses integerPattern.
                        if (!TextUtils.isEmpty(skuBeans.get(0).getAmount())) {
                            if (!validateAmount(unit, skuBeans.get(0).getAmount(), false, null)) {
                                skuBeans.get(0).setAmount(null);
                            }
                        }
                        pagerAgent.onFormUpdated(formBean);
                    }

                }).setDividerColor(getResources().getColor(R.color.line_grey))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setTextColor(getResources().getColor(R.color.common_text))
                .setTextSize(20)
                .build();
        pvOptions.setItems(units);
        pvOptions.setOnDismissListener(new OnPickerDismissListener() {

            @Override
            public void onDismiss(Object o) {
                // Closing the picker only hides the overlay, without the fade that hidePanel runs.
                setVisibility(INVISIBLE);
            }
        });
        pvOptions.show();
        int position = 0;
        if (!TextUtils.isEmpty(currentUnit)) {
            for (int i = 0; i < units.size(); i++) {
                if (TextUtils.equals(units.get(i), currentUnit)) {
                    position = i;
                    break;
                }
            }
        }
        pvOptions.setSelectedPosition(position);
    }

    /**
     * Paints the ARGB color (alpha CC) over whatever the background drew, such as the snapshot set
     * in openPanel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#CC282D3B"));
    }

    /**
     * Hides the keyboard for whichever field the current mode uses.
     */
    private void hideKeyboard() {
        switch (currentMode) {
            case R.id.product_name:
                DensityUtil.hideSoftInput(getContext(), productNameEdit);
                // falls through: the shared input field is hidden as well
            case R.id.materal:
            case R.id.norm:
            case R.id.quantity:
                DensityUtil.hideSoftInput(getContext(), inputEdit);
                break;
            case R.id.add_remark_ll:
                DensityUtil.hideSoftInput(getContext(), remarkEdit);
                break;
            case R.id.steel_factory:
                DensityUtil.hideSoftInput(getContext(), searchBar.getEditText());
                break;
        }
    }

    /**
     * Callbacks the host supplies: the form and bean to edit, change notifications and photo
     * requests; openPanel returns early when none is set.
     */
    public interface PagerAgent {

        DemandOrderForm getOrderForm();

        DemandOrderForm.DemandOrderFormBean getFormBean();

        void onShapeChanged(String value1, String value2, String remark);

        void onFormUpdated(DemandOrderForm.DemandOrderFormBean formBean);

        void onTakePhoto();

        void requestPhotos(int count);

        void onRemarkUpdated();

    }

    /**
     * Extra check ANDed with the pattern match in validateAmount.
     */
    public interface AmountValidator {
        boolean isValid();
    }

    /**
     * Raw ArrayList whose add, addAll, remove and clear keep each SteelWorkInfo's selected flag in
     * step with membership; add refuses an eleventh entry with a long toast.
     */
    private static class SelectedFactoryList extends ArrayList {
        private Context context;

        public SelectedFactoryList(Context context) {
            this.context = context;
        }

        @Override
        public boolean add(Object o) {
            return addFactory((SteelWorkInfo) o);
        }

        public boolean addFactory(SteelWorkInfo factory) {
            // At ten entries the add is refused and the factory's selected flag is left unchanged.
            if (size() >= 10) {
                ToastUtil.showWithDuration(context, R.string.no_more_than_ten_factory, Toast.LENGTH_LONG);
                return false;
            } else {
                factory.setSelected(true);
                return super.add(factory);
            }
        }

        @Override
        public boolean addAll(Collection collection) {
            // addAll marks each element as selected and appends through ArrayList.addAll, which
            // does not go through add, so the ten-entry limit is not applied here.
            for (SteelWorkInfo info : (Collection<SteelWorkInfo>) collection) {
                info.setSelected(true);
            }
            return super.addAll(collection);
        }

        /**
         * The flag is cleared even when the object was not in the list.
         */
        @Override
        public boolean remove(Object o) {
            if (o instanceof SteelWorkInfo) {
                ((SteelWorkInfo) o).setSelected(false);
            }
            return super.remove(o);
        }

        /**
         * Flags are reset before the list is emptied, because iterating after super.clear would
         * find nothing to reset.
         */
        @Override
        public void clear() {
            for (Object o : this) {
                SteelWorkInfo info = (SteelWorkInfo) o;
                info.setSelected(false);
            }
            super.clear();
        }
    }

    /**
     * Handles a tap on a sub-shape whose view tag is shape1/shape2; taps whose tag has fewer than
     * two parts after splitting on "/" are ignored.
     */
    private class ShapeClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(android.view.View v) {
            String shapeVal = (String) v.getTag();
            String[] shapeVals = shapeVal.split("/");
            if (shapeVals.length >= 2) {
                formBean.setShape1(shapeVals[0]);
                formBean.setShape2(shapeVals[1]);
                hidePanel();
                pagerAgent.onFormUpdated(formBean);
            }
        }

    }

}
