/*
 * Lists friends in a RecyclerView and lets the user reorder them and open a friend's soldier
 * profile. sortByRank and sortByNickname rebuild displayedFriends in a new order and redraw every
 * row; onBindViewHolder reads that list by position, stores the friend on its FriendViewHolder and
 * attaches a SoldierInfoClickListener. The listener reads the friend back from the holder when
 * tapped, so a recycled holder opens the friend it currently shows, and it starts SoldierActivity
 * with that friend's uid and nickname plus the host activity's session values.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.model.RankTable;
import com.cyrevo.pointblank.companionapp.model.data.FriendData;
import com.cyrevo.pointblank.companionapp.view.BaseActivity;
import com.cyrevo.pointblank.companionapp.view.SoldierActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final ArrayList<FriendData> allFriends = new ArrayList<>();
    /**
     * Rows come from this list; being copy-on-write, any iteration over it works on a snapshot
     * while it is cleared and refilled.
     */
    final CopyOnWriteArrayList<FriendData> displayedFriends = new CopyOnWriteArrayList<>();

    public final void sortByRank() {
        // Sorting works on a copy and then clears and refills displayedFriends, so between those
        // two steps the list is briefly empty. With zero or one friend the sort is skipped and the
        // order is unchanged.
        LinkedList<FriendData> sortedFriends = new LinkedList<>();
        sortedFriends.addAll(displayedFriends);
        if (sortedFriends.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(sortedFriends, new RankComparator<FriendData>());
        }
        displayedFriends.clear();
        displayedFriends.addAll(sortedFriends);
        // The whole set is reported changed because every position may have moved.
        notifyDataSetChanged();
    }

    public final void sortByNickname() {
        // Same copy, sort and refill steps as sortByRank, but ascending by nickname.
        LinkedList<FriendData> sortedFriends = new LinkedList<>();
        sortedFriends.addAll(displayedFriends);
        if (sortedFriends.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(sortedFriends, new NicknameComparator<FriendData>());
        }
        displayedFriends.clear();
        displayedFriends.addAll(sortedFriends);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return displayedFriends.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendData friendData = displayedFriends.get(position);
        // onCreateViewHolder builds only FriendViewHolder, so this cast holds; storing the friend
        // on the holder is what lets the click listener find this row's data later.
        FriendViewHolder friendHolder = (FriendViewHolder) holder;
        friendHolder.friendData = friendData;
        RankTable.Rank rank = RankTable.INSTANCE.getRankTable().get(friendData.getRank());
        // A rank missing from the table clears the badge and shows "-" as the rank text, so a
        // recycled row keeps nothing of the friend it showed before.
        if (rank != null) {
            ((ImageView) friendHolder.itemView.findViewById(R.id.imageView_itemFriend_rankBadge)).setImageResource(rank.getBadgeResId());
            TextView rankText = (TextView) friendHolder.itemView.findViewById(R.id.textView_itemFriendMember_rankText);
            rankText.setText(rank.getRankString());
        } else {
            ((ImageView) friendHolder.itemView.findViewById(R.id.imageView_itemFriend_rankBadge)).setImageDrawable(null);
            ((TextView) friendHolder.itemView.findViewById(R.id.textView_itemFriendMember_rankText)).setText("-");
        }
        // Like the rank views, the nickname view and the soldier button are found by id on every
        // bind; setting a new listener replaces the old one, while the click timing stays on the
        // holder.
        TextView nickNameText = (TextView) friendHolder.itemView.findViewById(R.id.textView_itemFriend_nickName);
        nickNameText.setText(friendData.getNickname());
        ((FloatingActionButton) friendHolder.itemView.findViewById(R.id.floatingButton_itemFriend_soldierInfo)).setOnClickListener(new SoldierInfoClickListener(friendHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(parent);
    }

    /**
     * Carries the friend last bound to this row and the time of the last accepted soldier-info
     * tap, in SystemClock.elapsedRealtime milliseconds; it caches no views.
     */
    public static final class FriendViewHolder extends RecyclerView.ViewHolder {
        FriendData friendData;
        long lastClickTime;

        public FriendViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false));
        }
    }

    static final class SoldierInfoClickListener implements View.OnClickListener {
        final FriendViewHolder holder;

        SoldierInfoClickListener(FriendViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onClick(View view) {
            // Ignore clicks that follow the previous one within 500 ms
            if (SystemClock.elapsedRealtime() - holder.lastClickTime < 500L)
                return;
            // Example: with a tap accepted at 10,000 ms, one at 10,300 is dropped and one at
            // 10,600 passes and becomes the new reference. lastClickTime starts at 0, so the first
            // tap passes.
            holder.lastClickTime = SystemClock.elapsedRealtime();
            // Walk the context chain to find the hosting activity
            Activity activity = null;
            Context context = holder.itemView.getContext();
            // A wrapped context may not be the Activity itself, so base contexts are unwrapped
            // until an Activity appears or the chain leaves ContextWrapper, which leaves activity
            // null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            FriendData friendData = holder.friendData;
            // Without a friend uid or a host activity the tap does nothing, though its click time
            // was already recorded above.
            if ((friendData != null ? friendData.getFriendUid() : null) == null || activity == null)
                return;
            Intent intent = new Intent(activity, SoldierActivity.class);
            friendData = holder.friendData;
            if ((friendData != null ? friendData.getFriendUid() : null) != null) {
                // The uid goes in as a primitive int through intValue; the nickname extra is added
                // only when it is non-null.
                intent.putExtra("KEY_SEARCH_UID", holder.friendData.getFriendUid().intValue());
            }
            friendData = holder.friendData;
            if ((friendData != null ? friendData.getNickname() : null) != null) {
                intent.putExtra("KEY_SEARCH_NICKNAME", holder.friendData.getNickname());
            }
            // The cast requires the host activity to be a BaseActivity and throws
            // ClassCastException otherwise; its uid, token and serviceUid are forwarded under the
            // key strings shown.
            BaseActivity baseActivity = (BaseActivity) activity;
            intent.putExtra("qewiorusklxcnvw", baseActivity.uid);
            intent.putExtra("weirofkgbiervklcmw", baseActivity.token);
            intent.putExtra("qproweklvmxkljerw", baseActivity.serviceUid);
            holder.itemView.getContext().startActivity(intent);
        }
    }
}
