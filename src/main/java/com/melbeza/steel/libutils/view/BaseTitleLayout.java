/*
 * A RelativeLayout that places an inflated title bar at the top and a content view below it, and
 * exposes the title bar's parts as fields. The two content-taking constructors both go through
 * initTitleBar. It inflates the bar from getTitleBarResId, sizes it to the baselayout_title_height
 * dimension, adds it unless existTitle is true, and places the content below R.id.lyTitleBar. A
 * shadow ImageView is added last, below the same id. setTitle and setTitleByType then write into
 * the resolved title views. The (Context, AttributeSet) constructor does none of this, so the view
 * fields stay null on that path.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.libutils.R;

public class BaseTitleLayout extends RelativeLayout {
    public Context context;
    private Drawable backgroundDrawable;
    public FrameLayout contentFrame;
    public TextView backText;
    public TextView saveText;
    public TextView titleText;
    public TextView titleText2;
    public TextView subTitleText;

    public ImageView lockIcon;
    public View backLayout;
    public View saveLayout;
    public View titleBarView;
    public View titleLayout;
    public View titleLayout2;
    public View middleLayout;
    private ImageView newDotView;
    private ImageView leftNewDotView;
    private ProgressBar progressBar;
    private ProgressBar middleProgressBar;
    public int widthValue;
    public int heightValue;
    private boolean titleShown = false;
    public static final int TYPE_TEXT = 1; //title type for text
    public ImageView searchBar;
    public ViewGroup searchBarWrapper;
    public ImageView radarIcon;
    public ImageView shadowImage;

    public BaseTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With existTitle false the bar is added to this layout and its children are found through
     * this layout; with existTitle true it is inflated but not added, and its children are found
     * on titleBarView directly.
     */
    private void initTitleBar(Context context, View v, boolean existTitle) {

        int height;
        titleBarView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getTitleBarResId(),
                null);
        height = getResources().getDimensionPixelSize(R.dimen.baselayout_title_height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        if (!existTitle) {
            addView(titleBarView, params);
        }

        if (v != null) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The content fills the remaining space under the view with id lyTitleBar, which the
            // title bar layout is expected to contain.
            params1.addRule(RelativeLayout.BELOW, R.id.lyTitleBar);
            addView(v, params1);
        }
        if (!existTitle) {
            // After addView the bar is part of this layout, so findViewById on this layout reaches
            // its children.
            backText = (TextView) findViewById(R.id.titleBack);
            leftNewDotView = (ImageView) findViewById(R.id.leftNewDot);
            saveText = (TextView) findViewById(R.id.titleSave);
            newDotView = (ImageView) findViewById(R.id.newDot);
            titleText = (TextView) findViewById(R.id.titleText);
            titleText2 = (TextView) findViewById(R.id.titleText_2);
            subTitleText = (TextView) findViewById(R.id.subTitleText);
            middleLayout = findViewById(R.id.rltitlemiddle);
            titleLayout = findViewById(R.id.ll_title);
            titleLayout2 = findViewById(R.id.ll_title_2);
            lockIcon = (ImageView) findViewById(R.id.lockicon);
            progressBar = (ProgressBar) findViewById(R.id.base_progress_bar);
            middleProgressBar = (ProgressBar) findViewById(R.id.title_middle_progress);
            backLayout = findViewById(R.id.rltitleBack);
            saveLayout = findViewById(R.id.rltitleSave);

            searchBar = (ImageView) findViewById(R.id.search_bar);
            searchBarWrapper = (ViewGroup) findViewById(R.id.searchbar_wrapper);
            // radarIcon is resolved only in this branch; when existTitle is true it stays null.
            radarIcon = (ImageView) findViewById(R.id.radar_breath_icon_1);

        } else {
            backText = (TextView) titleBarView.findViewById(R.id.titleBack);
            leftNewDotView = (ImageView) titleBarView.findViewById(R.id.leftNewDot);
            saveText = (TextView) titleBarView.findViewById(R.id.titleSave);
            newDotView = (ImageView) titleBarView.findViewById(R.id.newDot);
            titleText = (TextView) titleBarView.findViewById(R.id.titleText);
            titleText2 = (TextView) titleBarView.findViewById(R.id.titleText_2);
            subTitleText = (TextView) titleBarView.findViewById(R.id.subTitleText);
            middleLayout = titleBarView.findViewById(R.id.rltitlemiddle);
            titleLayout = titleBarView.findViewById(R.id.ll_title);
            titleLayout2 = titleBarView.findViewById(R.id.ll_title_2);
            lockIcon = (ImageView) titleBarView.findViewById(R.id.lockicon);
            progressBar = (ProgressBar) titleBarView.findViewById(R.id.base_progress_bar);
            middleProgressBar = (ProgressBar) titleBarView.findViewById(R.id.title_middle_progress);
            backLayout = titleBarView.findViewById(R.id.rltitleBack);
            saveLayout = titleBarView.findViewById(R.id.rltitleSave);

            searchBar = (ImageView) titleBarView.findViewById(R.id.search_bar);
            searchBarWrapper = (ViewGroup) titleBarView.findViewById(R.id.searchbar_wrapper);
        }

        // Added after the bar and the content, so the shadow is drawn on top of the content's
        // upper edge, just below the bar.
        shadowImage = new ImageView(context);
        RelativeLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.BELOW, R.id.lyTitleBar);
        addView(shadowImage,param);
    }

    /**
     * Called from initTitleBar during construction; subclasses override it to supply a different
     * title bar layout.
     */
    protected int getTitleBarResId() {
        return R.layout.titlebar;
    }

    /**
     * Inflates resId with a null parent and uses the result as the content below the bar.
     */
    public BaseTitleLayout(Context context, int resId, boolean existTitle) {
        super(context);
        this.context = context;

        View v;
        LayoutInflater inflat = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflat.inflate(resId, null);
        initTitleBar(context, v, existTitle);
    }

    /**
     * Uses the given view as the content; the title bar is always added on this path.
     */
    public BaseTitleLayout(Context context, View v) {
        super(context);
        this.context = context;
        initTitleBar(context, v, false);
    }

    /**
     * Set the title text
     */
    public void setTitle(String text) {
        // Only while the subtitle is visible are the sizes forced, to 18dip for the title and
        // 12dip for the subtitle; otherwise the current sizes are kept.
        if (subTitleText.getVisibility() == View.VISIBLE) {
            // fixed text sizes while the sub title is shown
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        // Both title views get the same text, whichever of them is shown.
        titleText.setText(text, TextView.BufferType.NORMAL);
        titleText2.setText(text, TextView.BufferType.NORMAL);
    }
    /**
     * Set the title text by type
     */
    public void setTitleByType(int type, String title, String name, String province) {
        getResources();
        // Only TYPE_TEXT with a non-empty name changes the title, and title and province are
        // ignored. For example, (1, "x", "Ann", "p") sets "Ann", while (2, ...) or an empty name
        // leaves the title as it was.
        if (type == TYPE_TEXT && !TextUtils.isEmpty(name)) {
            setTitle(name);
        }
    }
}
