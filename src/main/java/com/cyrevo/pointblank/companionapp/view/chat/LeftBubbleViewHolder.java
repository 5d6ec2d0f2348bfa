/*
 * Inflates the left-side chat bubble and looks up its views once per holder, so ChatAdapter can
 * set the message and HH:mm time on each bind without searching the view tree again.
 */
package com.cyrevo.pointblank.companionapp.view.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public final class LeftBubbleViewHolder extends RecyclerView.ViewHolder {
    final TextView dateText;
    private final ProgressBar loadingIndicator;
    final TextView messageText;

    public LeftBubbleViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_bubble_left, parent, false));
        messageText = ((TextView) itemView.findViewById(R.id.textView_chatBubbleLeft_text));
        dateText = ((TextView) itemView.findViewById(R.id.textView_chatBubbleLeft_date));
        loadingIndicator = ((ProgressBar) itemView.findViewById(R.id.progressBar_chatBubbleLeft_loading));
    }
}
