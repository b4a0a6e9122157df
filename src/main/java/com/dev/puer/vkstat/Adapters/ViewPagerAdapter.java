/*
 * Supplies pages to a ViewPager: position 0 is a PhotoFragment and any other position a
 * HistoryFragment. Each tab has a fixed title and an icon id. The page count comes from the
 * constructor, not from the two-entry icon array.
 */
package com.dev.puer.vkstat.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dev.puer.vkstat.Fragments.HistoryFragment;
import com.dev.puer.vkstat.Fragments.PhotoFragment;
import com.dev.puer.vkstat.R;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    public Context context;
    private int[] drawablesIds = {R.drawable.common_show_photo, R.drawable.common_my_history};
    private int numbOfTabs;

    public ViewPagerAdapter(FragmentManager fm, Context context, int numbOfTabs) {
        super(fm);
        this.context = context;
        this.numbOfTabs = numbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentStatePagerAdapter saves and restores the
        // state of pages it has already created.
        if (position == 0) {
            return new PhotoFragment();
        } else
            return new HistoryFragment();
    }

    /**
     * Valid only for pos 0 or 1. Any other value throws ArrayIndexOutOfBoundsException, even when
     * numbOfTabs is larger.
     */
    public int getDrawableId(int pos) {
        return drawablesIds[pos];
    }

    @Override
    public int getCount() {
        return numbOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "ПОКАЗ ФОТО";
            case 1:
                return "МОЯ ИСТОРИЯ";
            // Positions past 1 fall back to the base PagerAdapter title, which is null.
            default:
                return super.getPageTitle(position);
        }
    }

}
