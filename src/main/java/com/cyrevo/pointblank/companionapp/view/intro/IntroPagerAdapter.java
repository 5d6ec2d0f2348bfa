package com.cyrevo.pointblank.companionapp.view.intro;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Four fixed intro pages. getItem maps positions 0–3 to their fragments and returns null otherwise,
 * so getCount must stay 4.
 */
public final class IntroPagerAdapter extends FragmentStatePagerAdapter {
  @Override
  public final androidx.fragment.app.Fragment getItem(int position) {
    switch (position) {
      case 0:
        return new NewsIntroFragment();

      case 1:
        return new GameIntroFragment();

      case 2:
        return new ClanIntroFragment();

      case 3:
        return new ForumIntroFragment();
    }
    return null;
  }

  @Override
  public final int getCount() {
    return 4;
  }

  public IntroPagerAdapter(FragmentManager fm) {
    super(fm);
  }
}
