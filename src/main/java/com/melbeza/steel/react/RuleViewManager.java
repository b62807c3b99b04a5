/*
 * Exposes TitleRuleView to React Native under the name RuleView, with a title prop forwarded to
 * the view's setTitle.
 */
package com.melbeza.steel.react;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.melbeza.steel.view.TitleRuleView;

public class RuleViewManager extends SimpleViewManager<TitleRuleView> {
    @ReactProp(name = "title")
    public void setTitle(TitleRuleView view, String title) {
        view.setTitle(title);
    }

    @NonNull
    @Override
    protected TitleRuleView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // The view is built on the context's current activity rather than on the themed context
        // itself.
        TitleRuleView view = new TitleRuleView(reactContext.getCurrentActivity());
        return view;
    }

    @NonNull
    @Override
    public String getName() {
        return "RuleView";
    }
}
