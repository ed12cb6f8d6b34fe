package com.alrerix.alrerix.sliderimage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a pager scroll endlessly by reporting a near-unbounded count and mapping each position back
 * onto the given fragment list. Each page is a new SliderSuccessHiringFragment built from the int
 * "params" argument of the listed fragment.
 */
public class SliderPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> mFrags = new ArrayList<>();

    private static final String TAG = "SliderPagerAdapter";

    public SliderPagerAdapter(FragmentManager fm, List<Fragment> frags) {
        super(fm);
        mFrags = frags;
    }

    @Override
    public Fragment getItem(int i) {
        // The count is effectively unbounded, so wrap the position around the real fragment list
        final int len = mFrags.size();
        // For example, with 3 fragments position 7 maps to index 1; an empty list makes this line
        // throw ArithmeticException.
        i = i % len;

        return SliderSuccessHiringFragment.newInstance(mFrags.get(i).getArguments().getInt("params"));
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
