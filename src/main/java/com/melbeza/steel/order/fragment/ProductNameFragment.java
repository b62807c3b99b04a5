/*
 * A full-screen page for entering a product name, with server suggestions limited to 30
 * characters. ProductNameTextWatcher caps the length, warns about a trailing separator and calls
 * searchProductName. That method cancels any pending request, and ProductNameSearchCallback then
 * fills the suggestions list the adapter shares. Confirming via the title bar runs refreshData,
 * which rejects empty input or a trailing separator, while tapping a row goes through
 * ProductNameItemClickListener. Both paths report a (name, id) pair to ProductNameListener and
 * close the page.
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
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.Pair;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ProductNameFragment extends TradeModeBaseFragment {

    EditText searchInput;
    ImageView clearButton;
    RecyclerView resultList;
    ProductNameAdapter adapter;
    /**
     * Each pair is (display name, id), and the adapter reads this same list object.
     */
    List<Pair<String, String>> suggestions = new ArrayList<>();
    TextView noResultAlert;
    Context context;

    private String presetText;
    /**
     * The pending suggestion request is kept so each new keystroke can cancel the previous one.
     */
    private Call<BaseModelIM<List<String>>> searchCall;
    private Titlebar titlebar;
    private View rootView;
    private ImNetService netService;
    ProductNameListener listener;

    private void bindViews(View view) {
        titlebar = view.findViewById(R.id.titlebar);
        titlebar.setBackClickListener(new TitlebarBackListener(this));
        titlebar.setRightClickListener(new TitlebarRightListener(this));

        searchInput = view.findViewById(R.id.product_name_et);
        resultList = view.findViewById(R.id.product_name_rv);

        resultList.setLayoutManager(new LinearLayoutManager(context));
        // Sharing the list lets the search callback fill rows and the item click listener index
        // them by the same positions.
        adapter = new ProductNameAdapter(suggestions);
        adapter.setOnItemClickListener(new ProductNameItemClickListener(this));
        resultList.setAdapter(adapter);

        searchInput.addTextChangedListener(new ProductNameTextWatcher(this));

        clearButton = view.findViewById(R.id.clear_input);
        clearButton.setOnClickListener(new ProductNameClearListener(this));

        noResultAlert = view.findViewById(R.id.alert_pn_noresult);
        noResultAlert.setVisibility(View.GONE);
    }

    /**
     * Old rows are cleared and the previous request cancelled before the new one is sent, so
     * results from only one query land in the list.
     */
    final void searchProductName(String partialStr) {
        if (adapter != null) {
            adapter.clearItems();
        }
        if (searchCall != null) {
            searchCall.cancel();
        }
        searchCall = netService.searchProductMateralFactory("https://s.steelmall.example/seller/hrdSuggestion",
                AccountHelper.getInstance(context).getLoginKey(), partialStr, "pm_name");
        searchCall.enqueue(new ProductNameSearchCallback(this));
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
        // The service is created here so it exists before any text change can trigger a search.
        this.netService = ServiceFactory.create(ImNetService.class);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // The existing view is reused only while it is still attached; otherwise the layout is
        // inflated and every listener is bound again.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_productname, container, false);
            bindViews(rootView);
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Clearing the preset means the next view starts empty unless setPresetText is called
        // again.
        this.presetText = null;
        LogUtils.log("dev", " product name  is null ");
        SystemUtils.hideSoftInput(getContext(), searchInput);
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Focus and the keyboard come first here; setting the preset text then fires the text
        // watcher, which may start a search.
        searchInput.requestFocus();
        SystemUtils.showSoftInputDelayed(getContext(), searchInput, 0L);
        if (!TextUtils.isEmpty(presetText)) {
            searchInput.setText(presetText);
            searchInput.setSelection(presetText.length());
        }
    }

    /**
     * 是否为分隔符号（\ 、 / , ， 或空格）
     */
    static boolean isSeparator(char tail) {
        // Checks six characters: backslash, the enumeration comma, slash, ASCII and full-width
        // commas, and space. E.g. 'a' returns false and '，' returns true.
        return tail == '\\'
                || tail == '、'
                || tail == '/'
                || tail == ','
                || tail == '，'
                || tail == ' ';
    }

    @Override
    public void refreshData() {
        // This catches truly empty input; input of only spaces passes here but fails after
        // trimming below.
        if (TextUtils.isEmpty(searchInput.getText())) {
            ToastUtils.showToastOnce(context, "请填写品名");
            return;
        }
        String query = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            // The query is trimmed first, so a trailing space never reaches this check. "钢管/" is
            // rejected, and the page stays open.
            char tail = query.charAt(query.length() - 1);
            if (isSeparator(tail)) {
                ToastUtils.showToastOnce(context,
                        context.getResources()
                                .getString(R.string.tail_mustbe_chinese));
                return;
            }
            if (listener != null) {
                // The id is passed only when exactly one suggestion matches the query exactly.
                // E.g. [(钢管, 7)] with query 钢管 gives (钢管, 7); any other case gives (query, "0").
                if (suggestions != null
                        && suggestions.size() == 1
                        && TextUtils.equals(suggestions.get(0).first, query)) {
                    listener.onProductNameSelected(suggestions.get(0).first, suggestions.get(0).second);
                } else {
                    listener.onProductNameSelected(query, "0");
                }
            }
        } else {
            ToastUtils.showToastOnce(context, "请填写品名");
            return;
        }
        // This is reached only after a name was reported, or skipped when no listener is set.
        // Every rejected input returns earlier and keeps the page open.
        dismissSelf();
    }

    /**
     * 选择品名后，回调监听器，供外界响应
     */
    public interface ProductNameListener {
        /**
         * productId is "0" when the name was typed freely or had no id from the server.
         */
        void onProductNameSelected(String productName, String productId);
    }

    public void setSelectionListener(ProductNameListener listener) {
        this.listener = listener;
    }

    public static class ProductNameAdapter extends RecyclerView.Adapter<ProductNameAdapter.ProductNameHolder> {
        private List<Pair<String, String>> items;

        public ProductNameAdapter(List<Pair<String, String>> items) {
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
         * Contents are replaced inside the list shared with the fragment.
         */
        public void replaceItems(List<Pair<String, String>> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public ProductNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_productname_sr, parent, false);
            return new ProductNameHolder(view);
        }

        /**
         * This empties the fragment's suggestions too, since both hold the same list.
         */
        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final ProductNameHolder holder, final int position) {
            holder.setName(items.get(position).first);
            // The listener captures the position at bind time and forwards it to
            // itemClickListener.
            holder.itemView.setOnClickListener(new ProductSuggestionClickListener(this, holder, position));
        }

        public static class ProductNameHolder extends RecyclerView.ViewHolder {
            private TextView nameView;

            public ProductNameHolder(View itemView) {
                super(itemView);
                this.nameView = (TextView) itemView.findViewById(R.id.product_name_item);
            }

            public void setName(String name) {
                this.nameView.setText(name);
            }
        }
    }
}
