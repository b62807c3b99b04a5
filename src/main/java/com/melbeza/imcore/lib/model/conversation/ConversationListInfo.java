/*
 * Holds two separate lists of conversation models: a top list and a regular list.
 */
package com.melbeza.imcore.lib.model.conversation;

import java.util.ArrayList;

public class ConversationListInfo
{
    public ArrayList<ConversationModel> topConversationList;
    public ArrayList<ConversationModel> conversationList;

    public ConversationListInfo()
    {
    }
}
