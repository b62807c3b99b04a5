// Stand-in for XRecyclerView (com.jcodecraeer), not served by Maven Central: a RecyclerView with
// pull-to-refresh and load-more (LoadingListener.onLoadMore fires when the list is scrolled to
// its bottom, until loadMoreComplete), header views and a footer showing the loading and
// no-more texts. Built on the LRecyclerView stand-in; views made in code.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends LRecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private RecyclerView.Adapter innerAdapter;
    private LRecyclerViewAdapter wrapper;
    private final List<View> headerViews = new ArrayList<>();
    private final TextView footerView;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private boolean noMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.GRAY);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showFooter(null);
        super.setLScrollListener(new LScrollListener() {
            @Override
            public void onRefresh() {
                if (loadingListener != null) {
                    loadingListener.onRefresh();
                }
            }

            @Override
            public void onBottom() {
                if (loadingListener == null || !loadingMoreEnabled || loadingData || noMore) {
                    return;
                }
                loadingData = true;
                showFooter(loadingText);
                loadingListener.onLoadMore();
            }
        });
    }

    private void showFooter(String text) {
        footerView.setText(text);
        footerView.setVisibility(text == null ? INVISIBLE : VISIBLE);
        ViewGroup.LayoutParams lp = footerView.getLayoutParams();
        lp.height = text == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        footerView.setLayoutParams(lp);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        innerAdapter = adapter;
        wrapper = adapter == null ? null : new LRecyclerViewAdapter(getContext(), adapter);
        if (wrapper != null) {
            for (View header : headerViews) {
                wrapper.addHeaderView(header);
            }
            wrapper.addFooterView(footerView);
        }
        super.setAdapter(wrapper);
    }

    /** The adapter the app set, without the header and footer rows. */
    @Override
    public Adapter getAdapter() {
        return innerAdapter;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            showFooter(null);
        }
    }

    public void addHeaderView(View view) {
        if (view == null || headerViews.contains(view)) {
            return;
        }
        headerViews.add(view);
        if (wrapper != null) {
            wrapper.addHeaderView(view);
        }
    }

    public void removeHeaderView(View view) {
        if (view == null) {
            return;
        }
        headerViews.remove(view);
        if (wrapper != null) {
            wrapper.removeHeaderView(view);
        }
    }

    /** Shows the refreshing header and asks the listener to refresh. */
    public void refresh() {
        noMore = false;
        forceToRefresh();
    }

    public void loadMoreComplete() {
        loadingData = false;
        showFooter(noMore ? noMoreText : null);
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        showFooter(noMore ? noMoreText : null);
    }
}
