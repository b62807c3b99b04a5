/*
 * Holds a conversation's draft text with a timestamp; it can be passed through an Android Parcel
 * and ordered by time. Reading the time resets it to 0 whenever the text is empty, so an empty
 * draft never reports a leftover time.
 */
package com.melbeza.imcore.lib.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melbeza.imcore.conversation.YWConversationDraft;

/**
 * Function:会话草稿实体类
 */
public class ConversationDraft extends YWConversationDraft implements Parcelable, Comparable<ConversationDraft>
{
    public static final String TAG = "ConversationDraft";
    /**
     * Reads the text first and the time second, the same order writeToParcel writes them, so
     * changing one order without the other would swap the fields.
     */
    public static final Parcelable.Creator<ConversationDraft> CREATOR = new Parcelable.Creator()
    {
        public ConversationDraft createFromParcel(Parcel parcel)
        {
            ConversationDraft draft = new ConversationDraft();
            draft.setContent(parcel.readString());
            draft.setTime(parcel.readLong());
            return draft;
        }

        public ConversationDraft[] newArray(int size)
        {
            return new ConversationDraft[size];
        }

    };
    private String content;
    private long time;

    public ConversationDraft()
    {
    }

    public String getContent()
    {
        return content;
    }

    public long getTime()
    {
        if (TextUtils.isEmpty(content)) //如果草稿为空，则时间置为0
        {
            // The reset is stored in the field, not just returned.
            time = 0;
        }
        return time;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(content);
        parcel.writeLong(time);
    }

    public ConversationDraft(String content, long time)
    {
        this.content = content;
        this.time = time;
    }

    /**
     * 两个草稿比较，依据时间。若另一个草稿为空而本草稿有内容，比较结果为大于
     */
    @Override
    public int compareTo(ConversationDraft conversationDraft)
    {
        if (conversationDraft == null && !TextUtils.isEmpty(getContent()))
        {
            return 1;
        }
        // If either side's text is empty the drafts compare equal, and so does a null other when
        // this text is empty. When both texts are present, times 100 and 200 give a negative
        // result.
        if (!TextUtils.isEmpty(getContent()) && !TextUtils.isEmpty(conversationDraft.getContent()))
        {
            return Long.compare(getTime(), conversationDraft.getTime());
        }
        return 0;
    }

    public int describeContents()
    {
        return 0;
    }
}
