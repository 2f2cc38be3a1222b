/*
 * Hands the pager the fragments of the given list by index, so page n is fragmentList.get(n) and
 * the page count is the list size. setPrimaryItem runs when the pager settles on a page; the
 * override keeps the default behaviour and then informs the activity.
 */
package shared.components.modules.manager.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import cleaner.base.app.module.main.fragment.BaseFragment;
import shared.components.modules.manager.common.fragment.FragmentSelectListener;

/**
 * Pages a fixed list of fragments, in list order. When a page becomes the shown one, a host that
 * is a FragmentSelectListener is told.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so a later change to this list changes what getItem and getCount return
     * without the pager being notified.
     */
    private final ArrayList<Fragment> fragmentList;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Only fragments that extend BaseFragment and whose activity implements the listener are
        // reported, and others pass silently; the pager may call this again for a page already
        // shown, so the listener can hear the same fragment more than once.
        Fragment fragment = (Fragment) object;
        if (fragment instanceof BaseFragment && fragment.getActivity() instanceof FragmentSelectListener) {
            ((FragmentSelectListener) fragment.getActivity()).setSelectedFragment((BaseFragment) fragment);
        }
    }
}
