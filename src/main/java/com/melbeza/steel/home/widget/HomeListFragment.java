/*
 * Base for home-screen list cards with a title, an optional icon and a clickable header. loadData
 * and onRefresh are final and share a loading flag that ignores new requests while one runs. Each
 * calls the subclass's loadList, which must end with onDataLoaded or onLoadFinished so the flag
 * clears. onDataLoaded swaps in the new rows through fillList.
 */
package com.melbeza.steel.home.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.home.view.HomeListWidgetView;

import java.util.List;

public abstract class HomeListFragment<T> extends BaseFragment {

    private View rootView;
    private HomeListWidgetView listWidget;
    private boolean loading;
    private final int titleRes;
    private final int iconRes;

    public HomeListFragment(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    private void showList(List<T> entityList) {
        // A null or empty result returns early, keeping the previous rows, background and
        // visibility.
        if (entityList == null || entityList.size() == 0) return;
        // The root background is cleared and the widget made visible; then old rows are removed
        // before fillList adds the new ones to the same LinearLayout.
        rootView.setBackground(null);
        listWidget.setVisibility(View.VISIBLE);
        LinearLayout listView = listWidget.getListView();
        listView.removeAllViews();
        fillList(entityList, listView);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_base_list_widget, container, false);
        listWidget = (HomeListWidgetView)rootView.findViewById(R.id.list_widget);
        // Zero means no icon is set, so the layout's own icon stays.
        if (iconRes != 0) {
            listWidget.setIcon(iconRes);
        }
        listWidget.setTitle(titleRes);
        listWidget.setHeaderOnClickListener(new HeaderClickListener());
        return rootView;
    }

    @Override
    public final void loadData() {
        if (loading) return;
        loading = true;
        loadList(false);
    }

    @Override
    protected void resetState() {
        // Also clears the flag, so a load still in flight no longer blocks the next request.
        loading = false;
        super.resetState();
    }

    @Override
    public final void onRefresh() {
        if (loading) return;
        loading = true;
        loadList(true);
    }

    protected void loadMore() {
        // With no paging support here, it reports an unsuccessful finish, which also clears the
        // loading flag.
        onLoadFinished(false);
    }

    @Override
    public View getView() {
        return rootView;
    }

    protected void onDataLoaded(List<T> entityList) {
        showList(entityList);
        onLoadFinished(true);
    }

    protected abstract void loadList(boolean refresh);

    @Override
    protected void onLoadFinished(boolean succcess) {
        loading = false;
        super.onLoadFinished(succcess);
    }

    protected abstract void fillList(List<T> entityList, LinearLayout container);

    protected abstract void onHeaderClick();

    private class HeaderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onHeaderClick();
        }
    }

}
