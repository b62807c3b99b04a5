/*
 * RecyclerView adapter that shows a list of arbitrary items as one-line labels. A String is shown
 * as it is; any other item is labelled by calling its getName method through Reflector, falling
 * back to toString. Each bound row gets a SearchResultClickListener, which forwards taps to the
 * listener set with setOnItemClickListener. The add and clear methods change the list passed to
 * the constructor and refresh the whole view.
 */
package com.melbeza.steel.hrd.demand;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.Reflector;

import java.util.List;

public class SearchResultAdapter<T> extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    private List<T> items;
    private int gravity; // -1 means set nothing

    public SearchResultAdapter(List<T> items) {
        // Defaults to left alignment.
        this(items, Gravity.LEFT);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Package-visible so SearchResultClickListener can read it. It is read at click time, so it
     * can be set after rows are bound.
     */
    OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public SearchResultAdapter(List<T> items, int gravity) {
        this.items = items;
        this.gravity = gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_searchresult, parent, false);
        return new SearchResultViewHolder(view);
    }

    public static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.search_result_item);
        }

        public void setLabel(String label) {
            nameView.setText(label);
        }
    }

    /**
     * Empties the caller's own list, since the constructor keeps a reference to it rather than a
     * copy.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to the constructor, so the caller's list grows too.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, final int position) {
        // Gravity and padding are applied only when the row root is a LinearLayout. Gravity.RIGHT
        // adds 16 pixels of right padding, and any other gravity removes all padding, so a
        // recycled row never keeps stale padding.
        if (gravity != -1) {
            if (holder.itemView instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) holder.itemView;
                layout.setGravity(gravity);
                if (gravity == Gravity.RIGHT) {
                    layout.setPadding(0, 0, 16, 0);
                } else {
                    layout.setPadding(0, 0, 0, 0);
                }
            }
        }
        T item = items.get(position);
        String label;
        if (item instanceof String) {
            label = item.toString();
        }else {
            Reflector reflector = new Reflector();
            try {
                // If getName is missing, throws, or returns something that isn't a String, the
                // exception is printed and toString is used instead.
                label = (String) reflector.invokeMethodInferTypes(item, "getName");
            } catch (Exception e) {
                e.printStackTrace();
                label = item.toString();
            }
        }
        holder.setLabel(label);
        // A new listener is made on every bind, holding the position bound at that moment.
        holder.itemView.setOnClickListener(new SearchResultClickListener(this,holder,position));
    }
}
