/*
 * Shows one of three exclusive panels over a list: network error, response error or empty state.
 * Its children come from XML or, failing that, from a default layout added in onFinishInflate;
 * until then every show method finds null fields. Each show method makes its panel visible, hides
 * the other two, and attaches fresh click handlers built with this view. The refresh and action
 * callbacks are stored in package-private fields so other classes in this package can reach them.
 */
package com.melbeza.steel.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class ListExceptionView extends FrameLayout {

    private LinearLayout netErrorLayout;

    private TextView     repErrorText;

    private LinearLayout repErrorLayout;

    private TextView     netDetailsButton;

    private TextView     repRefreshButton;

    private TextView     netRefreshButton;

    private View         emptyView;

    private ImageView    emptyImage;

    private TextView     emptyText;

    private TextView     emptyTitleText;

    private TextView     emptyActionButton;

    OnRefreshListener    refreshListener;

    OnActionListener     actionListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnActionListener {
        void onAction();
    }

    /**
     * The state that RefreshListener.onRefresh passes to onLoadStateChanged.
     */
    public static final int LOAD_STATE_REFRESH = 1;

    public static final int LOAD_STATE_RETRY = 2;

    /**
     * Refresh listener that hears the refresh as a load state; a tap on either refresh button
     * reports LOAD_STATE_REFRESH.
     */
    public static abstract class RefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh() {
            onLoadStateChanged(LOAD_STATE_REFRESH);
        }

        /**
         * Does nothing by default; subclasses override it to receive the state.
         */
        public void onLoadStateChanged(int state) {
        }
    }

    public ListExceptionView(Context context) {
        this(context, null);
    }

    public ListExceptionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListExceptionView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        netErrorLayout = (LinearLayout)findViewById(R.id.net_error);
        repErrorText = (TextView)findViewById(R.id.rep_error_tv);
        repErrorLayout = (LinearLayout)findViewById(R.id.rep_error);
        netDetailsButton = (TextView)findViewById(R.id.btn_net_details);
        repRefreshButton = (TextView)findViewById(R.id.btn_rep_refresh);
        netRefreshButton = (TextView)findViewById(R.id.btn_net_refresh);
        emptyView = findViewById(R.id.empty_view);
        emptyImage = (ImageView)findViewById(R.id.empty_iv);
        emptyText = (TextView)findViewById(R.id.empty_tv);
        emptyActionButton = (TextView)findViewById(R.id.empty_action_bt);
        emptyTitleText = (TextView)findViewById(R.id.empty_title_tv);
    }

    /**
     * Children are bound only after XML inflation completes. A view built in code leaves every
     * field null, so any show method would throw. A view declared in XML without children gets
     * the default content of list_exception_content.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only net_error is checked as a marker. XML children that contain it must also supply
        // every other ID used in initViews, because any that are missing stay null and the show
        // methods then throw.
        if (findViewById(R.id.net_error) == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.list_exception_content, this, true);
        }
        initViews();
    }

    public void setActionListener(OnActionListener l) {
        this.actionListener = l;
    }

    public void setRefreshListener(OnRefreshListener l) {
        this.refreshListener = l;
    }

    public void showNetError() {
        netErrorLayout.setVisibility(View.VISIBLE);
        repErrorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Both handlers are recreated on every call, replacing the previous ones.
        netDetailsButton.setOnClickListener(new NetErrorSolveClickListener(this));
        netRefreshButton.setOnClickListener(new ListRefreshClickListener(this));
    }

    public void showRepError() {
        // An empty message leaves repErrorText unchanged, so it keeps the layout's text or the
        // last message shown.
        showRepErrorMessage("");
    }

    public void showRepErrorMessage(String message) {
        repErrorLayout.setVisibility(View.VISIBLE);
        netErrorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        repRefreshButton.setOnClickListener(new ListReloadClickListener(this));
        if (!TextUtils.isEmpty(message)) {
            repErrorText.setText(message);
        }
    }

    public void showEmptyText(int iconId, int emptyTextResId) {
        // Title and action IDs of 0 turn into null below, which hides both views.
        showEmptyResources(iconId, emptyTextResId, 0, 0);
    }

    public void showEmptyIcon(Drawable drawable, String emptyText) {
        // TextUtils.isEmpty treats "" like null, so the title and action views are hidden.
        showEmpty(drawable, emptyText, "", "");
    }

    public void showEmptyResources(int iconId, int emptyTextResId,
                                   int emptyTitleResId, int emptyActionResId) {
        Resources response = getResources();
        // Each ID of 0 becomes null. For example, showEmptyResources(0, textId, 0, 0) shows the
        // default icon and the text and hides the title and action.
        showEmpty(iconId == 0 ? null : response.getDrawable(iconId),
                  emptyTextResId == 0 ? null : response.getString(emptyTextResId),
                  emptyTitleResId == 0 ? null : response.getString(emptyTitleResId),
                  emptyActionResId == 0 ? null : response.getString(emptyActionResId));
    }

    public void showEmpty(Drawable iconDrawable, String emptyText, String emptyTitle, String actionText) {
        emptyView.setVisibility(View.VISIBLE);
        repErrorLayout.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.GONE);

        // A null icon falls back to has_no_data_icon, so the image always receives a drawable and
        // never keeps one from an earlier call.
        if (null != iconDrawable) {
            emptyImage.setImageDrawable(iconDrawable);
        } else {
            emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.has_no_data_icon));
        }

        // Each text view is hidden when its string is null or empty and is shown with the string
        // otherwise.
        if (TextUtils.isEmpty(emptyText)) {
            this.emptyText.setVisibility(View.GONE);
        } else {
            this.emptyText.setVisibility(View.VISIBLE);
            this.emptyText.setText(emptyText);
        }
        if (TextUtils.isEmpty(emptyTitle)) {
            emptyTitleText.setVisibility(View.GONE);
        } else {
            emptyTitleText.setVisibility(View.VISIBLE);
            emptyTitleText.setText(emptyTitle);
        }
        if (TextUtils.isEmpty(actionText)) {
            emptyActionButton.setVisibility(View.GONE);
        } else {
            emptyActionButton.setVisibility(View.VISIBLE);
            emptyActionButton.setText(actionText);
            // A handler is attached only when the action button is shown.
            emptyActionButton.setOnClickListener(new ListActionClickListener(this));
        }

    }

}
