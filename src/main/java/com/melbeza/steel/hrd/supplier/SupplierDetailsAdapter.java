/*
 * Builds the supplier detail list as a header row followed by tab-dependent content: the
 * company-info row on tab 0, or on tab 1 either one row per goods group or a single exception row
 * chosen by the list state. The header holder reports tab taps through DetailsTabSelectListener,
 * which changes currentTab and firstTab and asks the adapter to redraw; error rows call back
 * through ExceptionRetryListener. The owning activity sets the list state with the setState
 * methods before notifying. Location and the header flag are pushed in through updateLocation and
 * setDistanceEnabled, and each of these redraws the whole list.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.DPoint;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.supplier.detail.SupplierGoodsViewHolder;
import com.melbeza.steel.hrd.supplier.detail.SupplierHeaderViewHolder;
import com.melbeza.steel.hrd.supplier.detail.SupplierInfoViewHolder;
import com.melbeza.steel.hrd.supplier.model.SupplierDetailsInfo;
import com.melbeza.steel.hrd.supplier.model.SupplierGoodsInfo;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail page adapter
 */
public class SupplierDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Tab select callback
     */
    public interface TabSelectListener {
        /**
         * Tab selected callback
         *
         * @param position 0-company info; otherwise goods list
         */
        void onTabSelected(int position);
    }

    /**
     * List state
     */
    private enum ListState {
        /**
         * The adapter compares only the codes; listState starts at 0, which matches no code.
         */
        LIST_NORMAl(1, "列表加载正常"),     // 正常
        LIST_EMPTY(2, "列表空"),            // 空
        LIST_NET_ERROR(3, "列表网络异常"),   // 网络异常
        LIST_REQ_ERROR(4, "列表业务异常");   // 业务异常
        private int code;
        private String message;

        ListState(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Header type
     */
    private static final int TYPE_HEAD = 0;
    /**
     * Company info type
     */
    private static final int TYPE_COMPANY = 1;
    /**
     * Goods list page
     */
    private static final int TYPE_GOODS = 2;
    /**
     * Empty
     */
    private static final int TYPE_EXCEPTION_EMPTY = 3;
    /**
     * Network exception
     */
    private static final int TYPE_EXCEPTION_NET = 4;
    /**
     * Request error
     */
    private static final int TYPE_EXCEPTION_REQ = 5;
    /**
     * Company info
     */
    private SupplierDetailsInfo details;
    /**
     * Goods list
     */
    private List<SupplierGoodsInfo.FatherListBean> goodsList = new ArrayList<>();
    /**
     * List state
     */
    private int listState;
    /**
     * Current location
     */
    private DPoint location;
    /**
     * Context
     */
    Context context;
    /**
     * Error message
     */
    private String errorMessage;
    /**
     * Company info holder
     */
    private SupplierInfoViewHolder companyHolder;
    /**
     * Flag passed to the header holder
     */
    private boolean distanceEnabled;
    /**
     * Whether the goods tab is opened for the first time
     */
    boolean firstTab = true;
    /**
     * Current tab selection
     */
    int currentTab = 0;

    /**
     * Keeps the caller's goods list reference rather than a copy, so goods the caller adds to that
     * list appear after the next notify.
     */
    SupplierDetailsAdapter(Context context, SupplierDetailsInfo details, List<SupplierGoodsInfo.FatherListBean> goods, DPoint location) {
        this.context = context;
        this.details = details;
        this.goodsList = goods;
        this.location = location;
    }

    void setStateEmpty() {
        listState = ListState.LIST_EMPTY.getCode();
    }

    void setStateNetError() {
        listState = ListState.LIST_NET_ERROR.getCode();
    }

    void setStateNormal() {
        listState = ListState.LIST_NORMAl.getCode();
    }

    void setStateReqError(String msg) {
        // The message is stored before the state switches, so bindException has it when the
        // request-error row is bound.
        errorMessage = msg;
        listState = ListState.LIST_REQ_ERROR.getCode();
    }

    @Override
    public int getItemCount() {
        // Tab 0 always shows the header plus the company row. Tab 1 shows the header plus one row
        // per goods entry when the state is normal, so 5 goods give 6 rows, or the header plus one
        // exception row in any empty or error state.
        if (currentTab == 0) {
            return 2;
        } else if (currentTab == 1) {
            if (listState == ListState.LIST_NORMAl.getCode()) {
                return goodsList.size() + 1;
            } else if (listState == ListState.LIST_EMPTY.getCode()) {
                return 2;
            } else if (listState == ListState.LIST_NET_ERROR.getCode()) {
                return 2;
            } else if (listState == ListState.LIST_REQ_ERROR.getCode()) {
                return 2;
            }
        }
        // Reached on tab 1 while listState is still 0, before any setState call, which leaves only
        // the header row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header on both tabs. The remaining type depends on tab and list state
        // in the same way as getItemCount, so the two must change together.
        if (position == 0) {
            return TYPE_HEAD;
        }
        if (currentTab == 0) {
            return TYPE_COMPANY;
        } else if (currentTab == 1) {
            if (listState == ListState.LIST_NORMAl.getCode()) {
                return TYPE_GOODS;
            } else if (listState == ListState.LIST_EMPTY.getCode()) {
                return TYPE_EXCEPTION_EMPTY;
            } else if (listState == ListState.LIST_NET_ERROR.getCode()) {
                return TYPE_EXCEPTION_NET;
            } else if (listState == ListState.LIST_REQ_ERROR.getCode()) {
                return TYPE_EXCEPTION_REQ;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // Holders are told apart by class rather than by view type; exception holders take their
        // display from the type fixed when they were created.
        if (rawHolder instanceof SupplierHeaderViewHolder) {
            SupplierHeaderViewHolder holder = (SupplierHeaderViewHolder) rawHolder;
            holder.bind(details, distanceEnabled);
        } else if (rawHolder instanceof SupplierInfoViewHolder) {
            SupplierInfoViewHolder holder = (SupplierInfoViewHolder) rawHolder;
            holder.bind(details);
        } else if (rawHolder instanceof SupplierGoodsViewHolder) {
            SupplierGoodsViewHolder holder = (SupplierGoodsViewHolder) rawHolder;
            // bindGroup receives the raw adapter position, which counts the header, so the first
            // goods row arrives as 1.
            holder.bindGroup(goodsList, position);
        } else if (rawHolder instanceof ExceptionViewHolder) {
            ExceptionViewHolder vh = (ExceptionViewHolder) rawHolder;
            bindException(vh);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(context).inflate(R.layout.supplier_details_head_view, parent, false);
            SupplierHeaderViewHolder holder = new SupplierHeaderViewHolder(view, context);
            // The tab listener is attached once, when the header holder is created, not on each
            // bind.
            bindHeadListener(holder);
            return holder;
        } else if (viewType == TYPE_COMPANY) {
            View view = LayoutInflater.from(context).inflate(R.layout.supplier_details_company_info, parent, false);
            // The company holder is kept so that updateLocation can pass it a new location
            // directly.
            companyHolder = new SupplierInfoViewHolder(context, view, location);
            return companyHolder;
        } else if (viewType == TYPE_GOODS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supplier_goods_info_item, parent, false);
            return new SupplierGoodsViewHolder(context, view);
        } else if (viewType == TYPE_EXCEPTION_EMPTY
                || viewType == TYPE_EXCEPTION_NET
                || viewType == TYPE_EXCEPTION_REQ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supplier_goods_list_exception, parent, false);
            // The view type is stored in the holder so that bindException can choose the empty,
            // network or request-error display.
            return new ExceptionViewHolder(view, viewType);
        }
        return null;
    }

    /**
     * Update location
     *
     * @param location location
     */
    public void updateLocation(DPoint location) {
        // The field is updated as well, so a company holder created later starts with the new
        // location.
        this.location = location;
        if (companyHolder != null) {
            companyHolder.setCurrentLocation(location);
        }
        notifyDataSetChanged();
    }

    /**
     * Set the flag passed to the header holder
     *
     * @param enabled flag value
     */
    public void setDistanceEnabled(boolean enabled) {
        // The flag is read only when the header is bound, which is why the whole list is redrawn.
        this.distanceEnabled = enabled;
        notifyDataSetChanged();
    }

    private void bindHeadListener(SupplierHeaderViewHolder holder) {
        holder.setListener(new DetailsTabSelectListener(this));
    }

    private void bindException(ExceptionViewHolder holder) {
        // Each branch calls a different ListExceptionView display; the request-error case shows
        // the message stored by setStateReqError.
        if (holder.errorType == TYPE_EXCEPTION_EMPTY) {
            holder.errorView.showEmptyText(R.drawable.has_no_data_icon, R.string.no_goods_info);
        } else if (holder.errorType == TYPE_EXCEPTION_NET) {
            holder.errorView.showNetError();
        } else if (holder.errorType == TYPE_EXCEPTION_REQ) {
            holder.errorView.showRepErrorMessage(errorMessage);
        }
    }

    /**
     * Exception holder
     */
    class ExceptionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exception view
         */
        private ListExceptionView errorView;
        /**
         * Type: empty, network, request error
         */
        private int errorType;

        ExceptionViewHolder(View itemView, int type) {
            super(itemView);
            errorType = type;
            errorView = (ListExceptionView) itemView.findViewById(R.id.error_view);
            // Retry on any exception row reloads page 1 through the detail activity.
            errorView.setRefreshListener(new ExceptionRetryListener(this, SupplierDetailsAdapter.this));
        }
    }
}
