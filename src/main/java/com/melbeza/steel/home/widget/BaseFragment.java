package com.melbeza.steel.home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * A home page module: a fragment-like object whose lifecycle the page drives by hand (attach,
 * create the view, add it to the page, then onViewCreated, which loads the data). Each load must
 * end in onLoadFinished or showLoadError, which report to the page so that it can stop its
 * refresh spinner once every module has reported.
 */
public abstract class BaseFragment {

    /**
     * Reports of a buyer home widget.
     */
    public interface WidgetCallback {
        void onWidgetResult(BaseFragment fragment, boolean result);

        void onWidgetError(BaseFragment fragment);
    }

    /**
     * Reports of a seller home module; silent is true when the load succeeded.
     */
    public interface ModuleListener {
        void onModuleLoadFailed(BaseFragment fragment, boolean silent);

        void onModuleNetError(BaseFragment fragment);
    }

    private Context context;
    private View view;
    private WidgetCallback widgetCallback;
    private ModuleListener moduleListener;

    public void onAttach(Context context) {
        this.context = context;
    }

    public abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * The view is in the page: the first load starts.
     */
    public void onViewCreated() {
        loadData();
    }

    public void onStart() {
        onVisible();
    }

    public void onResume() {
        onModuleResume();
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        onModuleDestroy();
    }

    /**
     * Called when the module is being destroyed.
     */
    public void onModuleDestroy() {
    }

    /**
     * Called when the module comes back to the front.
     */
    public void onModuleResume() {
    }

    /**
     * Called when the page is shown.
     */
    public void onVisible() {
    }

    public abstract void loadData();

    /**
     * Pull to refresh of the page: the state is reset and the data reloaded.
     */
    public void refresh() {
        resetState();
        onRefresh();
    }

    public void onRefresh() {
        loadData();
    }

    protected void resetState() {
    }

    protected void onLoadFinished(boolean success) {
        if (widgetCallback != null) {
            widgetCallback.onWidgetResult(this, success);
        }
        if (moduleListener != null) {
            moduleListener.onModuleLoadFailed(this, success);
        }
    }

    protected void showLoadError() {
        if (widgetCallback != null) {
            widgetCallback.onWidgetError(this);
        }
        if (moduleListener != null) {
            moduleListener.onModuleNetError(this);
        }
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setWidgetCallback(WidgetCallback callback) {
        this.widgetCallback = callback;
    }

    public void setModuleListener(ModuleListener listener) {
        this.moduleListener = listener;
    }

    public void attach(Context context) {
        onAttach(context);
    }

    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    public void create() {
        onViewCreated();
    }

    public void start() {
        onStart();
    }

    public void resume() {
        onResume();
    }

    public void pause() {
        onPause();
    }

    public void stop() {
        onStop();
    }

    public void destroy() {
        onDestroy();
    }
}
