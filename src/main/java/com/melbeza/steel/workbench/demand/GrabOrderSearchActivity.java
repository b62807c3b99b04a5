/*
 * Search entry screen that keeps a per-user history of recent queries and shows them as tappable
 * tags. onCreate first restores the history from a serialized file whose path ends with the user
 * id, then builds the views and renders the tags; onDestroy writes the list back to the same path.
 * A query from the search bar or from a tag goes through doSearch. doSearch trims the query,
 * records it, passes it to GrabOrderSearchResultActivity as the search_key extra and closes this
 * screen. BoundedHistoryList removes duplicates and keeps at most six entries.
 */
package com.melbeza.steel.workbench.demand;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ConfirmDialog;
import com.melbeza.steel.libutils.utils.DensityUtil;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.ToastUtil;
import com.melbeza.steel.libutils.view.FlowLayout;
import com.melbeza.steel.libutils.view.SearchBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *
 * 抢单搜索页面
 */
public class GrabOrderSearchActivity extends BaseActivity {

    /**
     * Placeholder until loadHistory runs; if reading the file throws, this empty list is the one
     * that gets used.
     */
    private LinkedList<CharSequence> searchHistory = new BoundedHistoryList(6);
    private int tagSpacing;
    private int tagMaxWidth;

    private EditText searchEditText;
    private SearchBar searchBar;
    private FlowLayout historyFlow;
    private RelativeLayout historyTitleLayout;

    private static final String HISTORY_KEY = "search_history";
    public static final String EXTRA_SEARCH_KEY = "search_key";
    public static final int REQUEST_CODE = 137;

    @Override
    protected void onTitleButtonClicked(int action) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_grabordersearch);
        loadHistory();
        initViews();
    }

    private void loadHistory() {
        // Tags may span the screen width minus twice dp2px(16); for example, if dp2px(16) is 48 on
        // a 1080px screen, the limit is 1080 - 96 = 984px.
        int padding = DensityUtil.dp2px(16) * 2;
        tagMaxWidth = getResources().getDisplayMetrics().widthPixels - padding;
        tagSpacing = DensityUtil.dp2px(8);

        // 加载历史纪录
        try {
            // The path joins the cache dir, the key and the user id, so each user reads a separate
            // file; onDestroy must build the same string. The stored object must be a
            // BoundedHistoryList for the cast to succeed.
            searchHistory = (BoundedHistoryList) FileUtils.readObject(getCacheDir() + HISTORY_KEY + AccountHelper.getInstance(this).getUserId());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // A file read that yields null would otherwise leave the field null, and later push and
        // clear calls would fail.
        if (searchHistory == null) {
            searchHistory = new BoundedHistoryList(6);
        }
    }

    private void initViews()
    {
        searchBar = (SearchBar)findViewById(R.id.search_box);

        searchEditText = searchBar.getEditText();
        searchEditText.setHint(R.string.grab_search_hint);
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);

        searchBar.setSearchListener(new SearchBar.SearchListener() {
            @Override
            public void onSearch(CharSequence query) {
                doSearch(query);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than 30 characters, typed or pasted, is cut to its first 30 and the
                // cursor moved to the end. The setText call re-enters this watcher, but the length
                // is then 30, so it stops there.
                if(s.length() > 30)
                {
                    ToastUtil.show(GrabOrderSearchActivity.this, getResources().getString(R.string.alert_nomorethan_30_words));
                    searchEditText.setText(s.subSequence(0, 30));
                    searchEditText.setSelection(30);
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.delete_his).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(GrabOrderSearchActivity.this).show(null, "确认删除全部历史纪录？", new ConfirmDialog.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Only the in-memory list is cleared here; the emptied list reaches disk
                        // when onDestroy saves it.
                        searchHistory.clear();
                        showHistory(searchHistory);
                        UMADplus.track(GrabOrderSearchActivity.this,"graborder－删除搜索记录");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        historyFlow = (FlowLayout)findViewById(R.id.search_history);
        historyFlow.setHorizontalSpace(tagSpacing);
        historyFlow.setVerticalSpace(tagSpacing);
        historyTitleLayout = (RelativeLayout)findViewById(R.id.search_his_title);

        showHistory(searchHistory);
    }

    private void showHistory(final List<CharSequence> history)
    {
        // Old tags are removed first so that each call rebuilds the tags instead of adding
        // duplicates.
        historyFlow.removeAllViews();
        if (history == null || history.size()==0) {
            historyTitleLayout.setVisibility(View.GONE);
        } else {
            historyTitleLayout.setVisibility(View.VISIBLE);

            // push adds at the head, so tags appear newest first.
            for (final CharSequence text : history) {
                TextView tagView = createHistoryTag();
                tagView.setText(text);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag's text fills the box before searching; doSearch then clears the
                        // box and finishes the screen.
                        searchEditText.setText(text);
                        searchEditText.setSelection(text.length());

                        UMADplus.track(GrabOrderSearchActivity.this,"graborder－使用搜索记录");
                        doSearch(text);
                    }
                });
                historyFlow.addView(tagView);
            }

        }
    }

    private void doSearch(CharSequence query) {
        // Trimming makes "  rebar " and "rebar" one history entry; a blank query does nothing at
        // all.
        query = query.toString().trim();
        if (!TextUtils.isEmpty(query.toString().trim())) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("search_content", query);
            UMADplus.track(GrabOrderSearchActivity.this,"graborder－搜索", params);
            // Strings are stored, so contains inside push matches equal content and an earlier
            // identical query moves to the front.
            searchHistory.push(query.toString());
            searchEditText.setText("");
            showHistory(searchHistory);

            Intent intent = new Intent(GrabOrderSearchActivity.this, GrabOrderSearchResultActivity.class);
            intent.putExtra(EXTRA_SEARCH_KEY, query);
            startActivity(intent);
            finish();
        }
    }

    private TextView createHistoryTag() {
        // Passing the parent with attach set to false gives the tag the FlowLayout's layout params
        // without attaching it yet; addView attaches it later.
        TextView textView = (TextView)LayoutInflater.from(this).inflate(R.layout.search_history_tag, historyFlow, false);
        textView.setMaxWidth(tagMaxWidth);
        return textView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Saves to the same per-user path that loadHistory reads; a failed write is only
            // logged.
            FileUtils.writeObject(searchHistory, getCacheDir() + HISTORY_KEY + AccountHelper.getInstance(this).getUserId());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * History list that moves repeated entries to the front and drops the oldest beyond maxSize.
     */
    private static class BoundedHistoryList extends LinkedList {
        private int maxSize;

        public BoundedHistoryList(int size) {
            maxSize = size;
        }

        /**
         * For example, with maxSize 6 and [f,e,d,c,b,a], pushing c removes it, leaves 5 entries
         * and gives [c,f,e,d,b,a]. Pushing a new g onto six entries drops a first, then adds g at
         * the front.
         */
        @Override
        public void push(Object obj) {
            if(contains(obj)){
                remove(obj);
            }

            // The check uses >= because the new entry is added after the loop, so the size never
            // goes above maxSize.
            while(size() >= maxSize) {
                removeLast();
            }
            super.push(obj);
        }
    }
}
