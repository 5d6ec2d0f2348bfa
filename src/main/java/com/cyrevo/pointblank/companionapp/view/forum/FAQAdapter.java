/*
 * Shows the FAQ as one flat RecyclerView list in which type 0 rows are questions and type 1 rows
 * are answers. An answer is visible only while it sits in `items` right after its question. A
 * hidden answer is parked in that question's `children` list, so a null `children` is the
 * "expanded" flag. `onBindViewHolder` renders each row's HTML text and wires question rows to
 * `toggleChildren`. `toggleChildren` moves answers between `items` and `children` and notifies the
 * exact changed ranges. `items` is shared with `FAQForumFragment`, which replaces or appends to
 * it.
 */
package com.cyrevo.pointblank.companionapp.view.forum;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

import java.util.ArrayList;
import java.util.List;

public final class FAQAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private so the fragment can swap or extend it. Adapter positions are indexes into
     * this list, and each row's view type is its item's `type`.
     */
    List<FAQItem> items;
    private final FAQForumFragment fragment;

    public FAQAdapter(List<FAQItem> items, FAQForumFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FAQItem item = items.get(position);
        FAQViewHolder vh = (FAQViewHolder) holder;
        // Stored so `toggleChildren` can look up the row's position at click time, because earlier
        // inserts and removals make the bind-time position stale.
        vh.item = item;
        // The two-argument `Html.fromHtml` exists only from API 24. Older devices fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            vh.contentView.setText(Html.fromHtml(item.text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            vh.contentView.setText(Html.fromHtml(item.text));
        }

        // Only questions get the icon, the border and a click handler. Answer rows just show their
        // text.
        if (item.type == 0) {
            if (item.children == null) {
                vh.borderView.setVisibility(View.INVISIBLE);
                vh.toggleImageView.setImageResource(R.drawable.icon_question_on);
            } else {
                vh.borderView.setVisibility(View.VISIBLE);
                vh.toggleImageView.setImageResource(R.drawable.icon_question_off);
            }
            // Rebound on every bind, so a recycled holder never keeps the click target of its
            // previous item.
            vh.containerView.setOnClickListener(view -> toggleChildren(item, vh, view));
        }
    }

    private void toggleChildren(final FAQItem item, FAQViewHolder vh, View v) {
        if (item.children == null) {
            // Close the item
            item.children = new ArrayList<>();
            int index = items.indexOf(vh.item);
            int start = index + 1;
            int childCount = 0;
            // Takes every consecutive type 1 row after the question and stops at the next question
            // or at the end. Example: with `[Q0, A0, Q1]`, clicking `Q0` at index 0 removes `A0`
            // from index 1, leaving `[Q0, Q1]` with `childCount` 1.
            while (items.size() > start && items.get(start).type == 1) {
                item.children.add(items.remove(start));
                childCount += 1;
            }
            notifyItemRangeRemoved(start, childCount);
            vh.borderView.setVisibility(View.VISIBLE);
            vh.toggleImageView.setImageResource(R.drawable.icon_question_off);
        } else {
            // Collapse the item that is currently open, if any
            for (int i = 0; i < items.size(); i++) {
                FAQItem possibleParent = items.get(i);
                if (possibleParent.children == null) {
                    possibleParent.children = new ArrayList<>();
                    possibleParent.children.add(items.remove(i + 1));
                    notifyItemRemoved(i + 1);
                    notifyItemChanged(i);
                    break;
                }
            }

            // Open the item
            int index = items.indexOf(vh.item);
            // The index is read after the collapse above, because removing an earlier answer
            // shifts this question up. Example: with `[Q0, A0, Q1]`, clicking `Q1` first gives
            // `[Q0, Q1]`, so index is 1, start is 2, `A1` goes in at 2, end is 3, and the count is
            // 3 − 1 − 1 = 1.
            int start = index + 1;
            int end = start;
            for (FAQItem child : item.children) {
                items.add(end, child);
                end += 1;
            }
            notifyItemRangeInserted(start, end - index - 1);
            vh.borderView.setVisibility(View.INVISIBLE);
            vh.toggleImageView.setImageResource(R.drawable.icon_question_on);
            // This must follow the loop, which iterates `children`. Setting it to null marks the
            // question as expanded.
            item.children = null;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v;
        RecyclerView.ViewHolder vh;

        // `viewType` comes from `getItemViewType`, so 0 gets the question layout and 1 gets the
        // answer layout. Both layouts share one holder class.
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.item_faq_question, parent, false);
                vh = new FAQViewHolder(v);
                return vh;
            case 1:
                v = inflater.inflate(R.layout.item_faq_answer, parent, false);
                vh = new FAQViewHolder(v);
                return vh;
            default:
                return null;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Caches the row's views once per inflation. `item` is set on each bind.
     */
    static final class FAQViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public ImageView toggleImageView;
        public FrameLayout borderView;
        public LinearLayout containerView;
        public FAQItem item;

        public FAQViewHolder(final View v) {
            super(v);
            contentView = v.findViewById(R.id.textView_faqItem_content);
            toggleImageView = v.findViewById(R.id.imageView_faqItem_toggleImage);
            borderView = v.findViewById(R.id.frameLayout_faqItem_border);
            containerView = v.findViewById(R.id.linearLayout_faqItem_container);
        }
    }

    /**
     * `type` is 0 for a question and 1 for an answer. `text` is HTML rendered by `Html.fromHtml`.
     */
    public static final class FAQItem {
        public int type;
        public String text;
        // Hidden child items; null while the item is expanded
        public List<FAQItem> children;

        public FAQItem(int type, String text) {
            this.type = type;
            this.text = text;
        }
    }
}
