/*
 * Opens SoldierActivity for the member bound to a clan member row. The member is read from the
 * view holder at click time, so a recycled row opens the member it shows now. The click time is
 * stored on the holder so quick repeats can be dropped. The listener then walks context wrappers
 * to find the hosting Activity, adds uid and nickname extras when they are present, copies three
 * session values from the BaseActivity, and starts the new screen.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.cyrevo.pointblank.companionapp.model.data.ClanMemberData;
import com.cyrevo.pointblank.companionapp.view.BaseActivity;
import com.cyrevo.pointblank.companionapp.view.SoldierActivity;

import kotlin.jvm.internal.Intrinsics;

final class SoldierIntentClickListener implements View.OnClickListener {
    final ClanMemberAdapter.ClanMemberViewHolder viewHolder;

    SoldierIntentClickListener(ClanMemberAdapter.ClanMemberViewHolder clanMemberViewHolder) {
        this.viewHolder = clanMemberViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Ignores repeated clicks within 500 ms
        if (SystemClock.elapsedRealtime() - this.viewHolder.lastClickTime >= 500) {
            this.viewHolder.lastClickTime = SystemClock.elapsedRealtime();
            Context context = this.viewHolder.itemView.getContext();
            Activity activity = null;
            // Unwraps the context until the hosting activity is found
            while (true) {
                // The loop ends when the context is an Activity or is not a ContextWrapper at all;
                // in the second case activity stays null.
                if (!(context instanceof ContextWrapper)) {
                    break;
                } else if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                } else {
                    context = ((ContextWrapper) context).getBaseContext();
                }
            }
            // With no member or no activity, the click does nothing, although lastClickTime was
            // already updated.
            if (this.viewHolder.clanMemberData != null && activity != null) {
                Intent intent = new Intent(activity, SoldierActivity.class);
                ClanMemberData clanMemberData = this.viewHolder.clanMemberData;
                Integer uid = null;
                // The uid extra is added only for a non-null uid, so the intent can lack
                // KEY_SEARCH_UID.
                if ((clanMemberData != null ? clanMemberData.getUid() : null) != null) {
                    ClanMemberData clanMemberData2 = this.viewHolder.clanMemberData;
                    if (clanMemberData2 != null) {
                        uid = clanMemberData2.getUid();
                    }
                    if (uid == null) {
                        Intrinsics.throwNpe();
                    }
                    intent.putExtra("KEY_SEARCH_UID", uid.intValue());
                }
                ClanMemberData clanMemberData3 = this.viewHolder.clanMemberData;
                String nickname = null;
                // The nickname extra is likewise added only when the member has a nickname.
                if ((clanMemberData3 != null ? clanMemberData3.getNick() : null) != null) {
                    ClanMemberData clanMemberData4 = this.viewHolder.clanMemberData;
                    if (clanMemberData4 != null) {
                        nickname = clanMemberData4.getNick();
                    }
                    if (nickname == null) {
                        Intrinsics.throwNpe();
                    }
                    intent.putExtra("KEY_SEARCH_NICKNAME", nickname);
                }
                // The hosting activity must be a BaseActivity; any other Activity makes this cast
                // throw ClassCastException.
                BaseActivity baseActivity = (BaseActivity) activity;
                // These three extras pass the activity's uid, token and serviceUid under fixed
                // keys, and the receiving screen has to read the same keys.
                intent.putExtra("qewiorusklxcnvw", baseActivity.uid);
                intent.putExtra("weirofkgbiervklcmw", baseActivity.token);
                intent.putExtra("qproweklvmxkljerw", baseActivity.serviceUid);
                this.viewHolder.itemView.getContext().startActivity(intent);
            }
        }
    }
}
