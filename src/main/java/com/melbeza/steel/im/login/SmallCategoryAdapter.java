/*
 * Lists second-level category names in a RecyclerView, each row showing its third-level names as
 * selectable chips in a FlexboxLayout. The adapter keeps a map from second-level name to chosen
 * third-level names and updates it as chips are tapped. It reports the whole map to
 * SelectionListener after each tap. Chip views are pooled, so a rebind only adds or removes the
 * difference.
 */
package com.melbeza.steel.im.login;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.im.model.CategoryData;
import com.melbeza.steel.libutils.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallCategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CategoryData> categoryData;
    private List<String> categories;
    /**
     * Never null; keys are copied in the constructor but the lists are the caller's own, so chip
     * taps change those lists.
     */
    private Map<String, List<String>> selectedMap = new HashMap<>();
    private SelectionListener selectionListener;
    /**
     * Detached chips shared by all rows, keeping at most 100.
     */
    private Pools.Pool<TextView> viewPool;

    public SmallCategoryAdapter(Context context, List<String> categories, Map<String, List<String>> selectedMap,List<CategoryData> categoryData, SelectionListener selectionListener) {
        viewPool = new Pools.SimplePool<>(100);
        this.context = context;
        this.categories = categories;
        this.selectionListener = selectionListener;
        this.categoryData = categoryData;
        // e.g. categories [A, B] and a given map {A:[x], C:[y]} leave {A:[x]}; a null or empty map
        // leaves it empty.
        if (selectedMap != null && selectedMap.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                String key = categories.get(i);
                if (selectedMap.containsKey(key)) {
                    this.selectedMap.put(key, selectedMap.get(key));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        String key = categories.get(position);
        viewHolder.titleView.setText(key);
        List<CategoryData.ThirdCategoryData> thirdCategoryData  = new ArrayList<>();
        // Takes the third-level list of the first entry whose second-level name equals the row
        // key; with no match the row shows no chips.
        for (int i=0 ; i < categoryData.size() ; i++){
            if(categoryData.get(i).getSecondCategoryName().equals(key)){
                thirdCategoryData = categoryData.get(i).getThirdCategoryList();
                break;
            }
        }
        // Resizes to the needed chip count: e.g. 5 children and 3 chips send indices 4 and 3 to
        // the pool, while 2 children and 4 chips add 2 from the pool or inflated.
        if (viewHolder.flexboxLayout.getChildCount() > thirdCategoryData.size()) {
            // Removes from the end so the indices still to be visited do not shift.
            for (int i = viewHolder.flexboxLayout.getChildCount() - 1; i >= thirdCategoryData.size(); i--) {
                TextView textView = (TextView) viewHolder.flexboxLayout.getChildAt(i);
                viewHolder.flexboxLayout.removeViewAt(i);
                viewPool.release(textView);
            }
        } else {
            for (int i = viewHolder.flexboxLayout.getChildCount(); i < thirdCategoryData.size(); i++) {
                TextView textView = viewPool.acquire();
                if (textView == null) {
                    textView = (TextView) LayoutInflater.from(context).inflate(R.layout.category_text_view_small, null);
                }
                viewHolder.flexboxLayout.addView(textView);
            }
        }
        for (int i = 0; i < thirdCategoryData.size(); i++) {
            TextView textView = (TextView) viewHolder.flexboxLayout.getChildAt(i);
            textView.setText(thirdCategoryData.get(i).getCategoryName());
            // A chip already in the map is marked and the map reported, once per such chip on each
            // bind.
            if (selectedMap != null && selectedMap.size() > 0 && selectedMap.containsKey(key) && selectedMap.get(key) != null && selectedMap.get(key).contains(thirdCategoryData.get(i).getCategoryName())) {
                markSelected(textView, thirdCategoryData.get(i).getCategoryName());
                selectionListener.onSelectionChanged(selectedMap);
            }
            // Set for every chip, which also clears a selected state a recycled chip carried from
            // another row.
            textView.setSelected(selectedMap.get(key) != null && selectedMap.get(key).contains(thirdCategoryData.get(i).getCategoryName()));
            textView.setGravity(Gravity.CENTER);
            // A new listener on each bind ties the chip to this row's key.
            textView.setOnClickListener(new ChipClickListener(key));
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            if (params instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLp = (FlexboxLayout.LayoutParams) params;
                // 12dp left and 16dp top margins, converted to pixels on each bind.
                flexboxLp.setMargins(DensityUtils.dp2px(context, 12.0F), DensityUtils.dp2px(context, 16.0F), 0, 0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_small_categoty_choice, null);
        return new CategoryViewHolder(view);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private FlexboxLayout flexboxLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.big_category_title);
            flexboxLayout = (FlexboxLayout) itemView.findViewById(R.id.flexbox_layout);
        }
    }

    /**
     * Only sets the view state; the map is changed by ChipClickListener, not here.
     */
    private void markSelected(View v, String text) {
        v.setSelected(true);
    }

    public interface SelectionListener {
        void onSelectionChanged(Map<String, List<String>> selectionList);
    }

    /**
     * Toggles by the view's own selected state, not the map, and reports the map after every tap.
     */
    private class ChipClickListener implements View.OnClickListener {

        private String category;

        public ChipClickListener(String category) {
            this.category = category;
        }

        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            String text = textView.getText().toString();
            if (v.isSelected()) {
                unmarkSelected(v, text);
            } else {
                markSelected(v, text);
                if (selectedMap != null) {
                    List<String> selectedList = selectedMap.get(category);
                    // The first pick in a category creates its list; e.g. tapping x in empty row A
                    // gives {A:[x]}.
                    if (selectedList == null) {
                        selectedList = new ArrayList<>();
                        selectedMap.put(category, selectedList);
                    }
                    selectedList.add(text);
                }
            }
            selectionListener.onSelectionChanged(selectedMap);
        }

        /**
         * Removing the last name drops the key; e.g. {A:[x]} with x tapped again becomes {}.
         */
        private void unmarkSelected(View v, String text) {
            v.setSelected(false);
            if (selectedMap != null && selectedMap.size() > 0 && selectedMap.containsKey(category)) {
                List<String> selectedList = selectedMap.get(category);
                if (selectedList != null && selectedList.contains(text)) {
                    selectedList.remove(text);
                    if (selectedList.size() == 0) {
                        selectedMap.remove(category);
                    }
                }
            }
        }
    }
}
