/*
 * Fills each clan member row from a LinkedList that ClanMemberFragment replaces, sorts and then
 * redraws with notifyDataSetChanged. The item count is the size of that list. Each row shows a
 * rank badge looked up in RankTable, a role label and color chosen from the member's level, the
 * nickname, and a button that opens the soldier screen through SoldierIntentClickListener. The
 * view holder stores the bound member and the time of its last click, and the click listener reads
 * both.
 */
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

public final class ClanMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Package-private so the fragment can change it directly; any change must be followed by a
     * notify call before the RecyclerView reads positions from it again.
     */
    final LinkedList<ClanMemberData> clanMembers = new LinkedList<>();

    @Override
    public final int getItemCount() {
        return clanMembers.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same item_clan_member layout.
        return new ClanMemberViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClanMemberData clanMemberData = clanMembers.get(position);
        ClanMemberViewHolder clanMemberViewHolder = (ClanMemberViewHolder) holder;
        // The member is kept on the holder so the click listener reads whichever member the row
        // shows at click time; a recycled holder is overwritten here on every bind.
        clanMemberViewHolder.clanMemberData = clanMemberData;
        // The rank is looked up in the shared rank table; a rank without an entry clears the badge.
        RankTable.Rank rank = RankTable.INSTANCE.getRankTable().get(clanMemberData.getRank());
        // A null rank clears the badge, so a recycled row never keeps the badge of the member it
        // showed before.
        if (rank != null) {
            int badgeResId = rank.getBadgeResId();
            ((ImageView) clanMemberViewHolder.itemView.findViewById(R.id.imageView_itemClanMember_rankBadge)).setImageResource(badgeResId);
        } else {
            ((ImageView) clanMemberViewHolder.itemView.findViewById(R.id.imageView_itemClanMember_rankBadge)).setImageDrawable(null);
        }
        TextView levelText = (TextView) clanMemberViewHolder.itemView.findViewById(R.id.textView_itemClanMember_level);
        Integer level = clanMemberData.getLevel();
        // The label falls back to "-" for a null level and for any level other than 1, 2 or 3; for
        // example, level 4 shows "-".
        String levelLabel = "-";
        if (level != null) {
            int levelValue = level.intValue();
            if (levelValue == 1) {
                levelLabel = clanMemberViewHolder.itemView.getContext().getString(R.string.item_clan_member_clan_master);
            } else if (levelValue == 2) {
                levelLabel = clanMemberViewHolder.itemView.getContext().getString(R.string.item_clan_member_staff);
            } else if (levelValue == 3) {
                levelLabel = clanMemberViewHolder.itemView.getContext().getString(R.string.item_clan_member_member);
            }
        }
        levelText.setText(levelLabel);
        TextView levelColorText = (TextView) clanMemberViewHolder.itemView.findViewById(R.id.textView_itemClanMember_level);
        Integer colorLevel = clanMemberData.getLevel();
        // A null level gets the gray text color, 1 blue, 2 purple, and every other value, 3
        // included, whiteGrey.
        if (colorLevel == null) {
            Context context = clanMemberViewHolder.itemView.getContext();
            levelColorText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.pointBlankGrayText));
        } else {
            int levelValue = colorLevel.intValue();
            if (levelValue == 1) {
                Context context = clanMemberViewHolder.itemView.getContext();
                levelColorText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.pointBlankBlue));
            } else if (levelValue == 2) {
                Context context = clanMemberViewHolder.itemView.getContext();
                levelColorText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.pointBlankPurple));
            } else if (levelValue != 3) {
                Context context = clanMemberViewHolder.itemView.getContext();
                levelColorText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.whiteGrey));
            } else {
                Context context = clanMemberViewHolder.itemView.getContext();
                levelColorText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.whiteGrey));
            }
        }
        TextView nickNameText = (TextView) clanMemberViewHolder.itemView.findViewById(R.id.textView_itemClanMember_nickName);
        nickNameText.setText(clanMemberData.getNick());
        ((FloatingActionButton) clanMemberViewHolder.itemView.findViewById(R.id.floatingButton_itemClanMember_soldierInfo)).setOnClickListener(new SoldierIntentClickListener(clanMemberViewHolder));
    }

    /**
     * Holds no members; the byte constructor only calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public static final class ClanMemberViewHolder extends RecyclerView.ViewHolder {
        ClanMemberData clanMemberData;
        /**
         * Set to SystemClock.elapsedRealtime() in milliseconds by the click listener; it starts at
         * 0.
         */
        long lastClickTime;

        public ClanMemberViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_clan_member, viewGroup, false));
        }
    }
}
