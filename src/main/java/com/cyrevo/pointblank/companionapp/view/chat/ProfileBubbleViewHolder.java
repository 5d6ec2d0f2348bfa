/*
 * Inflates the chat bubble that also shows the sender and looks up its views once per holder;
 * ChatAdapter writes the nickname, message and HH:mm time into them on each bind.
 */
package com.cyrevo.pointblank.companionapp.view.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public final class ProfileBubbleViewHolder extends RecyclerView.ViewHolder {
    private final ImageView userRankImage;
    final TextView nickNameText;
    final TextView messageText;
    final TextView dateText;
    private final ProgressBar loadingIndicator;

    public ProfileBubbleViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; an id missing from
        // this layout leaves its field null, which then fails at the first setText.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_bubble_profile, parent, false));
        userRankImage = ((ImageView) itemView.findViewById(R.id.imageView_chatBubbleProfile_userRank));
        nickNameText = ((TextView) itemView.findViewById(R.id.textView_chatBubbleProfile_userNickName));
        messageText = ((TextView) itemView.findViewById(R.id.textView_chatBubbleProfile_text));
        dateText = ((TextView) itemView.findViewById(R.id.textView_chatBubbleProfile_date));
        loadingIndicator = ((ProgressBar) itemView.findViewById(R.id.progressBar_chatBubbleProfile_loading));
    }
}
