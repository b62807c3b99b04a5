/*
 * A full-screen page for picking a steel material name. Typed text reaches searchMaterial, which
 * cancels any pending request and asks the suggestion endpoint for matches; MaterialSearchCallback
 * fills the suggestions list that the adapter also reads. The caller gets a (name, id) pair
 * through MaterialSelectListener, either from a tapped row or from the title bar's confirm button
 * via refreshData, and the page then closes. setPresetText and setSelectionListener are meant to
 * be called before the view is shown, because the preset text is applied in onViewStateRestored
 * and cleared when the view is destroyed.
 */
package com.melbeza.steel.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.Pair;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MaterialSearchFragment extends TradeModeBaseFragment {

    EditText searchInput;
    ImageView clearButton;
    RecyclerView resultList;
    MaterialAdapter adapter;
    /**
     * Each pair is (display name, id); the adapter holds this same list object, so clearing or
     * filling it here changes what the list shows.
     */
    List<Pair<String, String>> suggestions = new ArrayList<>();
    TextView noResultAlert;
    Context context;

    private String presetText;
    /**
     * The in-flight suggestion request is kept so a newer query can cancel it.
     */
    private Call<BaseModelIM<List<String>>> searchCall;
    private Titlebar titlebar;
    private View rootView;
    private ImNetService netService;
    MaterialSelectListener listener;

    private void bindViews(View view) {
        titlebar = view.findViewById(R.id.titlebar);
        // Back closes without selecting; the right button confirms the typed text via refreshData.
        titlebar.setBackClickListener(new TitlebarBackListener(this));
        titlebar.setRightClickListener(new TitlebarRightListener(this));

        searchInput = view.findViewById(R.id.product_material_et);
        resultList = view.findViewById(R.id.product_material_rv);

        resultList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the fragment's own list, not a copy, and the callbacks rely on that
        // sharing.
        adapter = new MaterialAdapter(suggestions);
        adapter.setOnItemClickListener(new PayMethodItemClickListener(this));
        resultList.setAdapter(adapter);

        searchInput.addTextChangedListener(new MaterialTextWatcher(this));

        clearButton = view.findViewById(R.id.clear_input);
        clearButton.setOnClickListener(new MaterialClearListener(this));

        noResultAlert = view.findViewById(R.id.alert_pm_noresult);
        noResultAlert.setVisibility(View.GONE);
    }

    /**
     * The order matters: clear the old rows, drop any pending request, then start a new one whose
     * callback appends into the now-empty list.
     */
    final void searchMaterial(String partialStr) {
        if (adapter != null) {
            adapter.clearItems();
        }
        if (searchCall != null) {
            searchCall.cancel();
        }
        searchCall = netService.searchProductMateralFactory("https://s.steelmall.example/seller/hrdSuggestion",
                AccountHelper.getInstance(context).getLoginKey(), partialStr, "material_name");
        searchCall.enqueue(new MaterialSearchCallback(this));
    }

    public void setPresetText(String t) {
        this.presetText = t;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The context and network service are set here because bindViews and searchMaterial need
        // them once the view exists.
        this.netService = ServiceFactory.create(ImNetService.class);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // The inflated view is reused only while it is still attached to a parent; it is detached
        // and returned so it can be re-added. Otherwise a new view is inflated and all listeners
        // are bound again.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_material, container, false);
            bindViews(rootView);
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Clearing the preset means a recreated view starts empty unless setPresetText is called
        // again.
        this.presetText = null;
        SystemUtils.hideSoftInput(getContext(), searchInput);
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The preset text is placed with the cursor at the end; focus and the keyboard follow in
        // either case.
        if (!TextUtils.isEmpty(presetText)) {
            searchInput.setText(presetText);
            searchInput.setSelection(presetText.length());
        }
        searchInput.requestFocus();
        SystemUtils.showSoftInputDelayed(getContext(), searchInput, 0L);
    }

    @Override
    public void refreshData() {
        // Surrounding spaces are trimmed, so input of only spaces counts as empty.
        String query = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            if (listener != null) {
                // The id is passed only when exactly one suggestion exists and its name equals the
                // query. E.g. suggestions [(Q235, 12)] and query Q235 give (Q235, 12); query Q23
                // gives (Q23, "0").
                if (suggestions != null
                        && suggestions.size() == 1
                        && TextUtils.equals(suggestions.get(0).first, query)) {
                    listener.onSelected(suggestions.get(0).first, suggestions.get(0).second);
                } else {
                    listener.onSelected(query, "0");
                }
            }
        } else {
            ToastUtils.showToastOnce(context, "材质不能为空");
            return;
        }
        // Not reached after the empty-input toast, so this page stays open until something is
        // selected.
        dismissSelf();
    }

    /**
     * 选择材质后，回调监听器，供外界响应
     */
    public interface MaterialSelectListener {
        /**
         * materialId is "0" when the name was typed freely or the server sent no id.
         */
        void onSelected(String materialName, String materialId);
    }

    public void setSelectionListener(MaterialSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A plain adapter over (name, id) pairs; row clicks are forwarded to itemClickListener with
     * the row's position.
     */
    public static class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialHolder> {
        private List<Pair<String, String>> items;

        public MaterialAdapter(List<Pair<String, String>> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        OnItemClickListener itemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        /**
         * The items are replaced in the shared list object, so the owning fragment sees the change
         * too.
         */
        public void replaceItems(List<Pair<String, String>> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public MaterialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_productname_sr, parent, false);
            return new MaterialHolder(view);
        }

        /**
         * This empties the list the fragment also holds, which is how a new search starts from
         * zero rows.
         */
        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final MaterialHolder holder, final int position) {
            holder.setName(items.get(position).first);
            // A fresh listener is bound on each bind, carrying the position the row had at that
            // time.
            holder.itemView.setOnClickListener(new SuggestionClickListener(this, holder, position));
        }

        public static class MaterialHolder extends RecyclerView.ViewHolder {
            private TextView nameView;

            public MaterialHolder(View itemView) {
                super(itemView);
                // This uses the same row layout and text id as the product name page.
                this.nameView = (TextView) itemView.findViewById(R.id.product_name_item);
            }

            public void setName(String name) {
                this.nameView.setText(name);
            }
        }
    }

}
