/*
 * Builds a two-level smiley panel. The outer ViewPager has one page per group from SmileyManager,
 * and outerIndicator holds one tab icon per group; each page wraps an inner ViewPager of grid
 * pages with a circle indicator. Control runs from onCreate, which keeps the context, through
 * onCreateView and initViews to populatePager, which calls createPageAdapter for each group. A
 * touched cell's view id is used as an index into the group: text smileys go to the
 * ChatMenuCallback through onPasteText, and image smileys are cached as PNG files. adjustTopMargin
 * may run before the views exist, so its value waits in pendingOffset until initViews applies it.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.LinearLayoutPagerAdapter;
import com.melbeza.steel.im.chat.ChatMenuCallback;
import com.melbeza.steel.im.tracking.DisplayUtils;
import com.melbeza.steel.im.tracking.StoragePaths;
import com.melbeza.steel.im.utils.Smileyutils.CirclePageIndicator;
import com.melbeza.steel.im.utils.Smileyutils.SmileyGroup;
import com.melbeza.steel.im.utils.Smileyutils.SmileyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SmileyPanelFragment extends Fragment {
    /**
     * Shared singleton; populatePager reads its group list twice, once to size the page list and
     * once to iterate it.
     */
    private SmileyManager smileys = SmileyManager.getInstance();
    /**
     * Offset given to adjustTopMargin while outerPager was still null; initViews replays it once
     * the pager exists, and zero means nothing is pending.
     */
    private int pendingOffset = 0;
    private View mView;
    private ChatMenuCallback listener;
    Handler handler = new Handler(Looper.getMainLooper());
    ViewPager            outerPager;
    LinearLayout         outerIndicator;
    Runnable             runnable = new AutoScrollTask(this);
    private Context   context;
    /**
     * Calls the callback's onShowEmoji, and does nothing when no listener has been set.
     */
    final void notifyListener() {
        if (this.listener != null) {
            this.listener.onShowEmoji();
        }
    }

    private void populatePager() {
        // Each group needs at least one resource id, because its tab icon is read from
        // getResIds()[0]; the inner_pager_layout view of each inflated panel becomes that group's
        // outer page.
        List<LinearLayout> innerPagers = new ArrayList(this.smileys.getGroups().size());
        for (SmileyGroup grp : this.smileys.getGroups()) {
            View panelView = LayoutInflater.from(this.context).inflate(R.layout.smiley_detail_layout, null);
            LinearLayout innerIndicator = (LinearLayout) panelView.findViewById(R.id.inner_pager_layout);
            innerPagers.add(innerIndicator);
            ViewPager innerPager = (ViewPager) panelView.findViewById(R.id.inner_view_pager);
            CirclePageIndicator pageIndicator = (CirclePageIndicator) panelView.findViewById(R.id.inner_pager_indicator);
            LinearLayoutPagerAdapter pageAdapter = createPageAdapter(grp);
            // createPageAdapter returns null when the group has no usable smileys, and then the
            // inner pager and its indicator are left unbound.
            if (pageAdapter != null) {
                innerPager.setAdapter(pageAdapter);
                pageIndicator.setViewPager(innerPager);
            }

            //add tab item
            LinearLayout tabItem = (LinearLayout) View.inflate(this.context, R.layout.smiley_indicator_item, null);
            ((ImageView) tabItem.findViewById(R.id.image)).setImageResource(grp.getResIds()[0]);
            tabItem.setOnClickListener(new TabClickListener(this,tabItem));
            this.outerIndicator.addView(tabItem);

        }
        // Outer page i and tab i in outerIndicator are appended in the same loop order, and
        // highlightIndicator relies on that match.
        LinearLayoutPagerAdapter outerAdapter = new LinearLayoutPagerAdapter(innerPagers);
        this.outerPager.setAdapter(outerAdapter);
        PageChangeListener pageListener = new PageChangeListener();
        this.outerPager.setOnPageChangeListener(pageListener);
    }

    public static SmileyPanelFragment newInstance() {
        return new SmileyPanelFragment();
    }

    /**
     * Requires mView to be inflated first; the pending offset is applied only after outerPager is
     * found, because adjustTopMargin reads that pager's layout params.
     */
    private void initViews() {
        outerPager = (ViewPager) mView.findViewById(R.id.outer_view_pager);
        outerIndicator = (LinearLayout) mView.findViewById(R.id.horizontal_outer_indicator);
        populatePager();
        adjustTopMargin(pendingOffset);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for inflation and resource lookups in the other methods; it is the hosting
        // activity.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and reused on later calls, while initViews still
        // runs each time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.im_smiley_layout, null);
        }
        initViews();
        return mView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * Counts usable smileys. A text group (type 1) uses the shorter of resIds and texts, so every
     * drawn icon has a text; for example, 30 ids and 28 texts give 28. An image group (type 2)
     * uses the resIds length. Any other type, or missing arrays, gives 0.
     */
    private int countSmileys(SmileyGroup group) {
        int smileyCount = 0;
        if (group.getResIds() != null) {
            if (group.getType() == 1) {
                if (group.getTexts() != null) {
                    smileyCount = (group.getResIds().length < group.getTexts().length) ? group.getResIds().length : group.getTexts().length;
                }
            } else if(group.getType() == 2){
                smileyCount = group.getResIds().length;
            }
        }
        return smileyCount;
    }
    /**
     * An image group gets rows times columns cells per page. A text group gets one less, so a 3 by
     * 7 grid gives 20. Any other type gives 0.
     */
    private int itemsPerPage(SmileyGroup group) {
        int count = 0;
        if(group.getType() == 2){
            count = group.getRows() * group.getColumns();
        } else if(group.getType() == 1){
            // one slot is left for the delete button
            count = group.getRows() * group.getColumns() - 1;
        }
        return count;
    }
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int pixelsOffset) {
            // While dragging, position is the leftmost page on screen, so the tab highlight
            // follows the scroll instead of waiting for a page to be selected.
            highlightIndicator(position);

        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageSelected(int position) {

        }
    }

    /**
     * Gives the tab at currentTab the gray background and clears every other tab. An index at or
     * past the tab count clears them all.
     */
    private void highlightIndicator(int currentTab) {
        int tabCount = this.outerIndicator.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            if (currentTab == i) {

                View indicatorItem = this.outerIndicator.getChildAt(i);
                if (indicatorItem != null) {
                    indicatorItem.setBackgroundColor(context.getResources().getColor(R.color.color_gray_03));
                }
            } else {
                View indicatorItem = this.outerIndicator.getChildAt(i);
                if (indicatorItem != null) {
                    indicatorItem.setBackgroundColor(0);// 完全透明
                }
            }
        }
    }


    public void setListener(ChatMenuCallback listener) {
        this.listener = listener;
    }

    /**
     * Takes the total height available to the panel, subtracts 46dp, and centres the pager in the
     * rest. For example, 600px with 46dp equal to 92px at density 2 and a pager height of 400
     * gives 508 available, with top and bottom margins of 54 each. Zero is ignored.
     */
    public void adjustTopMargin(int topMargin) {
        if(topMargin == 0) {
            return;
        }
        if (this.outerPager != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.outerPager.getLayoutParams();
            int available = topMargin - DisplayUtils.dpToPx(this.context, 46.0F);
            // Integer division, so any odd leftover pixel goes to bottomMargin below; top margin,
            // height and bottom margin then add up to available.
            topMargin = ((available - layoutParams.height) / 2);
            if (topMargin != layoutParams.topMargin) {
                layoutParams.topMargin = topMargin;
                layoutParams.bottomMargin = available
                        - layoutParams.height - layoutParams.topMargin;
            }
        } else {
            pendingOffset = topMargin;
        }
    }

    /**
     * Returns a PNG copy of the drawable resource, named by resId, in the smiley directory. An
     * existing non-empty file is reused as it is, and null is returned on IOException.
     */
    private File cacheSmileyImage(int resId) {
        try {
            StoragePaths paths = new StoragePaths(getActivity());
            File imageLocalPath = new File(paths.getSmileyDir(),
                                                    String.valueOf(resId));
            if (imageLocalPath.exists() && imageLocalPath.isFile() && imageLocalPath.length() > 0) {
                return imageLocalPath;
            } else if (!imageLocalPath.exists()) {
                // mkdirs turns the path itself into a directory, creating any missing parents, so
                // createNewFile makes no file here; the isDirectory branch below swaps that
                // directory for an empty file.
                imageLocalPath.mkdirs();
                imageLocalPath.createNewFile();
            }

            // residual directory or file that should be deleted
            if (imageLocalPath.isDirectory()) {
                imageLocalPath.delete();
                imageLocalPath.createNewFile();
            }
            BitmapFactory.Options options= new BitmapFactory.Options();
            options.inPreferredConfig= Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), resId,options);
            FileOutputStream fileOutputStream= new FileOutputStream(imageLocalPath);
            // PNG is lossless, so the quality argument has no effect; the ARGB_8888 decode keeps
            // the alpha channel.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            return imageLocalPath;
        } catch (IOException ioe) {
        }
        return null;
    }

    /**
     * Splits the group into fixed-size grid pages, rounding the page count up. For example, 25
     * smileys at 20 per page give 2 pages, the second holding ids 20 to 24 and blank cells 25 to
     * 39. The early return for empty groups also covers unknown types, whose perPage of 0 would
     * otherwise be used as a divisor.
     */
    private LinearLayoutPagerAdapter createPageAdapter(SmileyGroup group) {
        int pageCount;
        int smileyCount = countSmileys(group);
        int perPage = itemsPerPage(group);

        if (smileyCount <= 0) {
            return null;
        }
        if (smileyCount % perPage == 0) {
            pageCount = smileyCount / perPage;
        } else {
            pageCount = smileyCount / perPage + 1;
        }

        List<LinearLayout> pages = new ArrayList(pageCount);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        LinearLayout currentRow = null;
        for (int pageCounter = 0; pageCounter < pageCount; pageCounter++) {
            LinearLayout texts = new LinearLayout(this.context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setWeightSum((float) group.getRows());
            // A new row starts at every multiple of the column count and is attached to the page
            // as soon as it is created; the getParent check keeps it from being added a second
            // time.
            for (int perPageCount = 0; perPageCount < perPage; perPageCount++) {
                if (perPageCount % group.getColumns() == 0) {
                    currentRow = new LinearLayout(this.context);
                    currentRow.setOrientation(LinearLayout.HORIZONTAL);
                    currentRow.setWeightSum((float)group.getColumns());
                }
                // add smiley item
                LinearLayout item =(LinearLayout) View.inflate(this.context, R.layout.smily_item, null);

                ImageView image = (ImageView) item.findViewById(R.id.image);

                // Index across all pages, stored as the view id so SmileyTouchListener can look up
                // texts or resIds with it. Cells at or past smileyCount stay blank but are still
                // laid out, which keeps the grid shape.
                int itemId =  pageCounter*perPage+perPageCount;
                item.setId(itemId);
                item.setOnTouchListener(new SmileyTouchListener(group));
                if (itemId < smileyCount) {
                    image.setImageResource(group.getResIds()[itemId]);
                }
                if (currentRow != null) {
                    currentRow.addView(item, itemParams);
                }
                if (perPageCount % group.getColumns() == 0
                        || (itemId+1) == smileyCount) {
                    if (currentRow.getParent() == null) {
                        texts.addView(currentRow, rowParams);
                    }
                }

            }

            // add delete button
            View deleteView = View.inflate(this.context, R.layout.aliwx_smily_delete_button, null);
            Button deleteBtn = (Button) deleteView.findViewById(R.id.deleteButton);
            setTouchHandlers(deleteBtn);
            // Appended to the last row built on this page; in a text group that row has the one
            // free cell that itemsPerPage reserved.
            if (currentRow != null) {
                currentRow.addView(deleteView, itemParams);
            }

            pages.add(texts);
        }

        return new LinearLayoutPagerAdapter(pages);
    }

    private void setTouchHandlers(View deleteBtn) {
        deleteBtn.setOnTouchListener(new ScrollTouchListener(this));
        deleteBtn.setOnLongClickListener(new ScrollLongClickListener(this));
    }

    /**
     * Event coordinates are relative to the view, so its width and height bound the hit area; a
     * point exactly on an edge counts as outside.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        int left   = view.getLeft();
        int top    = view.getTop();
        int right  = view.getRight();
        int bottom = view.getBottom();
        float x = event.getX();
        float y = event.getY();
        return x<(right-left) && x>0 && y<(bottom-top) && y>0;
    }
    /**
     * Each grid cell gets its own listener holding its group, and itemCount is computed once from
     * countSmileys. A cell acts only on ACTION_UP inside its bounds after an ACTION_DOWN has set
     * pressed.
     */
    private class SmileyTouchListener implements View.OnTouchListener  {
        private int itemCount = 0;
        private SmileyGroup smileyGroup;
        boolean pressed = false;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();

            switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                // Lets the enclosing views intercept touches again once the finger lifts.
                v.getParent().requestDisallowInterceptTouchEvent(false);
                // Blank padding cells have ids at or past itemCount, so the touch is consumed
                // without any action.
                if (v.getId() >= itemCount) {
                    return true;
                }
                if (pressed && isTouchInside(v, event)) {
                    //text smiley
                    if(smileyGroup.getType() == 1){
                        if(listener != null){
                            listener.onPasteText(smileyGroup.getTexts()[v.getId()]);
                        }
                    } else if(smileyGroup.getType() == 2){
                        //image smiley
                        int resId = smileyGroup.getResIds()[v.getId()];
                        // save image locally
                        File smiley = cacheSmileyImage(resId);
                        // Goes on only when the PNG copy was found or written; a null result from
                        // cacheSmileyImage ends the handling.
                        if(smiley != null
                                && !TextUtils.isEmpty(smiley.getAbsolutePath())){
                            List<String> imagePaths = new ArrayList<>();
                            imagePaths.add(smiley.getAbsolutePath());
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            }
            return false;
        }
        private SmileyTouchListener(SmileyGroup smileyGroup) {
            this.smileyGroup = smileyGroup;
            itemCount = countSmileys(smileyGroup);
        }

    }
}
