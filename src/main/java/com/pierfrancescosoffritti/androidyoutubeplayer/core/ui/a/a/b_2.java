/*
 * Feeds a list of MenuItem entries into a RecyclerView, one row per entry. onCreateViewHolder
 * inflates the ayp_menu_item row layout, and the nested holder keeps the row's root and its text
 * view. onBindViewHolder copies the entry's listener onto the row root and its text into the text
 * view. When the entry has an icon, that icon becomes the text's left drawable.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.e.b.f;

import com.pierfrancescosoffritti.androidyoutubeplayer.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.a.MenuItem;

import java.util.List;

public final class b_2 extends RecyclerView.a_2 {
    private final Context context;
    private final List<MenuItem> menuItems;

    /**
     * Looks up the text view once per holder, so binding a recycled row does not search the layout
     * again.
     */
    public final class a_2 extends RecyclerView.x {
        final View root;
        final TextView a;

        public a_2(View view) {
            super(view);
            this.root = view;
            View findViewById = this.root.findViewById(R.id.text);
            f.a(findViewById, "root.findViewById(R.id.text)");
            this.a = (TextView) findViewById;
        }
    }

    public b_2(Context context, List<MenuItem> list) {

        this.context = context;
        this.menuItems = list;
    }

    @Override
    public final int getItemCount() {
        // The row count follows the list passed to the constructor.
        return this.menuItems.size();
    }

    @Override
    public final RecyclerView.x onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ayp_menu_item, viewGroup, false);
        f.a(inflate, "view");
        return new a_2(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.x viewHolder, int i) {
        a_2 menuViewHolder = (a_2) viewHolder;
        // The listener goes on the whole row, so a tap anywhere in the row triggers the entry's
        // action.
        menuViewHolder.root.setOnClickListener(((MenuItem) this.menuItems.get(i)).onClickListener);
        menuViewHolder.a.setText((CharSequence) ((MenuItem) this.menuItems.get(i)).text);
        Integer num = ((MenuItem) this.menuItems.get(i)).icon;
        // Only a non-null icon sets the left drawable. With a null icon, the row's current
        // drawable is left as it was.
        if (num != null) {
            int intValue = num.intValue();
            menuViewHolder.a.setCompoundDrawablesWithIntrinsicBounds(androidx.core.a.a_2.a(this.context, intValue), null, null, null);
        }
    }
}
