package com.melbeza.steel.hrd.supplier;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.hrd.supplier.model.MySupplierInfo;

import java.util.List;

/**
 * Base adapter for "my supplier" lists with an optional header row and section titles. Rows with
 * an empty supplier member id become placeholders. Subclasses create and bind the supplier and
 * placeholder holders. If a holder is a SectionHeaderViewHolder, it also gets its title and
 * divider set from sectionTitles, which is keyed by supplier index, not adapter position.
 */
public abstract class SupplierListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Negative so it never collides with the supplier and placeholder types that subclasses
	 * create.
	 */
	public static final int TYPE_HEADER = -1;
	public static final int TYPE_SUPPLIER = 0;
	public static final int TYPE_PLACEHOLDER = 1;

	private View headerView;
	public Activity activity;
	private List<MySupplierInfo> suppliers;
	/**
	 * Maps a supplier index to the title shown above the row that starts that section.
	 */
	private SparseArray<String> sectionTitles;

	protected SupplierListAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setHeaderView(View headerView) {
		this.headerView = headerView;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		int count = suppliers == null ? 0 : suppliers.size();
		// The header adds one extra row in front of the suppliers.
		return headerView == null ? count : count + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (headerView != null) {
			if (position == 0) return TYPE_HEADER;
			// With a header, adapter position 3 maps to supplier index 2.
			--position;
		}

		MySupplierInfo supplier = suppliers.get(position);
		// An empty supplier member id marks a placeholder row.
		boolean placeholder = TextUtils.isEmpty(supplier.getBuyerSupplier().getSupplierMemberId());
		return placeholder ? TYPE_PLACEHOLDER : TYPE_SUPPLIER;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (headerView != null) {
			// The header view is shown as it is and never bound.
			if (position == 0) return;
			--position;
		}

		MySupplierInfo supplier = suppliers.get(position);
		if (holder instanceof SectionHeaderViewHolder) {
			// Section binding uses the index after the header offset, which matches the keys in
			// sectionTitles.
			bindSectionHeader((SectionHeaderViewHolder) holder, position);
		}

		bindSupplier(holder, supplier);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_HEADER:
				return new PlaceholderViewHolder(headerView);
			case TYPE_SUPPLIER:
				return createSupplierViewHolder(parent);
			case TYPE_PLACEHOLDER:
				return createPlaceholderViewHolder(parent);
			default:
				// Unknown view types yield no holder.
				return null;
		}
	}

	/**
	 * Sets data.
	 */
	public void setData(List<MySupplierInfo> suppliers, SparseArray<String> sectionTitles) {
		// Stores the list and title references without copying them, then refreshes every row.
		this.suppliers = suppliers;
		this.sectionTitles = sectionTitles;
		notifyDataSetChanged();
	}

	/** Creates the holder for supplier items in the list. */
	@androidx.annotation.NonNull
	protected abstract RecyclerView.ViewHolder createSupplierViewHolder(ViewGroup parent);

	/** Creates the holder for items without a supplier member id. */
	@androidx.annotation.NonNull
	protected abstract RecyclerView.ViewHolder createPlaceholderViewHolder(ViewGroup parent);

	/** Binds supplier information to the holder. */
	protected abstract void bindSupplier(RecyclerView.ViewHolder holder, MySupplierInfo supplier);

	/** Binds and formats the statistics of a supplier. */
	protected void bindStatistics(View holdingView, TextView quoteCount, TextView quoteSpeed, TextView dealCount, SupplierInfo model, Resources res) {
		SupplierInfo.SupplierStatistics statistics = model.getSupplierStatistics();
		// The whole statistics block is hidden when there are no statistics.
		if (statistics == null) {
			holdingView.setVisibility(View.GONE);
		} else {
			int quotations = statistics.getQuotationsNumber();
			int speed = statistics.getQuotationsSpeed();
			int deals = statistics.getAccumulativeDealNumber();

			// The OR is zero only when all three counts are zero, so the block hides only then.
			if (0 == (quotations | speed | deals)) {
				holdingView.setVisibility(View.GONE);
			} else {
				holdingView.setVisibility(View.VISIBLE);

				// hide individually
				if (quotations == 0) {
					quoteCount.setVisibility(View.GONE);
				} else {
					quoteCount.setVisibility(View.VISIBLE);
					String text = formatCount(quotations);
					quoteCount.setText(res.getString(R.string.quote_times_in_30_days_format, text));
				}

				if (speed == 0) {
					quoteSpeed.setVisibility(View.GONE);
				} else {
					quoteSpeed.setVisibility(View.VISIBLE);
					String[] quoteSpeeds = InquireFormat.formatQuoteSpeed(res, speed);
					quoteSpeed.setText(res.getString(R.string.quote_speed_format, quoteSpeeds[0], quoteSpeeds[1]));
				}

				// The deal count is shown even when it is 0, as long as another count is non-zero.
				String text = formatCount(deals);
				dealCount.setText(res.getString(R.string.trade_times_format, text));
			}
		}
	}

	private String formatCount(int count) {
		// Counts above 999 show as "999+", for example 1200 becomes "999+".
		return count <= 999 ? Integer.toString(count) : "999+";
	}

	/** Binds the section title and divider of a row. */
	private void bindSectionHeader(SectionHeaderViewHolder holder, int position) {
		// A negative index means this row does not start a section, so its title is hidden.
		int sectionIndex = sectionTitles.indexOfKey(position);
		if (sectionIndex < 0) {
			holder.titleView.setVisibility(View.GONE);
		} else {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(sectionTitles.valueAt(sectionIndex));
		}

		// The divider is hidden under the last row and under any row whose successor starts a new
		// section; with titles at 0 and 3, row 2 gets no divider.
		boolean lastInGroup = position == suppliers.size() - 1 || sectionTitles.indexOfKey(position + 1) >= 0;
		holder.divider.setVisibility(lastInGroup ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Holder wrapping the header view.
	 */
	private static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
		public PlaceholderViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * The Holder for section header in the list.
	 */
	public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
		public final TextView titleView;
		public final View divider;

		public SectionHeaderViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.section_title);
			divider = itemView.findViewById(R.id.divider);
		}
	}
}
