// Stand-in for the LRecyclerView library (com.github.jdsjlzx), not served by Maven Central:
// a RecyclerView with pull-to-refresh (drag the list down past the header's height and let go:
// LScrollListener.onRefresh fires until refreshComplete), scroll callbacks (up, down, distance,
// bottom reached for load-more when the list's last row shows) and the pull offset for a
// MoveListener. Views built in code.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LRecyclerView extends RecyclerView {

    public interface LScrollListener {
        default void onRefresh() {
        }

        default void onScrollUp() {
        }

        default void onScrollDown() {
        }

        default void onBottom() {
        }

        default void onScrolled(int distanceX, int distanceY) {
        }
    }

    public interface MoveListener {
        void moveY(float y);
    }

    private static final float DRAG_RATE = 2f;

    private boolean pullRefreshEnabled = true;
    private int arrowImageId;
    private LScrollListener scrollListener;
    private MoveListener moveListener;
    private LRecyclerViewAdapter wrapAdapter;
    private float lastY = -1;
    private int scrolledXDistance;
    private int scrolledYDistance;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapAdapter = (LRecyclerViewAdapter) adapter;
            if (!pullRefreshEnabled) {
                wrapAdapter.setPullRefreshEnabled(false);
            }
            if (arrowImageId != 0) {
                wrapAdapter.getRefreshHeader().setArrowImageResource(arrowImageId);
            }
        } else {
            wrapAdapter = null;
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.setPullRefreshEnabled(enabled);
        }
    }

    /** The progress style of the refresh header; this stand-in shows one plain spinner. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrowImageId = resId;
        if (wrapAdapter != null) {
            wrapAdapter.getRefreshHeader().setArrowImageResource(resId);
        }
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    private RefreshHeader header() {
        return wrapAdapter != null && wrapAdapter.isPullRefreshEnabled() && pullRefreshEnabled
                ? wrapAdapter.getRefreshHeader() : null;
    }

    /** Ends the refreshing state that a pull or forceToRefresh began. */
    public void refreshComplete() {
        RefreshHeader header = header();
        if (header != null) {
            header.setState(RefreshHeader.STATE_DONE);
            header.setVisibleHeight(0);
            notifyMove(0);
        }
    }

    /** Shows the refreshing header at the top and asks the listener to refresh. */
    public void forceToRefresh() {
        RefreshHeader header = header();
        scrollToPosition(0);
        if (header != null && header.getState() != RefreshHeader.STATE_REFRESHING) {
            header.setState(RefreshHeader.STATE_REFRESHING);
            header.setVisibleHeight(header.getRefreshHeight());
        }
        if (scrollListener != null) {
            scrollListener.onRefresh();
        }
    }

    private void notifyMove(float y) {
        if (moveListener != null) {
            moveListener.moveY(y);
        }
    }

    private boolean isOnTop() {
        RefreshHeader header = header();
        return header != null && header.getParent() != null && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        RefreshHeader header = header();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (header != null && isOnTop()
                        && header.getState() != RefreshHeader.STATE_REFRESHING
                        && (deltaY > 0 || header.getVisibleHeight() > 0)) {
                    header.onMove(deltaY / DRAG_RATE);
                    notifyMove(header.getVisibleHeight());
                    if (header.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (header != null && isOnTop()
                        && header.getState() != RefreshHeader.STATE_REFRESHING) {
                    if (header.releaseAction()) {
                        if (scrollListener != null) {
                            scrollListener.onRefresh();
                        }
                    }
                    notifyMove(header.getVisibleHeight());
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrolledXDistance += dx;
        scrolledYDistance += dy;
        scrolledXDistance = Math.max(scrolledXDistance, 0);
        scrolledYDistance = Math.max(scrolledYDistance, 0);
        if (scrollListener == null) {
            return;
        }
        if (dy > 0) {
            scrollListener.onScrollUp();
        } else if (dy < 0) {
            scrollListener.onScrollDown();
        }
        scrollListener.onScrolled(scrolledXDistance, scrolledYDistance);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || scrollListener == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return;
        }
        int lastVisible = -1;
        if (manager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            for (int p : positions) {
                lastVisible = Math.max(lastVisible, p);
            }
        }
        // The list's last row, before the footers (an idle footer has no height, so never shows).
        int footers = wrapAdapter != null ? wrapAdapter.getFooterViewsCount() : 0;
        if (manager.getChildCount() > 0 && lastVisible >= manager.getItemCount() - 1 - footers) {
            scrollListener.onBottom();
        }
    }

    /** The pull-to-refresh row at the top of an LRecyclerViewAdapter. */
    static class RefreshHeader extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        private final ImageView arrowView;
        private final ProgressBar progressBar;
        private final TextView textView;
        private final int refreshHeight;
        private int state = STATE_NORMAL;
        private int visibleHeight;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                    getResources().getDisplayMetrics());
            arrowView = new ImageView(context);
            addView(arrowView);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progressBar.setVisibility(GONE);
            addView(progressBar);
            textView = new TextView(context);
            textView.setTextColor(Color.GRAY);
            textView.setPadding(refreshHeight / 4, 0, 0, 0);
            addView(textView);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        void setArrowImageResource(int resId) {
            arrowView.setImageResource(resId);
        }

        int getRefreshHeight() {
            return refreshHeight;
        }

        int getState() {
            return state;
        }

        void setState(int newState) {
            state = newState;
            arrowView.setVisibility(newState == STATE_REFRESHING ? GONE : VISIBLE);
            progressBar.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
            switch (newState) {
                case STATE_RELEASE_TO_REFRESH:
                    arrowView.setRotation(180);
                    textView.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    textView.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    textView.setText("刷新完成");
                    break;
                default:
                    arrowView.setRotation(0);
                    textView.setText("下拉刷新");
                    break;
            }
        }

        int getVisibleHeight() {
            return visibleHeight;
        }

        void setVisibleHeight(int height) {
            visibleHeight = Math.max(height, 0);
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = visibleHeight;
            setLayoutParams(lp);
        }

        void onMove(float delta) {
            setVisibleHeight(visibleHeight + (int) delta);
            if (state != STATE_REFRESHING) {
                setState(visibleHeight > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }

        /** On release: refreshes if pulled far enough, else folds away. */
        boolean releaseAction() {
            if (visibleHeight > refreshHeight && state == STATE_RELEASE_TO_REFRESH) {
                setState(STATE_REFRESHING);
                setVisibleHeight(refreshHeight);
                return true;
            }
            setState(STATE_NORMAL);
            setVisibleHeight(0);
            return false;
        }
    }
}
