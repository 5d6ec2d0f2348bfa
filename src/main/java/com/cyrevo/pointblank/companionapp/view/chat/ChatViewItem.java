/*
 * Pairs a message with the row type that picks its layout in ChatAdapter; equality and hashing use
 * both fields, so the same ChatData under two different types counts as two distinct items.
 */
package com.cyrevo.pointblank.companionapp.view.chat;

public final class ChatViewItem {
    final ChatData chatData;
    final ChatAdapter.ChatViewTypes.ChatViewType chatViewType;

    public ChatViewItem(ChatAdapter.ChatViewTypes.ChatViewType chatViewType, ChatData chatData) {
        this.chatViewType = chatViewType;
        this.chatData = chatData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChatViewItem) {
                ChatViewItem chatViewItem = (ChatViewItem) other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(chatViewType, chatViewItem.chatViewType) && kotlin.jvm.internal.Intrinsics.areEqual(chatData, chatViewItem.chatData))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int typeHash = chatViewType != null ? chatViewType.hashCode() : 0;
        int dataHash = chatData != null ? chatData.hashCode() : 0;
        // A null field counts as 0; e.g. a null type with a data hash of 5 yields 0*31+5 = 5.
        return typeHash * 31 + dataHash;
    }

    @Override
    public final String toString() {
        return "ChatViewItem(chatViewType=" + chatViewType + ", chatData=" + chatData + ")";
    }
}
