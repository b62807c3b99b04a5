/*
 * Orders conversations for display, pinned ones first and each group newest first. The one shared
 * comparator decides by the top flag, then by a timestamp taken from the conversation model, its
 * last message or its draft; sort applies it in place.
 */
package com.melbeza.imcore.util;

import android.text.TextUtils;

import com.melbeza.imcore.lib.model.conversation.ConversationDraft;
import com.melbeza.imcore.lib.model.conversation.ConversationModel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompareUtils {
	private static final Comparator<Conversation> COMPARATOR = new Comparator<Conversation>() {
		@Override
		public int compare(Conversation lhs, Conversation rhs) {
			final boolean lTop = lhs.isTop();
			final boolean rTop = rhs.isTop();
			if (lTop != rTop) {
				return lTop ? -1 : 1;
			}
			final ConversationModel lModel = lhs.getConversationModel();
			final ConversationModel rModel = rhs.getConversationModel();
			final Message lMsg = lModel.getLastMessage();
			final Message rMsg = rModel.getLastMessage();
			final long lTime;
			final long rTime;
			// Two pinned conversations compare by latest message time only when both have a last
			// message; otherwise they compare by the time they were pinned, newest first.
			if (lTop) {
				if (null != lMsg && null != rMsg) {
					return compare(rModel.getLatestMsgTime(), lModel.getLatestMsgTime());
				}
				return compare(rModel.getSetTopTime(), lModel.getSetTopTime());
			} else {
				final ConversationDraft lDraft = lModel.getConversationDraft();
				final ConversationDraft rDraft = rModel.getConversationDraft();
				// A draft with text overrides the last message time. With neither a draft nor a
				// message the time is 0, so the chat sinks to the end.
				if (null == lDraft || TextUtils.isEmpty(lDraft.getContent())) {
					lTime = null != lMsg ? lMsg.getTimestamp() : 0;
				} else {
					lTime = lDraft.getTime();
				}
				if (null == rDraft || TextUtils.isEmpty(rDraft.getContent())) {
					rTime = null != rMsg ? rMsg.getTimestamp() : 0;
				} else {
					rTime = rDraft.getTime();
				}
				// The arguments are swapped to sort descending: lTime 200 and rTime 100 give
				// compare(100, 200) = -1, so lhs comes first.
				return compare(rTime, lTime);
			}
		}

		private int compare(long t1, long t2) {
			return t1 < t2 ? -1 : t1 == t2 ? 0 : 1;
		}
	};

	public static void sort(List<Conversation> conversations) {
		Collections.sort(conversations, COMPARATOR);
	}
}
