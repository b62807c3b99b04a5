/*
 * Builds the rows of a share menu shown in a RecyclerView and reports taps through a single
 * listener. The constructor fills the list once: five share or open rows when a uri is given, then
 * a refresh row in every case. Binding gives each row an icon, a title and a click listener that
 * hands the item and the stored uri to the listener set by setListener.
 */
package com.melbeza.steel.im.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享菜单列表
 */
@Deprecated
public class LegacyShareMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled only during construction; its order is the display order.
     */
    private List<LegacyShareItem> items = new ArrayList<>();
    private Context context;
    /**
     * Package-private so the click listener can read it; it is passed along with every click, and
     * is null when no uri was given.
     */
    Uri uri;

    /**
     * Each constant carries a fixed int code, 0 to 5, matching its declaration order.
     */
    public enum LegacyShareType {
        WEIXIN(0),
        WEIXIN_CIRCLE(1),
        QQ(2),
        OPEN_FROM_CHROME(3),
        COPE_LINE(4),
        REFRESH(5);

        private final int value;

        private LegacyShareType(int value) {
            this.value = value;
        }

        /**
         * Maps a code back to its constant; any code outside 0 to 5 falls to WEIXIN, so
         * fromValue(9) returns WEIXIN rather than failing.
         */
        public static LegacyShareType fromValue(int v) {
            switch (v) {
                case 0:
                    return LegacyShareType.WEIXIN;
                case 1:
                    return LegacyShareType.WEIXIN_CIRCLE;
                case 2:
                    return LegacyShareType.QQ;
                case 3:
                    return LegacyShareType.OPEN_FROM_CHROME;
                case 4:
                    return LegacyShareType.COPE_LINE;
                case 5:
                    return LegacyShareType.REFRESH;
                default:
                    return LegacyShareType.WEIXIN;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The context is kept for string lookups and inflation; the uri decides which rows exist and
     * is set before initItems runs.
     */
    public LegacyShareMenuAdapter(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
        initItems();
    }

    /**
     * With a uri the list holds six rows, positions 0 to 4 for sharing and 5 for refresh; with a
     * null uri it holds only the refresh row at position 0.
     */
    private void initItems() {
        if (uri != null) {
            addShareItems();
        }

        addRefreshItem();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LegacyShareViewHolder
        // instances.
        LegacyShareViewHolder shareHolder = (LegacyShareViewHolder) holder;
        LegacyShareItem item = items.get(position);
        LegacyShareType type = item.getType();
        shareHolder.iconView.setImageResource(item.getIconRes());
        shareHolder.titleView.setText(item.getTitle());
        // A new listener is attached on each bind, so a recycled view reports the item at its
        // current position.
        shareHolder.iconView.setOnClickListener(new LegacyShareClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.share_menu_item, null);
        return new LegacyShareViewHolder(view);
    }

    private class LegacyShareViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView;

        public LegacyShareViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.image_view);
            titleView = (TextView) itemView.findViewById(R.id.text_view);
        }

    }

    public interface OnLegacyShareItemClickListener {
        void onItemClick(LegacyShareItem item, Uri uri);
    }

    /**
     * Read at click time, not at bind time, so a listener set after the list is shown still takes
     * effect.
     */
    OnLegacyShareItemClickListener listener;

    public void setListener(OnLegacyShareItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inner, not static, so each item is created through an adapter instance.
     */
    public class LegacyShareItem {

        int iconRes;
        LegacyShareType type;
        String title;

        public int getIconRes() {
            return iconRes;
        }

        public LegacyShareType getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(LegacyShareType type) {
            this.type = type;
        }
    }

    private void addRefreshItem() {
        LegacyShareItem shareItem = new LegacyShareItem();
        shareItem.setTitle(context.getString(R.string.refresh));
        shareItem.setIconRes(R.drawable.share_icon_refresh);
        shareItem.setType(LegacyShareType.REFRESH);
        items.add(shareItem);
    }

    /**
     * Adds the five share and open rows in their fixed display order, each with its string, icon
     * and type.
     */
    private void addShareItems() {
        LegacyShareItem tmpItem = new LegacyShareItem();
        tmpItem.setTitle(context.getString(R.string.share_in_wechat));
        tmpItem.setType(LegacyShareType.WEIXIN);
        tmpItem.setIconRes(R.drawable.share_icon_weixin);

        items.add(tmpItem);
        tmpItem = new LegacyShareItem();
        tmpItem.setTitle(context.getString(R.string.share_in_weixin_center));
        tmpItem.setType(LegacyShareType.WEIXIN_CIRCLE);
        tmpItem.setIconRes(R.drawable.share_icon_weixin_center);
        items.add(tmpItem);
        tmpItem = new LegacyShareItem();
        tmpItem.setTitle(context.getString(R.string.share_in_qq));
        tmpItem.setIconRes(R.drawable.share_icon_qq);
        tmpItem.setType(LegacyShareType.QQ);
        items.add(tmpItem);

        tmpItem = new LegacyShareItem();
        tmpItem.setTitle(context.getString(R.string.open_in_browser));
        tmpItem.setIconRes(R.drawable.share_icon_browser);
        tmpItem.setType(LegacyShareType.OPEN_FROM_CHROME);
        items.add(tmpItem);

        tmpItem = new LegacyShareItem();
        tmpItem.setTitle(context.getString(R.string.copy_link));
        tmpItem.setIconRes(R.drawable.share_icon_copylink);
        tmpItem.setType(LegacyShareType.COPE_LINE);
        items.add(tmpItem);
    }

}
