/*
 * RecyclerView adapter for a steel-works picker. Header views come first, then one row per
 * SteelWorkInfo showing its name, a check mark when it is in the selected list, and a letter
 * heading wherever the letter changes. Each header position maps to a view type from headerTypes,
 * and onCreateViewHolder looks that type up in headerViewMap to return the header view. Every
 * other position uses the default type and a freshly inflated row. Row colors come from one static
 * ViewStyle shared by every SteelWorkViewHolder and set through setStyle.
 */
package com.melbeza.steel.hrd.demand;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SteelWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<View> headerViews = new ArrayList<>();
    /**
     * Header view types in the order the headers were added, matched to headerViews by index.
     */
    private List<Integer> headerTypes = new ArrayList<>();
    /**
     * Added to every header type so header types stay apart from the default item view type.
     */
    private static final int headerTypeOffset = 10002;
    /**
     * Maps each header view type to the view that onCreateViewHolder returns for it.
     */
    private Map<Integer,View> headerViewMap = new HashMap<>();
    private List<SteelWorkInfo> workInfos,selectedInfos;
    /**
     * A row that follows this placeholder entry always shows its letter heading.
     */
    private SteelWorkInfo emptyInfo = SteelWorkInfo.NOLIMIT_STEELWORKINFO;
    public SteelWorkAdapter(List<SteelWorkInfo> workInfoList, List<SteelWorkInfo> mSelectCompany) {
        this.workInfos = workInfoList;
        // Both lists are used as given, so clear and addItems change the caller's list.
        // selectedInfos may be null, in which case no row is checked.
        this.selectedInfos = mSelectCompany;
    }

    private boolean isHeaderType(int type){
        // A type counts as a header type only while at least one header exists and the type was
        // registered in headerTypes.
        return headerViews.size()>0&&headerTypes.contains(type);
    }
    public void addHeaderView(View view) {
        if (view == null) {
            throw new RuntimeException("header is null");
        }
        // A view that is already present is skipped, but the adapter is still notified.
        if(!headerViews.contains(view)) {
            headerViews.add(view);
            Object tag = view.getTag();
            // Stays -1 when the tag is missing or isn't an Integer; a failed cast is caught. A tag
            // equal to -1 is treated the same as no tag.
            int type = -1;
            if(tag != null){
                try {
                    type = (int) tag;
                }catch (Exception e){
                }

            }
            // Example: a header tagged 3 gets type 10005. An untagged view added as the second
            // header gets 10004, because headerViews.size() is already 2.
            if(type != -1 ){
                headerTypes.add(type + headerTypeOffset);
                headerViewMap.put(type + headerTypeOffset,view);
            }else{
                headerTypes.add(headerViews.size() + headerTypeOffset);
                headerViewMap.put(headerViews.size() + headerTypeOffset,view);
            }
        }
        notifyDataSetChanged();
    }


    public int getHeaderCount() {
        return headerViews.size();
    }

    public List<View> getHeaderViews(){
        return headerViews;
    }

    @Override
    public int getItemCount() {
        // Counts the header views plus the steel works.
        return this.workInfos.size()+headerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Headers occupy positions 0 to n−1, so the header position doubles as the index into
            // headerTypes.
            return headerTypes.get(position);
        }
        return super.getItemViewType(position);
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headerViews.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the adapter positions.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(isHeader(position)){
            // Header views are supplied ready-made, so there is nothing to bind.
            return;
        }
        SteelWorkViewHolder realHolder = (SteelWorkViewHolder) holder;
        // Turns the adapter position into an index into workInfos. Example: with 2 headers,
        // adapter position 5 binds workInfos entry 3.
        position -= headerViews.size();
        SteelWorkInfo steelWorkInfo = workInfos.get(position);
        String letter = steelWorkInfo.getSteelWorkLetter();
        String name = steelWorkInfo.getName();

        // Uses contains, so whether a row counts as selected depends on SteelWorkInfo.equals.
        if (selectedInfos!=null&&selectedInfos.contains(steelWorkInfo)) {
            realHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            realHolder.checkView.setVisibility(View.INVISIBLE);
        }
        realHolder.nameView.setText(name);
        // The first steel-works row never shows a heading. Otherwise a heading is shown when the
        // previous entry is null or the placeholder, or when its letter differs. Example: a
        // previous "A" followed by "B" shows B; two "A" rows in a row hide the second heading.
        if(position == 0){
            realHolder.letterView.setVisibility(View.GONE);
        }else{
            SteelWorkInfo previousInfo = workInfos.get(position - 1);
            if(previousInfo == null || previousInfo.equals(emptyInfo)){
                realHolder.letterView.setVisibility(View.VISIBLE);
                realHolder.letterView.setText(steelWorkInfo.getSteelWorkLetter());
            }else if(previousInfo.getSteelWorkLetter().equals(letter)){
                realHolder.letterView.setVisibility(View.GONE);
            }else{
                realHolder.letterView.setVisibility(View.VISIBLE);
                realHolder.letterView.setText(letter);
            }
        }
        if(itemClickListener != null){
            // The listener receives the index within workInfos, not the adapter position. It is
            // attached only if a listener was set before this bind.
            realHolder.itemView.setOnClickListener(new ItemClickListener(this,position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(isHeaderType(viewType)){
            return new HeaderViewHolder(headerViewMap.get(viewType));
        }
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doselectfactory_itemview, parent, false);
        return new SteelWorkViewHolder(contactView);
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }


    public static class SteelWorkViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public TextView nameView;
        public TextView letterView;
        public ImageView checkView;
        /**
         * Static, so it is shared by every adapter and holder. setStyle changes only holders
         * created afterwards, because the style is applied in the constructor.
         */
        public static ViewStyle viewStyle = new ViewStyle();
        public static class ViewStyle{
            int nameColor = unsetValue , checkIconRes = unsetValue,
                    letterBackgroundColor = unsetValue,
                    dividerColor = unsetValue,
                    letterTextColor =unsetValue;
            /**
             * A field left at this value keeps the layout's own value; every field starts at it.
             */
            public static int unsetValue = -2;
        }

        public SteelWorkViewHolder(View itemView) {
            super(itemView);

            letterView = (TextView) itemView.findViewById(R.id.classify);
            nameView = (TextView) itemView.findViewById(R.id.factory_name);
            checkView = (ImageView) itemView.findViewById(R.id.do_chooseflag);
            divider = itemView.findViewById(R.id.divider);
            Resources resources = itemView.getResources();
            // The color fields hold color resource ids resolved through Resources.getColor, while
            // checkIconRes holds a drawable resource id.
            if(viewStyle.nameColor != ViewStyle.unsetValue)
                nameView.setTextColor(resources.getColor(viewStyle.nameColor));
            if(viewStyle.letterBackgroundColor != ViewStyle.unsetValue)
                letterView.setBackgroundColor(resources.getColor(viewStyle.letterBackgroundColor));
            if(viewStyle.letterTextColor != ViewStyle.unsetValue)
                letterView.setTextColor(resources.getColor(viewStyle.letterTextColor));
            if(viewStyle.checkIconRes != ViewStyle.unsetValue)
                checkView.setImageResource(viewStyle.checkIconRes);
            if(viewStyle.dividerColor != ViewStyle.unsetValue)
                divider.setBackgroundColor(resources.getColor(viewStyle.dividerColor));
        }
    }
    public static class HeaderViewHolder extends RecyclerView.ViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 清空资源
     */
    public void clear(){
        // Does not notify the adapter, so the change shows only once the caller notifies it.
        this.workInfos.clear();
    }
    public void addItems(List<SteelWorkInfo> infos){
        // Like clear, this does not notify the adapter.
        this.workInfos.addAll(infos);

    }

    public void setStyle( int nameColor,
                          int checkIconRes,
                          int letterbackgroundColor,
                          int letterTextColor,
                          int dividerColor
    ) {
        // Writes into the static style, so the change affects new holders of every
        // SteelWorkAdapter.
        SteelWorkViewHolder.ViewStyle style = SteelWorkViewHolder.viewStyle;
        style.nameColor = nameColor;
        style.checkIconRes = checkIconRes;
        style.letterBackgroundColor = letterbackgroundColor;
        style.dividerColor = dividerColor;
        style.letterTextColor = letterTextColor;
    }
}
