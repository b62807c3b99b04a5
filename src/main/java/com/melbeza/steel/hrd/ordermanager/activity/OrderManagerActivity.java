/*
 * Hosts the quote-management screen: a six-tab pager of order states, a titlebar search entry and
 * a complaint tip popup. The titlebar's search text and icon share one
 * ComplaintSearchClickListener, which reads tipPopup and searchListener from this activity, so a
 * tab can take over search by calling setSearchListener. An activity result either gives a tab
 * position to jump to or is forwarded to the fragment of the current page.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.pickerview.view.TabLayout;

public class OrderManagerActivity extends BaseActivity {
    /**
     * Tab index returned by the position picker; a returned 0 leaves the pager where it is.
     */
    public int selectedPosition = 0;
    public static final String SELECTED_POSITION_KEY = "selected_position";
    /**
     * Sizes the tab title, key and fragment arrays; initTabs fills exactly these six title and key
     * slots.
     */
    public static final int TAB_COUNT = 6;
    public static final int FILTER_TYPE_FIRST = 1;
    public static final int FILTER_TYPE_SECOND = 2;
    public static final int FILTER_TYPE_THIRD = 3;
    public static final int FILTER_TYPE_FOURTH = 4;
    public static final int REQUEST_SELECT_POSITION = 1;
    /**
     * Request codes 1001 and 1002 are not handled here; their results are handed to the fragment
     * on the current page.
     */
    public static final int REQUEST_FIRST_FRAGMENT = 1001;
    public static final int REQUEST_SECOND_FRAGMENT = 1002;

    TabLayout tabLayout;
    String[] tabTitles = new String[TAB_COUNT];
    String[] tabKeys = new String[TAB_COUNT];
    Fragment[] tabFragments = new Fragment[TAB_COUNT];
    ViewPager viewPager;
    PopupWindow sortPopup;
    MyOrderManagerChooseView chooseView;
    Titlebar titlebar;
    TextView searchText;
    ImageView searchIcon;
    LinearLayout containerLayout;
    /**
     * Created once by showComplaintTip and never set back to null in this class, so the tip is
     * built at most once per activity instance.
     */
    PopupWindow tipPopup;

    interface SearchListener {
        void onSearch();
    }

    /**
     * Optional hook; when set, search taps call it instead of opening the order search screen.
     */
    SearchListener searchListener;

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * Null-safe check of whether the complaint tip is currently on screen.
     */
    public boolean isTipShowing() {
        return null != tipPopup && tipPopup.isShowing();
    }

    /**
     * 初始化titlebar
     */
    public void initTitlebar() {
        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getResources().getString(R.string.quoted_manager));
        titlebar.setTilteTextSize(18);
        titlebar.setTitleTextColor(R.color.common_text_title);
        searchIcon = (ImageView) findViewById(R.id.title_right_image);
        searchText = (TextView) findViewById(R.id.title_right_text);
        searchIcon.setBackground(getResources().getDrawable(R.drawable.icon_search_inquire));
        searchText.setText("搜索");
        searchText.setTextSize(14);
        searchText.setTextColor(getResources().getColor(R.color.titlebar_right_text_dark_color));
        searchIcon.setVisibility(View.VISIBLE);
        searchText.setVisibility(View.VISIBLE);
        // One listener serves both the search text and the icon, so tapping either behaves the
        // same.
        View.OnClickListener listener = new ComplaintSearchClickListener(this);

        searchText.setOnClickListener(listener);
        searchIcon.setOnClickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_POSITION && resultCode == Activity.RESULT_OK) {
            selectedPosition = data.getIntExtra(SELECTED_POSITION_KEY, 0);
            if (selectedPosition != 0) {
                viewPager.setCurrentItem(selectedPosition);
            }
        } else if (requestCode == REQUEST_FIRST_FRAGMENT) {
            // The current pager page indexes tabFragments, so the result goes to whichever tab is
            // visible when it arrives, whatever the resultCode.
            Fragment fragment = tabFragments[viewPager.getCurrentItem()];
            fragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_SECOND_FRAGMENT) {
            Fragment fragment = tabFragments[viewPager.getCurrentItem()];
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onTitleButtonClicked(int id) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_manager_layout);

        initTabs();
    }

    private void initTabs() {
        // Titles and keys are parallel arrays: tabKeys[i] is the key for the tab titled
        // tabTitles[i], so index 1 pairs the to_quote title with "waitPriceDemand".
        tabTitles[0] = getResources().getString(R.string.all);
        tabTitles[1] = getResources().getString(R.string.to_quote);
        tabTitles[2] = getResources().getString(R.string.has_quoted);
        tabTitles[3] = getResources().getString(R.string.has_deal);
        tabTitles[4] = getResources().getString(R.string.has_no_deal);
        tabTitles[5] = getResources().getString(R.string.invlidate);

        tabKeys[0] = "allDemand";
        tabKeys[1] = "waitPriceDemand";
        tabKeys[2] = "quotedPriceDemand";
        tabKeys[3] = "trade";
        tabKeys[4] = "notTrade";
        tabKeys[5] = "expireDemand";
    }

    public void showComplaintTip(String totalCount) {
        // A second call while a popup exists returns early, even if that popup was dismissed, so
        // the count shown is the one from the first call.
        if (tipPopup != null) {
            return;
        }
        tipPopup = new PopupWindow(this);
        tipPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.translate));
        View complaintTipLayout = View.inflate(this, R.layout.complaint_tip_layout, null);
        View iKnowLayout = complaintTipLayout.findViewById(R.id.i_know);
        iKnowLayout.setOnClickListener(new ComplaintTipDismissListener(this));
        TextView tipTitle = (TextView) complaintTipLayout.findViewById(R.id.tip_title);
        String tip = "您有 " + totalCount + " 个投诉";
        SpannableString mSpannable = new SpannableString(tip);
        // The prefix before the count is three characters long, so the span runs from 3 to 3 plus
        // the count's length; for "12" it colors characters 3 to 5, which is exactly the number.
        mSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7711")), 3, totalCount.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTitle.setText(mSpannable);
        tipPopup.setContentView(complaintTipLayout);
        // Anchored under the titlebar's right image view, 9dp lower.
        tipPopup.showAsDropDown(titlebar.getRightImageView(), 0, DensityUtils.dp2px(this, 9f));
    }

    @Override
    protected boolean canSwipe(MotionEvent ev) {
        return false;
    }

}
