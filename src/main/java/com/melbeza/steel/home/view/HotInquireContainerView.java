/*
 * Shows the home hot-inquiry section in either a data state or an empty state. onFinishInflate
 * finds the children and sets the click listeners, then starts in the empty state with the pager
 * and title hidden and the empty stub inflated. bindData later switches between the two states
 * based on the HotInquireModelList it receives. The pager adapter is created once with the view
 * and refilled on each bind.
 */
package com.melbeza.steel.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.home.model.HotInquireModelList;
import com.melbeza.steel.view.LoopPager;

public class HotInquireContainerView extends LinearLayout {
    private ViewGroup dataContainer;
    private TextView quotingCountView;
    private TextView currentPricingView;
    View emptyView;
    private ViewStub emptyViewStub;
    private LoopPager pager;
    private LinearLayout titleLayout;
    private HotInquirePagerAdapter pagerAdapter = new HotInquirePagerAdapter();


    public HotInquireContainerView(Context context) {
        super(context);
    }

    public HotInquireContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotInquireContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HotInquireContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleLayout = findViewById(R.id.hot_inquire_titlell);
        titleLayout.setOnClickListener(new HotInquireTitleClickListener(this));
        pager = findViewById(R.id.hot_inquire_pager);
        pager.setOffscreenPageLimit(4);
        emptyViewStub = findViewById(R.id.empty_viewstub);
        pager.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        // The inflate listener is set before the stub is made visible, because making a ViewStub
        // visible inflates it at once and the listener must already be in place to hear that.
        emptyViewStub.setOnInflateListener(new EmptyViewInflateListener(this));
        emptyViewStub.setVisibility(View.VISIBLE);
        dataContainer = findViewById(R.id.hotinquire_data_container);
        dataContainer.setOnClickListener(new HotInquireDataClickListener(this));
        quotingCountView = findViewById(R.id.quering_price_num_tv);
        currentPricingView = findViewById(R.id.current_pricing_tv);
    }

    /**
     * Hands the given parent to the pager; pager is only found in onFinishInflate, so this must
     * come after inflation.
     */
    public void setPagerVgParent(ViewGroup parent) {
        pager.setNestedpParent(parent);
    }

    public void bindData(HotInquireModelList data) {
        // Null data or an empty list counts as empty: pager, title and counts are hidden, and the
        // empty view is shown, or the stub while emptyView is still null.
        if (data == null || data.getHotEnquiryList().size() == 0) {
            pager.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            dataContainer.setVisibility(View.GONE);
            if (emptyView == null) {
                emptyViewStub.setVisibility(View.VISIBLE);

            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            dataContainer.setVisibility(View.VISIBLE);
            // The counts are joined onto "" so that TextView gets a string, since setText with a
            // bare int would look it up as a string resource ID; a demand count of 12 shows as
            // "12".
            quotingCountView.setText("" + data.getPresentDemandCount());
            currentPricingView.setText("" + data.getPresentQuoteCount());
            pager.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            // The same adapter is given the new data and set on the pager again on every bind.
            pagerAdapter.setData(data.getHotEnquiryList());
            pager.setAdapter(pagerAdapter);
        }
    }
}
