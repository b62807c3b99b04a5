/*
 * Shows system messages in a RecyclerView. Subtype 70 carries a SystemMessageBody and is drawn as
 * a rich card with a title, optional tags, image, HTML description, attribute rows, a list of
 * group entries and a bottom link. Every other subtype is shown as one line of text. Repeated
 * parts reuse child views through one RecyclableViewFactory pool per kind, and fillChildren grows
 * or shrinks each container to the data's size before its children are filled. Taps end in
 * WebViewActivity, an in-app intent or a weekly-report handler, with openLink choosing by the
 * link's scheme.
 */
package com.melbeza.steel.im.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.SystemMessageBody;
import com.melbeza.steel.R;
import com.melbeza.steel.common.UrlWhitelist;
import com.melbeza.steel.im.tracking.WeeklyReportLinkHandler;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.im.widget.SystemMessageAttrView;
import com.melbeza.steel.im.widget.SystemMessageGroupView;
import com.melbeza.steel.libutils.utils.CommonDialog;

import java.util.List;

public class SystemMessageAdapter extends BaseMessageAdapter<SystemMessageAdapter.BaseViewHolder> {

    private static final String TAG = SystemMessageAdapter.class.getSimpleName();
    /**
     * Pixel sizes read once in the constructor. The first is the space above every attribute row
     * except the first one; the second is the padding of an embedded group list.
     */
    private final int attrTopMargin;
    private final int groupPadding;
    /**
     * One factory per kind of repeated child, each with its own pool, so a recycled view only ever
     * returns to the same kind of container. attrFactory serves both the body's attribute rows and
     * those inside groups.
     */
    private RecyclableViewFactory tagFactory = new TagViewFactory(this);
    private RecyclableViewFactory attrFactory = new AttrViewFactory(this);
    private RecyclableViewFactory parallelGroupFactory = new ParallelGroupViewFactory(this);
    private RecyclableViewFactory embedGroupFactory = new EmbedGroupViewFactory(this);

    /**
     * Package-visible so the factory classes can inflate with it. It is set in the constructor
     * before any view is created.
     */
    LayoutInflater inflater;

    public SystemMessageAdapter(Context context, List<Message> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);

        Resources resources = context.getResources();
        attrTopMargin = resources.getDimensionPixelSize(R.dimen.system_message_attr_margin_top);
        groupPadding = resources.getDimensionPixelSize(R.dimen.system_message_embed_group_list_padding);
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        int type = message.getSubType();

        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate
        // viewType directly and pick the holder class from the same id.
        if (type == 70) {
            return R.layout.system_message_layout;
        } else {
            return R.layout.system_message_compat_layout;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);

        // The holder class must match the layout chosen for the position, because onBindViewHolder
        // casts by subtype.
        if (viewType == R.layout.system_message_layout) {
            return new RichViewHolder(view);
        } else {
            return new TextViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Message message = messages.get(position);

        // Both layouts share the time label, so it is bound the same way for every subtype.
        bindTimestamp(position, message, holder.timeView);

        int type = message.getSubType();
        // Subtype 70 must map to RichViewHolder here just as in getItemViewType, since the casts
        // below rely on that pairing.
        if (type == 70) {
            bindBody((RichViewHolder) holder, (SystemMessageBody) message.getInnerContent());
        } else {
            String content;
            TextViewHolder item = (TextViewHolder) holder;
            // Non-text subtypes show a fixed placeholder string instead of their content. Subtypes
            // 1 and 4 both use the picture text, 2 uses voice and 20 uses card. Subtype 0 and any
            // unknown subtype fall back to the message's text content.
            switch (type) {
                case 0:
                    content = message.getTextContent();
                    break;
                case 1:
                    content = context.getString(R.string.show_pic);
                    break;
                case 2:
                    content = context.getString(R.string.show_voice);
                    break;
                case 20:
                    content = context.getString(R.string.show_card);
                    break;
                case 4:
                    content = context.getString(R.string.show_pic);
                    break;
                default:
                    content = message.getTextContent();
            }
            item.textView.setText(content);
        }
    }

    private void bindBody(RichViewHolder holder, SystemMessageBody body) {
        // With a null body nothing in the card is touched, so its views keep what an earlier bind
        // left in them.
        if (body == null) {
            return;
        }

        bindTitle(holder, body);
        // non-short-circuit so that every part is bound
        boolean mainContentVisible = bindTags(holder, body)
                | bindImage(holder.imageView, body)
                | bindDesc(holder, body)
                | bindAttrs(holder.attrsView, body.attrs);
        // The main content hides only when tags, image, description and attributes are all absent.
        // The same flag also shapes the group padding and dividers.
        holder.mainContent.setVisibility(mainContentVisible ? View.VISIBLE : View.GONE);
        bindGroups(holder, body, mainContentVisible);
        bindLink(holder, body);
    }

    /**
     * Base for view makers that keep up to 20 detached views for reuse. obtain prefers a pooled
     * view and calls createView only when the pool is empty.
     */
    protected abstract static class RecyclableViewFactory {
        private Pools.Pool<View> pool = new Pools.SimplePool<>(20);

        /**
         * Callers must still remove the view from its parent, which fillChildren does right after.
         * A full pool drops the view, and releasing a view that is already pooled makes SimplePool
         * throw.
         */
        final void recycle(View view) {
            pool.release(view);
        }

        final View obtain(ViewGroup parent) {
            View view = pool.acquire();
            if (view != null) {
                return view;
            }

            return createView(parent);
        }

        abstract View createView(ViewGroup parent);
    }

    private void bindTitle(RichViewHolder holder, SystemMessageBody body) {
        holder.title.setText(body.getDisplayTitle());
    }

    /**
     * Returns whether any tag is shown, and that result feeds the main-content flag in bindBody.
     */
    private boolean bindTags(RichViewHolder holder, SystemMessageBody body) {
        ViewGroup tagsView = holder.tagsView;
        List<String> list = body.tags;

        if (list == null || list.size() == 0) {
            tagsView.setVisibility(View.GONE);
            return false;
        } else {
            tagsView.setVisibility(View.VISIBLE);
        }

        int count = list.size();
        // After this call the container has exactly count children made by tagFactory, so each
        // cast to TextView below holds.
        fillChildren(tagsView, count, tagFactory);

        for (int i = 0; i < count; i++) {
            TextView tag = (TextView) tagsView.getChildAt(i);
            tag.setText(list.get(i));
        }
        return true;
    }

    /**
     * Used by the body's attribute block and by every group's attribute block. It hides the
     * container and returns false for a null or empty list.
     */
    private boolean bindAttrs(ViewGroup attrsView, List<SystemMessageBody.Attr> list) {
        if (list == null || list.size() == 0) {
            attrsView.setVisibility(View.GONE);
            return false;
        } else {
            attrsView.setVisibility(View.VISIBLE);
        }

        int count = list.size();
        fillChildren(attrsView, count, attrFactory);

        for (int i = 0; i < count; i++) {
            SystemMessageAttrView attrView = (SystemMessageAttrView) attrsView.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) attrView.getLayoutParams();
            // Spacing goes between rows only. Example: three attributes get top margins of 0,
            // attrTopMargin and attrTopMargin.
            params.topMargin = i == 0 ? 0 : attrTopMargin;

            fillAttr(attrView, list.get(i));
        }

        return true;
    }

    /**
     * Used for a group's single tip row, which may be absent.
     */
    private void showAttr(SystemMessageAttrView view, SystemMessageBody.Attr attr) {
        if (attr == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            fillAttr(view, attr);
        }
    }

    private void fillAttr(SystemMessageAttrView attrView, SystemMessageBody.Attr attr) {
        TextView keyView = attrView.getKeyView();
        keyView.setText(attr.key);

        TextView valueView = attrView.getValueView();
        valueView.setText(attr.value);

        // Only the value takes the highlight color; the key's color is left unchanged.
        int color = SystemMessageBody.getHighlightColor(attr.highlight);
        valueView.setTextColor(color);
    }

    /**
     * Returns whether an image is shown. Fresco loads the URL with tap-to-retry enabled, and a tap
     * on the image goes to the body's click target.
     */
    private boolean bindImage(SimpleDraweeView imageView, SystemMessageBody body) {
        String url = body.img;
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return false;
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setTapToRetryEnabled(true)
                .build());
        bindClick(imageView, body);
        return true;
    }

    /**
     * Used for group entries, which, unlike the main body parts, do not report their visibility
     * back.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Loads the same way as bindImage but sets no click handler and returns nothing. It serves
     * group images, where the whole group view takes the tap.
     */
    private void setImageOrHide(SimpleDraweeView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);

            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setTapToRetryEnabled(true)
                    .build());
        }
    }

    /**
     * Set click listener to view
     *
     * @param view the view to attach click listener
     * @param body the content used when on click
     */
    private void bindClick(View view, SystemMessageBody body) {
        // Each bind attaches a new listener holding the current body, replacing any listener left
        // from the view's previous item.
        view.setOnClickListener(new LinkActionClickListener(this, body));
    }

    /**
     * Renders the HTML description with its links rewritten by buildDesc. LinkMovementMethod lets
     * taps reach those link spans, and the description also gets the body's click target.
     */
    private boolean bindDesc(RichViewHolder holder, SystemMessageBody body) {
        TextView descView = holder.descView;
        String desc = body.desc;

        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
            return false;
        } else {
            descView.setVisibility(View.VISIBLE);
        }

        SpannableString span = buildDesc(body);
        descView.setText(span);
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        bindClick(descView, body);

        return true;
    }

    @androidx.annotation.NonNull
    private static SpannableString buildDesc(SystemMessageBody body) {
        // Html.fromHtml returns a Spanned, and copying it into a SpannableString makes its spans
        // removable and replaceable.
        Spanned spanned = Html.fromHtml(body.desc);
        SpannableString span = new SpannableString(spanned);

        URLSpan[] spans = span.getSpans(0, span.length(), URLSpan.class);
        if (spans != null && spans.length > 0) {
            // Each URLSpan is swapped for an InnerURLSpan over the same range with the same flags,
            // so a tapped link opens in WebViewActivity instead of going through URLSpan's default
            // ACTION_VIEW handling.
            for (URLSpan urlSpan : spans) {
                // The range and flags must be read before removeSpan, because a removed span no
                // longer has a position in the text.
                int spanStart = span.getSpanStart(urlSpan);
                int spanEnd = span.getSpanEnd(urlSpan);
                int spanFlags = span.getSpanFlags(urlSpan);
                span.removeSpan(urlSpan);

                InnerURLSpan innerSpan = new InnerURLSpan(urlSpan.getURL());
                span.setSpan(innerSpan, spanStart, spanEnd, spanFlags);
            }
        }
        return span;
    }

    /**
     * The divider and the link text show or hide together, and a tap hands the whole body to
     * openLink.
     */
    private void bindLink(RichViewHolder holder, SystemMessageBody body) {
        View divider = holder.linkDivider;
        TextView linkView = holder.linkView;

        SystemMessageBody.Link link = body.link;
        if (link == null) {
            divider.setVisibility(View.GONE);
            linkView.setVisibility(View.GONE);
            return;
        } else {
            divider.setVisibility(View.VISIBLE);
            linkView.setVisibility(View.VISIBLE);
        }

        linkView.setText(link.text);
        linkView.setOnClickListener(new LinkClickListener(this, body));
    }

    private void bindGroups(RichViewHolder holder, SystemMessageBody body, boolean mainContentVisible) {
        List<SystemMessageBody.Group> list = body.list;
        ViewGroup listView = holder.groupContainer;

        if (list == null || list.size() == 0) {
            listView.setVisibility(View.GONE);
            return;
        } else {
            listView.setVisibility(View.VISIBLE);
        }

        // Parallel and embedded entries use different layouts, so a change of listType drops every
        // existing child. Otherwise fillChildren would reuse children built from the wrong layout.
        // The views removed here are not returned to any pool.
        if (holder.listType != body.listType) {
            holder.listType = body.listType;
            listView.removeAllViews();
        }

        // Only listType 1 means parallel; every other value uses the embedded layout.
        boolean parallel = body.listType == 1 ? true : false;

        if (parallel) {
            listView.setPadding(0, 0, 0, 0);
        } else {
            int padding = groupPadding;
            // An embedded list gets padding on every side, except that it has no top padding when
            // the main content is shown above it.
            listView.setPadding(padding, mainContentVisible ? 0 : padding, padding, padding);
        }

        int count = list.size();
        fillChildren(listView, count, parallel ? parallelGroupFactory : embedGroupFactory);

        // With parallel entries under visible main content, every entry shows its divider. In all
        // other cases the first entry hides its divider and the rest show theirs.
        boolean noDividerMode = !(parallel && mainContentVisible);
        for (int i = 0; i < count; i++) {
            SystemMessageGroupView groupView = (SystemMessageGroupView) listView.getChildAt(i);
            SystemMessageBody.Group group = list.get(i);

            View dividerView = groupView.getDividerView();
            int visible = noDividerMode && i == 0 ? View.GONE : View.VISIBLE;
            dividerView.setVisibility(visible);

            SystemMessageAttrView tipView = groupView.getTipView();
            showAttr(tipView, group.tip);

            TextView titleView = groupView.getTitleView();
            titleView.setText(group.title);

            SimpleDraweeView imageView = groupView.getImageView();
            setImageOrHide(imageView, group.img);

            TextView descView = groupView.getDescView();
            setTextOrHide(descView, group.desc);

            ViewGroup attrsView = groupView.getAttrsContainer();
            bindAttrs(attrsView, group.attrs);

            // Only groups with a url get a new listener. Otherwise the view is made unclickable,
            // so a listener left from an earlier bind no longer fires on tap.
            if (!TextUtils.isEmpty(group.url)) {
                groupView.setOnClickListener(new GroupClickListener(this, group));
            } else {
                groupView.setClickable(false);
            }
        }
    }

    /**
     * URLSpan is Parcelable, and this annotation silences the lint warning about a subclass
     * without its own CREATOR.
     */
    @SuppressLint("ParcelCreator")
    private static class InnerURLSpan extends URLSpan {
        InnerURLSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            // Opens the span's URL in the in-app WebViewActivity using the text view's context.
            WebViewActivity.startWebViewActivity(widget.getContext(), getURL());
        }
    }

    /**
     * Picks a destination from body.link: appUrl first, routed by its scheme, then link.url as a
     * fallback. It does nothing when link is null, or when the fallback's link.url is empty.
     */
    void openLink(Context context, SystemMessageBody body) {
        SystemMessageBody.Link link = body.link;
        if (link == null) {
            return;
        }

        String url = link.appUrl;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Either of the two custom app schemes opens only when UrlWhitelist accepts the full
            // URL. Otherwise a dialog asks the user to upgrade and nothing opens.
            if ("melbeza".equalsIgnoreCase(scheme) || "wuageseller".equalsIgnoreCase(scheme)) {
                if (!UrlWhitelist.isWhitelisted(url)) {
                    showVersionTooLow();
                    return;
                }

                // Example: an accepted appUrl gains from=systemmessage as an extra query parameter
                // before it is sent.
                uri = uri.buildUpon().appendQueryParameter("from", "systemmessage").build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // Limiting the intent to this app's package keeps other apps from handling it. If
                // startActivity throws, the exception is swallowed and control falls through to
                // link.url below.
                intent.setPackage(context.getPackageName());
                try {
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                }
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                // The weekly-report handler gets the first chance at an http or https appUrl, and
                // the link opens in WebViewActivity when the handler returns false. An http or
                // https appUrl never falls back to link.url.
                if (WeeklyReportLinkHandler.handleLink(context, url)) {
                    return;
                }
                WebViewActivity.startWebViewActivity(context, url);
                return;
            }
        }

        // 其他的，当做 url 处理
        if (TextUtils.isEmpty(body.link.url)) {
            return;
        }

        // Reached when appUrl is empty, uses another scheme, or its intent failed. link.url then
        // goes through the same weekly-report check and web view as an http or https appUrl.
        if (WeeklyReportLinkHandler.handleLink(context, body.link.url)) {
            return;
        }
        WebViewActivity.startWebViewActivity(context, body.link.url);
    }

    /**
     * Uses the adapter's context rather than the tapped view's. The dialog has one confirm button,
     * no cancel button and cannot be dismissed by touching outside, and it asks the user to
     * upgrade the app.
     */
    private void showVersionTooLow() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context)
                .setTitle("您的采钢宝版本过低，请升级最新版本。")
                .setConfirmText("知道了")
                .setShowCancel(false)
                .setCanceledOnTouchOutside(false);
        CommonDialog dialog = builder.create(CommonDialog.class);
        dialog.show();
    }

    /**
     * Sets parent to exactly count children and leaves the children it keeps in place; callers
     * then rebind every child. Example: 2 children and a count of 5 adds 3 views from factory,
     * while 5 children and a count of 2 recycles indices 4, 3 and 2 and removes those 3.
     */
    private void fillChildren(ViewGroup parent, int count, RecyclableViewFactory factory) {
        int size = parent.getChildCount();

        if (size < count) {
            int delta = count - size;

            // add
            for (; delta > 0; --delta) {
                parent.addView(factory.obtain(parent));
            }
        } else if (size > count) {
            int delta = size - count;

            // reverse
            for (int i = size - 1; i >= count; --i) {
                factory.recycle(parent.getChildAt(i));
            }
            // Removing the pooled views here is required, since addView rejects a view that still
            // has a parent once obtain hands it out again. removeViewsInLayout does not request a
            // new layout.
            parent.removeViewsInLayout(count, delta);
        }
    }

    /**
     * Common holder for both layouts, each of which must contain a view with id time for
     * bindTimestamp.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;

        protected BaseViewHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.time);
        }
    }

    private static class RichViewHolder extends BaseViewHolder {
        /**
         * Layout kind of the group children currently in groupContainer, compared with each body's
         * listType to decide whether those children must be cleared.
         */
        int listType = 1;

        TextView title;
        View mainContent;
        ViewGroup tagsView;
        SimpleDraweeView imageView;
        TextView descView;
        ViewGroup attrsView;
        ViewGroup groupContainer;
        View linkDivider;
        TextView linkView;

        RichViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            mainContent = itemView.findViewById(R.id.main_content);
            tagsView = itemView.findViewById(R.id.tags);
            imageView = itemView.findViewById(R.id.image);
            descView = itemView.findViewById(R.id.desc);
            attrsView = itemView.findViewById(R.id.attrs_container);
            groupContainer = itemView.findViewById(R.id.list_container);
            linkDivider = itemView.findViewById(R.id.link_divider);
            linkView = itemView.findViewById(R.id.link);
        }
    }

    /**
     * Holder for every subtype other than 70, which shows a single line of text.
     */
    private static class TextViewHolder extends BaseViewHolder {
        final TextView textView;

        TextViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text_view);
        }
    }
}
