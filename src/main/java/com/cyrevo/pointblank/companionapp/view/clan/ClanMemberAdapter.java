package com.cyrevo.pointblank.companionapp.view.clan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.model.RankTable;
import com.cyrevo.pointblank.companionapp.model.data.ClanMemberData;

import java.util.LinkedList;

/**
 * Lists clan members in the order held in clanMembers; every row uses the same view type and
 * layout.
 */
public final class ClanMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Filled and sorted by ClanMemberFragment.showMembers; nothing here tracks edits, so
     * notifyDataSetChanged must follow any change.
     */
    final LinkedList<ClanMemberData> clanMembers = new LinkedList<>();

    @Override
    public final int getItemCount() {
        return clanMembers.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClanMemberViewHolder(parent);
    }

    /**
     * Rebinds every view of a possibly recycled holder and stores the member on it, so a later
     * click reads the member shown now.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClanMemberData clanMemberData = clanMembers.get(position);
        ClanMemberData clanMemberData2 = clanMemberData;
        ClanMemberViewHolder clanMemberViewHolder = (ClanMemberViewHolder) holder;
        clanMemberViewHolder.clanMemberData = clanMemberData2;
        // The rank is looked up in the shared rank table; a rank without an entry clears the badge.
        RankTable.Rank resolveRank = (RankTable.Rank) RankTable.INSTANCE.getRankTable().get(clanMemberData2.getRank());
        if (resolveRank != null) {
            int badgeResId = resolveRank.getBadgeResId();
            View view = clanMemberViewHolder.itemView;
            ((ImageView) view.findViewById(R.id.imageView_itemClanMember_rankBadge)).setImageResource(badgeResId);
        } else {
            ((ImageView) clanMemberViewHolder.itemView.findViewById(R.id.imageView_itemClanMember_rankBadge)).setImageDrawable(null);
        }
        View view2 = clanMemberViewHolder.itemView;
        TextView textView = (TextView) view2.findViewById(R.id.textView_itemClanMember_level);
        Integer level = clanMemberData2.getLevel();
        // Levels 1, 2 and 3 map to the master, staff and member labels; null or any other level
        // shows "-".
        String resolveLabel = "-";
        if (level != null) {
            int intValue = level.intValue();
            if (intValue == 1) {
                View view3 = clanMemberViewHolder.itemView;
                resolveLabel = view3.getContext().getString(R.string.item_clan_member_clan_master);
            } else if (intValue == 2) {
                View view4 = clanMemberViewHolder.itemView;
                resolveLabel = view4.getContext().getString(R.string.item_clan_member_staff);
            } else if (intValue == 3) {
                View view5 = clanMemberViewHolder.itemView;
                resolveLabel = view5.getContext().getString(R.string.item_clan_member_member);
            }
        }
        textView.setText(resolveLabel);
        View view6 = clanMemberViewHolder.itemView;
        TextView textView2 = (TextView) view6.findViewById(R.id.textView_itemClanMember_level);
        // The color resource follows the same level: null gives gray, 1 blue, 2 purple, and 3 or
        // any other value whiteGrey.
        Integer colorLevel = clanMemberData2.getLevel();
        if (colorLevel == null) {
            View view7 = clanMemberViewHolder.itemView;
            Context context = view7.getContext();
            textView2.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.pointBlankGrayText));
        } else {
            int intValue2 = colorLevel.intValue();
            if (intValue2 == 1) {
                View view8 = clanMemberViewHolder.itemView;
                Context context2 = view8.getContext();
                textView2.setTextColor(androidx.core.content.ContextCompat.getColor(context2, R.color.pointBlankBlue));
            } else if (intValue2 == 2) {
                View view9 = clanMemberViewHolder.itemView;
                Context context3 = view9.getContext();
                textView2.setTextColor(androidx.core.content.ContextCompat.getColor(context3, R.color.pointBlankPurple));
            } else if (intValue2 != 3) {
                View view10 = clanMemberViewHolder.itemView;
                Context context4 = view10.getContext();
                textView2.setTextColor(androidx.core.content.ContextCompat.getColor(context4, R.color.whiteGrey));
            } else {
                View view11 = clanMemberViewHolder.itemView;
                Context context5 = view11.getContext();
                textView2.setTextColor(androidx.core.content.ContextCompat.getColor(context5, R.color.whiteGrey));
            }
        }
        View view12 = clanMemberViewHolder.itemView;
        TextView textView3 = (TextView) view12.findViewById(R.id.textView_itemClanMember_nickName);
        textView3.setText(clanMemberData2.getNick());
        View view13 = clanMemberViewHolder.itemView;
        ((FloatingActionButton) view13.findViewById(R.id.floatingButton_itemClanMember_soldierInfo)).setOnClickListener(new SoldierIntentClickListener(clanMemberViewHolder));
    }

    /**
     * Holds no state; the byte argument is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public static final class ClanMemberViewHolder extends RecyclerView.ViewHolder {
        ClanMemberData clanMemberData;
        long lastClickTime;

        /**
         * Inflated with attachToRoot false because RecyclerView attaches the row itself; the
         * parent only supplies layout params.
         */
        public ClanMemberViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_clan_member, viewGroup, false));
        }
    }
}
