/*
 * Serves pages straight from the list the caller passes in. The adapter stores that list
 * reference, not a copy, so the list's order and size define the pages.
 */
package com.welmerel.voice.ui.main.release;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welmerel.voice.base.BaseFragment;

import java.util.List;

/**
 * One page per release mode, in the order of the given list.
 */
public class ReleaseFragmentPagerAdapter extends FragmentPagerAdapter {
  private List<BaseFragment> mFragments;

  public ReleaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
    super(fm);
    mFragments = fragments;
  }

  @Override public Fragment getItem(int position) {
    // A position at or past the list size throws IndexOutOfBoundsException.
    return mFragments.get(position);
  }

  @Override public int getCount() {
    return mFragments.size();
  }
}
