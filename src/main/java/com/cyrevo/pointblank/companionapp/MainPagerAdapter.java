package com.cyrevo.pointblank.companionapp;

import androidx.fragment.app.p;

public final class MainPagerAdapter extends p {
    public MainPagerAdapter(androidx.fragment.app.j fm) {
        super(fm);
    }

    /**
     * Page count; indices 0 to 3 are valid.
     */
    @Override
    public final int c() {
        return 4;
    }

    @Override
    public final androidx.fragment.app.d_2 a(int i) {
        // A new fragment is built on every call; index 2 and any other falls to IntroClanFragment.
        switch (i) {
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
