/*
 * Binds chat messages to rows of a RecyclerView. Each message goes on the right for the signed-in
 * user (selfId) or on the left for the peer, and its subtype picks which part of the row is
 * filled. onCreateViewHolder and onBindViewHolder both branch on peerId: one system visitor id
 * uses a separate layout bound through RichTextHolder, and every other peer uses ChatViewHolder.
 * ChatViewHolder sets its fields lazily from ViewStubs, and resetViewHolder clears a recycled row
 * before each bind. The adapter also starts the screens opened by taps (image pager, web view,
 * file download, user profile) and keeps shared state across binds: the unread id list, the voice
 * animation and the cached avatar URL.
 */
package com.melbeza.steel.im.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.lib.model.message.AutoReplyQuestions;
import com.melbeza.imcore.lib.model.message.FileMessageBody;
import com.melbeza.imcore.lib.model.message.IMessageInnerContent;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.QuoteMessageBody;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.util.Constants;
import com.melbeza.steel.R;
import com.melbeza.steel.common.CustomSchemeEntryActivity;
import com.melbeza.steel.common.UrlWhitelist;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.audio.AudioPlayer;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.chat.ChatExtentCallback;
import com.melbeza.steel.im.chat.Utils.AutoReplySpan;
import com.melbeza.steel.im.chat.Utils.SpanLinkMovementMethod;
import com.melbeza.steel.im.file.DownloadFileActivity;
import com.melbeza.steel.im.model.ClickMessagePosition;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.userinformation.UserProfileActivity;
import com.melbeza.steel.im.utils.Smileyutils;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.im.widget.ChatCardView;
import com.melbeza.steel.im.widget.RichTextHolder;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;
import com.melbeza.steel.photoalbum.model.MediaType2;
import com.melbeza.steel.photoalbum.presenter.OssFileDownloader;
import com.melbeza.steel.photoalbum.util.FileCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The message list and helpers such as bindTimestamp, isCloseInTime, listener and context come
 * from BaseMessageAdapter. This class only chooses which views to fill and what their taps and
 * long presses do.
 */
public class MessageAdapter extends BaseMessageAdapter<RecyclerView.ViewHolder> {

    /**
     * Public action key for MessageActionListener.onMessageAction. The string itself is not read
     * anywhere in this class.
     */
    public static final String RESEND_MSG = "resendMsg";
    private static final String SHOP_URL = "https://shoplet.example/?shoplet_source=app01";
    /**
     * Fixed width in dp for user cards, link cards and file cards, so these bubbles are the same
     * width whatever their content.
     */
    private static final int CARD_WIDTH_DP = 202;
    /**
     * selfId is compared with Message.getFrom() to put a message on the right, and peerId to put
     * it on the left. A message from any other sender gets no side layout at all.
     */
    private String selfId;
    private String peerId;
    /**
     * Passed to AutoReplySpan so that tapping an auto-reply question can act on the chat page.
     */
    private ChatExtentCallback chatPage;
    /**
     * Display density, cached once and used to turn the voice bubble width from dp into pixels.
     */
    private float density;
    /**
     * 自己的头像
     */
    private String avatarUrl;
    /**
     * Only the most recently started voice animation is kept here, so stopVoiceAnimation can stop
     * only that one.
     */
    private AnimationDrawable voiceAnimation = null;
    /**
     * Read once in the constructor from ConfigManager. It decides whether the read/unread tag on
     * the user's own messages is shown.
     */
    private boolean readStatusEnabled;
    /**
     * Ids of incoming unread messages found during binding, excluding voice messages. The owner
     * reads them with getUnreadMsgIds and empties them with clearUnreadMsgIds.
     */
    List<Long> unreadMsgIds = new ArrayList<>();
    /**
     * 对方的头像
     */
    private  String leftAvatarUrl;
    /**
     * Shared smiley manager that turns smiley codes in text into image spans in bindSmileyText.
     */
    private Smileyutils.SmileyManager smileyManager = Smileyutils.SmileyManager.getInstance();

    /**
     * File suffixes that can be previewed in a web view. Loaded once and checked in
     * openFileMessage to choose between preview and download.
     */
    private String[] previewSuffixes;
    /**
     * userGroup and businessType are read once in the constructor. When either equals 1, the
     * read/unread tag stays hidden.
     */
    private int userGroup;
    private int businessType;

    /**
     * Receives message-level actions; held here so the other classes that get this adapter can
     * reach it.
     */
    MessageActionListener messageActionListener;

    /**
     * Every lookup below runs at construction time. The conversation for selfId and peerId must
     * already exist in the conversation manager, and contact info for selfId must load, or the
     * chained calls fail.
     */
    public MessageAdapter(Context context, ChatExtentCallback chatPage, List<Message> mList,
                          String peerId, String selfId, MessageActionListener messageActionListener, String leftAvatarUrl) {
        super(context, mList);
        this.chatPage = chatPage;
        this.peerId = peerId;
        this.selfId = selfId;
        density = context.getResources().getDisplayMetrics().density;
        this.messageActionListener = messageActionListener;
        this.leftAvatarUrl = leftAvatarUrl;
        previewSuffixes = FilePreviewIcons.loadSupportedTypes(context);
        readStatusEnabled = ConfigManager.getInstance(context).isOpenReadStatus();
        // The conversation id is built from both user ids, so this reads the user group of this
        // exact chat.
        userGroup = IMAccount.getInstance().getConversationManager()
                .getConversationById(Conversation.generateConversionId(selfId, peerId))
                .getConversationModel().getUserGroup();
        businessType = IMAccount.getInstance().getContactManager().loadInfo(selfId).getMelbezaBusiness();
    }

    /**
     * Returning the subtype as the view type makes RecyclerView keep a separate recycle pool for
     * each subtype. A holder is then reused only for a message of the same subtype, even though
     * onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        return message.getSubType();
    }

    /**
     * The row kind depends only on peerId, which must be non-null. onCreateViewHolder uses the
     * same test, so the holder cast in each bind method matches the holder that was created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (peerId.equals(Constants.SYSTEM_CUSTOMER_VISIT_ID)) {
            bindCustomerCome(holder, position);
        } else {
            bindChatMessage(holder, position);
        }
    }

    /**
     * viewType is not read here. Every holder for a normal chat inflates the same
     * chatting_detail_item layout, and the subtype only affects binding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (peerId.equals(Constants.SYSTEM_CUSTOMER_VISIT_ID)) {
            View view = LayoutInflater.from(context).inflate(R.layout.customer_come, parent, false);
            return new CustomerComeHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.chatting_detail_item, parent, false);
            // Refreshes the user's own avatar URL each time a chat holder is created, so it is
            // ready before bindSelfMessage sets it on rightAvatar.
            loadAvatarUrl();
            return new ChatViewHolder(view);
        }
    }

    /**
     * Shown by openLink when a custom-scheme link is not whitelisted. It is a single-button dialog
     * that cannot be dismissed by tapping outside.
     */
    private void showVersionTooLowDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setTitle((CharSequence) "您的示例应用版本过低，请升级最新版本。")
                .setConfirmText("知道了")
                .setShowCancel(false)
                .setCanceledOnTouchOutside(false).create(CommonDialog.class).show();
    }

    /**
     * 如果自己的头像为空，则从本地存储中获取
     */
    private void loadAvatarUrl() {
        // Falls back to the stored avatar path only while the field is null or empty. After the
        // first value is found it is kept and only passed through toThumbnailUrlSafe again.
        if (TextUtils.isEmpty(avatarUrl)) {
            PreferenceStore preferenceStore = PreferenceStore.getDefaultInstanceCompat(context);
            avatarUrl = preferenceStore.getString(AccountHelper.PATH_AVATAR, "");
        }
        avatarUrl = UrlUtils.toThumbnailUrlSafe(avatarUrl);
    }

    /**
     * 获取未读消息的ID
     */
    public List<Long> getUnreadMsgIds() {
        // Returns the live list, not a copy, so the caller sees later additions and its own
        // changes affect this adapter.
        return unreadMsgIds;
    }

    /**
     * Opens the image pager at the tapped image. The tapped message is identified by its server
     * id, or by its client id when the server id is 0.
     */
    final void openImagePreview(Message message) {
        Intent intent = new Intent(context, PreAndDownloadImagePagerActivity.class);

        ClickMessagePosition x = new ClickMessagePosition();

        long id = message.getMsgId();
        if (id == 0) {
            id = message.getClientMsgId();
        }

        // collectImageMessages uses the same server-or-client id rule for every image, so this id
        // matches the tapped message's entry and sets the start index.
        x.setClientId(id);

        // The list and the position are filled in the same pass, so the position stored in x is
        // only meaningful after this call.
        ArrayList<PreAndDownloadImagePagerActivity.MessageInfo> msgList = collectImageMessages(x);
        intent.putExtra("current_position", x.getPosition());
        intent.putParcelableArrayListExtra("list_data", msgList);
        context.startActivity(intent);
    }

    public String getLeftAvatarUrl() {
        return leftAvatarUrl;
    }

    /**
     * Rows from a sender who is neither selfId nor peerId stay reset, with both sides hidden and
     * only the timestamp handling applied.
     */
    private void bindChatMessage(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        Message message = messages.get(position);
        String from = message.getFrom();
        //在item复用时 重置其子元素状态
        resetViewHolder(chatViewHolder);
        // The timestamp is bound before the side is chosen, because the notification and
        // offline-hint subtypes in the side methods hide showTimeText again afterwards.
        bindTimeStamp(position, message, chatViewHolder);
        if (from.equals(selfId)) {
            bindSelfMessage(chatViewHolder, message, position);
        } else if (from.equals(peerId)) {
            bindOtherMessage(chatViewHolder, message, position, peerId);
        }
    }

    /**
     * A URL with no scheme, or with a scheme other than the two custom ones or http/https, does
     * nothing.
     */
    final void openLink(Message message) {
        String url = message.getUrl();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // A custom-scheme link is routed into the app only if UrlWhitelist accepts the full
            // URL. Any other custom link shows the upgrade dialog instead.
            if ("melbeza".equalsIgnoreCase(scheme) || "wuageseller".equalsIgnoreCase(scheme)) {
                if (UrlWhitelist.isWhitelisted(url)) {
                    Intent i = new Intent(context, CustomSchemeEntryActivity.class);
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);
                } else {
                    showVersionTooLowDialog();
                }
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                WebViewActivity.startWebViewActivity(context, url);
            }
        }
    }

    /**
     * Changing the peer avatar rebinds every row, because each left row reads leftAvatarUrl when
     * it is bound.
     */
    public void setLeftAvatarUrl(String leftAvatarUrl) {
        this.leftAvatarUrl = leftAvatarUrl;
        notifyDataSetChanged();
    }

    /**
     * 清空未读消息列表
     */
    public void clearUnreadMsgIds() {
        // Called by the owner once it has dealt with the collected unread ids, so the same ids are
        // not reported again.
        unreadMsgIds.clear();
    }

    /**
     * A new RichTextHolder wraps the recycled holder's views on every bind and does the actual
     * filling in bindMessage.
     */
    private void bindCustomerCome(RecyclerView.ViewHolder holder, int position) {
        CustomerComeHolder customerComeHolder = (CustomerComeHolder) holder;
        RichTextHolder richTextHolder = new RichTextHolder(context,
                customerComeHolder.customTalkView,
                customerComeHolder.goTalkLayout,
                customerComeHolder.showTimeLabel,
                customerComeHolder.customerComeText);
        Message message = messages.get(position);

        //显示消息时间判断
        if (position == 0) {
            richTextHolder.setShowTime(true);
        } else {
            // The time label is shown for the first row, or when isCloseInTime says this message
            // is not close in time to the previous one.
            long timestamp = message.getTimestamp();
            long preTimestamp = messages.get(position - 1).getTimestamp();
            boolean isCloseInTime = isCloseInTime(timestamp, preTimestamp);
            if (isCloseInTime) {
                richTextHolder.setShowTime(false);
            } else {
                richTextHolder.setShowTime(true);
            }
        }
        richTextHolder.bindMessage(message);
    }

    /**
     * Shows the HTML content as plain text and makes at most one link clickable: the first anchor
     * that matches the pattern.
     */
    private void bindHtmlText(int position, Message message, TextView textView) {
        textView.setVisibility(View.VISIBLE);
        String html = message.getHTMLContent();
        String appUrl = null;
        String clickStr = null;
        // Group 3 is the optional appUrl attribute and group 4 is the link text. The href in group
        // 1 is matched but not used later.
        Pattern pattern = Pattern.compile("<a href='([^']+)'( appUrl='([^']+)'){0,1}>([^<]+)</a>");
        Matcher matcher = pattern.matcher(html);//匹配HTML中存在的链接
        if (matcher.find()) {//如果找到了符合的链接
            // When no anchor matches, appUrl and clickStr stay null, and the text is shown without
            // a clickable span.
            appUrl = matcher.group(3);
            clickStr = matcher.group(4);
            LogUtils.logDebug("chatMessageAdapter", "clickStr:" + clickStr);
        }
        textView.setOnLongClickListener(new MessageLongClickListener(
                position, message));
        // Html.fromHtml removes the markup, so the span offsets below are computed on this plain
        // string and not on the raw HTML.
        String plain = Html.fromHtml(message.getHTMLContent()).toString();
        SpannableString spannableString = new SpannableString(plain);
        if (!TextUtils.isEmpty(clickStr)) {//找到链接时为其添加点击事件
            CallbackClickableSpan span = new CallbackClickableSpan(this, clickStr, appUrl);
            String linkText = Html.fromHtml(clickStr).toString();
            // Places the span on the first place the decoded link text appears. Example: for "See
            // <a href='x'>here</a>", plain is "See here", linkText is "here" and start is 4, so
            // the span covers 4 to 8. If the text cannot be found, start is -1 and no span is
            // added.
            int start = plain.indexOf(linkText);
            if (start >= 0) {
                spannableString.setSpan(span, start, start + linkText.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
        // LinkMovementMethod is needed for the TextView to send taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A card with no member id shows the invalid-card toast, shown once through ToastUtils, and
     * does not open a profile.
     */
    void onCardClick(Message message) {
        String id = message.getCardMemberId();
        if (!TextUtils.isEmpty(id)) {
            openUserProfile(id);
        } else {
            ToastUtils.showToastOnce(context, context.getString(R.string.invalid_card));
        }
    }

    /**
     * Files whose suffix is in previewSuffixes open in a web preview. Any other file goes to
     * DownloadFileActivity with its url, name, size and suffix as extras.
     */
    void openFileMessage(Message message) {
        // The set is rebuilt from the array on every call. The suffix must match an entry exactly,
        // since contains is case-sensitive.
        Set<String> previewTypes = new HashSet<>(Arrays.asList(previewSuffixes));

        FileMessageBody fileBody = message.getFileMessageBody();
        String url = fileBody.getUrl();
        if (previewTypes.contains(fileBody.getSuffix())) {
            WebViewActivity.openFilePreview(context, url, fileBody.getName());
        } else {
            Intent intent = new Intent(context, DownloadFileActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("file_name", fileBody.getName());
            intent.putExtra("file_size", fileBody.getSize());
            intent.putExtra("suffix", fileBody.getSuffix());
            context.startActivity(intent);
        }
    }

    /**
     * Sizes the image holder from the message's width and height and loads getImagePreUrl directly
     * through Fresco, with animation autoplay for GIFs. Unlike bindLocalOrRemoteImage, it does not
     * try local files or the file cache.
     */
    private void bindImageWithPreview(int position, Message message, View imageStub, SimpleDraweeView image) {
        Message.EImageType type = message.getImageType();

        image.setOnLongClickListener(new MessageLongClickListener(position, message));
        image.setOnClickListener(new ImagePreviewClickListener(this, message, type));

        // The default image is set first, so a recycled row does not show the previous message's
        // picture while the new one loads.
        image.setImageResource(R.mipmap.default_image);
        String imagePath = message.getImagePreUrl();
        int width = message.getWidth();
        int height = message.getHeight();
        ViewGroup.LayoutParams params = imageStub.getLayoutParams();
        // If either dimension is 0, the layout params are left unchanged and the holder keeps its
        // earlier size. Otherwise the sizing rule traced in bindLocalOrRemoteImage applies.
        if (width != 0 && height != 0) {
            if (width > height) {
                int height_tmp = DensityUtils.dpToPx(context, 150) * height / width;
                params.width = DensityUtils.dpToPx(context, 150);
                if (height_tmp < params.width / 2) {
                    params.height = params.width / 2;
                } else {
                    params.height = height_tmp;
                }
            } else {
                int width_temp = DensityUtils.dpToPx(context, 150) * width / height;
                params.height = DensityUtils.dpToPx(context, 150);
                if (width_temp < params.height / 2) {
                    params.width = params.height / 2;
                } else {
                    params.width = width_temp;
                }
            }
            imageStub.setLayoutParams(params);
        }
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(imagePath)
                .setAutoPlayAnimations(true)
                .build();
        image.setController(draweeController);
    }

    /**
     * Text messages get smiley images first, then ChatCardView.buildContent. Whether the sender is
     * selfId sets its side flag, and the adapter's listener is passed in.
     */
    private void bindSmileyText(int position, Message message, TextView textView) {
        textView.setVisibility(View.VISIBLE);
        textView.setOnLongClickListener(new MessageLongClickListener(position, message));
        // The smiley image size comes from the column width dimen, converted to pixels for
        // replaceSmileys.
        int pxWidth = (int) context.getResources().getDimension(R.dimen.aliwx_smily_column_width);
        CharSequence content = smileyManager.replaceSmileys(context, message.getTextContent(), pxWidth);
        ChatCardView builder = null;
        if (message.getFrom().equals(selfId)) {
            builder = new ChatCardView(true, listener);
        } else {
            builder = new ChatCardView(false, listener);
        }

        content = builder.buildContent(content);

        textView.setText(content);
        // LinkMovementMethod lets any clickable spans added by buildContent respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 重置item布局
     */
    private void resetViewHolder(ChatViewHolder holder) {
        // Row views are recycled, so every part a bind may have shown is hidden or cleared here
        // before the next bind starts.
        holder.leftLayout.setVisibility(View.GONE);
        holder.rightLayout.setVisibility(View.GONE);
        if (holder.currentContentView != null) {
            holder.currentContentView.setVisibility(View.GONE);
        }
        // leftText and the other child views are only assigned once their side's views have been
        // set up, so they can still be null on a new holder and are null-checked.
        if (holder.leftText != null) {
            holder.leftText.setText("");
            // Restores the default line spacing, because the auto-reply case in bindOtherMessage
            // sets a 1.3 multiplier on leftText.
            holder.leftText.setLineSpacing(0f, 1f);
        }
        if (holder.rightText != null) {
            holder.rightText.setText("");
        }
        if (holder.rightSendStateStub != null) {
            holder.rightSendStateStub.setVisibility(View.GONE);
        }
        if (holder.rightSendProgressStub != null) {
            holder.rightSendProgressStub.setVisibility(View.GONE);
        }
        if (holder.leftAudioUnread != null) {
            holder.leftAudioUnread.setVisibility(View.GONE);
        }
        // showTimeText, firstNewMsgText, lineView and notificationText are looked up in the holder
        // constructor, so these are called without null checks.
        holder.showTimeText.setVisibility(View.GONE);
        holder.firstNewMsgText.setVisibility(View.GONE);
        holder.lineView.setVisibility(View.GONE);
        holder.notificationText.setVisibility(View.GONE);
    }

    /**
     * Records a tracking event, then opens the profile of userId with "ChatActivity" as the source
     * context extra.
     */
    void openUserProfile(String userId) {
        UmengTracker.trackUserProfileOpen();
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("member_id", userId);
        intent.putExtra("from_context", "ChatActivity");
        context.startActivity(intent);
    }

    private void bindTimeStamp(int position, Message message, ChatViewHolder holder) {
        bindTimestamp(position, message, holder.showTimeText);
    }

    /**
     * Builds the auto-reply text by joining each entry's optional prefix and its text. Only
     * entries of type 1 whose text is not all newlines get an AutoReplySpan.
     */
    private void bindAutoReplyText(int position, Message message, TextView rightText) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnLongClickListener(new MessageLongClickListener(position, message));
        IMessageInnerContent innerContent = message.getInnerContent();
        // The inner content is cast to AutoReplyQuestions without a type check, so this method is
        // only for subtype 71 messages.
        if (innerContent == null) return;

        List<AutoReplyQuestions.AutoReplyContent> questions =
                ((AutoReplyQuestions) innerContent).getAutoReplys();
        if (questions == null || questions.size() <= 0) return;

        // Example used below: prefix "1." plus text "Hello" gives a 7-character entry.
        StringBuilder sb = new StringBuilder();
        for (AutoReplyQuestions.AutoReplyContent question : questions) {
            String prefix = "";
            if (!TextUtils.isEmpty(question.getPrefix())) {
                prefix = question.getPrefix();
            }
            String result = prefix + question.getText();
            sb.append(result);
        }

        // The second loop must walk the entries in the same order and with the same lengths as the
        // builder above, or the span offsets drift.
        SpannableString spText = new SpannableString(sb);
        int start = 0;
        int prefixLength = 0;
        int textLength = 0;
        for (AutoReplyQuestions.AutoReplyContent question : questions) {
            int offset = 0;
            // If the text is empty once newlines are removed, the entry gets no span, but its
            // length is still added to start further down.
            if (!TextUtils.isEmpty(question.getText().replaceAll("\n", ""))) {
                if (question.getType() == 1) {
                    // A trailing newline is left out of the span. Example: prefix "1." and text
                    // "Hello\n" at start 0 give a span from 0 to 7, not 8.
                    offset = question.getText().charAt(question.getText().length() - 1) == '\n' ? 1 : 0;
                    prefixLength = TextUtils.isEmpty(question.getPrefix()) ? 0 : question.getPrefix().length();
                    String result = (TextUtils.isEmpty(question.getPrefix()) ? "" : question.getPrefix()) + question.getText();
                    textLength = result.length();
                    spText.setSpan(new AutoReplySpan(context, question, chatPage),
                            start, textLength - offset + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    prefixLength = 0;
                    textLength = 0;
                }
            } else {
                prefixLength = 0;
                textLength = 0;
            }
            // start moves forward by the prefix length plus the text length, matching how sb was
            // built. For the example above, the next entry begins at start + 7.
            start += (TextUtils.isEmpty(question.getPrefix()) ? 0 : question.getPrefix().length())
                    + question.getText().length();
        }
        // SpanLinkMovementMethod is the same instance whose pressed span MessageLongClickListener
        // clears on long press.
        rightText.setText(spText);
        rightText.setMovementMethod(SpanLinkMovementMethod.getInstance());
    }

    /**
     * Fills the right-hand layout for the user's own messages: avatar, read tag, send state and
     * then the content for the subtype. Each case records the view it shows in currentContentView
     * so the next reset can hide it.
     */
    private void bindSelfMessage(ChatViewHolder holder, Message message, int position) {

        // Making rightLayout visible comes first. The right side is a ViewStub, and its child
        // views only exist after it has been inflated.
        holder.rightLayout.setVisibility(View.VISIBLE);
        holder.leftLayout.setVisibility(View.GONE);
        // The normal right bubble background is set on every bind, because card-like subtypes
        // below replace it and the holder may be recycled.
        holder.rightContentLayout.setBackground(context.getResources().getDrawable(R.drawable.chat_comment_r));
        holder.rightContentLayout.setVisibility(View.VISIBLE);

        holder.rightAvatar.setImageURI(avatarUrl);
        holder.rightAvatar.setOnClickListener(new AccountClickListener(this));

        // When read status is disabled and neither value equals 1, the tag's visibility is not
        // changed here and keeps whatever state it had.
        if (userGroup == 1 || businessType == 1) {
            holder.unreadTag.setVisibility(View.GONE);
        } else if (readStatusEnabled) {
            holder.unreadTag.setVisibility(View.VISIBLE);
            if (message.isRead()) {
                holder.unreadTag.setTextColor(context.getResources().getColor(R.color.textColorSecondary));
                holder.unreadTag.setText("已读");
            } else {
                holder.unreadTag.setTextColor(context.getResources().getColor(R.color.textColorButton));
                holder.unreadTag.setText("未读");
            }
        }

        // A state other than sending, failed or sended leaves both indicators hidden, as
        // resetViewHolder left them.
        YWMessageType.SendState state = message.getHasSend();
        if (state == YWMessageType.SendState.sending) {
            holder.rightSendProgressStub.setVisibility(View.VISIBLE);
            holder.rightSendStateStub.setVisibility(View.GONE);
        }
        if (state == YWMessageType.SendState.failed) {
            holder.rightSendProgressStub.setVisibility(View.GONE);
            holder.rightSendStateStub.setVisibility(View.VISIBLE);
            // Only a failed message gets the resend tap handler on its state indicator.
            holder.rightSendStateStub.setOnClickListener(new ResendClickListener(this, message));
        }
        if (state == YWMessageType.SendState.sended) {
            holder.rightSendProgressStub.setVisibility(View.GONE);
            holder.rightSendStateStub.setVisibility(View.GONE);
        }
        // The subtype is the same value that getItemViewType returned for this row.
        switch (message.getSubType()) {
            case -100: // 离线提示
                holder.rightLayout.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.GONE);
                holder.showTimeText.setVisibility(View.GONE);
                holder.offlineHintText.setVisibility(View.VISIBLE);
                break;
            case 30: // 通知
                holder.rightLayout.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.GONE);
                holder.showTimeText.setVisibility(View.GONE);
                holder.notificationText.setVisibility(View.VISIBLE);
                break;
            case 20: // 名片
                holder.rightContentLayout.setBackground(context.getResources().getDrawable(R.drawable.chat_comment_r_card));
                holder.rightFriendCard.setVisibility(View.VISIBLE);
                holder.currentContentView = holder.rightFriendCard;
                bindUserCard(position, message, holder.currentContentView, holder.rightFriendAvatar,
                        holder.rightFriendName, holder.rightFriendCompany, holder.rightFriendIdentity);
                break;
            case 69: // 商品链接
                holder.rightContentLayout.setBackground(context.getResources().getDrawable(R.drawable.chat_comment_r_card));
                holder.rightLinkCard.setVisibility(View.VISIBLE);
                holder.currentContentView = holder.rightLinkCard;
                bindLinkCard(position, message, holder.currentContentView, holder.rightLinkTitle,
                        holder.rightLinkImage, holder.rightLinkFactory, holder.rightLinkWarehouse,
                        holder.rightLinkPrice);
                break;
            // Image content replaces the bubble: the content layout is hidden and only the image
            // stub is shown.
            case 1: // 图片
                holder.rightContentLayout.setVisibility(View.GONE);
                holder.rightImageStub.setVisibility(View.VISIBLE);
                holder.currentContentView = holder.rightImageStub;
                bindLocalOrRemoteImage(position, message, holder.currentContentView, holder.rightImage);
                break;
            // The image is loaded straight from its preview URL by bindImageWithPreview, without
            // the local-file and cache lookup used for subtype 1.
            case 4:
                holder.rightContentLayout.setVisibility(View.GONE);
                holder.rightImageStub.setVisibility(View.VISIBLE);
                holder.currentContentView = holder.rightImageStub;
                bindImageWithPreview(position, message, holder.currentContentView, holder.rightImage);
                break;
            case 0: // 文本（含表情）
                holder.currentContentView = holder.rightText;
                bindSmileyText(position, message, holder.rightText);
                break;
            case 2: // 语音
                holder.rightAudioStub.setVisibility(View.VISIBLE);
                holder.currentContentView = holder.rightAudioStub;
                bindVoiceMessage(message, holder.currentContentView, holder.leftAudioIcon, holder.rightAudioDuration, holder);
                break;
            case 3: // HTML文本
                holder.currentContentView = holder.rightText;
                bindHtmlText(position, message, holder.rightText);
                break;
            // bindFileMessage sets currentContentView itself, so it is not assigned in this case.
            case 5: // 文件
                holder.rightContentLayout.setBackground(context.getResources().getDrawable(R.drawable.chat_comment_r_card));
                bindFileMessage(position, message, holder, holder.rightFileHolder);
                break;
            // The text colour is set to black for auto-replies. resetViewHolder does not restore
            // it.
            case 71: // 自动回复
                holder.rightContentLayout.setBackground(context.getResources().getDrawable(R.drawable.chat_comment_r_card));
                holder.currentContentView = holder.rightText;
                holder.rightText.setTextColor(context.getResources().getColor(R.color.black));
                bindAutoReplyText(position, message, holder.rightText);
                break;
            case 72: // 引用
                holder.rightContentLayout.setBackground(context.getResources().getDrawable(R.drawable.chat_comment_r_card));
                bindQuoteMessage(message, holder, holder.rightQuoteHolder);
                break;
            // Unknown subtypes fall back to the raw text content in the plain text view.
            default:
                holder.rightText.setVisibility(View.VISIBLE);
                holder.rightText.setText(message.getTextContent());
                break;
        }
    }

    /**
     * 停止播放语音动画,并重置图标
     */
    void stopVoiceAnimation(Message message, ImageView animView) {
        // voiceAnimation is null until a first animation has started. The icon is reset even when
        // nothing is playing.
        if (voiceAnimation != null)
            voiceAnimation.stop();
        if (message.getFrom().equals(selfId)) {
            animView.setImageResource(R.drawable.chat_voice);
        } else {
            animView.setImageResource(R.drawable.chat_voice_left);
        }
    }

    /**
     * The peerId parameter hides the field of the same name. It is the id opened when the left
     * avatar is tapped.
     */
    private void bindOtherMessage(final ChatViewHolder holder, final Message message, int position,
                                  final String peerId) {

        holder.leftLayout.setVisibility(View.VISIBLE);
        holder.rightLayout.setVisibility(View.GONE);
        holder.leftContentLayout.setBackground(context.getResources().getDrawable(R.drawable.chat_comment_l));
        holder.leftContentLayout.setVisibility(View.VISIBLE);

        // The stored peer avatar URL is passed through toThumbnailUrlSafe on every bind, while the
        // user's own avatar is converted once in loadAvatarUrl.
        holder.leftAvatar.setImageURI(UrlUtils.toThumbnailUrlSafe(leftAvatarUrl));
        holder.leftAvatar.setOnClickListener(new ContentClickListener(this, peerId));//头像点击事件

        final int subType = message.getSubType();

        // Voice messages (subtype 2) are left out of the unread list. Their read state is shown
        // through leftAudioUnread instead.
        if (!message.isRead() && 2 != subType) {
            if (!unreadMsgIds.contains(message.getID()))
                unreadMsgIds.add(message.getID());
        }
        // Unlike bindSelfMessage, this switch has no case for -100. Card subtypes keep the normal
        // left bubble background instead of the card background.
        switch (subType) {
            case 30: // 通知
                holder.showTimeText.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.notificationText.setVisibility(View.VISIBLE);
                break;
            case 20: // 名片
                holder.leftFriendCard.setVisibility(View.VISIBLE);
                holder.currentContentView = holder.leftFriendCard;
                bindUserCard(position, message, holder.currentContentView, holder.leftFriendAvatar,
                        holder.leftFriendName, holder.leftFriendCompany, holder.leftFriendIdentity);
                break;
            case 69: // 商品链接
                holder.leftLinkCard.setVisibility(View.VISIBLE);
                holder.currentContentView = holder.leftLinkCard;
                bindLinkCard(position, message, holder.currentContentView, holder.leftLinkTitle,
                        holder.leftLinkImage, holder.leftLinkFactory, holder.leftLinkWarehouse,
                        holder.leftLinkPrice);
                break;
            case 1: // 图片
                holder.leftContentLayout.setVisibility(View.GONE);
                holder.leftImageStub.setVisibility(View.VISIBLE);
                holder.currentContentView = holder.leftImageStub;
                bindLocalOrRemoteImage(position, message, holder.currentContentView, holder.leftImage);
                break;
            case 4:
                holder.leftContentLayout.setVisibility(View.GONE);
                holder.leftImageStub.setVisibility(View.VISIBLE);
                holder.currentContentView = holder.leftImageStub;
                bindImageWithPreview(position, message, holder.currentContentView, holder.leftImage);
                break;
            case 0: // 文本（含表情）
                holder.currentContentView = holder.leftText;
                bindSmileyText(position, message, holder.leftText);
                break;
            case 2: // 语音
                holder.leftAudioLayout.setVisibility(View.VISIBLE);
                holder.currentContentView = holder.leftAudioLayout;
                // The unread dot is shown unless the message's read state is exactly read.
                if (message.getHasRead() == YWMessageType.ReadState.read) {
                    holder.leftAudioUnread.setVisibility(View.GONE);
                } else {
                    holder.leftAudioUnread.setVisibility(View.VISIBLE);
                }
                bindVoiceMessage(message, holder.leftAudioLayout, holder.rightAudioIcon, holder.leftAudioDuration, holder);
                break;
            case 3: // HTML文本
                holder.currentContentView = holder.leftText;
                bindHtmlText(position, message, holder.leftText);
                break;
            case 5: // 文件
                bindFileMessage(position, message, holder, holder.leftFileHolder);
                break;
            // The wider line spacing set here is undone by resetViewHolder when the holder is
            // rebound.
            case 71: // 自动回复
                holder.currentContentView = holder.leftText;
                holder.leftText.setLineSpacing(0f, 1.3f);
                bindAutoReplyText(position, message, holder.leftText);
                break;
            case 72: // 引用
                bindQuoteMessage(message, holder, holder.leftQuoteHolder);
                break;
            default:
                holder.leftText.setVisibility(View.VISIBLE);
                holder.leftText.setText(message.getTextContent());
                break;
        }
    }

    /**
     * Fields whose value is empty are not set, so a text or image shown for an earlier message in
     * this holder can stay visible.
     */
    private void bindLinkCard(int position, Message message, View linkCard, TextView linkTitle,
                              SimpleDraweeView linkImage, TextView linkFactory,
                              TextView linkWarehouse, TextView linkPrice) {
        linkCard.setOnLongClickListener(new MessageLongClickListener(position, message));
        linkCard.setOnClickListener(new MessageForwardClickListener(this, message));
        // The card width is set on the existing layout params without calling setLayoutParams.
        linkCard.getLayoutParams().width = DensityUtils.dpToPx(context, CARD_WIDTH_DP);
        //设置标题
        String linkTitleString = message.getLinkCardTitle();
        if (!TextUtils.isEmpty(linkTitleString)) {
            linkTitle.setText(linkTitleString);
        }
        //设置厂商
        String factory = message.getLinkCardFactory();
        if (!TextUtils.isEmpty(factory)) {
            linkFactory.setText(context.getString(R.string.manufactor_start) + factory);
        }
        //设置图片
        String imgPath = message.getLinkCardImg();
        if (!TextUtils.isEmpty(imgPath)) {
            imgPath = imgPath.startsWith("http") ? imgPath : "https://" + imgPath;
            linkImage.setImageURI(Uri.parse(imgPath));
        }
        //设置仓库
        String warehouse = message.getLinkCardWarehouse();
        if (!TextUtils.isEmpty(warehouse)) {
            linkWarehouse.setText(context.getString(R.string.warehouse_start) + warehouse);
        }
        //设置价格和单位
        String price = message.getLinkCardPrice();
        // Example: price "12.5" and unit "kg" give "¥12.5/kg" followed by the card_price_end
        // string. The price style covers 0 to 5 ("¥12.5") and the unit style covers the rest.
        if (!TextUtils.isEmpty(price)) {
            String price_start = "\u00A5" + price;
            String priceAndCompany = price_start
                    + "/" + message.getLinkCardUnit()
                    + context.getString(R.string.card_price_end);
            SpannableString spanStr = new SpannableString(priceAndCompany);
            spanStr.setSpan(
                    new TextAppearanceSpan(
                            context,
                            R.style.chat_linkCard_price),
                    0, price_start.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // This span starts where the price span ends, so the two styles cover the whole string
            // without overlapping.
            spanStr.setSpan(
                    new TextAppearanceSpan(context, R.style.chat_linkCard_unit),
                    price_start.length(),
                    spanStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            linkPrice.setText(spanStr, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Sizes the voice bubble from the play length, sets the duration label, sets the icon or
     * running animation, and attaches an AudioPlayer as the tap handler. A ReadStateTask is passed
     * to the player along with this holder.
     */
    private void bindVoiceMessage(final Message message, View audioParentLayout, ImageView animView,
                                  TextView voiceLength, ChatViewHolder holder) {
        boolean isSelfMsg = message.getFrom().equals(selfId);
        int animResId;
        if (isSelfMsg) {
            animResId = R.drawable.chat_voice;
        } else {
            animResId = R.drawable.chat_voice_left;
        }

        voiceLength.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = audioParentLayout.getLayoutParams();
        // Integer division drops the milliseconds. Example: 10500 ms becomes 10 seconds.
        int playTimeInSecond = message.getPlayTime() / 1000;
        // The width grows 2 dp per second from a 54 dp base, rounded to the nearest pixel.
        // Example: density 2 and 10 seconds give 2 × 74 + 0.5 = 148.5, so 148 px. The width is not
        // capped, even though the label stops at 60.
        params.width = (int) (density * (54.0 + 2 * playTimeInSecond) + 0.5);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        audioParentLayout.setLayoutParams(params);
        // Any length of 60 seconds or more is shown as 60″.
        if (playTimeInSecond >= 60) {
            voiceLength.setText("60″");
        } else {
            voiceLength.setText(playTimeInSecond + "″");
        }

        // 如果语音正在播放，设置是否显示播放动画
        if (AudioPlayer.isPlaying) {
            // While playing, the row whose msgId matches the current message runs the animation
            // again after it was recycled. If both ids are 0, neither branch runs and the icon is
            // left unchanged.
            if (AudioPlayer.currentMsgId != 0
                    && AudioPlayer.currentMsgId == message.getMsgId()) {
                startVoiceAnimation(message, animView); //消息正在播放
            } else if (AudioPlayer.currentMsgId != message.getMsgId()) {
                animView.setImageResource(animResId);
            }
        } else {
            animView.setImageResource(animResId);
        }

        // A new AudioPlayer is created on every bind and set as the bubble's click listener, so
        // each tap works with the message bound at that moment.
        AudioPlayer player = new AudioPlayer(message, this, context, selfId,
                new ReadStateTask(this, message, isSelfMsg, holder, animView));
        audioParentLayout.setOnClickListener(player);
    }

    private void bindLocalOrRemoteImage(final int position, Message message, View image, SimpleDraweeView picImage) {
        picImage.setOnLongClickListener(new MessageLongClickListener(position, message));
        // A tap goes to MessageRetryClickListener, not to the image preview listener used by
        // bindImageWithPreview.
        picImage.setOnClickListener(new MessageRetryClickListener(this, message));

        boolean isSelf = message.getFrom().equals(selfId);

        picImage.setImageResource(R.mipmap.default_image);
        String imagePath = message.getImagePreUrl();
        int width = message.getWidth();
        int height = message.getHeight();
        ViewGroup.LayoutParams params = image.getLayoutParams();
        if (width != 0 && height != 0) {
            // The longer side is scaled to 150 dp, and the shorter side is not allowed to be less
            // than half of that. Example: 800x200 at density 3 gives 450 px wide and 450*200/800 =
            // 112, raised to 225 px high.
            if (width > height) {
                int height_tmp = DensityUtils.dpToPx(context, 150) * height / width;
                params.width = DensityUtils.dpToPx(context, 150);
                if (height_tmp < params.width / 2) {
                    params.height = params.width / 2;
                } else {
                    params.height = height_tmp;
                }
            } else {
                int width_temp = DensityUtils.dpToPx(context, 150) * width / height;
                params.height = DensityUtils.dpToPx(context, 150);
                if (width_temp < params.height / 2) {
                    params.width = params.height / 2;
                } else {
                    params.width = width_temp;
                }
            }
            image.setLayoutParams(params);
        }
        Message.EImageType imageType = message.getImageType();
        // Only the user's own messages try the local file first. When it exists, the method
        // returns before any network or cache work.
        if (isSelf) { // 显示本地图片
            String localImageUri = message.getLocalImageUri();
            File file = new File(localImageUri);
            // new File with a null path throws, so getLocalImageUri is expected to be non-null for
            // the user's own image messages.
            if (!TextUtils.isEmpty(localImageUri) && file.exists()) {
                showLocalImage(localImageUri, picImage, params.width, params.height, imageType);
                return;
            }
        }

        // Remote paths are looked up in the GIF or image cache by URL, and a cache hit is shown
        // without downloading.
        if (imagePath.startsWith("http")) {
            File fileCache;
            if (imageType == Message.EImageType.GIF) {
                fileCache = FileCache.getGifFile(imagePath);
            } else {
                fileCache = FileCache.getImageFile(imagePath);
            }
            if (fileCache!= null){
                showLocalImage(fileCache.getAbsolutePath(), picImage, params.width, params.height, imageType);
                return;
            }
            // On a cache miss, ImageLoadCallback receives the download result together with the
            // view, layout params, type and URL.
            OssFileDownloader.DownloadListener listener =
                    new ImageLoadCallback(this, picImage, params, imageType, imagePath);
            loadPreviewImage(imageType, imagePath, listener);
        } else {
            // A path that does not start with "http" is treated as a local file path.
            picImage.setImageURI("file://" + imagePath);
        }
    }

    /**
     * Shows the quote card only when the message has both a quote body and an inner body.
     * Otherwise the method returns early and nothing is shown.
     */
    private void bindQuoteMessage(Message message, ChatViewHolder holder, QuoteMessageHolder quote) {
        QuoteMessageBody quoteMessageBody = message.getQuoteMessageBody();
        if (quoteMessageBody == null) {
            return;
        }
        QuoteMessageBody.BodyBean body = quoteMessageBody.getBody();
        if (body == null) {
            return;
        }
        quote.quoteLayout.setVisibility(View.VISIBLE);
        holder.currentContentView = quote.quoteLayout;
        quote.quoteLayout.setOnClickListener(new QuoteCardClickListener(this, message, quoteMessageBody));
        // When the signed-in account sent the message, the fromLink text is shown. Otherwise the
        // toLink text is shown. Both links must be non-null.
        String toWhom = AccountHelper.getInstance(context).getUserId().equals(message.getFrom()) ?
                quoteMessageBody.getFromLink().getText() : quoteMessageBody.getToLink().getText();
        // Quote cards are fixed at 246 dp wide, wider than the CARD_WIDTH_DP cards.
        quote.quoteLayout.getLayoutParams().width = DensityUtils.dpToPx(context, 246);


        quote.quoteHead.setText(quoteMessageBody.getHead());
        quote.quoteSender.setText(toWhom);
        quote.quoteTitle.setText(body.getTitle());
        quote.quoteContent.setText(body.getContent());
        List<QuoteMessageBody.BodyBean.AttrsBean> attrs = body.getAttrs();
        // Only the first attribute is shown, as "key：value", or as the value alone when the key is
        // empty. The row is hidden when the value is empty.
        if (attrs != null && attrs.size() > 0) {
            QuoteMessageBody.BodyBean.AttrsBean attr = attrs.get(0);
            String key = attr.getKey();
            String value = attr.getValue();
            if (TextUtils.isEmpty(value)) {
                quote.quoteAttr.setVisibility(View.GONE);
            } else {
                quote.quoteAttr.setVisibility(View.VISIBLE);
                quote.quoteAttr.setText(TextUtils.isEmpty(key) ? value : (key + "：" + value));
            }
        } else {
            quote.quoteAttr.setVisibility(View.GONE);
        }

        // Only the first tag is displayed, and the tag row is hidden when there are none.
        List<String> tags = quoteMessageBody.getTags();
        if (tags != null && tags.size() > 0) {
            quote.quoteTags.setVisibility(View.VISIBLE);
            quote.quoteTags.setText(tags.get(0));
        } else {
            quote.quoteTags.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the file card with the icon for its suffix, its name and its formatted size. A tap
     * goes to TrackedClickListener.
     */
    private void bindFileMessage(int position, Message message, ChatViewHolder holder, FileMessageHolder file) {

        file.fileLayout.setVisibility(View.VISIBLE);
        file.fileLayout.setOnLongClickListener(new MessageLongClickListener(position, message));
        file.fileLayout.setOnClickListener(new TrackedClickListener(this, message));
        file.fileLayout.getLayoutParams().width = DensityUtils.dpToPx(context, CARD_WIDTH_DP);

        // Recorded so that resetViewHolder hides the file card when the holder is rebound.
        holder.currentContentView = file.fileLayout;

        FileMessageBody fileBody = message.getFileMessageBody();
        file.fileIcon.setImageResource(FilePreviewIcons.getThumbPreviewIcon(context, fileBody.getSuffix()));
        file.fileName.setText(fileBody.getName());
        file.fileSize.setText(StringUtils.formatFileSize(fileBody.getSize()));
    }

    /**
     * A tap on the card goes to RecallClickListener, built with this message. The long press is
     * handled the same way as for other content.
     */
    private void bindUserCard(int positon, Message message, View card, SimpleDraweeView avatar,
                              TextView name, TextView company, TextView identity) {
        card.setOnLongClickListener(new MessageLongClickListener(positon, message));
        card.setOnClickListener(new RecallClickListener(this, message));
        card.getLayoutParams().width = DensityUtils.dpToPx(context, CARD_WIDTH_DP);

        avatar.setImageURI(UrlUtils.ensureHttps(message.getAvatarUrl()));

        String displayName = message.getDisplayName();
        if (!TextUtils.isEmpty(displayName)) {
            name.setText(displayName);
        }

        String companyName = message.getCompanyName();
        if (!TextUtils.isEmpty(companyName)) {
            company.setVisibility(View.VISIBLE);
            company.setText(companyName);
        } else {
            company.setVisibility(View.GONE);
        }

        // The identity badge needs both a status and a company name. Only status "1" and "3"
        // produce a badge, each with its own string and colour, and any other value hides it.
        String status = message.getCompanyIdentify();
        if (TextUtils.isEmpty(status) || TextUtils.isEmpty(companyName)) {
            identity.setVisibility(View.GONE);
        } else {
            if ("1".equals(status)) {
                bindIconText(R.string.already_identity1, R.color.text_save_color, identity);
            } else if ("3".equals(status)) {
                bindIconText(R.string.partner, R.color.partner_color, identity);
            } else {
                identity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats the string resource with an empty argument, colours the whole result, and draws it
     * with the iconfont.ttf asset typeface.
     */
    private void bindIconText(int content, int colorResrc, TextView companyIdentity) {
        companyIdentity.setVisibility(View.VISIBLE);
        // Passing "" fills the first format placeholder with nothing, so only the resource's fixed
        // text remains.
        String working = String.format(context.getResources().getString(content), "");
        SpannableString spannableString = new SpannableString(working);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorResrc)),
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        companyIdentity.setText(spannableString);
        // The typeface is loaded from assets again on each call, not cached.
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        companyIdentity.setTypeface(iconfont);
    }

    /**
     * 开始播放语音动画，并显示播放动画
     */
    void startVoiceAnimation(Message message, ImageView animView) {
        // Chooses the left or right animation drawable by sender, then starts it from the drawable
        // now set on the view.
        if (!message.getFrom().equals(selfId)) {
            animView.setImageResource(R.drawable.audio_left_anim);
        } else {
            animView.setImageResource(R.drawable.audio_right_anim);
        }

        // 语音播放动画
        voiceAnimation = (AnimationDrawable) animView.getDrawable();
        // The cast needs the drawable to be an AnimationDrawable. This works for the two animation
        // resources set just above.
        voiceAnimation.start();
    }

    /**
     * Chooses the "gif" or "small" variant for the download by image type. The rest of the call is
     * the same for both.
     */
    private void loadPreviewImage(Message.EImageType imageType, String url, OssFileDownloader.DownloadListener listener) {
        if (imageType == Message.EImageType.GIF) {
            new OssFileDownloader().download(context, url, 1, "gif", listener);
        } else {
            new OssFileDownloader().download(context, url, 1, "small", listener);
        }
    }

    /**
     * GIFs need a Fresco controller with autoplay so they animate. Other images only need the file
     * URI. The width and height arguments are not used here.
     */
    void showLocalImage(String thumbnail_url, SimpleDraweeView img_thumbnail,
                                int width, int height, Message.EImageType imageType) {
        Uri uri = Uri.fromFile(new File(thumbnail_url));

        if (imageType == Message.EImageType.GIF) {
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            img_thumbnail.setController(draweeController);
        } else {
            img_thumbnail.setImageURI(uri);
        }
    }

    /**
     * Builds the pager list from every locally stored message of type 1 in the conversation, and
     * records the index of the clicked message in clickPos.
     */
    private ArrayList<PreAndDownloadImagePagerActivity.MessageInfo> collectImageMessages(ClickMessagePosition clickPos) {

        // The context must be a ChatActivity, because the messages come from its conversation and
        // not from this adapter's list.
        List<Message> messages = ((ChatActivity) context).getConversation().loadLocalMessageWithType(context, 1);

        ArrayList<PreAndDownloadImagePagerActivity.MessageInfo> msgList = new ArrayList<>();

        String from_id = AccountHelper.getInstance(context).getUserId();
        try {

            // If any message throws while being read, the loop stops and the entries collected so
            // far are returned.
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);

                long id = message.getMsgId();
                if (id == 0) {
                    id = message.getClientMsgId();
                }

                // If several messages share the id, the last match sets the position.
                if (clickPos.getClientId() == id) {
                    clickPos.setPosition(i);
                }
                // Images from anyone other than the signed-in account are marked as left-side
                // images for the pager.
                boolean isLeft = !message.getFrom().equals(from_id);

                // The message's image type is mapped to the pager's ImageFormat through its
                // numeric value.
                MediaType2.ImageFormat imageFormat = MediaType2.ImageFormat.fromValue(message.getImageType().getValue());

                msgList.add(new PreAndDownloadImagePagerActivity.MessageInfo(message.getImagePreUrl(), isLeft, imageFormat, message.getSize()));
            }
        } catch (Exception e) {
        }
        return msgList;
    }

    /**
     * Forwards a long press with the row's position and message to the base adapter's listener.
     */
    private class MessageLongClickListener implements View.OnLongClickListener {
        private int position;
        private Message message;

        public MessageLongClickListener(int position, Message message) {
            this.position = position;
            this.message = message;
        }

        @Override
        public boolean onLongClick(View v) {
            // The pressed span of the shared SpanLinkMovementMethod is cleared before the action,
            // so no link stays in its pressed state.
            SpanLinkMovementMethod.getInstance().clearPressedSpan();
            listener.onItemAction(v, position, message);
            // Returning true uses up the long press, so Android does not also send a normal click
            // to the view.
            return true;
        }
    }

    /**
     * Holds the file card views for one side of a row. The private constructor means only the
     * enclosing adapter creates these holders.
     */
    static class FileMessageHolder {
        View fileLayout;
        ImageView fileIcon;
        TextView fileName;
        TextView fileSize;

        private FileMessageHolder() {
        }
    }

    /**
     * Holds the quote card views for one side of a row. They are filled by QuoteInflateListener
     * once the quote stub is inflated.
     */
    static class QuoteMessageHolder {
        View quoteLayout;
        TextView quoteHead;
        TextView quoteSender;
        TextView quoteTitle;
        TextView quoteContent;
        TextView quoteAttr;
        TextView quoteTags;

        private QuoteMessageHolder() {
        }
    }

    /**
     * Views for the customer-visit layout, looked up once here and handed to a RichTextHolder on
     * each bind.
     */
    public class CustomerComeHolder extends RecyclerView.ViewHolder {
        private TextView customerComeText;
        private RelativeLayout goTalkLayout;
        private FrameLayout customTalkView;
        private TextView showTimeLabel;

        public CustomerComeHolder(View itemView) {
            super(itemView);
            customerComeText = (TextView) itemView.findViewById(R.id.tv_customer_come);
            goTalkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_go_talk);
            customTalkView = (FrameLayout) itemView.findViewById(R.id.custom_talk_view);
            showTimeLabel = (TextView) itemView.findViewById(R.id.show_time);
        }
    }

    /**
     * Child views are set up lazily. Only the shared views are looked up in the constructor, and
     * each side's fields are assigned by initLeftViews or initRightViews.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each row owns a separate file holder and quote holder for each side, because the left
         * and right layouts each contain their own stubs.
         */
        final QuoteMessageHolder leftQuoteHolder = new QuoteMessageHolder();
        final QuoteMessageHolder rightQuoteHolder = new QuoteMessageHolder();
        final FileMessageHolder leftFileHolder = new FileMessageHolder();
        final FileMessageHolder rightFileHolder = new FileMessageHolder();

        /**
         * At first these are ViewStubs. Setting one visible inflates it, and later visibility
         * calls are passed on to the inflated view.
         */
        View leftLayout;
        View rightLayout;

        ImageView lineView;

        /**
         * Looked up directly in the constructor, so reset and binding can use it whether or not a
         * side has been inflated.
         */
        TextView showTimeText;

        // 左边item
        RelativeLayout leftContentLayout;
        SimpleDraweeView leftAvatar;
        TextView leftName;
        TextView leftText;

        View leftImageStub;
        SimpleDraweeView leftImage;

        // 声音
        ImageView leftAudioIcon;
        TextView leftAudioDuration;
        View leftAudioLayout;
        ImageView leftAudioUnread;

        // 右边item
        TextView rightAudioDuration;
        RelativeLayout rightContentLayout;
        ImageView rightAudioIcon;
        SimpleDraweeView rightAvatar;
        TextView rightName;
        TextView rightText;
        View rightImageStub;
        SimpleDraweeView rightImage;

        View rightSendStateStub;
        View rightSendProgressStub;

        View rightAudioStub;

        // 好友名片
        View leftFriendCard;
        View rightFriendCard;
        SimpleDraweeView leftFriendAvatar;
        SimpleDraweeView rightFriendAvatar;
        TextView leftFriendName;
        TextView rightFriendName;
        TextView leftFriendCompany;
        TextView rightFriendCompany;
        TextView leftFriendIdentity;
        TextView rightFriendIdentity;

        // 商品链接
        View leftLinkCard;
        View rightLinkCard;
        TextView leftLinkTitle;
        TextView rightLinkTitle;
        SimpleDraweeView leftLinkImage;
        SimpleDraweeView rightLinkImage;
        TextView leftLinkPrice;
        TextView rightLinkPrice;
        TextView leftLinkWarehouse;
        TextView rightLinkWarehouse;
        TextView leftLinkFactory;
        TextView rightLinkFactory;

        // 未读标签
        TextView unreadTag;
        // 当前显示的消息内容视图
        View currentContentView;

        TextView notificationText;
        TextView offlineHintText;

        TextView firstNewMsgText;

        /**
         * Inflate listeners are attached to both side stubs so that each side's child fields can
         * be filled when that side is first inflated.
         */
        public ChatViewHolder(View itemView) {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.left_layout);
            ((ViewStub) leftLayout).setOnInflateListener(new TextContentInflateListener(this, MessageAdapter.this));
            rightLayout = itemView.findViewById(R.id.right_layout);
            ((ViewStub) rightLayout).setOnInflateListener(new BodyInflateListener(this, MessageAdapter.this));
            lineView = (ImageView) itemView.findViewById(R.id.line);
            showTimeText = (TextView) itemView.findViewById(R.id.show_time);
            firstNewMsgText = (TextView) itemView.findViewById(R.id.first_new_msg_notify);
            notificationText = (TextView) itemView.findViewById(R.id.notification_tv);
            offlineHintText = (TextView) itemView.findViewById(R.id.offline_hint_chat);
        }

        /**
         * Looks up the left-side views inside the inflated leftLayout and attaches inflate
         * listeners to its nested stubs. It must run after leftLayout has been inflated.
         */
        final void initLeftViews() {
            // 左边item
            leftContentLayout = (RelativeLayout) leftLayout.findViewById(R.id.left_content_layout);
            leftAvatar = (SimpleDraweeView) leftLayout.findViewById(R.id.left_head);
            leftName = (TextView) leftLayout.findViewById(R.id.left_name);
            leftText = (TextView) leftLayout.findViewById(R.id.left_text);
            leftText.setHighlightColor(context.getResources().getColor(R.color.message_faq_bg));
            leftImageStub = leftLayout.findViewById(R.id.left_image);
            ((ViewStub) leftImageStub).setOnInflateListener(new LeftImageInflateListener(this));
            leftAudioUnread = (ImageView) leftLayout.findViewById(R.id.audio_unread_left);
            // 声音
            leftAudioLayout = leftLayout.findViewById(R.id.left_audio_layout);
            ((ViewStub) leftAudioLayout).setOnInflateListener(new AudioLeftInflateListener(this));
            // 好友名片
            leftFriendCard = leftLayout.findViewById(R.id.left_friend_card);
            ((ViewStub) leftFriendCard).setOnInflateListener(new LeftFriendCardInflateListener(this));
            leftLinkCard = leftLayout.findViewById(R.id.left_link_card);
            ((ViewStub) leftLinkCard).setOnInflateListener(new LeftLinkCardInflateListener(this));
            // 文件
            initFileViews(leftFileHolder, leftLayout);
            // 引用
            initQuoteViews(leftQuoteHolder, leftLayout);
        }

        /**
         * Looks up the right-side views and nested stubs inside the inflated rightLayout. It also
         * sets the starting visibility of the read tag with the same rule that bindSelfMessage
         * applies.
         */
        final void initRightViews() {
            // 右边item
            unreadTag = (TextView) rightLayout.findViewById(R.id.tv_unread);
            // A value of 1 for either field hides the tag, whatever readStatusEnabled says.
            if (userGroup == 1 || businessType == 1) {
                unreadTag.setVisibility(View.GONE);
            } else if (readStatusEnabled) {
                unreadTag.setVisibility(View.VISIBLE);
            } else {
                unreadTag.setVisibility((View.GONE));
            }

            rightName = (TextView) rightLayout.findViewById(R.id.right_name);
            rightContentLayout = (RelativeLayout) rightLayout.findViewById(R.id.right_content_layout);
            rightAvatar = (SimpleDraweeView) rightLayout.findViewById(R.id.right_head);
            rightText = (TextView) rightLayout.findViewById(R.id.right_text);
            rightText.setHighlightColor(context.getResources().getColor(R.color.message_faq_bg));


            rightImageStub = rightLayout.findViewById(R.id.right_image);
            ((ViewStub) rightImageStub).setOnInflateListener(new ImageInflateListener(this));

            rightSendStateStub = rightLayout.findViewById(R.id.send_state);
            ((ViewStub) rightSendStateStub).setOnInflateListener(new ExtraInflateListener(this));

            rightAudioStub = rightLayout.findViewById(R.id.right_audio_layout);
            ((ViewStub) rightAudioStub).setOnInflateListener(new AudioRightInflateListener(this));

            rightSendProgressStub = rightLayout.findViewById(R.id.send_state_progress);
            ((ViewStub) rightSendProgressStub).setOnInflateListener(new StubInflateListener(this));

            rightFriendCard = rightLayout.findViewById(R.id.right_friend_card);
            ((ViewStub) rightFriendCard).setOnInflateListener(new FriendCardInflateListener(this));
            rightLinkCard = rightLayout.findViewById(R.id.right_link_card);
            ((ViewStub) rightLinkCard).setOnInflateListener(new LinkCardInflateListener(this));
            initFileViews(rightFileHolder, rightLayout);
            initQuoteViews(rightQuoteHolder, rightLayout);
        }

        /**
         * The quote card starts as a stub. Its listener receives the side's holder so the quote
         * views can be assigned after inflation.
         */
        private void initQuoteViews(QuoteMessageHolder quote, View layout) {
            quote.quoteLayout = layout.findViewById(R.id.quote_message_card);
            ((ViewStub) quote.quoteLayout).setOnInflateListener(new QuoteInflateListener(this, quote));
        }

        /**
         * Same pattern for the file card: the holder's fields are filled by FileInflateListener
         * when the stub is inflated.
         */
        private void initFileViews(FileMessageHolder file, View layout) {
            file.fileLayout = layout.findViewById(R.id.file_layout);
            ((ViewStub) file.fileLayout).setOnInflateListener(new FileInflateListener(this, file));
        }
    }

    // 去除span的下划线
    public static class NoUnderlineSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Callback through which the host gets message-level actions, as an action string together
     * with the message.
     */
    public interface MessageActionListener {
        void onMessageAction(Message message, String action);
    }

}
