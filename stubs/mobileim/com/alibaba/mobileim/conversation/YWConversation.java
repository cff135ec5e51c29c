// Stand-in for Alibaba mobileim YWConversation: a conversation of the Alibaba IM.
package com.alibaba.mobileim.conversation;

/**
 * Empty in this stub, while the SDK's conversation class carries members.
 */
public class YWConversation {
}
