/*
 * Wraps a caller's content view inside an inflated popup layout that also holds an indicator bound
 * to the anchor view, then shows the whole thing as a drop-down under that anchor. The constructor
 * sets a wrap-content size, a transparent background and focus, and then builds the content.
 * showBelowAnchor reuses the anchor stored at construction.
 */
package com.melbeza.steel.libutils.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.melbeza.steel.libutils.R;

/**
 * A {@link PopupWindow} whose content carries an indicator pointing at the anchor view.
 */
public class AnchorPopupWindow extends PopupWindow {
    private final View anchorView;
    private View contentGroup;

    public AnchorPopupWindow(View contentView, View anchorView) {
        super();

        this.anchorView = anchorView;

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A transparent drawable is still a background, so only the inflated layout's own drawing
        // is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Focusable lets the popup take key and touch focus, so the back key goes to the popup
        // first.
        setFocusable(true);

        initContent(contentView, anchorView);
    }

    private void initContent(View contentView, View anchorView) {
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.popup_window_content, null);
        AnchorIndicator anchor = root.findViewById(R.id.anchor_indicator);
        anchor.setAnchorView(anchorView);

        FrameLayout contentContainer = root.findViewById(R.id.content_container);
        contentContainer.addView(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentGroup = root;
        setContentView(root);
    }

    public void showBelowAnchor() {
        // showAsDropDown with no offsets places the popup's top-left corner at the anchor's
        // bottom-left corner.
        showAsDropDown(anchorView);
    }

}
