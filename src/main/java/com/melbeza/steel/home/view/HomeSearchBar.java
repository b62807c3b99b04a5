/*
 * Switches a header between a title bar and a search box with a short cross-fade. expand and
 * collapse flip the expanded flag and call startTransition, which reuses one fade-in and one
 * fade-out animator created on first use. Taps on the search box and on the search button go to
 * one shared SearchClickListener. setCallback stores the OnSearchListener in a field that other
 * classes in the package can read.
 */
package com.melbeza.steel.home.view;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;

public class HomeSearchBar extends FrameLayout {
    private TextView searchBox;
    private View titleBar;
    /**
     * Starts false, so collapse does nothing until expand has run.
     */
    private boolean expanded;
    private ObjectAnimator fadeInAnimator;
    ObjectAnimator fadeOutAnimator;

    public interface OnSearchListener {
        void onSearchTriggered();
    }


    public HomeSearchBar(@NonNull Context context) {
        this(context, null);
    }

    public HomeSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    OnSearchListener callback;

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.home_search_bar, this, true);
        titleBar = findViewById(R.id.title_bar);
        View searchBtn = findViewById(R.id.search_btn);
        searchBox = findViewById(R.id.search_box);
        OnClickListener listener = new SearchClickListener(this);
        searchBox.setOnClickListener(listener);
        searchBtn.setOnClickListener(listener);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.HomeSearchBar);
        // Only searchbox_hintText is handled; any other attribute index set in XML is passed over
        // without effect.
        int indexedCount = styledAttributes.getIndexCount();
        for (int i = 0; i < indexedCount; i++) {
            int index = styledAttributes.getIndex(i);
            switch (index) {
                case R.styleable.HomeSearchBar_searchbox_hintText:
                    searchBox.setHint(styledAttributes.getText(index));
                    break;
            }
        }
        styledAttributes.recycle();
    }

    public void setCallback(OnSearchListener callback) {
        this.callback = callback;
    }

    /**
     * Fades titleBar in and searchBox out; a second call while already expanded does nothing.
     */
    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        startTransition(titleBar, searchBox);
    }

    /**
     * Reverses expand by fading searchBox in and titleBar out, and acts only while expanded.
     */
    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        startTransition(searchBox, titleBar);
    }

    /**
     * The incoming view is made visible before its fade starts so it can be seen. Each call adds
     * one more FadeOutEndListener, given the outgoing view, to the shared fade-out animator.
     */
    private void startTransition(View in, View out) {
        prepareAnimators();
        in.setVisibility(View.VISIBLE);
        fadeInAnimator.setTarget(in);
        fadeOutAnimator.setTarget(out);
        fadeOutAnimator.addListener(new FadeOutEndListener(this, out));
        fadeInAnimator.start();
        fadeOutAnimator.start();
    }

    /**
     * The first call loads both framework fade animators, cast to ObjectAnimator, and sets each to
     * 200 ms. Later calls end any running fade, which jumps it to its final state before the
     * targets are swapped.
     */
    private void prepareAnimators() {
        if (fadeInAnimator == null) {
            Context context = getContext();
            fadeInAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context,
                    android.R.animator.fade_in);
            fadeInAnimator.setDuration(200);
            fadeOutAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context,
                    android.R.animator.fade_out);
            fadeOutAnimator.setDuration(200);
        } else {
            if (fadeInAnimator.isStarted()) {
                fadeInAnimator.end();
            }
            if (fadeOutAnimator.isStarted()) {
                fadeOutAnimator.end();
            }
        }
    }
}
