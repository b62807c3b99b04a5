// Stand-in for the LRecyclerView library (com.github.jdsjlzx), not served by Maven Central:
// the load-more footer of a list, showing its state (idle, loading, end of list, network error);
// built in code, no resources.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State state = State.Normal;
    private ProgressBar progressBar;
    private TextView textView;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(padding, 0, 0, 0);
        addView(textView);
        setState(State.Normal, true);
    }

    public State getState() {
        return state;
    }

    public void setState(State status) {
        setState(status, true);
    }

    public void setState(State status, boolean showView) {
        state = status;
        switch (status) {
            case Loading:
                progressBar.setVisibility(VISIBLE);
                textView.setText("正在加载...");
                break;
            case TheEnd:
                progressBar.setVisibility(GONE);
                textView.setText("已经到底了");
                break;
            case NetWorkError:
                progressBar.setVisibility(GONE);
                textView.setText("网络不给力，点击重试");
                break;
            default:
                progressBar.setVisibility(GONE);
                textView.setText("");
                break;
        }
        setVisibility(showView && status != State.Normal ? VISIBLE : GONE);
    }

    /** The footer keeps its row in the list even while idle, with no height. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility == View.GONE ? View.INVISIBLE : visibility);
        setMinimumHeight(0);
        if (getLayoutParams() != null) {
            getLayoutParams().height = visibility == View.VISIBLE
                    ? LayoutParams.WRAP_CONTENT : 0;
        }
        requestLayout();
    }
}
