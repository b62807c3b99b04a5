/*
 * Lists steel works from two lists in one ListView: every row of the first list comes first, then
 * the rows of the second list. Each row shows a name, plus a check icon when the item is selected.
 * Rows of the second list carry a letter heading that is shown only where the letter changes, so
 * that list is expected to be grouped by letter. Rows of the first list never show a heading.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mars.xlog.Log;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import java.util.List;

public class SteelWorkListAdapter extends BaseAdapter {
    private Context context;
    private List<SteelWorkInfo> firstList;
    private List<SteelWorkInfo> secondList;

    public SteelWorkListAdapter(Context context, List<SteelWorkInfo> firstList, List<SteelWorkInfo> secondList) {
        this.context = context;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public int getCount() {
        // Either list may be empty; with an empty first list, position 0 is the first row of the
        // second list.
        return secondList.size() + firstList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SteelWorkViewHolder steelWorkViewHolder;
        if (convertView == null) {
            steelWorkViewHolder = new SteelWorkViewHolder();
            convertView = View.inflate(context, R.layout.select_steelwork_item_layout, null);
            steelWorkViewHolder.letterText = (TextView) convertView.findViewById(R.id.classify);
            steelWorkViewHolder.nameText = (TextView) convertView.findViewById(R.id.factory_name);
            steelWorkViewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.check_iv);
            convertView.setTag(steelWorkViewHolder);
        } else {
            steelWorkViewHolder = (SteelWorkViewHolder) convertView.getTag();
        }

        // Positions past the first list index into the second list
        SteelWorkInfo steelWork;
        int index;
        if (i < firstList.size()) {
            steelWork = firstList.get(i);
            index = i;
        } else {
            index = i - firstList.size();
            steelWork = secondList.get(index);
        }


        String letter = steelWork.getSteelWorkLetter();
        String name = steelWork.getName();

        // Visibility is set in both branches because rows are recycled.
        if (steelWork.isSelected()) {
            steelWorkViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            steelWorkViewHolder.checkIcon.setVisibility(View.GONE);
        }

        steelWorkViewHolder.nameText.setText(name);
        // Position 0 shows a heading only when the first list is empty, since it is then the first
        // row of the second list.
        if (i == 0) {
            if (i < firstList.size()) {
                steelWorkViewHolder.letterText.setVisibility(View.GONE);
            } else {
                steelWorkViewHolder.letterText.setVisibility(View.VISIBLE);
            }
            steelWorkViewHolder.letterText.setText(letter);
        } else {
            if (i < firstList.size()) {
                steelWorkViewHolder.letterText.setVisibility(View.GONE);
            } else {
                SteelWorkInfo lastSteelWork;
                // The first row of the second list has no predecessor in that list, so it always
                // gets a heading.
                if (i == firstList.size()) {
                    lastSteelWork = null;
                } else {
                    Log.i("dev_tester", "position: " + i);
                    lastSteelWork = secondList.get(index - 1);
                }

                if (lastSteelWork == null) {
                    steelWorkViewHolder.letterText.setVisibility(View.VISIBLE);
                    steelWorkViewHolder.letterText.setText(steelWork.getSteelWorkLetter());
                } else {
                    // Comparing letters calls equals on the previous item's letter, so items in
                    // the second list need a non-null letter.
                    String lastLetter = lastSteelWork.getSteelWorkLetter();
                    // The heading follows letter changes. With a first list of 2 and second-list
                    // letters A, A, B, positions 2 and 4 show A and B, and position 3 is hidden.
                    if (lastLetter.equals(letter)) {
                        steelWorkViewHolder.letterText.setVisibility(View.GONE);
                    } else {
                        if (i < firstList.size()) {
                            steelWorkViewHolder.letterText.setVisibility(View.GONE);
                        } else {
                            steelWorkViewHolder.letterText.setVisibility(View.VISIBLE);
                        }
                        steelWorkViewHolder.letterText.setText(letter);
                    }

                }
            }
        }
        return convertView;
    }

    class SteelWorkViewHolder {
        public TextView letterText;
        public TextView nameText;
        public ImageView checkIcon;
    }
}
