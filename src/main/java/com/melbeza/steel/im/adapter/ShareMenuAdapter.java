/*
 * Builds a fixed share menu for a RecyclerView: five share or open rows always, plus a refresh row
 * when requested at construction. Each bound row gets an icon, a title and a click listener that
 * reports the item to the listener given to setListener.
 */
package com.melbeza.steel.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;

import java.util.ArrayList;
import java.util.List;

public class ShareMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public enum ShareType {
    WEIXIN(0),
    WEIXIN_CIRCLE(1),
    QQ(2),
    OPEN_FROM_CHROME(3),
    COPE_LINE(4),
    REFRESH(5);

    private final int value;
    private ShareType(int value) {
      this.value = value;
    }

    /**
     * Unknown codes fall back to WEIXIN, so fromValue(-1) returns WEIXIN.
     */
    public static ShareType fromValue(int
                                              v) {
      switch (v) {
        case 0:
          return WEIXIN;
        case 1:
          return WEIXIN_CIRCLE;
        case 2:
          return QQ;
        case 3:
          return OPEN_FROM_CHROME;
        case 4:
          return COPE_LINE;
        case 5:
          return REFRESH;
        default:
          return WEIXIN;
      }
    }

    public int getValue() {
      return value;
    }
  }

  private List<ShareItem> items = new ArrayList<>();
  /**
   * Read only by initItems, so it has effect only when set before that call inside a constructor.
   */
  private boolean showRefresh = false;
  private Context context;

  /**
   * Leaves showRefresh false, giving five rows at positions 0 to 4.
   */
  public ShareMenuAdapter(Context context) {
    this.context = context;
    initItems();
  }

  /**
   * Sets the flag before initItems so that refresh is appended as a sixth row at position 5.
   */
  public ShareMenuAdapter(Context context, boolean withRefrsh) {
    this.context = context;
    showRefresh = withRefrsh;
    initItems();
  }

  private void addRefreshItem(){
    ShareItem shareItem = new ShareItem();
    shareItem.setTitle(context.getString(R.string.refresh));
    shareItem.setIconRes(R.drawable.share_icon_refresh);
    shareItem.setType(ShareType.REFRESH);
    items.add(shareItem);
  }

  /**
   * Row order here is the display order; refresh, when present, is always last.
   */
  private void initItems() {

    ShareItem tmpItem = new ShareItem();
    tmpItem.setTitle(context.getString(R.string.share_in_wechat));
    tmpItem.setType(ShareType.WEIXIN);
    tmpItem.setIconRes(R.drawable.share_icon_weixin);

    items.add(tmpItem);
    tmpItem = new ShareItem();
    tmpItem.setTitle(context.getString(R.string.share_in_weixin_center));
    tmpItem.setType(ShareType.WEIXIN_CIRCLE);
    tmpItem.setIconRes(R.drawable.share_icon_weixin_center);
    items.add(tmpItem);
    tmpItem = new ShareItem();
    tmpItem.setTitle(context.getString(R.string.share_in_qq));
    tmpItem.setIconRes(R.drawable.share_icon_qq);
    tmpItem.setType(ShareType.QQ);
    items.add(tmpItem);

    tmpItem = new ShareItem();
    tmpItem.setTitle(context.getString(R.string.open_in_browser));
    tmpItem.setIconRes(R.drawable.share_icon_browser);
    tmpItem.setType(ShareType.OPEN_FROM_CHROME);
    items.add(tmpItem);

    tmpItem = new ShareItem();
    tmpItem.setTitle(context.getString(R.string.copy_link));
    tmpItem.setIconRes(R.drawable.share_icon_copylink);
    tmpItem.setType(ShareType.COPE_LINE);
    items.add(tmpItem);

    if(showRefresh){
      addRefreshItem();
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void setListener(OnShareItemClickListener listener) {
    this.listener = listener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated without a parent and wrapped in a ShareViewHolder, the only holder type
    // onBindViewHolder casts to.
    View view = inflater.inflate(R.layout.share_menu_item, null);
    return new ShareViewHolder(view);
  }

  /**
   * Inner class, so items are created through an adapter instance; their fields are filled in
   * initItems or addRefreshItem.
   */
  public class ShareItem {
    int iconRes;
    ShareType type;
    String title;

    public int getIconRes() {
      return iconRes;
    }

    public ShareType getType() {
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

    public void setType(ShareType type) {
      this.type = type;
    }

    public ShareItem() {
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ShareViewHolder shareHolder = (ShareViewHolder) holder;
    ShareItem item = items.get(position);
    ShareType type = item.getType();
    shareHolder.iconView.setImageResource(item.getIconRes());
    shareHolder.titleView.setText(item.getTitle());
    // A fresh listener per bind keeps a recycled view tied to the item now at its position.
    shareHolder.iconView.setOnClickListener(new ShareItemClickListener(this, item));
  }

  private class ShareViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView;
    TextView titleView;

    public ShareViewHolder(View itemView) {
      super(itemView);

      // Both ids come from share_menu_item, the layout inflated in onCreateViewHolder.
      iconView = (ImageView) itemView.findViewById(R.id.image_view);
      titleView = (TextView) itemView.findViewById(R.id.text_view);
    }
  }

  public interface OnShareItemClickListener {
    void onItemClick(ShareItem item);
  }

  /**
   * Package-private so ShareItemClickListener can read it when an icon is tapped.
   */
  OnShareItemClickListener listener;
}
