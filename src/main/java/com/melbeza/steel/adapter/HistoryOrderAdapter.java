/*
 * Feeds an expandable list of quote rounds. Each group is a round number taken from groupKeys, and
 * its children are the HistoryOrderInfo records stored under that number in childrenByGroup. Child
 * rows show price, creator and modification time. The first child of the first group is
 * highlighted green as the current order, and every other row is black as history. Group rows show
 * "第N轮报价", with an arrow and a divider that follow the expanded state.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.HistoryOrderInfo;
import com.melbeza.steel.libutils.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HistoryOrderAdapter extends BaseExpandableListAdapter {

    /**
     * Ids are plain positions, so the list cannot rely on them across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    Context context;

    /**
     * Group positions index into groupKeys, and each key then looks up its children in the map, so
     * every key shown needs a map entry.
     */
    List<Integer> groupKeys = new ArrayList<>();
    HashMap<Integer, List<HistoryOrderInfo>> childrenByGroup = new HashMap<>();
    /**
     * Formats modification times to the minute, in the device's default time zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public HistoryOrderAdapter(Context context, List<Integer> groupKeys, HashMap<Integer, List<HistoryOrderInfo>> childrenByGroup) {
        this.context = context;
        this.groupKeys = groupKeys;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public int getGroupCount() {
        // Counts map entries rather than keys, so the map and groupKeys must be the same size for
        // the positions used by getGroup and getChild to line up.
        return childrenByGroup.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<HistoryOrderInfo> children = childrenByGroup.get(groupKeys.get(groupPosition));
        return children.get(childPosition);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions within the group and repeat across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; for that reason both branches below set every
        // colour and the tag's visibility.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.history_order_second_item_layout, null);
        }
        View tagView = convertView.findViewById(R.id.tag_view);
        TextView secondTitle = (TextView) convertView.findViewById(R.id.second_title);
        TextView timeView = (TextView) convertView.findViewById(R.id.time);

        TextView orderTitleLeft = (TextView) convertView.findViewById(R.id.order_title_left);

        TextView creator = (TextView) convertView.findViewById(R.id.creator);
        TextView creatorLeft = (TextView) convertView.findViewById(R.id.creator_left);
        TextView timeLeft = (TextView) convertView.findViewById(R.id.time_left);

        String title = "";
        // Only the first child of the first group is styled as the current order, so the caller's
        // ordering decides which record gets the green highlight.
        if (groupPosition == 0 && childPosition == 0) {
            tagView.setVisibility(View.VISIBLE);
            secondTitle.setTextColor(context.getResources().getColor(R.color.history_green));
            timeView.setTextColor(context.getResources().getColor(R.color.history_green));

            creatorLeft.setTextColor(context.getResources().getColor(R.color.history_green));
            timeLeft.setTextColor(context.getResources().getColor(R.color.history_green));
            creator.setTextColor(context.getResources().getColor(R.color.history_green));

            orderTitleLeft.setTextColor(context.getResources().getColor(R.color.history_green));

            title = context.getResources().getString(R.string.current_order);
        } else {
            title = context.getResources().getString(R.string.history_order);
            tagView.setVisibility(View.INVISIBLE);

            secondTitle.setTextColor(context.getResources().getColor(R.color.history_black));
            timeView.setTextColor(context.getResources().getColor(R.color.history_black));

            creatorLeft.setTextColor(context.getResources().getColor(R.color.history_black));
            timeLeft.setTextColor(context.getResources().getColor(R.color.history_black));
            creator.setTextColor(context.getResources().getColor(R.color.history_black));

            orderTitleLeft.setTextColor(context.getResources().getColor(R.color.history_black));

        }
        HistoryOrderInfo info = (HistoryOrderInfo) getChild(groupPosition, childPosition);

        orderTitleLeft.setText(title);
        // The price is shown as its string form followed by " 元".
        String price = info.getTotalPrice() + " 元";
        secondTitle.setText(price);
        creator.setText(info.getCreator());
        // gmtModified is treated as epoch milliseconds.
        timeView.setText(format.format(new Date(info.getGmtModified())));

        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        List<HistoryOrderInfo> children = childrenByGroup.get(groupKeys.get(groupPosition));
        return children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupKeys.get(groupPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.history_order_first_item_layout, null);
        }
        TextView firstTitle = (TextView) convertView.findViewById(R.id.first_title);
        // The key itself is the round number, so key 3 gives "第3轮报价".
        String titleStr = "第" + String.valueOf(groupKeys.get(groupPosition)) + "轮报价";
        firstTitle.setText(titleStr);

        // Every group after the first gets 10dp of top spacing; the first group sits flush with
        // the top.
        if (groupPosition == 0) {
            convertView.setPadding(0, 0, 0, 0);
        } else {
            convertView.setPadding(0, DensityUtils.dpToPx(context, 10.0F), 0, 0);
        }

        View dividerLine = convertView.findViewById(R.id.dividr_line);
        // Expanded groups show the divider and an up arrow; collapsed ones hide the divider and
        // point the arrow down.
        if (isExpanded) {
            dividerLine.setVisibility(View.VISIBLE);
            firstTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.history_arrow_up, 0);
        } else {
            dividerLine.setVisibility(View.GONE);
            firstTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.history_arrow_down, 0);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
