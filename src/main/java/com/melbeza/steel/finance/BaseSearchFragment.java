/*
 * Shared base for search screens: initViews sets up the title bar, the search bar and the result
 * list from rootView, and subclasses supply search and may override onSearchTextSet. The search
 * field's focusability doubles as the "input shown" flag. showSearchInput makes the field
 * focusable, focuses it and opens the keyboard, while hideSearchInput and onStop clear that flag.
 * rootView must be set before initViews runs, because every init step looks up its views there,
 * and keyword should be assigned first because initTitleBar reads it.
 */
package com.melbeza.steel.finance;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.PushCallback;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.view.SearchBar;
import com.melbeza.steel.libutils.view.Titlebar;

public abstract class BaseSearchFragment extends Fragment {

    /**
     * Obtained in initViews; showSearchInput and hideSearchInput use it to open and close the soft
     * keyboard.
     */
    protected InputMethodManager inputMethodManager;

    protected Titlebar titleBar;
    protected View rootView;
    protected SearchBar searchBar;
    protected EditText searchEdit;
    protected View dividerLine;

    protected RecyclerView searchResultList;
    /**
     * Current search keyword; initTitleBar enables the right title button only when it is
     * non-blank after trimming.
     */
    protected String keyword;

    /**
     * Cast from the host activity in initViews, so the host must implement PushCallback or the
     * cast throws ClassCastException.
     */
    protected PushCallback hostActivity;

    protected void showResultList() {
        searchResultList.setVisibility(View.VISIBLE);
    }

    protected void hideResultList() {
        searchResultList.setVisibility(View.GONE);
    }

    /**
     * Returns null for null input, which callers pass straight to TextUtils.isEmpty, where null
     * and "" count alike; "  ab " becomes "ab".
     */
    protected static String trimText(CharSequence s) {
        return s == null ? null : s.toString().trim();
    }

    protected void showSearchInput() {
        // A focusable field means the input is already shown, so repeated calls from onResume,
        // refreshSearchInput or initSearchBar do nothing after the first.
        if (searchEdit.isFocusable()) {
            return;
        }
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        inputMethodManager.showSoftInput(searchEdit, 0);

        // Existing text re-runs the hook only when results are hidden, for example on returning to
        // the screen with "pipe" typed and no list visible.
        Editable text = searchEdit.getText();
        if (!TextUtils.isEmpty(text) && searchResultList.getVisibility() != View.VISIBLE) {
            onSearchTextSet(text.toString());
        }
    }

    /**
     * Hook for subclasses; the base implementation does nothing.
     */
    protected void onSearchTextSet(String s) {
    }

    protected void refreshSearchInput() {
        showSearchInput();

    }

    protected void hideSearchInput() {
        // Already hidden, so the keyboard hide call is skipped.
        if (!searchEdit.isFocusable()) {
            return;
        }
        searchEdit.setFocusable(false);
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        showSearchInput();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing focusability here lets the next onResume pass the guard in showSearchInput and
        // show the keyboard again.
        searchEdit.setFocusable(false);
    }

    protected void setRightEnabled(boolean on) {
        TextView rightTextView = titleBar.getRightTextView();
        rightTextView.setEnabled(on);

        // The disabled state is also shown by fading the button to 20% opacity.
        rightTextView.setAlpha(on ? 1 : 0.2f);
    }

    void initResultList() {
        // The scroll listener holds a reference to this fragment; its loading behaviour lives in
        // IdleLoadScrollListener.
        IdleLoadScrollListener listener = new IdleLoadScrollListener(this);
        searchResultList = (RecyclerView) rootView.findViewById(R.id.search_result_list);
        searchResultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_f1f2f3_1dp_left_inset_16dp));
        searchResultList.addItemDecoration(divider);
        searchResultList.addOnScrollListener(listener);
    }

    protected void initTitleBar() {
        titleBar = (Titlebar) rootView.findViewById(R.id.title_bar);
        titleBar.setDividerLineShow(false);
        // The right title button is wired to TitleBarBackListener, which defines what a tap on it
        // does.
        titleBar.setRightClickListener(new TitleBarBackListener(this));

        // Needs keyword set and titleBar found before this call; an empty or whitespace-only
        // keyword disables the right button.
        setRightEnabled(!TextUtils.isEmpty(trimText(keyword)));
    }

    protected void initSearchBar() {
        searchBar = (SearchBar) rootView.findViewById(R.id.search_box);
        searchBar.setSearchIconVisible(false);
        dividerLine = rootView.findViewById(R.id.line);
        searchEdit = searchBar.getEditText();
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEdit.setImeActionLabel("完成", EditorInfo.IME_ACTION_DONE);
        // The field starts unfocusable so that showSearchInput, called at the end, passes its
        // guard and does the first focus and keyboard show.
        searchEdit.setFocusable(false);
        searchEdit.setOnClickListener(new RetryClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        searchEdit.setFilters(new InputFilter[]{new TextLimitCallback(this, 30)});
        searchEdit.setOnEditorActionListener(new EditorActionListener(this));

        showSearchInput();
    }

    void initViews() {
        // Needs an attached activity, because the system service lookup on the next line
        // dereferences it.
        hostActivity = (PushCallback) getActivity();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs title bar, then search bar, then result list; each step finds its views in
        // rootView.
        initTitleBar();
        initSearchBar();
        initResultList();
    }

    protected void onInitData() {
    }

    private void triggerSearch() {
        // Blank input after trimming, such as "   ", triggers no search.
        String s = trimText(searchEdit.getText());
        if (TextUtils.isEmpty(s)) {
            return;
        }
        search(s);
    }

    /**
     * Receives a trimmed, non-empty query when called from triggerSearch.
     */
    protected abstract void search(String s);

}
