/*
 * Inflates the date-separator row and keeps its single TextView, which ChatAdapter fills with the
 * message date.
 */
package com.cyrevo.pointblank.companionapp.view.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public final class DateBorderViewHolder extends RecyclerView.ViewHolder {
    final TextView dateText;

    public DateBorderViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_date_border, parent, false));
        dateText = ((TextView) itemView.findViewById(R.id.textView_chatDateBorder_date));
    }
}
