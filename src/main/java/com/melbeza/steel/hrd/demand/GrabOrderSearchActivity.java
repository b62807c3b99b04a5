/*
 * The search entry screen for grab orders. onCreate loads the current user's search history from a
 * cache file, then builds the search bar and the history tags; onDestroy writes the history back.
 * startSearch trims the key, puts it at the front of the history and opens the result screen with
 * the key and the gp flag, then finishes itself. loadHistory must run before initViews, because
 * initViews draws searchHistory and uses the spacing values that loadHistory computes.
 */
package com.melbeza.steel.hrd.demand;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.FlowLayout;
import com.melbeza.steel.libutils.view.SearchBar;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class GrabOrderSearchActivity extends BaseActivity {

    private static final String SEARCH_HISTORY_FILE_PREFIX = "search_history";

    private SearchBar searchBar;

    /**
     * Starts as an empty list, which loadHistory replaces with the stored history when the read
     * succeeds.
     */
    LinkedList<CharSequence> searchHistory = new SearchHistoryList(6/* 最多保存6条历史记录 */);

    private RelativeLayout historyTitleLayout;
    private FlowLayout historyLayout;
    EditText searchEditText;

    public static final String EXTRA_SEARCH_KEY = "search_key";
    public static final String EXTRA_IS_GP_FLAG = "extra_is_gp_flag";

    public static final int REQUEST_CODE = 137;

    private boolean gpFlag;

    private int verticalSpacing;
    private int horizontalSpacing;

    private int tagMaxWidth;

    /**
     * A raw LinkedList subclass, so the whole list can be written and read back as one object.
     * Only push enforces the size cap, so add or addLast would bypass it.
     */
    private static class SearchHistoryList extends LinkedList {

        private int maxSize;

        public SearchHistoryList(int maxSize) {
            this.maxSize = maxSize;
        }

        /**
         * Keeps at most maxSize entries, newest first. With a cap of 6, pushing "c" onto [f, e, d,
         * c, b, a] first removes "c", leaving 5, then gives [c, f, e, d, b, a]. Pushing a new "g"
         * onto 6 entries drops "a" and gives [g, f, e, d, c, b].
         */
        @Override
        public void push(Object o) {
            // Matching uses equals, so an equal string already stored is moved to the front rather
            // than repeated.
            if (this.contains(o)) {
                this.remove(o); // 先删掉重复项
            }
            // Uses >= to leave room for the entry about to be pushed. Eviction takes the oldest
            // entries from the tail.
            while (this.size() >= maxSize) {
                this.removeLast();
            }
            super.push(o);
        }
    }

    void showHistory(List<CharSequence> history) {
        // Rebuilds all tags from scratch on each call, so repeated calls never stack duplicate
        // tags.
        historyLayout.removeAllViews();
        // With no history, the title row is hidden along with the now-empty tag area.
        if (history == null || history.size() == 0) {
            historyTitleLayout.setVisibility(View.GONE);
            return;
        }
        historyTitleLayout.setVisibility(View.VISIBLE);
        for (CharSequence cs : history) {
            TextView tv = createHistoryTag();
            tv.setText(cs);
            // Each tag gets its own listener that carries that tag's text.
            tv.setOnClickListener(new HistoryItemClickListener(this, cs));
            historyLayout.addView(tv);
        }
    }

    private TextView createHistoryTag() {
        // Inflated against the flow layout without attaching, so the tag gets that layout's params
        // and addView attaches it afterwards.
        TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.search_history_tag, historyLayout, false);
        tagView.setMaxWidth(tagMaxWidth);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        return tagView;
    }

    private void loadHistory() {
        // Caps each tag at 144dp converted to pixels; longer text is cut with an ellipsis at the
        // end.
        tagMaxWidth = DensityUtils.dpToPx(this, 144);
        horizontalSpacing = SystemUtils.pxToDp(12);
        verticalSpacing = SystemUtils.pxToDp(16);
        try {
            // The path is the cache directory's string form followed directly by the prefix and
            // the user id, so each user has a separate file. onDestroy writes to the same path.
            searchHistory = (SearchHistoryList) FileUtils.readObject(getCacheDir() + SEARCH_HISTORY_FILE_PREFIX
                    + AccountHelper.getInstance(this).getUserId());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Covers a read that returns null; a read that throws leaves the initial empty list in
        // place.
        if (searchHistory == null) {
            searchHistory = new SearchHistoryList(6/* 最多保存6条历史记录 */);
        }
    }

	private void initViews() {
		searchBar = (SearchBar) findViewById(R.id.search_box);
		// Styling is applied to the search bar's own edit text rather than to a separate field.
		searchEditText = searchBar.getEditText();
		searchEditText.setHint(R.string.grab_search_hint);
		searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		searchEditText.setHintTextColor(Color.parseColor("#93969D"));
		searchEditText.setFocusable(true);
		searchEditText.setFocusableInTouchMode(true);
		searchBar.setSearchListener(new SearchInputListener(this));
		searchEditText.addTextChangedListener(new WordLimitWatcher(this));

		findViewById(R.id.cancel).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.delete_his).setOnClickListener(new ClearHistoryClickListener(this));
		historyLayout = (FlowLayout) findViewById(R.id.search_history);
		historyLayout.setHorizontalSpace(horizontalSpacing);
		historyLayout.setVerticalSpace(verticalSpacing);
		historyTitleLayout = (RelativeLayout) findViewById(R.id.search_his_title);
		// Needs historyLayout and historyTitleLayout, both assigned just above.
		showHistory(searchHistory);

		String searchKey = getIntent().getStringExtra(EXTRA_SEARCH_KEY);
		// A key passed by the caller is placed in the input box but does not start a search here.
		if (!TextUtils.isEmpty(searchKey)) {
			searchEditText.setText(searchKey);
		}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grabordersearch);
        // Defaults to false when absent and is passed unchanged to the result screen.
        gpFlag = getIntent().getBooleanExtra(EXTRA_IS_GP_FLAG, false);
        loadHistory();
		initViews();
    }

    @Override
    protected void onStatusChanged(int status) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Written after super.onDestroy, so the history as it stands when the screen closes is
        // saved for the next visit.
        try {
            FileUtils.writeObject(searchHistory, getCacheDir() + SEARCH_HISTORY_FILE_PREFIX
                    + AccountHelper.getInstance(this).getUserId());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void startSearch(CharSequence key) {
        // 保存搜索记录，含重复处理
        CharSequence trimmedKey = key.toString().trim();
        // Empty or whitespace-only input returns early and records nothing. For example, "  ab "
        // is saved and searched as "ab".
        if (TextUtils.isEmpty(trimmedKey.toString().trim())) {
            return;
        }
        // Stored as a String, so the duplicate check in push matches earlier entries by their
        // text.
        searchHistory.push(trimmedKey.toString());

        // The box is cleared and the tags are redrawn before the result screen opens.
        searchEditText.setText("");// 清空输入框
        showHistory(searchHistory);

        Intent intent = new Intent(this, GrabOrderSearchResultActivity.class);
        intent.putExtra(EXTRA_SEARCH_KEY, trimmedKey);
        intent.putExtra(EXTRA_IS_GP_FLAG, gpFlag);
        startActivity(intent);
        // Finishes this screen, so going back from the results does not return to it.
        finish();
    }

}
