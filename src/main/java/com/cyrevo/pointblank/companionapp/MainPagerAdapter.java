/*
 * Supplies four pages to a state-saving pager and creates a new fragment on every getItem call.
 */
package com.cyrevo.pointblank.companionapp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class MainPagerAdapter extends FragmentStatePagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return 4;
    }

    @Override
    public final Fragment getItem(int position) {
        // Position 2 falls to default and gets the clan fragment, as does any value other than 0,
        // 1 or 3. Position 3 gets the forum fragment.
        switch (position) {
            case 0:
                return new IntroFragment();
            case 1:
                return new IntroGameFragment();
            case 3:
                return new IntroForumFragment();
            default:
                return new IntroClanFragment();
        }
    }
}
