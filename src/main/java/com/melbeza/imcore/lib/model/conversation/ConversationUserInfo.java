/*
 * Mutable holder of one conversation member's identity and display fields, all public and set
 * directly.
 */
package com.melbeza.imcore.lib.model.conversation;

public class ConversationUserInfo
{
    public String memberId;
    public String nick;
    public String displayName;
    public String remarkName;
    public String companyName;
    public int melbezaBusiness;
    public String avatar;
    public int userGroup;

    public ConversationUserInfo()
    {
    }
}
