/*
 * Shows chat messages as a RecyclerView list in four row styles. addChatItem appends to the only
 * state, the item list; getItemViewType turns each item's ChatViewType into its ordinal,
 * onCreateViewHolder maps that ordinal back to a holder class, and onBindViewHolder copies the
 * item's ChatData text, nickname and time into that holder's views.
 */
package com.cyrevo.pointblank.companionapp.view.chat;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<ChatViewItem> chatItems = new ArrayList<ChatViewItem>();
    public static final ChatViewTypes Companion = new ChatViewTypes((byte) 0);

    public final void addChatItem(ChatViewItem chatViewItem) {
        chatItems.add(chatViewItem);
        // Announces only the new last position, e.g. index 3 after a fourth item is added, so
        // earlier rows are not rebound.
        notifyItemInserted(chatItems.size() - 1);
    }

    @Override
    public final int getItemCount() {
        return chatItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The ordinal becomes the view type, so an item whose chatViewType is null throws a
        // NullPointerException here.
        return chatItems.get(position).chatViewType.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleDateFormat dateFormat;
        ChatViewItem chatViewItem = chatItems.get(position);
        // Branches on the holder's class rather than the item's type; the two agree because
        // onCreateViewHolder built the holder from this item's type. A holder of any other class
        // is left unbound.
        if ((holder instanceof LeftBubbleViewHolder)) {
            LeftBubbleViewHolder leftHolder = (LeftBubbleViewHolder) holder;
            leftHolder.messageText.setText(chatViewItem.chatData.text);
            // HH:mm is 24-hour time in the default time zone, so a message sent at 2:07 pm shows
            // 14:07.
            dateFormat = new SimpleDateFormat("HH:mm");
            leftHolder.dateText.setText(dateFormat.format(chatViewItem.chatData.date));
        } else if ((holder instanceof RightBubbleViewHolder)) {
            RightBubbleViewHolder rightHolder = (RightBubbleViewHolder) holder;
            rightHolder.messageText.setText(chatViewItem.chatData.text);
            dateFormat = new SimpleDateFormat("HH:mm");
            rightHolder.dateText.setText(dateFormat.format(chatViewItem.chatData.date));
        } else if ((holder instanceof DateBorderViewHolder)) {
            DateBorderViewHolder dateBorderHolder = (DateBorderViewHolder) holder;
            // Date borders show Date.toString, the full default date text, not the HH:mm pattern
            // used in the bubbles.
            dateBorderHolder.dateText.setText(chatViewItem.chatData.date.toString());
        } else if ((holder instanceof ProfileBubbleViewHolder)) {
            ProfileBubbleViewHolder profileHolder = (ProfileBubbleViewHolder) holder;
            profileHolder.nickNameText.setText(chatViewItem.chatData.nickname);
            profileHolder.messageText.setText(chatViewItem.chatData.text);
            dateFormat = new SimpleDateFormat("HH:mm");
            profileHolder.dateText.setText(dateFormat.format(chatViewItem.chatData.date));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Ordinals follow the enum's declaration order: profile 0, right bubble 1, left bubble 2,
        // date border 3.
        if (viewType == ChatViewTypes.ChatViewType.TYPE_CHAT_BUBBLE_LEFT.ordinal()) {
            viewHolder = new LeftBubbleViewHolder(parent);
        } else if (viewType == ChatViewTypes.ChatViewType.TYPE_CHAT_BUBBLE_RIGHT.ordinal()) {
            viewHolder = new RightBubbleViewHolder(parent);
        } else if (viewType == ChatViewTypes.ChatViewType.TYPE_DATE_BORDER.ordinal()) {
            viewHolder = new DateBorderViewHolder(parent);
        } else if (viewType == ChatViewTypes.ChatViewType.TYPE_PROFILE_VIEW.ordinal()) {
            viewHolder = new ProfileBubbleViewHolder(parent);
        } else {
            // Any other view type throws a plain Exception, passed out unchecked by sneakyThrow.
            throw sneakyThrow(new Exception());
        }
        return viewHolder;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ChatViewTypes {

        private ChatViewTypes() {

        }

        public ChatViewTypes(byte marker) {
            this();
        }

        /**
         * Declaration order fixes the ordinals used as view types; both adapter methods derive
         * them from this enum, so reordering the constants keeps them matched.
         */
        public static enum ChatViewType {
            TYPE_PROFILE_VIEW,
            TYPE_CHAT_BUBBLE_RIGHT,
            TYPE_CHAT_BUBBLE_LEFT,
            TYPE_DATE_BORDER;
        }
    }
}
