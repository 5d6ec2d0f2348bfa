/*
 * Holds one chat message's date, sender nickname and text, which ChatAdapter reads directly when
 * binding rows; equals, hashCode and toString cover all three fields and accept null in any of
 * them.
 */
package com.cyrevo.pointblank.companionapp.view.chat;

import java.util.Date;

public final class ChatData {
    final Date date;
    final String nickname;
    final String text;

    public ChatData(Date date, String nickname, String text) {
        this.date = date;
        this.nickname = nickname;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChatData) {
                ChatData chatData = (ChatData) other;
                // Intrinsics.areEqual is a null-safe equals, so two messages with null in the same
                // field still match.
                if (kotlin.jvm.internal.Intrinsics.areEqual(date, chatData.date) && kotlin.jvm.internal.Intrinsics.areEqual(nickname, chatData.nickname)
                        && kotlin.jvm.internal.Intrinsics.areEqual(text, chatData.text))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int dateHash = date != null ? date.hashCode() : 0;
        int nicknameHash = nickname != null ? nickname.hashCode() : 0;
        int textHash = text != null ? text.hashCode() : 0;
        // Nulls count as 0 and each step multiplies by 31; e.g. field hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return (dateHash * 31 + nicknameHash) * 31 + textHash;
    }

    @Override
    public final String toString() {
        return "ChatData(date=" + date + ", nickname=" + nickname + ", text=" + text + ")";
    }
}
