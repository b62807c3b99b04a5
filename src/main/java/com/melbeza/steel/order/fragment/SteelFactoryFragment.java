/*
 * Steel-mill picker. It loads factory names from SteelFactoryCache on a background pool at attach
 * time, and lists them sorted under a no-limit row. The list is filtered by the search bar through
 * SearchInputWatcher and filterByKeyword. The current selection appears as removable chips in a
 * wrapping FlexboxLayout header. That selection lives in SelectedFactoryList, which enforces a
 * ten-item cap and keeps no-limit exclusive. refreshData adds the typed text or no-limit, hands
 * the list to SelectionListener, and closes the picker.
 */
package com.melbeza.steel.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.SteelFactoryCache;
import com.melbeza.steel.hrd.demand.SteelWorkAdapter;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.widget.BladeView;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.SearchBar;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SteelFactoryFragment extends TradeModeBaseFragment {
    private View rootView;
    private BladeView bladeView;
    private Titlebar titlebar;
    /**
     * Every loaded factory, sorted with NAME_COMPARATOR. It is the source that filtering reads
     * from.
     */
    List<SteelWorkInfo> allWorkInfos = new ArrayList<>();
    /**
     * The list backing the adapter. Index 0 holds the no-limit row whenever the list is not empty.
     */
    List<SteelWorkInfo> displayInfos = new ArrayList<>();
    SearchBar searchBar;
    RecyclerView recyclerView;
    SteelWorkAdapter adapter;
    List<SteelWorkInfo> selectedInfos;
    private FlexboxLayout selectedContainer;
    private TextView returnTopView;
    private TextView letterText;

    /**
     * filterByKeyword does nothing until this is true.
     */
    boolean ready = false;
    private DemandOrderForm.DemandOrderFormBean formBean;

    LinearSmoothScroller scroller;

    SelectionListener selectionListener;
    PopupWindow letterPopup;
    /**
     * Search text to restore when the view state is restored. It is cleared in onDestroyView.
     */
    String pendingSearch;
    Runnable dismissRunnable = new DismissDialogRunnable(this);

    SteelWorkInfo noLimitInfo;

    /**
     * Matches any character outside U+4E00–U+9FBF (CJK ideographs) and U+0021–U+007F. For example,
     * "ab c" is stripped to "abc", because the space is U+0020.
     */
    private static String INVALID_CHARS_REGEX = "[^\\u4E00-\\u9FBF\\u0021-\\u007F]";
    private static Pattern INVALID_CHARS_PATTERN = Pattern.compile(INVALID_CHARS_REGEX);
    private static Comparator<SteelWorkInfo> NAME_COMPARATOR = new SteelWorkComparator();

    @Override
    public void setupViews() {

    }

    /**
     * Rebuilds displayInfos as the no-limit row plus every factory whose name or full name
     * contains the keyword, ignoring case. For example, "BAO" matches a name containing "bao". A
     * result of only the no-limit row means nothing matched, so the list is emptied and a toast is
     * posted. Adapter refresh and toast are posted to rootView, which runs them on the UI thread.
     */
    final synchronized void filterByKeyword(String keyword) {
        if (!ready) {
            return;
        }
        if (adapter != null) {
            adapter.clear();
        }
        displayInfos.add(0, noLimitInfo);
        for (SteelWorkInfo workInfo : allWorkInfos) {
            if (workInfo.getName().toLowerCase().contains(keyword.toLowerCase()) ||
                    workInfo.getFullName().toLowerCase().contains(keyword.toLowerCase())) {
                displayInfos.add(workInfo);
            }
        }
        if (displayInfos.size() == 1) {
            displayInfos.clear();
            if (rootView != null) {
                rootView.post(new NoSteelMillToastTask(this));
            }
        }
        if (rootView != null) {
            rootView.post(new RefreshAdapterTask(this));
        }
    }

    /**
     * The popup is built once, as a 56dp square, and then reused. Each call only updates the
     * letter, and the popup is shown centered if it is not already showing.
     */
    final void showLetterPopup(String letter) {
        if (letterPopup == null) {
            MainHandler.get().removeCallbacks(dismissRunnable);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View popupView = inflater.inflate(R.layout.blade_popup, null);
            letterText = (TextView) popupView.findViewById(R.id.text);
            letterPopup = new PopupWindow(popupView, SystemUtils.dpToPx(56), SystemUtils.dpToPx(56));
        }
        letterText.setText(letter);
        if (!letterPopup.isShowing()) {
            letterPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Returns with both lists untouched when the cache has no list. Otherwise names become
     * SteelWorkInfo entries, which are sorted and placed after the no-limit row in displayInfos.
     */
    final void loadWorks() {
        List<String> works = SteelFactoryCache.getInstance(getContext()).getFactories();
        if (works == null) {
            return;
        }
        for (int i = 0; i < works.size(); i++) {
            String name = works.get(i);
            SteelWorkInfo workInfo = new SteelWorkInfo(name);
            allWorkInfos.add(workInfo);
        }
        Collections.sort(allWorkInfos, NAME_COMPARATOR);
        displayInfos.add(noLimitInfo);
        displayInfos.addAll(allWorkInfos);
    }

    /**
     * Needs selectedInfos, which onAttach creates before any view is built.
     */
    private void initAdapter() {
        adapter = new SteelWorkAdapter(displayInfos, selectedInfos);
        adapter.setStyle(R.color.common_text, 0, R.color.steelfactory_classifybg, R.color.common_text, R.color.divide_color);
        adapter.setOnItemClickListener(new SteelWorkItemClickListener(this));
    }

    private void clearSelected() {
        selectedInfos.clear();
    }

    private void ensureDefaultSelection() {
        if (selectedInfos.size() == 0 || (selectedInfos.size() == 1 && selectedInfos.get(0).equals(noLimitInfo))) {}
        else if (selectedInfos.size() > 0) {}
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The selection list must exist before onCreateView, because initAdapter and
        // renderSelected read it.
        selectedInfos = new SelectedFactoryList(getContext());
        noLimitInfo = SteelWorkInfo.NOLIMIT_STEELWORKINFO;

        OrderLoadTask task = new OrderLoadTask(this, context);
        // Factory loading runs on the low-IO pool, so the lists may still be empty when the view
        // first appears.
        TaskExecutor.getInstance().executeWithType(task, ThreadTypes.PoolType.LOW_IO);
    }

    /**
     * Selection list with rules applied in add. At ten items every add, including no-limit, is
     * rejected with a toast. A real factory displaces no-limit. No-limit clears everything else.
     * For example, [A, B] + no-limit gives [no-limit], and [no-limit] + A gives [A].
     */
    private static class SelectedFactoryList extends ArrayList<SteelWorkInfo> {

        private Context appContext;

        public SelectedFactoryList(Context context) {
            appContext = context.getApplicationContext();
        }

        @Override
        public boolean add(SteelWorkInfo steelWorkInfo) {
            if (size() >= 10) {
                ToastUtils.showToastRes(appContext, R.string.no_more_than_ten_factory, 1);
                return false;
            }
            if (!steelWorkInfo.equals(SteelWorkInfo.NOLIMIT_STEELWORKINFO) && contains(SteelWorkInfo.NOLIMIT_STEELWORKINFO)) {
                remove(SteelWorkInfo.NOLIMIT_STEELWORKINFO);
            }
            if (steelWorkInfo.equals(SteelWorkInfo.NOLIMIT_STEELWORKINFO) && size() > 0) {
                clear();
            }

            return super.add(steelWorkInfo);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a cached view that is still attached is reused, after being detached. Otherwise a
        // new view is inflated and wired.
        if (rootView != null && rootView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            viewGroup.removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_select_steelfactory, container, false);
            rootView.setOnClickListener(new EmptyClickListener(this));
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the pending search keeps a later restore from re-entering text that has been
        // abandoned.
        pendingSearch = null;
        SystemUtils.hideSoftInput(getContext(), searchBar.getEditText());
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Every restore begins from an empty selection, which renderSelected(true) turns into the
        // no-limit chip.
        clearSelected();
        renderSelected(true);
        ensureDefaultSelection();
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(0);
        // Setting the text triggers SearchInputWatcher, which filters the list. Text equal to the
        // no-limit name is not restored.
        if (!TextUtils.isEmpty(pendingSearch) && !TextUtils.equals(pendingSearch, noLimitInfo.getName())) {
            searchBar.getEditText().setText(pendingSearch);
            SystemUtils.showSoftInputDelayed(getContext(), searchBar.getEditText(), 0L);
        }
    }

    @Override
    public void refreshData() {
        String searchText = searchBar.getEditText().getText().toString().trim();
        if (!TextUtils.isEmpty(searchText)) {
            // Through SelectedFactoryList, typed text replaces a no-limit entry, no-limit clears
            // earlier picks, and an eleventh item is refused. The listener is called in every
            // case.
            selectedInfos.add(new SteelWorkInfo(searchText));
        } else {
            selectedInfos.add(noLimitInfo);
        }

        if (selectionListener != null) {
            selectionListener.onSelected(selectedInfos);
        }

        dismissSelf();

    }

    public void onCancel() {
        dismissSelf();
    }

    /**
     * Removes every character the pattern matches. For example, full-width punctuation and spaces
     * are dropped, while ASCII symbols and CJK ideographs stay.
     */
    public static String stripInvalidChars(String input) throws PatternSyntaxException {
        Matcher matcher = INVALID_CHARS_PATTERN.matcher(input);
        return matcher.replaceAll("");
    }

    public void setPendingSearch(String pendingSearch) {
        this.pendingSearch = pendingSearch;
    }

    /**
     * Rebuilds the chip row from selectedInfos. An empty selection either gets the no-limit chip
     * (addDefault) or hides the row. Each chip shows "不限" for no-limit or the factory name, and
     * tapping it hands that entry to SteelWorkRemoveListener.
     */
    final void renderSelected(boolean addDefault) {
        ensureDefaultSelection();
        selectedContainer.removeAllViews();
        if (selectedInfos.size() == 0) {
            if (addDefault) {
                selectedInfos.add(noLimitInfo);
            } else {
                selectedContainer.setVisibility(View.GONE);
                return;
            }
        }
        selectedContainer.setVisibility(View.VISIBLE);
        for (SteelWorkInfo workInfo : selectedInfos) {
            TextView textView = createSelectedView(selectedContainer);
            if (workInfo.equals(noLimitInfo)) {
                textView.setText("不限");
            } else {
                textView.setText(workInfo.getName());
            }
            selectedContainer.addView(textView);
            textView.setOnClickListener(new SteelWorkRemoveListener(this, workInfo));
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface SelectionListener {
        void onSelected(List<SteelWorkInfo> infos);
    }

    /**
     * Order matters: the adapter must exist before the header is added. The chip container must
     * exist before renderSelected(false) runs at the end.
     */
    private void initViews(View rootView) {
        titlebar = (Titlebar) rootView.findViewById(R.id.titlebar);
        titlebar.setRightClickListener(new RightClickListener(this));
        titlebar.setBackClickListener(new BackClickListener(this));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.search_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOnTouchListener(new ListTouchListener(this));
        initAdapter();

        searchBar = (SearchBar) rootView.findViewById(R.id.do_steelfactory_sb);
        EditText editText = searchBar.getEditText();
        editText.addTextChangedListener(new SearchInputWatcher(this, editText));

        selectedContainer = new FlexboxLayout(getContext());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = SystemUtils.dpToPx(4);
        lp.rightMargin = SystemUtils.dpToPx(14);
        selectedContainer.setLayoutParams(lp);
        selectedContainer.setFlexWrap(FlexWrap.WRAP);
        selectedContainer.setAlignContent(AlignContent.FLEX_START);
        selectedContainer.setAlignItems(AlignItems.CENTER);
        selectedContainer.setFlexDirection(FlexDirection.ROW);
        // The chip row becomes the list header, which is why SearchInputWatcher offsets its scroll
        // target by getHeaderCount.
        adapter.addHeaderView(selectedContainer);

        scroller = new SnapSmoothScroller(this, getContext());

        returnTopView = (TextView) rootView.findViewById(R.id.return_top);
        returnTopView.setOnClickListener(new ScrollToTopListener(this));

        bladeView = (BladeView) rootView.findViewById(R.id.blade_view);
        bladeView.setOnItemClickListener(new LetterIndexListener(this));

        renderSelected(false);
    }

    private TextView createSelectedView(ViewGroup viewGroup) {
        return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.do_steelfactory_selecteditem, viewGroup, false);
    }
}
