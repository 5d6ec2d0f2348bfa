/*
 * Supplies the community screen's two pages. Position 0 is a new FriendListFragment with the
 * friends tab label, and position 1 is a new CommunityClanFragment with the clan label. getCount
 * returns 2 to match these positions, and any other position makes getPageTitle or getItem throw a
 * plain Exception through sneakyThrow. Titles are read from the context given at construction.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public final class CommunityPagerAdapter extends FragmentPagerAdapter {
    private final Context context;

    public CommunityPagerAdapter(Context context, FragmentManager fragmentManager) {
        // The given manager holds the created fragments; FragmentPagerAdapter calls getItem only
        // when it has no stored fragment for a position.
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = this.context.getString(R.string.community_tabLabel_Friends);
                break;
            case 1:
                title = this.context.getString(R.string.community_tabLabel_Clan);
                break;
            default:
                // sneakyThrow never returns; the throw keyword only lets this branch compile
                // without assigning title.
                throw sneakyThrow(new Exception());
        }
        return title;
    }

    /**
     * Kept equal to the two positions that getItem and getPageTitle handle.
     */
    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FriendListFragment();
            case 1:
                return new CommunityClanFragment();
            default:
                throw sneakyThrow(new Exception());
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast to T is not checked, so the original checked Exception is thrown
        // as it is.
        throw (T) thrown;
    }
}
