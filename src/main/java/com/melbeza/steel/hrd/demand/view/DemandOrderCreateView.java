/*
 * Full-screen overlay editor for one entry of a demand order form. showEditor takes the current
 * bean from the pager agent, captures a blurred image of the window as background, fades in, and
 * sets up the overlay for the tapped field: product name, shape, spec or material. Typed text is
 * searched through the presenter and the results fill listAdapter. Shapes are fetched per product
 * id, cached in shapesByProId and shown as an expandable tree in shapeAdapter. Choices and
 * submitted text are written into formBean, pushed back through pagerAgent.updateBean, and the
 * overlay is closed by hideWithAnimation; the pager agent must be set before showEditor does
 * anything, and the presenter before any search or shape request.
 */
package com.melbeza.steel.hrd.demand.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.SearchResultAdapter;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.hrd.demand.data.DemandFormView;
import com.melbeza.steel.hrd.demand.model.DemandOrderCategaryInfo;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.model.ShapeModel;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.utils.BlurUtils;
import com.melbeza.steel.libutils.utils.DeviceInfo;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.BaseCardLayout;
import com.melbeza.steel.libutils.view.FlowLayout;
import com.melbeza.steel.libview.tree.adapter.TreeAdapter;
import com.melbeza.steel.libview.tree.adapter.TreeShowType;
import com.melbeza.steel.libview.tree.factory.TreeItemFactory;
import com.melbeza.steel.libview.tree.item.TreeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DemandOrderCreateView extends BaseCardLayout implements View.OnClickListener {

  /**
   * Maps a field's view id to the title shown above the text input. showEditor uses membership
   * here to decide which modes get the plain input box.
   */
  private static HashMap<Integer, Integer> titleResIds = new HashMap<>();

  static {
    titleResIds.put(R.id.materal, R.string.materal);
  }

  private Window window;
  private TextView titleView;
  FlowLayout favoriteLayout;
  /**
   * Each entry is "id:::name". onFinishInflate splits it on ":::", shows index 1 as the tag label
   * and passes both parts to ProductClickListener.
   */
  private List<String> favoriteItems = Arrays.asList(
          "103985893:::不锈钢圆棒",
          "106684005:::不锈钢六角棒",
          "24745335:::不锈钢方管",
          "16234897:::不锈钢圆管",
          "325270041:::不锈钢异型管",
          "38537239:::冷轧板",
          "149921317:::合金圆钢",
          "237788309:::盘圆",
          "33227201:::热轧板",
          "6092145:::钢丝");
  private String unit;
  private ImageView cancelBtn;
  private ImageView clearBtn;
  private TextView confirmBtn;

  public DemandOrderCreateView(Context context) {
    super(context);

    // Called directly here so that child lookup and listener wiring also happen for views built in
    // code.
    onFinishInflate();
  }

  public DemandOrderCreateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Paints a translucent dark layer over the background drawable, including the blurred capture
    // set in showEditor, because the background is drawn before onDraw.
    canvas.drawColor(Color.parseColor("#CC282D3B"));
  }

  /**
   * Set in initView and used when the favorite tags are laid out and sized.
   */
  private int spacing;
  private int maxTagWidth;

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // The click handler is empty, but setting it makes the overlay clickable, so taps are consumed
    // instead of reaching the views beneath it.
    setOnClickListener(this);

    inputContainer = findViewById(R.id.input_container);

    // 展开状态的查询结果列表
    noResultView = findViewById(R.id.alert_pn_noresult);
    resultList = findViewById(R.id.search_result);
    resultList.setLayoutManager(new LinearLayoutManager(context));
    resultList.setOnTouchListener(new ScrollTouchListener(this));
    // 适用于 品名 和 材质 展开列表的 listAdapter
    listAdapter = new SearchResultAdapter<>(pendingItems);
    // 适用于 形状 展开列表的 shapeAdapter
    shapeAdapter = new TreeAdapter();
    shapeAdapter.setShowType(TreeShowType.SHOW_EXPAND);

    divider = findViewById(R.id.line_above_searchresult);

    // 接收材质/规格的键盘输入
    inputEt = findViewById(R.id.input_content);

    productNameLayout = findViewById(R.id.product_name_ll);
    productNameEdit = findViewById(R.id.product_name_et);
    productNameEdit.addTextChangedListener(new InputWatcher(this));
    titleView = findViewById(R.id.product_nm_title);
    clearBtn = findViewById(R.id.clear_input);
    clearBtn.setOnClickListener(new ClearClickListener(this));

    favoriteProductName = findViewById(R.id.favorite_productname);
    favoriteLayout = findViewById(R.id.favorite_pn_vg);
    // Reads spacing, and createFavoriteView reads maxTagWidth; both values come from initView.
    favoriteLayout.setHorizontalSpace(spacing);
    favoriteLayout.setVerticalSpace(spacing);
    for (String favoriteItem: favoriteItems) {
      String nameAndId[] = favoriteItem.split(":::");
      // An entry without the separator returns from the whole method. Later favorites are then not
      // added, and the cancel, confirm and material input listeners below are not wired.
      if (nameAndId.length < 2) {
        return;
      }
      TextView textView = createFavoriteView(favoriteLayout);
      textView.setText(nameAndId[1]);
      textView.setOnClickListener(new ProductClickListener(this, nameAndId));
      favoriteLayout.addView(textView);
    }

    cancelBtn = findViewById(R.id.cancel);
    cancelBtn.setOnClickListener(new CancelClickListener(this));
    confirmBtn = findViewById(R.id.confirm);
    confirmBtn.setOnClickListener(new SearchClickListener(this));
    inputEt.addTextChangedListener(new MaterialWatcher(this));
    inputEt.setOnEditorActionListener(new SearchEditorActionListener(this));
  }


  /**
   * Inflates without attaching, so the caller decides where the tag goes; the width cap keeps a
   * long name within the padded screen width.
   */
  private TextView createFavoriteView(ViewGroup viewGroup) {
    TextView view = (TextView) LayoutInflater.from(getContext())
            .inflate(R.layout.favorite_productname_item, viewGroup, false);

    view.setMaxWidth(maxTagWidth);

    return view;
  }

  /**
   * Looks for the top-level shape whose shape1 equals the bean's. On a match it expands that
   * shape, marks the bean's shape2 as selected in its first child (which must exist and be a
   * Shape2Holder) and returns its index for scrolling. With no match, a lone top-level item is
   * still expanded and -1 is returned.
   */
  private int findMatchingShape(DemandOrderForm.DemandOrderFormBean formBean, List<TreeItem> shapes) {
    for (int index = 0; index < shapes.size(); index++) {
      TreeItem holder = shapes.get(index);
      if (holder instanceof Shape1Holder) {
        Shape1Holder shape1Holder = (Shape1Holder) holder;

        if (TextUtils.equals(shape1Holder.getShapeModel().getShape1(), formBean.getShape1())) {
          shape1Holder.setExpand(true);

          ((Shape2Holder)shape1Holder.getChildren().get(0)).setSelectedName(formBean.getShape2());
          return index;
        }
      }
    }

    if (shapes.size() == 1) {
      TreeItem holder = shapes.get(0);
      if (holder instanceof Shape1Holder) {
        ((Shape1Holder)holder).setExpand(true);
      }
    }

    return -1;
  }

  private DemandDataManager presenter;

  public void setDemandOrderCreatePresenter(DemandDataManager presenter) {
    this.presenter = presenter;
  }

  /**
   * Supplies the form data and the current bean and receives edits through updateBean. It is
   * package-visible so the listener classes can reach it.
   */
  DemandFormView pagerAgent;

  public void setPagerAgent(DemandFormView pagerAgent) {
    this.pagerAgent = pagerAgent;
  }

  DemandOrderForm.DemandOrderFormBean formBean;
  private DemandOrderForm orderForm;

  EditText productNameEdit;
  EditText inputEt;
  /**
   * 展开状态的查询结果列表
   */
  RecyclerView resultList;
  TextView noResultView;
  private LinearLayout productNameLayout;
  private List<Object> pendingItems = new ArrayList<>();
  SearchResultAdapter listAdapter;
  private LinearLayout extraLayout;

  private LinearLayout inputContainer;

  TextView favoriteProductName;

  /**
   * 展开列表的分隔线
   */
  View divider;


  /**
   * Shape lists cached by product id, with an empty id stored under "0". refreshShapeList reads
   * this cache, and showEditor requests data when the key is absent.
   */
  HashMap<String, List<ShapeModel>> shapesByProId = new HashMap<>();
  /**
   * Name-to-id lookups used by ProductItemClickListener when a search result is chosen.
   */
  HashMap<String, String> productIdMap = new HashMap<>();
  HashMap<String, String> materialIdMap = new HashMap<>();
  private HashMap<String, DemandOrderCategaryInfo> categoryInfos = new HashMap<>();

  /**
   * The answer arrives through ShapeCallback. showEditor calls this only when no shapes are cached
   * for the id, and ProductItemClickListener calls it after a new product is chosen.
   */
  final void requestProductInfo(String proId) {
    presenter.queryShape(proId, new ShapeCallback(this, proId));
  }

  /**
   * Handles a tap on a shape leaf. The tag must hold a legal SelectedShapeModel, otherwise the tap
   * is ignored.
   */
  private class ShapeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      ShapeModel.SelectedShapeModel shapeModel = (ShapeModel.SelectedShapeModel) v.getTag();

      if (shapeModel == null || !shapeModel.isLegal()) {
        // TODO 统计埋点
        return;
      }

      formBean.setShape1(shapeModel.getShape1());
      formBean.setShape2(shapeModel.getShape2().getName());

      List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skus = formBean.getDOFBSkuList();
      // A new shape sets the spec type, so the first SKU is created if missing and its previous
      // spec value and spec text are cleared.
      ensureSkuExists(skus);

      skus.get(0).getSpecValueObj().setType(shapeModel.getShape2().getType());
      // 根据 shape 选择的规格, 清除已输入的规格值
      skus.get(0).getSpecValueObj().setSpecValue(null);
      skus.get(0).setSpec(null);

      hideWithAnimation();

      pagerAgent.updateBean(formBean);
    }
  }

  TreeAdapter shapeAdapter;

  private void bindItemClick() {
    // Only the text-search modes use ProductItemClickListener; shape taps go through
    // ShapeClickListener instead.
    if (mode == R.id.materal || mode == R.id.product_name) {
      listAdapter.setOnItemClickListener(new ProductItemClickListener(this));
    }
  }

  final void refreshShapeList() {

    if (pagerAgent == null) {
      return;
    }

    // Empty product ids map to "0", the same key showEditor uses.
    String proId = TextUtils.isEmpty(formBean.getProId()) ? "0" : formBean.getProId();

    List<ShapeModel> models = shapesByProId.get(proId);
    // The tree is rebuilt only while shape mode is open; otherwise the cache waits for the next
    // showEditor.
    if (models != null && models.size() > 0 && mode == R.id.shape) {
      List<TreeItem> items = TreeItemFactory.createItems(models, Shape1Holder.class, null, new ShapeClickListener());

      int selectedIndex = findMatchingShape(formBean, items);

      shapeAdapter.setItems(items);
      shapeAdapter.notifyDataSetChanged();

      resultList.scrollToPosition(selectedIndex);
    }
  }

  static boolean isNotAlphanumeric(char c) {
    // True for any character outside ASCII a-z, A-Z and 0-9, such as '-' or any CJK character.
    return (c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9');
  }

  private void onTextChangedHook(String userInput) {
    // TODO 品名检索的UI处理

    // TODO 材质检索的UI处理
  }

  /**
   * Adds one blank SKU when the list is empty, so callers can use index 0; the list itself must
   * not be null.
   */
  void ensureSkuExists(List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skus) {
    if (skus.size() <= 0) {
      skus.add(new DemandOrderForm.DemandOrderFormBean.DOFBSkuBean());
    }
  }

  /**
   * View id of the field being edited, or the view's tag when it has no id; compared against R.id
   * values throughout.
   */
  int mode;

  /**
   * Commits typed text in spec (norm) or material mode. Empty input shows a one-time toast and
   * returns false, which leaves the overlay open; any other mode returns false and changes
   * nothing. On success the bean goes to the pager agent and the overlay closes.
   * SearchEditorActionListener returns this result as the editor action's outcome.
   */
  final boolean submitInput(String input) {
    if (mode == R.id.norm) {
      if (TextUtils.isEmpty(input)) {
        ToastUtils.showToastOnce(context,
                context.getResources().getString(R.string.alert_cannot_be_empty));

        return false;
      }

      List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skus = formBean.getDOFBSkuList();

      // 清除当前的规格, text = ""
      if (!TextUtils.isEmpty(input)) {
        ensureSkuExists(skus);

        skus.get(0).setSpec(input);
      } else {
        if (skus.size() <= 0) {
          hideWithAnimation();
          return false;
        }

        skus.get(0).setSpec(null);
      }

    } else if (mode == R.id.materal) {
      if (TextUtils.isEmpty(input)) {
        ToastUtils.showToastOnce(context,
                context.getResources().getString(R.string.alert_cannot_be_empty));
        return false;
      }

      formBean.setMaterial(input);
    } else {
      return false;
    }

    pagerAgent.updateBean(formBean);

    hideWithAnimation();

    return true;
  }

  /**
   * Preloads the editor with the bean's current spec or material, then puts the cursor at the end
   * so typing appends.
   */
  private void fillInput(EditText editText) {
    if (mode == R.id.norm) {
      if (formBean.getDOFBSkuList() != null && formBean.getDOFBSkuList().size() > 0) {
        editText.setText(formBean.getDOFBSkuList().get(0).getSpec());
      }
    } else if (mode == R.id.materal) {
      editText.setText(formBean.getMaterial());

    }

    editText.setSelection(editText.getText().length());
  }

  /**
   * 隐藏软键盘
   */
  final void hideKeyboard() {
    // TODO 指定 EditText
    if (mode == R.id.materal) {
      SystemUtils.hideSoftInput(getContext(), inputEt);
    } else if (mode == R.id.product_name) {
      SystemUtils.hideSoftInput(getContext(), productNameEdit);
      SystemUtils.hideSoftInput(getContext(), inputEt);
    }
  }

  public void showWithFade() {
    setVisibility(VISIBLE);

    // Animates alpha from 0 to 1 over 300 ms, right after the view becomes visible.
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0, 1f)
            .setDuration(300);

    animator.start();
  }

  final void hideWithAnimation() {

    // Closing is posted to the main handler, so it runs after the current event has been handled;
    // the closing steps live in ClearTextRunnable.
    MainHandler.getHandler().post(new ClearTextRunnable(this));
  }

  /**
   * Clears old results first. Only product-name and material modes start a search.
   */
  final void searchAndShow(String userInput) {
    if (listAdapter != null) {
      listAdapter.clearItems();
    }

    if (mode == R.id.materal || mode == R.id.product_name) {

      searchProductName(userInput);
    }
  }

  @Override
  public void initView() {
    inflate(context, R.layout.view_demandorder_cinfo, this);

    window = ((Activity)context).getWindow();

    unit = ((Activity)context).getResources().getString(R.string.unit_ton);

    spacing = SystemUtils.pxToDp(12);

    int hPadding = SystemUtils.pxToDp(16) * 2;

    // For example, if pxToDp(16) returns 48, a 1080-pixel-wide screen gives 1080 - 96 = 984 as the
    // widest a tag may be.
    maxTagWidth = getResources().getDisplayMetrics().widthPixels - hPadding;
  }

  /**
   * 点按钮的入口
   *
   * @param v
   */
  public void showEditor(View v) {
    if (pagerAgent == null) {
      return;
    }

    // A view with id -1 (no id) must carry an Integer tag instead, or the cast below fails.
    mode = v.getId();
    if (mode == -1) {
      mode = (int) v.getTag();
    }

    orderForm = pagerAgent.getData();
    formBean = pagerAgent.getCurrentBean();

    if (formBean == null) {
      // TODO 数据恢复异常啥的, 点击事件不响应?
      return;
    }

    cancelBtn.setVisibility(VISIBLE);

    // 系统状态栏的高度
    int topBarHeight = SystemUtils.getStatusBarHeight(context);
    // Captures the window below the status bar as a blurred bitmap. If the capture returns null,
    // the previous background stays.
    Bitmap bitmap = BlurUtils.captureBlurredRegion(window.getDecorView(), 0, topBarHeight,
            DeviceInfo.getScreenWidth((Activity) context),
            DeviceInfo.getScreenHeight((Activity) context) - topBarHeight);

    showWithFade();
    if (bitmap != null) {
      setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    // 隐藏所有可视控件
    productNameLayout.setVisibility(INVISIBLE);
    inputContainer.setVisibility(INVISIBLE);
    titleView.setVisibility(INVISIBLE);

    confirmBtn.setVisibility(VISIBLE);

    // The default is the text adapter aligned left; material mode switches it to the right. The
    // same params object is reused each time, so each mode's BELOW rule replaces the one set
    // before.
    listAdapter.setGravity(Gravity.LEFT);
    resultList.setAdapter(listAdapter);
    resultList.setVisibility(INVISIBLE);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resultList.getLayoutParams();
    params.rightMargin = SystemUtils.pxToDp(16);
    divider.setVisibility(INVISIBLE);
    noResultView.setVisibility(INVISIBLE);

    if (mode == R.id.product_name) {
      confirmBtn.setVisibility(INVISIBLE);
      productNameLayout.setVisibility(VISIBLE);
      titleView.setVisibility(VISIBLE);
      titleView.setText(context.getResources().getString(R.string.product_name));

      productNameEdit.requestFocus();
      SystemUtils.showSoftInputDelayed(context, productNameEdit, 0);

      params.addRule(RelativeLayout.BELOW, R.id.product_name_ll);
      resultList.setLayoutParams(params);

      String product = formBean.getProductName();

      productNameEdit.setText(product);
      if (!TextUtils.isEmpty(product)) {
        productNameEdit.setSelection(product.length());
      }
    } else if (mode == R.id.shape) {
      resultList.setVisibility(VISIBLE);
      divider.setVisibility(VISIBLE);
      confirmBtn.setVisibility(INVISIBLE);
      titleView.setVisibility(VISIBLE);
      titleView.setText(context.getResources().getString(R.string.shape_select));
      params.addRule(RelativeLayout.BELOW, R.id.product_nm_title);
      resultList.setLayoutParams(params);
      resultList.setAdapter(shapeAdapter);

      if (formBean != null) {
        // Cached shapes are shown at once. Otherwise they are requested, and the list waits for
        // the callback to fill it.
        if (shapesByProId.get(TextUtils.isEmpty(formBean.getProId()) ? "0" :
                formBean.getProId()) != null) {
          refreshShapeList();
        } else {
          // 重新申请
          requestProductInfo(TextUtils.isEmpty(formBean.getProId()) ? "0" :
                      formBean.getProId());
        }
      }
    } else if (titleResIds.get(mode) != null) {
      inputEt.setInputType(InputType.TYPE_CLASS_TEXT);
      if (mode == R.id.materal) { // 材质输入
        listAdapter.setGravity(Gravity.RIGHT);
        resultList.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);

        params.addRule(RelativeLayout.BELOW, R.id.input_container);
        resultList.setLayoutParams(params);
      }

      inputContainer.setVisibility(VISIBLE);
      inputEt.setVisibility(VISIBLE);

      inputEt.requestFocus();
      SystemUtils.showSoftInputDelayed(context, inputEt, 0);

      // Runs after the input is visible and focused, so the preloaded text and cursor position are
      // what the user sees.
      fillInput(inputEt);

      resultList.scrollToPosition(0);

      TextView title = (TextView) findViewById(R.id.input_title);
      title.setText(getResources().getString(titleResIds.get(mode)));
    }
  }

  @Override
  public void bindData(BaseCardInfo cardInfo) {

  }

  @Override
  public void onClick(View v) {

  }

  private void searchProductName(String input) {
    // Searches product names by default; material mode switches the search type. Results come back
    // through SuggestCallback.
    DemandDataManager.SearchType searchType = DemandDataManager.SearchType.PM_NAME;

    if (mode == R.id.materal) {
      searchType = DemandDataManager.SearchType.MATERIAL_NAME;
    }

    bindItemClick();

    presenter.searchProducts(searchType, input, new SuggestCallback(this));
  }
}
